package com.teldaza.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.teldaza.app.interf.RequestBasetListener;
import com.teldaza.app.ui.adapter.base.ListBaseAdapter;
import com.teldaza.app.util.AppConfig;
import com.teldaza.app.util.L;
import com.teldaza.app.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list: a ListView under an EmptyLayout. Page 0 is requested when the view is made; the
 * next page is requested when the last row comes into view, until a page brings fewer rows than
 * getPageSize().
 */
public abstract class BaseListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener {

    /** 0-based page being requested or last loaded. */
    protected int mCurrentPage = 0;
    private ListView mListView;
    private EmptyLayout mErrorLayout;
    private ListBaseAdapter<T> mAdapter;

    private boolean mIsLoading;
    private boolean mHasMore = true;
    /** Set when a later page failed, so the list does not ask again until the user scrolls. */
    private boolean mLoadFailed;

    protected abstract ListBaseAdapter<T> getListAdapter();

    protected abstract void sendRequestData();

    protected int getPageSize() {
        return AppConfig.PAGE_SIZE;
    }

    /**
     * Turns the server's reply into rows; subclasses that load from the server override it.
     */
    protected List<T> parseList(String json) throws Exception {
        return new ArrayList<T>();
    }

    protected RequestBasetListener requestBasetListener = new RequestBasetListener() {
        @Override
        public void onSuccess(String response) {
            if (!isAdded()) {
                return;
            }
            List<T> list;
            try {
                list = parseList(response);
            } catch (Exception e) {
                L.d("列表数据解析失败：" + e.getMessage());
                executeOnLoadDataError();
                return;
            }
            if (list == null) {
                list = new ArrayList<T>();
            }
            executeOnLoadDataSuccess(list);
            executeOnLoadFinish();
        }

        @Override
        public void onSendError(int what, String msg) {
            if (isAdded()) {
                executeOnLoadDataError();
            }
        }

        @Override
        public void onFailure(int type) {
            if (isAdded()) {
                executeOnLoadDataError();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        mListView = new ListView(getActivity());
        mErrorLayout = new EmptyLayout(getActivity(), null);
        root.addView(mListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mErrorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    mLoadFailed = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsLoading) {
                    requestFirstPage();
                }
            }
        });

        if (mAdapter == null) {
            mAdapter = getListAdapter();
            mListView.setAdapter(mAdapter);
            requestFirstPage();
        } else {
            // view made again (e.g. back in a pager): keep the rows already loaded
            mListView.setAdapter(mAdapter);
            mErrorLayout.setErrorType(mAdapter.getCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        }
        return root;
    }

    /**
     * Loads page 0 again; its rows replace the list when they arrive.
     */
    protected void requestFirstPage() {
        mCurrentPage = 0;
        mIsLoading = true;
        mLoadFailed = false;
        if (mAdapter.getCount() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        sendRequestData();
    }

    private void loadNextPage() {
        if (mIsLoading || !mHasMore || mLoadFailed) {
            return;
        }
        mCurrentPage++;
        mIsLoading = true;
        sendRequestData();
    }

    protected void executeOnLoadDataSuccess(List<T> data) {
        if (mCurrentPage == 0) {
            mAdapter.clear();
        }
        mAdapter.addData(data);
        // a short page is the last one
        mHasMore = data.size() >= getPageSize();
        mErrorLayout.setErrorType(mAdapter.getCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    protected void executeOnLoadFinish() {
        mIsLoading = false;
    }

    private void executeOnLoadDataError() {
        if (mCurrentPage > 0) {
            // ask for the same page again on the next scroll
            mCurrentPage--;
            mLoadFailed = true;
        }
        mErrorLayout.setErrorType(mAdapter.getCount() == 0 ? EmptyLayout.NETWORK_ERROR : EmptyLayout.HIDE_LAYOUT);
        executeOnLoadFinish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
