package com.teldaza.app.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogHelp {

    /**
     * A wait dialog with the given message; the caller shows it.
     */
    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(message);
        return waitDialog;
    }
}
