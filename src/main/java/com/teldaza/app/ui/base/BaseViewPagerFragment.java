/*
 * Inflates the shared pager layout, hands a ViewPageFragmentAdapter to the subclass through
 * onSetupTabAdapter, and then builds one equal-width TextView per page in ll_tabs. Tab clicks move
 * the pager, and page changes recolor the tabs, so both stay on the same index. The tab row is
 * built once from the adapter's count right after onSetupTabAdapter returns, so every page must be
 * added inside that call.
 */
package com.teldaza.app.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldaza.app.R;
import com.teldaza.app.ui.adapter.ViewPageFragmentAdapter;

/**
 * A row of tab titles over a ViewPager; subclasses add the pages in onSetupTabAdapter.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    private static final int COLOR_SELECTED = Color.parseColor("#FF6F00");
    private static final int COLOR_NORMAL = Color.parseColor("#888888");

    protected ViewPager mViewPager;
    private LinearLayout mTabRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabRow = (LinearLayout) view.findViewById(R.id.ll_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // The child fragment manager nests the pages in this fragment, so they follow its
        // lifecycle rather than the activity's.
        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getChildFragmentManager(), getActivity());
        onSetupTabAdapter(adapter);
        mViewPager.setAdapter(adapter);

        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getActivity());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly: two tabs each take half of it, three
            // take a third each.
            mTabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener above fires only when the page changes, so the starting page (0 on a new
        // pager) is highlighted here.
        selectTab(mViewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        // Each child is cast to TextView, so ll_tabs must hold only the tabs added above.
        for (int i = 0; i < mTabRow.getChildCount(); i++) {
            TextView tab = (TextView) mTabRow.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);
}
