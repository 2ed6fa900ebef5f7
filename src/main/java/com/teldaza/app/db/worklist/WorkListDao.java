package com.teldaza.app.db.worklist;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teldaza.app.bean.WorklistBean;
import com.teldaza.app.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * On- and off-duty records (tb_work).
 */
public class WorkListDao {
    private Dao<WorklistBean, Integer> dao;

    public WorkListDao(Context context) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(WorklistBean.class);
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

    public void addWorkListBean(List<WorklistBean> list) {
        for (WorklistBean bean : list) {
            addWorkListBean(bean);
        }
    }

    public void addWorkListBean(WorklistBean worklistBean) {
        try {
            dao.create(worklistBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Oldest first: by addtime (Unix seconds, stored as text) as a number, then by insertion.
     */
    public List<WorklistBean> getList() {
        try {
            return dao.queryBuilder().orderByRaw("CAST(addtime AS INTEGER) ASC, id ASC").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<WorklistBean>();
    }
}
