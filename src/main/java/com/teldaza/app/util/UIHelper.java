/*
 * Starts the app's screens through explicit Intents, each helper filling in the extras its target
 * reads. Registration, password recovery and password reset share one activity and differ only in
 * the "bundletype" extra. Most other screens open in SimpleBackActivity, which receives a page
 * value from SimpleBackPage and, when given, an argument Bundle. Opening the home screen also
 * starts MainService and sets up push messaging. Two helpers build and show the validation dialog
 * instead of sending an Intent.
 */
package com.teldaza.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.teldaza.app.bean.SimpleBackPage;
import com.teldaza.app.service.MainService;
import com.teldaza.app.ui.activity.main.HomeActivity;
import com.teldaza.app.ui.activity.manual.ManualActivity;
import com.teldaza.app.ui.activity.order.OrderDetailsActivity;
import com.teldaza.app.ui.activity.order.OrderListDetailsActivity;
import com.teldaza.app.ui.activity.user.LoginActivity;
import com.teldaza.app.ui.activity.user.UserBaseRegisterOrPasswdActivity;
import com.teldaza.app.ui.base.BaseValidateDialogActivity;
import com.teldaza.app.ui.base.SimpleBackActivity;

/**
 * 活动调转
 * 
 * 
 */
public class UIHelper {

	/**
	 * 跳转登录界面
	 * 
	 * @param context
	 */
	public static void openLoginAvtivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转主界面
	 * 
	 * @param context
	 */
	public static void openHomeAvtivity(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		context.startActivity(intent);
		// The service is started right after the home screen request; calling startService on a
		// service that is already running delivers another start to it rather than making a second
		// instance.
		context.startService(new Intent(context,MainService.class));
		// 注册推送服务
		PushManager.getInstance().initialize(context.getApplicationContext());
		// initialize gets the application context, while turnOnPush and the PushUtil.stop call
		// after it take the caller's context; turnOnPush comes after initialize.
		PushManager.getInstance().turnOnPush(context);
		PushUtil.stop(context);
	}

