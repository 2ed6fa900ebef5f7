package com.teldaza.app.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.teldaza.app.interf.RequestBasetListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;

/**
 * Each method builds its own RequestParams and posts it once. Keys must match the server names
 * exactly, even where a key differs from the parameter name.
 */
public class UserApi {


	/**
	 *登录
	 * @param context
	 * @param phone  用户名
	 * @param upwd  密码
	 * @param listener
	 */
	public final static void login(Context context, String phone, String upwd,
								   RequestBasetListener listener) {
		// The phone number goes under "username" here, but under "phone" in getRightCode and
		// UPPass.
		RequestParams params=new RequestParams();
		params.put("username",phone);//	用户手机号
		params.put("pwd",upwd);
		ApiHttpClient.post(context, UrlUtil.LOGIN, params, listener);
	}

	/**
	 *获取 验证码
	 * @param context
	 * @param phone  用户名
	 * @param type   1 注册 2 修改密码
	 * @param listener
	 */
	public final static void getRightCode(Context context, String phone, int type,
								   RequestBasetListener listener) {
		// The mode is sent as text, so 1 (register) goes out as "1" and 2 (change password) as
		// "2".
		RequestParams params=new RequestParams();
		params.put("phone",phone);//	用户手机号
		params.put("have",""+type);
		ApiHttpClient.post(context, UrlUtil.sendmsg, params, listener);
	}

	/**  注册
	 * @param context
	 * @param phone 用户名
	 * @param code  验证码
	 * @param passwrd  密码
	 * @param listener
	 */
	public final static void register(Context context, String phone, String code,String passwrd,
										 RequestBasetListener listener) {
		// The argument order is (user, code, password), but the keys are filled as username, pwd
		// and code.
		RequestParams params=new RequestParams();
		params.put("username",phone);//	用户手机号
		params.put("pwd",passwrd);//	密码
		params.put("code",code);//	验证码
		ApiHttpClient.post(context, UrlUtil.register, params, listener);
	}
	/**  修改密码
	 * @param context
	 * @param phone 用户名
	 * @param code  验证码
	 * @param passwrd  密码
	 * @param listener
	 */
	public final static void UPPass(Context context, String phone, String code,String passwrd,
									 RequestBasetListener listener) {
		// Same argument order as register, but the keys here are phone, newpwd and code.
		RequestParams params=new RequestParams();
		params.put("phone",phone);//	用户手机号
		params.put("newpwd",passwrd);//	新密码
		params.put("code",code);//	验证码
		ApiHttpClient.post(context, UrlUtil.changepwd, params, listener);
	}


	/**
	 *登录
	 * @param context
	 * @param phone  用户名
	 * @param listener
	 */
	public final static void setPass(Context context, String phone,
									 RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("username",phone);//	用户手机号
		ApiHttpClient.post(context, UrlUtil.LOGIN, params, listener);
	}


	/**
	 *获取首页banner
	 * @param context
	 * @param listener
	 */
	public final static void getBanner(Context context,
									   RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		// The value "2" is required and selects announcements, per the field note.
		params.put("btype","2");//	2：公告(必填)
		ApiHttpClient.postNotShow(context, UrlUtil.banner, params, listener);
	}

	/** 短信推送
	 * @param context
	 * @param clientId  用户名
	 * @param listener
	 */
	public final static void sendnum(Context context, String clientId,
									 RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("sendnum",clientId);
		ApiHttpClient.postNotShow(context, UrlUtil.sendnum, params, listener);
	}


	/**
	 * Sends start and limit unchanged, with no offset applied.
	 */
	public final static void getTestList(Context context, int start, int limits,
			RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("start",start);
		params.put("limit",limits);
		ApiHttpClient.postList(context, UrlUtil.userworklist, params, listener);
	}

	/** 上传位置
	 * @param context
	 * @param lat
	 * @param lng
	 * @param listener
	 */
	public final static void addSublocal(Context context, String lat, String lng,
			RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("lat",lat);
		params.put("lng",lng);
		ApiHttpClient.postNotShow(context, UrlUtil.sublocal, params, listener);
	}

	/** 开启工作
	 * @param context
	 * @param workstyle
	 * @param listener
	 */
	public final static void userup(Context context, String workstyle,RequestBasetListener listener) {
		// The value is passed to the server as "workstyle" exactly as given.
		RequestParams params=new RequestParams();
		params.put("workstyle",workstyle);
		ApiHttpClient.post(context, UrlUtil.userup, params, listener);
	}
	/** 关闭工作
	 * @param context
	 * @param listener
	 */
	public final static void userdown(Context context,RequestBasetListener listener) {
		// The request carries no parameters; the endpoint alone turns work off.
		RequestParams params=new RequestParams();
		ApiHttpClient.post(context, UrlUtil.userdown, params, listener);
	}


