package com.teldaza.app.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.teldaza.app.BaseApplication;
import com.teldaza.app.R;
import com.teldaza.app.interf.RequestBasetListener;
import com.teldaza.app.util.L;
import com.teldaza.app.util.T;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Posts to base URL (R.string.api_base_url) + UrlUtil path and unwraps the reply envelope
 * {"code":0,"msg":"...","data":...}: code 0 -> onSuccess(data as text, "" when absent), other
 * codes -> onSendError(code, msg), network failure or unreadable body -> onFailure(httpStatus).
 * The session travels as a cookie kept in a PersistentCookieStore.
 */
public class ApiHttpClient {

    private static AsyncHttpClient client;
    // The application the client (and its cookie store) was made for.
    private static BaseApplication clientApp;

    public static synchronized AsyncHttpClient getHttpClient() {
        BaseApplication app = BaseApplication.getInstance();
        if (client == null || clientApp != app) {
            client = new AsyncHttpClient();
            client.setCookieStore(new PersistentCookieStore(app));
            clientApp = app;
        }
        return client;
    }

    /** Toasts the refusal message or the network error, then calls the listener. */
    public static void post(Context context, String path, RequestParams params,
                            RequestBasetListener listener) {
        send(context, path, params, listener, true);
    }

    /** Shows nothing: background calls. */
    public static void postNotShow(Context context, String path, RequestParams params,
                                   RequestBasetListener listener) {
        send(context, path, params, listener, false);
    }

    /** Shows nothing: paged lists. */
    public static void postList(Context context, String path, RequestParams params,
                                RequestBasetListener listener) {
        send(context, path, params, listener, false);
    }

    private static void send(Context context, String path, RequestParams params,
                             final RequestBasetListener listener, final boolean show) {
        final String url = context.getString(R.string.api_base_url) + path;
        L.d("post " + url);
        getHttpClient().post(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                L.d("reply " + url + " " + responseString);
                int code;
                String msg;
                String data;
                try {
                    JSONObject json = new JSONObject(responseString);
                    code = json.getInt("code");
                    msg = json.optString("msg", "");
                    Object value = json.opt("data");
                    data = (value == null || value == JSONObject.NULL) ? "" : value.toString();
                } catch (Exception e) {
                    // Not JSON, no code, or no body at all.
                    fail(statusCode);
                    return;
                }
                if (code == 0) {
                    listener.onSuccess(data);
                } else {
                    if (show && !TextUtils.isEmpty(msg)) {
                        T.s(msg);
                    }
                    listener.onSendError(code, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                L.d("failure " + url + " " + statusCode + " " + throwable);
                fail(statusCode);
            }

            private void fail(int statusCode) {
                if (show) {
                    T.s(R.string.networf_errot);
                }
                listener.onFailure(statusCode);
            }
        });
    }
}
