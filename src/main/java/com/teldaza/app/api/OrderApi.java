package com.teldaza.app.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.teldaza.app.interf.RequestBasetListener;

/**
 * Order requests. Each method builds its own RequestParams and posts it once; the keys are the
 * server's names.
 */
public class OrderApi {

	/**
	 * 订单详情
	 * @param context
	 * @param onumber 订单编号
	 * @param listener
	 */
	public final static void orderindex(Context context, String onumber,
										RequestBasetListener listener) {
		RequestParams params = new RequestParams();
		params.put("onumber", onumber);
		ApiHttpClient.post(context, UrlUtil.orderindex, params, listener);
	}

	/**
	 * 匹配待抢单的状态
	 * @param context
	 * @param onumbers 订单编号，以逗号连接
	 * @param listener
	 */
	public final static void orderckbattle(Context context, String onumbers,
										   RequestBasetListener listener) {
		RequestParams params = new RequestParams();
		params.put("onumber", onumbers);
		ApiHttpClient.postNotShow(context, UrlUtil.orderckbattle, params, listener);
	}

	/**
	 * 我的信息二（工作状态、进行中的订单）
	 * @param context
	 * @param listener
	 */
	public final static void userinfotwo(Context context, RequestBasetListener listener) {
		RequestParams params = new RequestParams();
		ApiHttpClient.postNotShow(context, UrlUtil.userinfotwo, params, listener);
	}

	/**
	 * 抢单. The caller shows network failures itself, so nothing is shown here.
	 * @param context
	 * @param onumber 订单编号
	 * @param listener
	 */
	public final static void battle(Context context, String onumber,
									RequestBasetListener listener) {
		RequestParams params = new RequestParams();
		params.put("onumber", onumber);
		ApiHttpClient.postNotShow(context, UrlUtil.battle, params, listener);
	}

	/**
	 * 确认取单码. The caller shows errors itself.
	 */
	public final static void cktcode(Context context, String onumber, String code, String lat,
									 String lng, RequestBasetListener listener) {
		RequestParams params = new RequestParams();
		params.put("onumber", onumber);
		params.put("code", code);
		params.put("lat", lat);
		params.put("lng", lng);
		ApiHttpClient.postNotShow(context, UrlUtil.cktcode, params, listener);
	}

	/**
	 * 确认送达码. The caller shows errors itself.
	 */
	public final static void ckgcode(Context context, String onumber, String code, String lat,
									 String lng, RequestBasetListener listener) {
		RequestParams params = new RequestParams();
		params.put("onumber", onumber);
		params.put("code", code);
		params.put("lat", lat);
		params.put("lng", lng);
		ApiHttpClient.postNotShow(context, UrlUtil.ckgcode, params, listener);
	}

	/**
	 * 今日完成
	 */
	public final static void geordertodaycplist(Context context, int start, int limit,
												RequestBasetListener listener) {
		ApiHttpClient.postList(context, UrlUtil.ordertodaycp, pageParams(start, limit), listener);
	}

	/**
	 * 今日未完成
	 */
	public final static void geordernocplist(Context context, int start, int limit,
											 RequestBasetListener listener) {
		ApiHttpClient.postList(context, UrlUtil.ordernocp, pageParams(start, limit), listener);
	}

	/**
	 * 全部订单
	 */
	public final static void getolist(Context context, int start, int limit,
									  RequestBasetListener listener) {
		ApiHttpClient.postList(context, UrlUtil.getolist, pageParams(start, limit), listener);
	}

	/**
	 * 收支明细
	 */
	public final static void getoUserTsloglist(Context context, int start, int limit,
											   RequestBasetListener listener) {
		ApiHttpClient.postList(context, UrlUtil.usertslog, pageParams(start, limit), listener);
	}

	/**
	 * 提现记录
	 */
	public final static void getoUserTxlogList(Context context, int start, int limit,
											   RequestBasetListener listener) {
		ApiHttpClient.postList(context, UrlUtil.usertxlog, pageParams(start, limit), listener);
	}

	/**
	 * start and limit go out unchanged.
	 */
	private static RequestParams pageParams(int start, int limit) {
		RequestParams params = new RequestParams();
		params.put("start", start);
		params.put("limit", limit);
		return params;
	}
}
