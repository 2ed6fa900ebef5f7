package com.teldaza.app.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The steps the DAOs of the local tables share. A failed statement is printed and the caller gets
 * an empty list or nothing done, as the screens expect lists never to be null.
 */
public class TableDao<T> {
    protected Dao<T, Integer> dao;

    protected TableDao(Context context, Class<T> table) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(table);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    protected List<T> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    /** Rows whose column holds the value (passed as a query parameter). */
    protected List<T> queryWhere(String column, String value) {
        try {
            return dao.queryBuilder().where().eq(column, new SelectArg(value)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    protected void create(T bean) {
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    protected void createAll(List<T> list) {
        for (T bean : list) {
            create(bean);
        }
    }

    protected void deleteWhere(String column, String value) {
        try {
            DeleteBuilder<T, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(column, new SelectArg(value));
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    protected void clear() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
