package com.teldaza.app.ui.base;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.teldaza.app.interf.WaitDialogControl;
import com.teldaza.app.util.AppManager;
import com.teldaza.app.util.DialogHelp;
import com.teldaza.app.util.UIHelper;

/**
 * Base of the app's screens: sets the layout, binds it, registers with AppManager, then calls
 * init. Holds the wait dialog and the optional "消息" action-bar button.
 */
public abstract class BaseActivity extends FragmentActivity implements WaitDialogControl {

    /** Options-menu id of the "消息" action. */
    private static final int MENU_MESSAGE = 1;

    /** False once destroyed, so late callbacks show no dialog on a dead window. */
    private boolean _isVisible;
    private ProgressDialog _waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _isVisible = true;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * True adds a "消息" action that opens the message page.
     */
    protected boolean hasMessageRightButton() {
        return false;
    }

    protected void setActionBarTitle(String title) {
        setTitle(title);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (hasMessageRightButton()) {
            MenuItem item = menu.add(Menu.NONE, MENU_MESSAGE, Menu.NONE, "消息");
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_MESSAGE) {
            UIHelper.showopenMessage(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog("加载中...");
    }

    @Override
    public ProgressDialog showWaitDialog(int resId) {
        return showWaitDialog(getString(resId));
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        if (_isVisible) {
            // One dialog is reused until hideWaitDialog() clears it; later calls change its text.
            if (_waitDialog == null) {
                _waitDialog = DialogHelp.getWaitDialog(this, message);
            }
            _waitDialog.setMessage(message);
            _waitDialog.show();
            return _waitDialog;
        }
        return null;
    }

    @Override
    public void hideWaitDialog() {
        if (_waitDialog != null) {
            try {
                _waitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            _waitDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        hideWaitDialog();
        _isVisible = false;
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
