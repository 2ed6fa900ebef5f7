/*
 * Keeps the local copy of orders in progress through TableDao, which reads all, removes by
 * onumber, clears, or adds one or many rows.
 */
package com.teldaza.app.db.ordertype;

import android.content.Context;

import com.teldaza.app.bean.OrderTypeBean;
import com.teldaza.app.db.TableDao;

import java.util.List;

/**
 * The courier's orders in progress (tb_ordertype).
 */
public class OrderTypeDao extends TableDao<OrderTypeBean> {

    public OrderTypeDao(Context context) {
        super(context, OrderTypeBean.class);
    }

    public List<OrderTypeBean> getList() {
        return queryAll();
    }

    /**
     * Removes every row with this onumber; no match leaves the table unchanged.
     */
    public void deleteNumber(String onumber) {
        deleteWhere("onumber", onumber);
    }

    public void deleteAll() {
        clear();
    }

    /**
     * Appends the list; call deleteAll first to replace the stored set without duplicates.
     */
    public void addOrderTypeBean(List<OrderTypeBean> list) {
        createAll(list);
    }

    public void addOrderTypeBean(OrderTypeBean orderTypeBean) {
        create(orderTypeBean);
    }
}
