/*
 * Shows up to three pending orders as rows in a given LinearLayout and lets the user grab one.
 * Orders come from the array held by BaseApplication. Each shown order has an OrderTimeBean in the
 * application's time map, keyed by order number, that carries its slot index and its countdowns.
 * refreshed registers an order and draws its row through setView; ReTime, given this object as
 * listener, calls refreshTv, which updates every row's button from the time map. A grab click
 * passes an OrderTypeBean to adapterBack.onOrderBattle, and onDestroy stops ReTime and clears both
 * shared stores.
 */
package com.teldaza.app.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldaza.app.BaseApplication;
import com.teldaza.app.R;
import com.teldaza.app.bean.OrderDBBean;
import com.teldaza.app.bean.OrderTimeBean;
import com.teldaza.app.bean.OrderTypeBean;
import com.teldaza.app.interf.AdapterBack;
import com.teldaza.app.interf.OrderShowListener;
import com.teldaza.app.service.SoundService;
import com.teldaza.app.ui.base.UIUtil;
import com.teldaza.app.util.AppManager;
import com.teldaza.app.util.DateUtils;
import com.teldaza.app.util.L;
import com.teldaza.app.util.ReTime;

import java.util.HashMap;
import java.util.Map;

public class OrderShowView implements OrderShowListener {
    private Context context;
    /**
     * Three slots, indexed 0 to 2; refreshed replaces this with the array held by BaseApplication.
     */
    private OrderDBBean[] orderDBBeans;
    private LinearLayout linear;
    private AdapterBack adapterBack;
    /**
     * Mode flag: 0 plays an alert sound for new orders, and 1 starts each order directly in its
     * grab phase.
     */
    private int type;
    /**
     * Maps a slot index to its inflated row, whose tag is the ViewHolder. setView fills it lazily,
     * and the other methods skip slots that have no row yet.
     */
    Map<Integer, View> map = new HashMap<>();
    private LayoutInflater inflater;


    private ReTime reTime;

    public OrderShowView(Context context, LinearLayout linear, AdapterBack adapterBack, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        orderDBBeans = new OrderDBBean[3];
        this.type = type;
        this.linear = linear;
        this.adapterBack = adapterBack;
        // Empties the shared time map so that no entry from an earlier instance is paired with
        // this instance's rows.
        BaseApplication.getInstance().setTimeMap(null);
        reTime = new ReTime(context, this);
    }

    public void onDestroy() {
        // Stops the ticker first, so refreshTv is not driven while the shared maps are being
        // cleared.
        reTime.stop();
        BaseApplication.getInstance().setTimeMap(null);
        BaseApplication.getInstance().setOrderDBBeans(null);
        AppManager.getAppManager().finishAllOneActivity(OrderShowDetailsActivity.class);
    }

    //刷新页面
    public void refreshed(int index) {
        // Takes in the order newly placed in slot index. It registers a timing entry under the
        // order number, redraws that slot and every later one, and plays the alert sound for type
        // 0. An empty slot does nothing. For type 1 the entry starts with startTime 0, so
        // setShowView goes straight to the grab state.
        L.d("OrderShowView-->>refreshed：" + index);
        orderDBBeans = BaseApplication.getInstance().getOrderDBBeans();
        Map<String, OrderTimeBean> timeMap = BaseApplication.getInstance().getTimeMap();
        OrderDBBean orderDBBean = orderDBBeans[index];
        if (orderDBBean != null) {
            OrderTimeBean orderTimeBean = new OrderTimeBean();
            orderTimeBean.setIndex(index);
            if (type == 1) {
                orderTimeBean.setStartTime(0);
            }
            timeMap.put(orderDBBean.getOnumber(), orderTimeBean);
            BaseApplication.getInstance().setTimeMap(timeMap);
            setView(index);
            // Later slots are redrawn too, because the order array was just reread from the
            // application and their contents may have changed.
            for (int k = index + 1; k < 3; k++) {
                setView(k);
            }
            if (type == 0) {
                playMusic(orderDBBean.getChkey());
            }
        }
    }

