package com.teldaza.app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.teldaza.app.bean.OrderTypeBean;
import com.teldaza.app.db.ordertype.OrderTypeDao;
import com.teldaza.app.util.L;
import com.teldaza.app.widget.OrderUtil;

import java.util.List;

/**
 * 一分钟 广播 定时处理 订单类型数据
 *
 */
public class OneMinuteReceiver  extends BroadcastReceiver {
    private final String TAG=OneMinuteReceiver.class.getSimpleName();
    private OneMinuteReceiver oneMinuteReceiver;
    private static OneMinuteReceiver instance;

    /**
     * Shared lazy instance, so that start and stop track isStart and the registered receiver in
     * one place.
     */
    public static OneMinuteReceiver getInstance() {
        if (instance==null){
            instance=new OneMinuteReceiver();
        }
        return instance;
    }

    boolean isStart=false;
    /**
     * 注册一分钟 的广播事件
     *
     * @param context
     */
    public void start(Context context){
        if (!isStart){
            isStart=true;
            L.d("开启一分钟广播");
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            // A separate instance is registered, not this one, and isStart stops repeated start
            // calls from registering twice. Time ticks reach only receivers registered at runtime.
            // The application context is used so that any caller's stop can unregister it.
            oneMinuteReceiver=new OneMinuteReceiver();
            context.getApplicationContext().registerReceiver(oneMinuteReceiver, filter);
        }
    }

    /**
     * 停止一分钟的事件
     *
     * @param context
     */
    public void stop(Context context){
        isStart=false;
        L.d("停止一分钟广播");
        if (oneMinuteReceiver!=null){
            context.getApplicationContext().unregisterReceiver(oneMinuteReceiver);
            oneMinuteReceiver=null;
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Each tick reloads every stored order type and passes the full list on.
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            L.d("************************一分钟广播运行中************************");
            //第一步 获取数据
            List<OrderTypeBean> orderTypeBeen=new OrderTypeDao(context).getList();
            //第二步 处理订单类型
            OrderUtil.orderType(context,orderTypeBeen);
        } else if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED)) {
            L.d("************************测试时间************************");
        }
    }
}