	/**
	 * 跳转注册界面
	 * 
	 * @param context
	 */
	public static void openRegisterAvtivity(Context context) {
		Intent intent = new Intent(context, UserBaseRegisterOrPasswdActivity.class);
		// Value 1 selects registration; the two password helpers below send 2 and 3 to the same
		// activity under the same key.
		intent.putExtra("bundletype", 1);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转找回密码界面
	 * 
	 * @param context
	 */
	public static void openForGetPasswordAvtivity(Context context) {
		Intent intent = new Intent(context,
				UserBaseRegisterOrPasswdActivity.class);
		intent.putExtra("bundletype", 2);
		context.startActivity(intent);
	}
	/**
	 * 跳转重置密码界面
	 * 
	 * @param context
	 */
	public static void openResetPasswordAvtivity(Context context) {
		Intent intent = new Intent(context,
				UserBaseRegisterOrPasswdActivity.class);
		intent.putExtra("bundletype", 3);
		context.startActivity(intent);
	}
	//以下为通用后移Activity
	/**
	 * 显示通用后移Activity
	 */
	public static void showSimpleBack(Context context,
			SimpleBackPage page, Bundle args) {
		Intent intent = new Intent(context, SimpleBackActivity.class);
		// The page travels as page.getValue() under "BUNDLE_KEY_PAGE" and any arguments under
		// "BUNDLE_KEY_ARGS"; a null page throws NullPointerException here.
		intent.putExtra("BUNDLE_KEY_ARGS", args);
		intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
		context.startActivity(intent);
	}

	public static void showSimpleBack(Context context,
			SimpleBackPage page) {
		// Without args no "BUNDLE_KEY_ARGS" extra is written, so pages opened this way receive
		// none.
		Intent intent = new Intent(context, SimpleBackActivity.class);
		intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
		context.startActivity(intent);
	}
	
	//以下是通用Activity的跳转
	public static void showShangfa(Context context) {
		// Each one-line helper from here on only chooses which SimpleBackPage to show.
		showSimpleBack(context, SimpleBackPage.OPENSHANGFA);
	}
	public static void showMyOrder(Context context) {
		showSimpleBack(context, SimpleBackPage.MyOrder);
	}
	public static void showMyFulfilOrder(Context context) {
		showSimpleBack(context, SimpleBackPage.MyFulfilOrder);
	}
	public static void showAlreadyOrder(Context context) {
		showSimpleBack(context, SimpleBackPage.openAlreadyOrder);
	}
	public static void showopenwallet(Context context) {
		showSimpleBack(context, SimpleBackPage.openwallet);
	}
	public static void showopenworkCard(Context context) {
		showSimpleBack(context, SimpleBackPage.openWorkCard);
	}
	/**
	 * 手机网页Webview
	 * 
	 * @param context
	 */
	public static void showManual(Context context, String title, String url) {
		// The page title and address go in the "title" and "url" extras.
		context.startActivity(new Intent(context, ManualActivity.class)
		.putExtra("title", title).putExtra("url", url));
	}
	/**
	 * 待入账
	 * @param context
	 */
	public static void openDaiwallet(Context context) {
		showSimpleBack(context, SimpleBackPage.openDaiwallet);
	}
	/**
	 * 详情页面
	 * @param context
	 */
	public static void openOrderDetails(Context context, String onumber) {
	
		// The order number goes under "getONumber", the same key that openOrderListDetails uses
		// for its activity.
		context.startActivity(new Intent(context, OrderDetailsActivity.class)
		.putExtra("getONumber", onumber));
	}
	
	public static void openOrderListDetails(Context context, String onumber) {
		context.startActivity(new Intent(context, OrderListDetailsActivity.class)
		.putExtra("getONumber", onumber));
	}
	/**
	 * 收件验证弹出框
	 * @param context
	 */
	public static void openVerShoujianDialog(Context context, String onumber, String lat, String lng, BaseValidateDialogActivity.BaseValidateDialogListener baseValidateDialogListener) {
		// Type 1 marks the receipt check, and type 2 in openVerQujianDialog marks the pickup
		// check; the order number, coordinates and listener are set on the dialog builder before
		// show().
		BaseValidateDialogActivity.create(context).setType(1).setOnumber(onumber).setLat(lat).setLng(lng).setListener(baseValidateDialogListener).show();
	}
	
	/**
	 * 取件验证弹出框
	 * @param context
	 */
	public static void openVerQujianDialog(Context context, String onumber, String lat, String lng, BaseValidateDialogActivity.BaseValidateDialogListener baseValidateDialogListener) {
		BaseValidateDialogActivity.create(context).setType(2).setOnumber(onumber).setLat(lat).setLng(lng).setListener(baseValidateDialogListener).show();
	}
	
	/**
	 * 发送跳转至结束弹出框所需的jsonStr
	 * @param context
	 */
	public static void openOrderEnds(Context context,String jsonStr) {
		Bundle args = new Bundle();
		// The JSON text is wrapped in a Bundle so that it reaches the page through the
		// "BUNDLE_KEY_ARGS" extra of showSimpleBack.
		args.putString("jsonStr", jsonStr);
		
		showSimpleBack(context,SimpleBackPage.openOrderEnds,args);
	}
	
	/**
	 * 跳转绑定银行卡界面
	 * 
	 * @param context
	 */
	public static void openBankCard(Context context) {
		showSimpleBack(context, SimpleBackPage.openBankCard);
	}
	
	/**
	 * 跳转消息明细界面
	 * 
	 * @param context
	 */
	public static void showopenMessage(Context context) {

		Intent resultIntent = new Intent(context, SimpleBackActivity.class) ;
		// With FLAG_ACTIVITY_CLEAR_TOP, if a SimpleBackActivity is already in the task, the
		// activities above it are closed and this Intent goes to it instead of stacking another
		// copy; no args extra is set.
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		resultIntent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.openMessage.getValue());
		context.startActivity(resultIntent);
		
	}
	

}
