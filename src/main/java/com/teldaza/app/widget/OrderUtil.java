/*
 * Picks from the current order list the order that sets the working state, stores a flag and that
 * order's number through PropertyUtil.setWorkStyle_isjishi, starts or stops the one-minute
 * receiver to match, and then tells the home listener.
 */
package com.teldaza.app.widget;

import android.content.Context;

import com.teldaza.app.BaseApplication;
import com.teldaza.app.bean.OrderTypeBean;
import com.teldaza.app.broadcast.OneMinuteReceiver;
import com.teldaza.app.db.PropertyUtil;
import com.teldaza.app.interf.OnHomeDateListenner;
import com.teldaza.app.util.DateUtils;
import com.teldaza.app.util.L;

import java.util.List;

public class OrderUtil {
	/**
	 * 订单状态
	 * 
	 * @param context
	 * @param list
	 */
	public static final void orderType(Context context, List<OrderTypeBean> list) {
		OnHomeDateListenner onHomeDateListenner = BaseApplication.getInstance().getOnHomeDateListenner();
		String isJishiOrde = "0";
		String number = "";
		// An empty list stores flag "0" with an empty number and stops the receiver.
		if (list.size() != 0) {
			int indextaketime = 0;
			// The first order with taketype 1 wins at once. Otherwise the smallest taketime is
			// kept, with a tie going to the later order: times 30, 20, 20 select the third. A
			// taketime of 0 counts as not yet set.
			for (OrderTypeBean ord : list) {
				int taketype = ord.getTaketype();
				if (taketype == 1) {
					// 有即时单
					isJishiOrde = "1";
					number = ord.getOnumber();
					break;
				} else {
					int taketime = ord.getTaketime();
					if (indextaketime == 0) {
						indextaketime = taketime;
						number = ord.getOnumber();
						continue;
					} else {
						if (taketime <= indextaketime) {
							indextaketime = taketime;
							number = ord.getOnumber();
						}
					}
				}
			}
			if (isJishiOrde.equals("1")) {
				PropertyUtil.setWorkStyle_isjishi(isJishiOrde, number);
				// 如果有即时单 就关闭广播
				OneMinuteReceiver.getInstance().stop(context);

				L.d("有及时单正在进行中");
			} else {

				L.d("有预约单");
				// When the earliest reserved time has been reached, the order is flagged "1" like
				// an immediate one; otherwise the receiver is started and "0" is stored.
				boolean isTimeUp = DateUtils.isTimeOrdeEnd(indextaketime);
				// 如果时间到了
				if (isTimeUp) {
					PropertyUtil.setWorkStyle_isjishi("1", number);
					L.d("有预约单--到了规定时间中，订单号为" + number);
					//关闭一分钟广播
					OneMinuteReceiver.getInstance().stop(context);

				} else {
					L.d("没在预约时间内---》》开启一分钟时间广播");
					OneMinuteReceiver.getInstance().start(context);
					PropertyUtil.setWorkStyle_isjishi("0", number);
				}
			}

		} else {
			PropertyUtil.setWorkStyle_isjishi("0", number);
			//关闭一分钟广播
			OneMinuteReceiver.getInstance().stop(context);
		}
		// The listener is notified on every path; when none is registered, that is only logged.
		if (onHomeDateListenner != null) {
			onHomeDateListenner.onOrderWork();
		} else {
			L.d("onHomeDateListenner == null");
		}
		
	}
	
}
