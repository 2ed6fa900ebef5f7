package com.teldaza.app.db.banner;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teldaza.app.bean.BannerBean;
import com.teldaza.app.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Cached home banners (tb_banner).
 */
public class BannerDao {
    private Dao<BannerBean, Integer> dao;

    public BannerDao(Context context) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(BannerBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<BannerBean> getList() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<BannerBean>();
    }

    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addBannerBean(List<BannerBean> list) {
        try {
            for (BannerBean bean : list) {
                dao.create(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
