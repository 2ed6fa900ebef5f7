/*
 * Reads and sets per-order call flags through TableDao and ORMLite, matching rows by onumber.
 */
package com.teldaza.app.db.iscall;

import android.content.Context;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.teldaza.app.bean.IsCallBean;
import com.teldaza.app.db.TableDao;

import java.sql.SQLException;
import java.util.List;

/**
 * Per-order flags telling whether the sender and the recipient were called (tb_iscall).
 */
public class IsCallDao extends TableDao<IsCallBean> {

    public IsCallDao(Context context) {
        super(context, IsCallBean.class);
    }

    public List<IsCallBean> getList(String onumber) {
        return queryWhere("onumber", onumber);
    }

    /**
     * Stores a new row.
     */
    public void addIsCallBean(IsCallBean isCallBean) {
        // No existing-row check, so two adds for one onumber give two rows, both returned by
        // getList and both updated by setFlag.
        create(isCallBean);
    }

    public void setIsSendPhone(String onumber) {
        setFlag("isSendPhone", onumber);
    }

    public void setIsTphone(String onumber) {
        setFlag("isTphone", onumber);
    }

    /**
     * Sets the column to 1 on every row with this onumber; with no such row nothing changes and
     * none is made, so addIsCallBean must come first.
     */
    private void setFlag(String column, String onumber) {
        try {
            UpdateBuilder<IsCallBean, Integer> updateBuilder = dao.updateBuilder();
            // The column name must match IsCallBean's column, or update throws and the error is
            // only printed.
            updateBuilder.updateColumnValue(column, 1);
            updateBuilder.where().eq("onumber", new SelectArg(onumber));
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
