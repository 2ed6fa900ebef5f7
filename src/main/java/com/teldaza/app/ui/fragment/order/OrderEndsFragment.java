/*
 * Reads the order JSON from the arguments and writes five labelled fields into the layout's text
 * views; the back button finishes the hosting activity. optString gives "" for a missing key, so
 * an absent field shows its label with nothing after it.
 */
package com.teldaza.app.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldaza.app.R;
import com.teldaza.app.ui.base.BaseFragment;
import com.teldaza.app.util.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单完成: shows the order the delivery check returned (argument "jsonStr") and a way back.
 */
public class OrderEndsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_ends, container, false);
        TextView tvOnumber = (TextView) view.findViewById(R.id.tv_onumber);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvOname = (TextView) view.findViewById(R.id.tv_oname);
        TextView tvSendaddress = (TextView) view.findViewById(R.id.tv_sendaddress);
        TextView tvTadd = (TextView) view.findViewById(R.id.tv_tadd);

        // Arguments holding "jsonStr" must be set before the view is created.
        String jsonStr = getArguments().getString("jsonStr");
        try {
            JSONObject order = new JSONObject(jsonStr);
            tvOnumber.setText("订单号：" + order.optString("onumber"));
            tvPrice.setText("订单金额：￥" + order.optString("needprice"));
            tvOname.setText("物品：" + order.optString("oname"));
            tvSendaddress.setText("寄件地址：" + order.optString("sendaddress"));
            tvTadd.setText("收件地址：" + order.optString("tadd"));
        } catch (JSONException e) {
            // On bad JSON only a log line is written, and the views keep the text from the layout.
            L.d("订单完成数据解析失败：" + jsonStr);
        }

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole activity, not just this fragment.
                getActivity().finish();
            }
        });
        return view;
    }
}
