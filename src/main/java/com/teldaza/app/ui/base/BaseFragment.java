package com.teldaza.app.ui.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.teldaza.app.interf.WaitDialogControl;

/**
 * Base of the app's fragments. The wait dialog belongs to the activity; once the fragment is
 * detached these calls do nothing.
 */
public class BaseFragment extends Fragment {

    public ProgressDialog showWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogControl) {
            return ((WaitDialogControl) activity).showWaitDialog();
        }
        return null;
    }

    public ProgressDialog showWaitDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogControl) {
            return ((WaitDialogControl) activity).showWaitDialog(message);
        }
        return null;
    }

    public void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogControl) {
            ((WaitDialogControl) activity).hideWaitDialog();
        }
    }
}
