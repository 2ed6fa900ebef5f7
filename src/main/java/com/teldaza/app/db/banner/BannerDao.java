/*
 * Thin wrapper over TableDao for tb_banner that reads all rows, clears the table, or appends a
 * list.
 */
package com.teldaza.app.db.banner;

import android.content.Context;

import com.teldaza.app.bean.BannerBean;
import com.teldaza.app.db.TableDao;

import java.util.List;

/**
 * Cached home banners (tb_banner).
 */
public class BannerDao extends TableDao<BannerBean> {

    public BannerDao(Context context) {
        super(context, BannerBean.class);
    }

    public List<BannerBean> getList() {
        return queryAll();
    }

    public void deleteAll() {
        clear();
    }

    /**
     * Appends without clearing; call deleteAll first to replace the cache, or rows pile up.
     */
    public void addBannerBean(List<BannerBean> list) {
        createAll(list);
    }
}
