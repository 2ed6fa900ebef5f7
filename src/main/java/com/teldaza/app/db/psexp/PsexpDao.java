package com.teldaza.app.db.psexp;

import android.content.Context;

import com.teldaza.app.bean.PsexpBean;
import com.teldaza.app.db.TableDao;

import java.util.List;

/**
 * Delivery-manual entries (tb_psexp).
 */
public class PsexpDao extends TableDao<PsexpBean> {

    public PsexpDao(Context context) {
        super(context, PsexpBean.class);
    }

    public void deleteAll() {
        clear();
    }

    /**
     * MainModel passes the parsed reply, which is null for an empty reply: nothing is added then.
     */
    public void add(List<PsexpBean> list) {
        if (list != null) {
            createAll(list);
        }
    }

    public List<PsexpBean> getList() {
        return queryAll();
    }
}
