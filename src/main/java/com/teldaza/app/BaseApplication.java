/*
 * Holds process-wide state reached through the static instance set in onCreate: a settings store
 * plus in-memory order, timer and listener slots. The static get and set helpers open the private
 * preferences file on every call, so they work only after onCreate has run. The order array and
 * the time map are made lazily on first get, so callers reset them by setting null. Nothing here
 * synchronizes access to the fields.
 */
package com.teldaza.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.teldaza.app.bean.OrderDBBean;
import com.teldaza.app.bean.OrderTimeBean;
import com.teldaza.app.interf.MainTabTwoBackListener;
import com.teldaza.app.interf.OnHomeDateListenner;
import com.teldaza.app.interf.OnMessageLinstenner;
import com.teldaza.app.interf.OnOrderRobbed;
import com.teldaza.app.interf.OrderLinstenner;
import com.teldaza.app.interf.OrderTuidanLinstenner;
import com.teldaza.app.interf.UserInfoBackListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application: stored settings (SharedPreferences, read and written on each call), the three
 * pop-up order slots with their timers, and the app-wide listener slots (each may be null).
 */
public class BaseApplication extends Application {

    /**
     * The one preferences file behind every static getter and setter; a different name would start
     * from an empty store, so each get would return its default.
     */
    private static final String PREF_NAME = "app_settings";

    /**
     * Set only in onCreate; before that getInstance returns null and the static get and set throw
     * NullPointerException in getPreferences.
     */
    private static BaseApplication instance;

    private OrderDBBean[] orderDBBeans;
    private Map<String, OrderTimeBean> timeMap;
    /**
     * Starts at 0 and is only stored and returned here, never computed.
     */
    private long miaoTime;

    private OnHomeDateListenner onHomeDateListenner;
    private OrderLinstenner orderLinstenner;
    private OrderTuidanLinstenner orderTuidanLinstenner;
    private OnOrderRobbed onOrderRobbed;
    private UserInfoBackListener userInfoBack;
    private MainTabTwoBackListener mainTabTwoBack;
    private OnMessageLinstenner onMessageLinstenner;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any screen uses the static helpers or getInstance.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    private static SharedPreferences getPreferences() {
        return instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        // commit writes to disk before returning, so a value set here is stored once the call
        // ends; its boolean result is not passed on.
        getPreferences().edit().putString(key, value).commit();
    }

    public static void set(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static void set(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * SharedPreferences throws ClassCastException when the key was stored with another type, e.g.
     * set("k", "5") then get("k", 0).
     */
    public static int get(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * Callers set null to clear the slots and index [0..2] right after, so a fresh array is made.
     */
    public OrderDBBean[] getOrderDBBeans() {
        // The new array has three null slots, so callers must check each slot for null before use.
        if (orderDBBeans == null) {
            orderDBBeans = new OrderDBBean[3];
        }
        return orderDBBeans;
    }

    /**
     * Passing null makes the next getOrderDBBeans allocate a fresh, empty three-slot array.
     */
    public void setOrderDBBeans(OrderDBBean[] orderDBBeans) {
        this.orderDBBeans = orderDBBeans;
    }

    public Map<String, OrderTimeBean> getTimeMap() {
        if (timeMap == null) {
            // LinkedHashMap keeps insertion order, so iterating the timers follows the order they
            // were added.
            timeMap = new LinkedHashMap<String, OrderTimeBean>();
        }
        return timeMap;
    }

    /**
     * Passing null makes the next getTimeMap start from an empty map.
     */
    public void setTimeMap(Map<String, OrderTimeBean> timeMap) {
        this.timeMap = timeMap;
    }

    public long getMiaoTime() {
        return miaoTime;
    }

    public void setMiaoTime(long miaoTime) {
        this.miaoTime = miaoTime;
    }

    public OnHomeDateListenner getOnHomeDateListenner() {
        return onHomeDateListenner;
    }

    /**
     * Only one listener per slot: a later set replaces the earlier one, and null clears it.
     */
    public void setOnHomeDateListenner(OnHomeDateListenner onHomeDateListenner) {
        this.onHomeDateListenner = onHomeDateListenner;
    }

    public OrderLinstenner getOrderLinstenner() {
        return orderLinstenner;
    }

    public void setOrderLinstenner(OrderLinstenner orderLinstenner) {
        this.orderLinstenner = orderLinstenner;
    }

    public OrderTuidanLinstenner getOrderTuidanLinstenner() {
        return orderTuidanLinstenner;
    }

    public void setOrderTuidanLinstenner(OrderTuidanLinstenner orderTuidanLinstenner) {
        this.orderTuidanLinstenner = orderTuidanLinstenner;
    }

    public OnOrderRobbed getOnOrderRobbed() {
        return onOrderRobbed;
    }

    public void setOnOrderRobbed(OnOrderRobbed onOrderRobbed) {
        this.onOrderRobbed = onOrderRobbed;
    }

    public UserInfoBackListener getUserInfoBack() {
        return userInfoBack;
    }

    public void setUserInfoBack(UserInfoBackListener userInfoBack) {
        this.userInfoBack = userInfoBack;
    }

    public MainTabTwoBackListener getMainTabTwoBack() {
        return mainTabTwoBack;
    }

    public void setMainTabTwoBack(MainTabTwoBackListener mainTabTwoBack) {
        this.mainTabTwoBack = mainTabTwoBack;
    }

    public OnMessageLinstenner getOnMessageLinstenner() {
        return onMessageLinstenner;
    }

    public void setOnMessageLinstenner(OnMessageLinstenner onMessageLinstenner) {
        this.onMessageLinstenner = onMessageLinstenner;
    }
}
