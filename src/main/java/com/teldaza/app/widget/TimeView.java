/*
 * Shows a per-order countdown. The view reruns itself once a second and, on each tick, reads the
 * entry for its order from the application-wide time map, keyed by the number given to setOnumber.
 */
package com.teldaza.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teldaza.app.BaseApplication;
import com.teldaza.app.R;
import com.teldaza.app.bean.OrderTimeBean;

import java.util.Map;

public class TimeView extends TextView implements Runnable{
	private String onumber ;
	public void setOnumber(String onumber) {
		this.onumber = onumber;
	}
	public TimeView(Context context) {
		super(context);
		postDelayed(this,1000);
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		postDelayed(this,1000);
	}

	public TimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each constructor schedules the first run, so the loop starts however the view is made.
		postDelayed(this,1000);//run方法会每隔1秒后自动执行一次
	}
	/**
	 * The text changes only when the entry exists and isTime() is true. A nonzero start time is
	 * shown alone; otherwise a nonzero end time is shown after the "抢单" label on the other
	 * background; if neither holds, the previous text stays. Each run then reposts itself one
	 * second later.
	 */
	@Override
	public void run() {
		Map<String, OrderTimeBean> timeMap = BaseApplication.getInstance().getTimeMap();
		OrderTimeBean mapNumber = timeMap.get(onumber) ;
		if(null != mapNumber){
			if(mapNumber.isTime()){
				int start = mapNumber.getStartTime();//开始抢单的时间
				if(start != 0 ){
					setText(start+"");
					setBackgroundResource(R.drawable.shape_yq_qiangdan_time_bg) ;
				}else{
					int end = mapNumber.getEndTime() ;//结束抢单时间
					if(end != 0){
						setText("抢单\n"+end);
						setBackgroundResource(R.drawable.shape_yq_qiangdan_bg) ;
					}
				}
			}
		}
		//run方法会每隔1秒后自动执行一次
		postDelayed(this,1000);
	}
}
