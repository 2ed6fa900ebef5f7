package com.teldaza.app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teldaza.app.R;
import com.teldaza.app.bean.SimpleBackPage;
import com.teldaza.app.util.L;

/**
 * Shows one SimpleBackPage: the int extra "BUNDLE_KEY_PAGE" names the page (its value), the
 * optional Bundle extra "BUNDLE_KEY_ARGS" becomes the fragment's arguments.
 */
public class SimpleBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        int value = intent.getIntExtra("BUNDLE_KEY_PAGE", 0);
        SimpleBackPage page = SimpleBackPage.getPageByValue(value);
        if (page == null) {
            L.d("SimpleBackActivity: no page for value " + value);
            finish();
            return;
        }
        setActionBarTitle(page.getTitle());
        // After a restart the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            Fragment fragment;
            try {
                fragment = (Fragment) page.getClz().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create the fragment of page " + value, e);
            }
            Bundle args = intent.getBundleExtra("BUNDLE_KEY_ARGS");
            if (args != null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.simple_back_container, fragment).commit();
        }
    }
}
