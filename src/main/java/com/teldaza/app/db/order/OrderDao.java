package com.teldaza.app.db.order;

import android.content.Context;

import com.j256.ormlite.stmt.SelectArg;
import com.teldaza.app.bean.OrderDBBean;
import com.teldaza.app.db.TableDao;
import com.teldaza.app.db.PropertyUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pushed orders (tb_order).
 */
public class OrderDao extends TableDao<OrderDBBean> {

    public OrderDao(Context context) {
        super(context, OrderDBBean.class);
    }

    /**
     * Whether an order with this number is stored.
     */
    public boolean isOnumber(String onumber) {
        return !queryWhere("onumber", onumber).isEmpty();
    }

    public void addOrderBean(OrderDBBean orderDBBean) {
        create(orderDBBean);
    }

    public void deleteNumber(String onumber) {
        deleteWhere("onumber", onumber);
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
