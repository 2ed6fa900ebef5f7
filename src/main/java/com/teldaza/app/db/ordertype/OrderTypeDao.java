package com.teldaza.app.db.ordertype;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.teldaza.app.bean.OrderTypeBean;
import com.teldaza.app.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The courier's orders in progress (tb_ordertype).
 */
public class OrderTypeDao {
    private Dao<OrderTypeBean, Integer> dao;

    public OrderTypeDao(Context context) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(OrderTypeBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<OrderTypeBean> getList() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<OrderTypeBean>();
    }

    public void deleteNumber(String onumber) {
        try {
            DeleteBuilder<OrderTypeBean, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("onumber", new SelectArg(onumber));
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addOrderTypeBean(List<OrderTypeBean> list) {
        for (OrderTypeBean bean : list) {
            addOrderTypeBean(bean);
        }
    }

    public void addOrderTypeBean(OrderTypeBean orderTypeBean) {
        try {
            dao.create(orderTypeBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
