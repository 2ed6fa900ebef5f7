// Stand-in for the Getui push SDK's PushManager: no push service runs here. initialize() hands the
// app its client id the way the SDK does (a broadcast with action 10002); push messages (10001) are
// broadcast by whoever plays the push server.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String ACTION_MESSAGE = "com.igexin.sdk.action.MESSAGE";
    private static final int ACTION_CLIENT_ID = 10002;

    private static final String PREFS = "getui_standin";
    private static final String KEY_CLIENT_ID = "clientid";

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Broadcasts the client id to the app's own receiver. The id is made once per install and kept
     * in the app's SharedPreferences.
     */
    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).commit();
        }
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", ACTION_CLIENT_ID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    public void turnOnPush(Context context) {
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return true;
    }
}