	/**
	 * 我的信息一
	 * @param context
	 * @param listener
	 */
	public final static void getUserinfoone(Context context,
									   RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		ApiHttpClient.postNotShow(context, UrlUtil.userinfoone, params, listener);
	}


	/**
	 * 天气
	 * @param context
	 * @param listener
	 */
	public final static void getWeather(Context context,
										RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		ApiHttpClient.postNotShow(context, UrlUtil.weatherindex, params, listener);
	}

	/**
	 * 配送经验
	 * @param context
	 * @param listener
	 */
	public final static void getPsexpindex(Context context,
										RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		ApiHttpClient.postNotShow(context, UrlUtil.psexpindex, params, listener);
	}


	/**
	 * 工作记录
	 * @param context
	 * @param listener
	 */
	public final static void getUserWorklist(Context context,
										  RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		ApiHttpClient.postNotShow(context, UrlUtil.worklist, params, listener);
	}

	/**
	 * 提现
	 * @param context
	 * @param money 提现金额
	 * @param listener
	 */
	public final static void sendUsertx(Context context, BigDecimal money,
										 RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		// BigDecimal.toString keeps the scale, so 10.50 is sent as "10.50", not "10.5". A null
		// money throws before anything is posted.
		params.put("money",money.toString());
		ApiHttpClient.post(context, UrlUtil.usertx, params, listener);
	}

	/**银行列表
	 * @param context
	 * @param listener
	 */
	public final static void getbanklist(Context context,
									  RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		ApiHttpClient.post(context, UrlUtil.banklist, params, listener);
	}


	/**基础信息
	 * @param context
	 * @param listener
	 */
	public final static void getgetubinfo(Context context,
										 RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		ApiHttpClient.post(context, UrlUtil.getubinfo, params, listener);
	}


	/**绑定银行卡
	 * @param context
	 * @param listener
	 */
	public final static void bdbank(Context context,int bid,String busername,String bnumber,
										 RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		// bid is the id from a BanklistBean entry. The account holder name and card number are
		// sent as plain strings.
		params.put("bid",bid);
		params.put("busername",busername);
		params.put("bnumber",bnumber);
		ApiHttpClient.post(context, UrlUtil.bdbank, params, listener);
	}


	public final static void getArea01(Context context,
									   RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		ApiHttpClient.post(context, UrlUtil.province, params, listener);
	}

	public final static void getArea02(Context context,int id,
									   RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("pid",id);
		ApiHttpClient.post(context, UrlUtil.city, params, listener);
	}

	public final static void getArea03(Context context,int id,
									   RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("cid",id);
		ApiHttpClient.post(context, UrlUtil.district, params, listener);
	}


	/**
	 * provance, city and suarea are the ids chosen through getArea01, getArea02 and getArea03. The
	 * four File arguments are attached under the keys of the same names.
	 */
	public final static void subdata(Context context, String suname,String suidcard,String educase,String profession,int provance,int city,int suarea,
									 File suyzphoto,File idcardphoto,File idcardphotot,File suphoto,
									RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("suname",suname);
		params.put("suidcard",suidcard);
		params.put("educase",educase);
		params.put("profession",profession);
		params.put("provance",provance);
		params.put("city",city);
		params.put("suarea",suarea);
		// RequestParams.put(String, File) declares FileNotFoundException, so the four file puts
		// must sit inside this try. A missing photo fails the call, and nothing is sent.
		try {
			params.put("suyzphoto",suyzphoto);
			params.put("idcardphoto",idcardphoto);
			params.put("idcardphotot",idcardphotot);
			params.put("suphoto",suphoto);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			listener.onFailure(0);
			return;
		}
		ApiHttpClient.post(context, UrlUtil.subdata, params, listener);
	}




	/**  提交意见
	 * @param context
	 * @param message 意见内容
	 * @param listener
	 */
	public final static void viewAdd(Context context,  String message,
										   RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("yjcontent",message);
		ApiHttpClient.post(context, UrlUtil.viewadd, params, listener);
	}



	/**
	 * The page index is shifted by one before sending: start 0 goes out as str 1, and start 2 as
	 * str 3.
	 */
	public final static void getMessageList(Context context, int start, int limits,
									 RequestBasetListener listener) {
		RequestParams params=new RequestParams();
		params.put("pagesize",limits);
		params.put("str",start + 1);
		ApiHttpClient.postList(context, UrlUtil.messagelist, params, listener);
	}


	/**
	 * 我的电子工牌
	 * @param context
	 * @param listener
	 */
	public final static void getUserelecard(Context context, 
			RequestBasetListener listener) {
		RequestParams params = new RequestParams();
		ApiHttpClient.post(context, UrlUtil.userelecard, params, listener);
	}



}
