package com.teldaza.app.db.psexp;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teldaza.app.bean.PsexpBean;
import com.teldaza.app.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivery-manual entries (tb_psexp).
 */
public class PsexpDao {
    private Dao<PsexpBean, Integer> dao;

    public PsexpDao(Context context) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(PsexpBean.class);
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

    /**
     * MainModel passes the parsed reply, which is null for an empty reply: nothing is added then.
     */
    public void add(List<PsexpBean> list) {
        if (list == null) {
            return;
        }
        try {
            for (PsexpBean bean : list) {
                dao.create(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<PsexpBean> getList() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<PsexpBean>();
    }
}
