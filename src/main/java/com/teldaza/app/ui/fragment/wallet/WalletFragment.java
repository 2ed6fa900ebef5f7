package com.teldaza.app.ui.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.teldaza.app.R;
import com.teldaza.app.ui.adapter.ViewPageFragmentAdapter;
import com.teldaza.app.ui.base.BaseViewPagerFragment;
import com.teldaza.app.ui.fragment.order.GetMoneyKeepingFragment;
import com.teldaza.app.ui.fragment.order.RecordKeepingFragment;
import com.teldaza.app.util.UIHelper;

/**
 * 我的钱包: withdrawal records and income/expense records as two tabs, with the way to the bank
 * card page above them.
 */
public class WalletFragment extends BaseViewPagerFragment {

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        adapter.addTab("提现记录", "提现记录", GetMoneyKeepingFragment.class, null);
        adapter.addTab("收支明细", "收支明细", RecordKeepingFragment.class, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the root of the pager layout is a vertical LinearLayout: the entry goes on top
        LinearLayout root = (LinearLayout) view;
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wallet_header, root, false);
        root.addView(header, 0);
        header.findViewById(R.id.tv_bankcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openBankCard(getActivity());
            }
        });
    }
}