    /**
     * Maps the order's chkey to the sound type passed to SoundService: near gives 4, grabs gives
     * 5, super gives 3, and an empty or null key also gives 5. Any other non-empty key adds no
     * extra, but the service is still started.
     */
    public void playMusic(String chkey) {
        Intent intent = new Intent(context, SoundService.class);
        if (!TextUtils.isEmpty(chkey)) {
            if (chkey.equals("near")) {
                intent.putExtra("type", 4);
            } else if (chkey.equals("grabs")) {
                intent.putExtra("type", 5);
            } else if (chkey.equals("super")) {
                intent.putExtra("type", 3);
            }
        } else {
            intent.putExtra("type", 5);
        }

        context.startService(intent);
    }

    /**
     * Marks slot i as type 2 and stops its countdown. With isTime false, setShowView no longer
     * updates the row and its grab button is ignored. Slot i must hold an order. If no timing
     * entry exists, the number is stored with a null value, which setTxView skips and setQdView
     * skips while still counting it as a slot.
     */
    public void refreshedOrderType(String number, int i, int bodaitype) {
        orderDBBeans[i].setType(2);
        Map<String, OrderTimeBean> timeMap = BaseApplication.getInstance().getTimeMap();
        OrderTimeBean orTime = timeMap.get(number);
        if (orTime != null) {
            orTime.setIsTime(false);
        }
        // The number is removed and put back so that the entry, null or not, is stored again
        // before the map is written back.
        timeMap.remove(number);
        timeMap.put(number, orTime);
        BaseApplication.getInstance().setTimeMap(timeMap);
        setDaiOrder(number, i, bodaitype);
    }

