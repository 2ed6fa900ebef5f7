package com.teldaza.app.db.order;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.teldaza.app.bean.OrderDBBean;
import com.teldaza.app.db.DatabaseHelper;
import com.teldaza.app.db.PropertyUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pushed orders (tb_order).
 */
public class OrderDao {
    private Dao<OrderDBBean, Integer> dao;

    public OrderDao(Context context) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(OrderDBBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether an order with this number is stored.
     */
    public boolean isOnumber(String onumber) {
        try {
            return dao.queryBuilder().where().eq("onumber", new SelectArg(onumber)).countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void addOrderBean(OrderDBBean orderDBBean) {
        try {
            dao.create(orderDBBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteNumber(String onumber) {
        try {
            DeleteBuilder<OrderDBBean, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("onumber", new SelectArg(onumber));
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders pushed to this courier and not yet grabbed: type 1 and the stored phone.
     */
    public List<OrderDBBean> getListDai() {
        try {
            return dao.queryBuilder().where().eq("type", 1)
                    .and().eq("phone", new SelectArg(PropertyUtil.getPhone())).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<OrderDBBean>();
    }

    /**
     * The numbers of getListDai() joined with ",", "" when there is none.
     */
    public String getDaiListOnumber() {
        StringBuilder sb = new StringBuilder();
        for (OrderDBBean bean : getListDai()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(bean.getOnumber());
        }
        return sb.toString();
    }
}
