/*
 * Gives BaseListFragment a message adapter, a request for the current page and a JSON parser for
 * MessageBean rows. While its view exists, it is the application's message listener, and
 * sendMessage restarts loading at page 0.
 */
package com.teldaza.app.ui.fragment.main;

import android.os.Bundle;
import android.view.View;

import com.teldaza.app.BaseApplication;
import com.teldaza.app.api.UserApi;
import com.teldaza.app.bean.MessageBean;
import com.teldaza.app.interf.OnMessageLinstenner;
import com.teldaza.app.ui.adapter.MessageListAdapter;
import com.teldaza.app.ui.adapter.base.ListBaseAdapter;
import com.teldaza.app.ui.base.BaseListFragment;
import com.teldaza.app.util.JSonUtils;

import java.util.List;

/**
 * 我的消息: the paged message list; a new system notice (PushReceiver) reloads it from page 0.
 */
public class MessageFragment extends BaseListFragment<MessageBean> implements OnMessageLinstenner {

    @Override
    protected ListBaseAdapter<MessageBean> getListAdapter() {
        return new MessageListAdapter();
    }

    @Override
    protected void sendRequestData() {
        // the API turns the 0-based page into the server's 1-based one
        UserApi.getMessageList(getActivity(), mCurrentPage, getPageSize(), requestBasetListener);
    }

    @Override
    protected List<MessageBean> parseList(String json) throws Exception {
        // An exception thrown here is caught by the base listener and shown as a load error.
        return JSonUtils.toList(MessageBean.class, json);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseApplication.getInstance().setOnMessageLinstenner(this);
    }

    @Override
    public void sendMessage() {
        requestFirstPage();
    }

    @Override
    public void onDestroyView() {
        // Clears only its own registration, so a listener set later by another view is left in
        // place.
        if (BaseApplication.getInstance().getOnMessageLinstenner() == this) {
            BaseApplication.getInstance().setOnMessageLinstenner(null);
        }
        super.onDestroyView();
    }
}
