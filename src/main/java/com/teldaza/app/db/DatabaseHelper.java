/*
 * Opens the local SQLite database and creates or rebuilds its six ORMLite tables. Each TableDao
 * subclass gets its DAO through getHelper, which closes the old helper and clears the DAO cache
 * before replacing it. onCreate builds every class in TABLES; onUpgrade drops them all, losing
 * stored rows, then recreates them.
 */
package com.teldaza.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.teldaza.app.BaseApplication;
import com.teldaza.app.bean.BannerBean;
import com.teldaza.app.bean.IsCallBean;
import com.teldaza.app.bean.OrderDBBean;
import com.teldaza.app.bean.OrderTypeBean;
import com.teldaza.app.bean.PsexpBean;
import com.teldaza.app.bean.WorklistBean;

import java.sql.SQLException;

/**
 * The one database (DATABASE_NAME) holding the six local tables. Obtain it with getHelper: a
 * new helper is made when the application instance has changed.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "courier.db";
    /**
     * Raising this makes Android call onUpgrade on the next open, which empties every table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * A new bean class must be listed here, or its table is never created and its queries fail
     * into TableDao's printed errors and empty lists.
     */
    private static final Class<?>[] TABLES = {OrderDBBean.class, BannerBean.class,
            OrderTypeBean.class, PsexpBean.class, WorklistBean.class, IsCallBean.class};

    private static DatabaseHelper helper;
    // The application the helper was made for.
    private static BaseApplication helperApp;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        BaseApplication app = BaseApplication.getInstance();
        if (helper == null || helperApp != app) {
            if (helper != null) {
                helper.close();
                // The cached DAOs belong to the old connection source.
                DaoManager.clearCache();
            }
            // The application context keeps the shared helper from holding on to an activity.
            helper = new DatabaseHelper(context.getApplicationContext());
            helperApp = app;
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // An exception from one createTable ends the loop, so later tables stay uncreated; the
            // error is only printed.
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // With ignoreErrors true, a missing table does not stop the drops before onCreate
                // rebuilds them.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }
}