    /**
     * Reuses the cached row for index if there is one; otherwise it inflates, tags and caches a
     * new row and appends it to linear only at the end.
     */
    public void setView(final int index) {
        View newView = null;
        View viewF = map.get(index);
        ViewHolder holder;
        if (viewF == null) {
            newView = inflater.inflate(R.layout.item_order, null);
            holder = new ViewHolder(newView);
            newView.setTag(holder);
            map.put(index, newView);
        } else {
            holder = (ViewHolder) viewF.getTag();
        }
        OrderDBBean orderDBBean = orderDBBeans[index];
        // The taken-order overlay set by setDaiOrder is hidden on every redraw, so a slot that is
        // filled again starts without it.
        holder.re_showerr.setVisibility(View.GONE);
        if (orderDBBean != null) {
            holder.itemOrderNotdataId.setVisibility(View.GONE);
            holder.reshoworder.setVisibility(View.VISIBLE);
            holder.tvJinq.setText("￥"+ orderDBBean.getNeedprice());
            holder.tv_jili_num.setText(orderDBBean.getDistance());
            holder.tv_zhongliang_num.setText(orderDBBean.getWeight());
            String message = orderDBBean.getMessage();
            if (TextUtils.isEmpty(message)) {
                holder.lin_baizhu.setVisibility(View.GONE);
            } else {
                holder.lin_baizhu.setVisibility(View.VISIBLE);
                holder.tv_beizhu.setText(orderDBBean.getMessage());
            }
            holder.tv_name.setText(orderDBBean.getOname());
            holder.tv_jijianaddar.setText(orderDBBean.getSendaddress());
            holder.tv_shoujianaddar.setText(orderDBBean.getTadd());
            holder.tv_liwojulii.setText(orderDBBean.getmYdistance());
            String taketype = orderDBBean.getTaketype();
            if (!TextUtils.isEmpty(taketype)) {
                // A taketype of "1", or none, means no reservation time; any other value shows the
                // time formatted from getTaketime.
                if (taketype.equals("1")) {
                    holder.lin_yuyue.setVisibility(View.GONE);
                } else {
                    holder.lin_yuyue.setVisibility(View.VISIBLE);
                    holder.tv_showyueyuetime.setText(DateUtils.timestampToDate(orderDBBean.getTaketime()));
                }
            } else {
                holder.lin_yuyue.setVisibility(View.GONE);
            }
            UIUtil.setChenhaoIMg(holder.iv_chenh, orderDBBean.getChkey());
            holder.tv_dingwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderShowDetailsActivity.class);
                    // The slot is read when the click happens, not at bind time, so the details
                    // screen always receives the slot's current order.
                    intent.putExtra("orderDBBean", orderDBBeans[index]);
                    context.startActivity(intent);
                }
            });
            holder.tv_qiangdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses a debounce that all rows share: one accepted grab blocks grabs on every
                    // row for 2 seconds.
                    if (isFastDoubleClick()) {
                        return;
                    }
                    L.d("抢单：" + index + " 数据");
                    OrderDBBean clicked = orderDBBeans[index];
                    if (clicked == null) return;
                    Map<String, OrderTimeBean> timeMap = BaseApplication.getInstance().getTimeMap();
                    OrderTimeBean mapNumber = timeMap.get(clicked.getOnumber());
                    if (mapNumber == null) return;
                    if (!mapNumber.isTime()) return;
                    int startTime = mapNumber.getStartTime();
                    int endTime = mapNumber.getEndTime();
                    // A grab is only accepted in the grab phase, where the start countdown is 0
                    // and the end countdown is still running. For example, startTime 0 with
                    // endTime 8 passes, while startTime 2, or endTime 0, returns.
                    if (startTime != 0 || endTime == 0) return;
                    OrderTypeBean orderTypeBean = new OrderTypeBean();
                    orderTypeBean.setOnumber(clicked.getOnumber());
                    String taketype = clicked.getTaketype();
                    if (TextUtils.isEmpty(taketype)) {
                        taketype = "1";
                    }
                    // parseInt throws NumberFormatException when taketype, or for type "2" the
                    // taketime, is not a whole number.
                    orderTypeBean.setTaketype(Integer.parseInt(taketype));
                    if (taketype.equals("2")) {
                        orderTypeBean.setTaketime(Integer.parseInt(clicked.getTaketime()));
                    }
                    adapterBack.onOrderBattle(orderTypeBean, index);
                }
            });
        } else {
            holder.itemOrderNotdataId.setVisibility(View.VISIBLE);
            holder.reshoworder.setVisibility(View.GONE);
        }
        if (viewF == null) {
            linear.addView(newView, index);
        }

    }

    long lastClickTime;

    /**
     * Measures the time from the last accepted click, because a rejected click does not update
     * lastClickTime. For example, with an accepted click at 10,000 ms, a click at 11,500 returns
     * true and one at 12,100 returns false. The first click, when lastClickTime is 0, and a clock
     * that has stepped back both count as accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //静态类
    static class ViewHolder {
        @Bind(R.id.item_order_notdata_id)
        RelativeLayout itemOrderNotdataId;
        @Bind(R.id.tv_jinq)
        TextView tvJinq;
        @Bind(R.id.iv_item_beiq)
        ImageView iv_item_beiq;
        @Bind(R.id.tv_jili_num)
        TextView tv_jili_num;
        @Bind(R.id.tv_beizhu)
        TextView tv_beizhu;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_jijianaddar)
        TextView tv_jijianaddar;
        @Bind(R.id.tv_shoujianaddar)
        TextView tv_shoujianaddar;
        @Bind(R.id.tv_liwojulii)
        TextView tv_liwojulii;
        @Bind(R.id.tv_qiangdan)
        TextView tv_qiangdan;
        @Bind(R.id.tv_zhongliang_num)
        TextView tv_zhongliang_num;
        @Bind(R.id.tv_xiaof_show)
        TextView reShowerr;
        @Bind(R.id.re_showorder)
        RelativeLayout reshoworder;
        @Bind(R.id.iv_chenh)
        ImageView iv_chenh;
        @Bind(R.id.lin_yuyue)
        LinearLayout lin_yuyue;
        @Bind(R.id.tv_showyueyuetime)
        TextView tv_showyueyuetime;
        @Bind(R.id.tv_dingwei)
        TextView tv_dingwei;
        @Bind(R.id.lin_baizhu)
        LinearLayout lin_baizhu;
        @Bind(R.id.re_showerr)
        RelativeLayout re_showerr;
        @Bind(R.id.re_home)
        RelativeLayout re_home;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    ///abstract method 的实现
    @Override
    public void refreshTv(int number) {
        // number is ignored, so every tick redraws all rows.
        setTxView();
    }


    /**
     * Pairs each timing entry with the slot of its stored index, whatever the map's iteration
     * order. Entries without a row are skipped.
     */
    public void setTxView() {
        Map<String, OrderTimeBean> timeMap = BaseApplication.getInstance().getTimeMap();
        for (String key : timeMap.keySet()) {
            OrderTimeBean mapNumber = timeMap.get(key);
            if (mapNumber == null) {
                continue;
            }
            int index = mapNumber.getIndex();
            View viewF = map.get(index);
            if (viewF == null) {
                continue;
            }
            ViewHolder holder = (ViewHolder) viewF.getTag();
            if (holder == null) {
                continue;
            }
            setShowView(holder, mapNumber, index);
        }
    }

    /**
     * Each row's button passes through three phases. While startTime is non-zero, it shows that
     * countdown, for example "3". At 0, it shows the grab label with endTime, for example "抢单\n8".
     * When both are 0, the row reverts to the empty placeholder and the slot in the shared array
     * is cleared. Only entries whose isTime flag is still true change phase.
     */
    private void setShowView(ViewHolder holder, OrderTimeBean mapNumber, int index) {
        if (mapNumber != null) {
            boolean istime = mapNumber.isTime();
            if (istime) {
                int startTime = mapNumber.getStartTime();
                if (startTime != 0) {
                    holder.tv_qiangdan.setText("" + startTime);
                    holder.tv_qiangdan.setBackgroundResource(R.drawable.shape_yq_qiangdan_time_bg);
                } else {
                    int endTime = mapNumber.getEndTime();
                    if (endTime != 0) {
                        holder.tv_qiangdan.setText("抢单\n" + endTime);
                        holder.tv_qiangdan.setBackgroundResource(R.drawable.shape_yq_qiangdan_bg);
                    } else {
                        holder.itemOrderNotdataId.setVisibility(View.VISIBLE);
                        holder.reshoworder.setVisibility(View.GONE);
                        // The timing entry stays in the map, so each later tick repeats this
                        // branch while both counters stay at 0.
                        OrderDBBean[] orderDBBeans = BaseApplication.getInstance().getOrderDBBeans();
                        orderDBBeans[index] = null;
                        BaseApplication.getInstance().setOrderDBBeans(orderDBBeans);
                    }
                }
            }
            // The load countdown is checked after the phase logic, even when isTime is false, so
            // it overwrites the button text and background whenever it is set.
            boolean loadTime = mapNumber.isloadTime();
            if (loadTime) {
                holder.tv_qiangdan.setText("" + mapNumber.getLoadTime());
                holder.tv_qiangdan.setBackgroundResource(R.drawable.shape_yq_qiangdan_time_bg);
            }
        }
    }


    /**
     * Shows the taken-order overlay on slot in's row, if that row exists. A bodaitype of 1
     * switches the overlay icon to the cancel image; other values leave the icon as it was.
     */
    private void setDaiOrder(String orderId, int in, int bodaitype) {
        View viewF = map.get(in);
        if (viewF != null) {
            ViewHolder holder = (ViewHolder) viewF.getTag();
            if (holder == null) return;
            holder.re_showerr.setVisibility(View.VISIBLE);
            if (bodaitype == 1) {
                holder.iv_item_beiq.setImageResource(R.mipmap.icon_cancel);
            }
        }
    }

    /**
     * Highlights slot in: its row turns white, and other rows get background alpha 100 of 255
     * (about 39%). Rows are matched to keys by position.
     */
    public void setQdView(int in) {
        int i = 0;
        Map<String, OrderTimeBean> timeMap = BaseApplication.getInstance().getTimeMap();
        // i counts keys, including keys with null values, and the loop stops at the first slot
        // that has no row, so later keys are never reached.
        for (String key : timeMap.keySet()) {
            View viewF = map.get(i);
            if (viewF == null) {
                break;
            }
            ViewHolder holder = (ViewHolder) viewF.getTag();
            if (holder == null) {
                break;
            }
            OrderTimeBean mapNumber = timeMap.get(key);
            if (mapNumber != null) {
                if (i != in) {
                    holder.re_home.getBackground().setAlpha(100);
                } else {
                    // This replaces the row's background drawable with a plain white color, so a
                    // dimmed alpha set earlier on the old drawable no longer shows on this row.
                    holder.re_home.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                }
            }
            i++;
        }

    }
}
