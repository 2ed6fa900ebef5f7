package com.teldaza.app.db.worklist;

import android.content.Context;

import com.teldaza.app.bean.WorklistBean;
import com.teldaza.app.db.TableDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * On- and off-duty records (tb_work).
 */
public class WorkListDao extends TableDao<WorklistBean> {

    public WorkListDao(Context context) {
        super(context, WorklistBean.class);
    }

    public void deleteAll() {
        clear();
    }

    public void addWorkListBean(List<WorklistBean> list) {
        createAll(list);
    }

    public void addWorkListBean(WorklistBean worklistBean) {
        create(worklistBean);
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
