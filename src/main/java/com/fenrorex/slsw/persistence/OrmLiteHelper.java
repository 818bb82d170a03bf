/*
 * Keeps one process-wide SQLite helper for the remembered logins. init stores the application
 * Context and drops any helper already built; getHelper then builds the helper lazily from that
 * stored Context, and getUserDao lazily creates and caches the UserEntity DAO on that helper. init
 * has to run before the first getHelper, because the helper is built from the Context that init
 * stores.
 */
package com.fenrorex.slsw.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenrorex.slsw.persistence.entity.UserEntity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database. The Application hands over its Context at start-up; the helper is opened on
 * first use.
 */
public class OrmLiteHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "slsw.db";
    private static final int DATABASE_VERSION = 1;

    private static Context context;
    private static OrmLiteHelper helper;

    private Dao<UserEntity, String> userDao;

    private OrmLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called once per process start; a helper of an earlier Context is dropped.
     */
    public static synchronized void init(Context context) {
        // The application Context is kept instead of the caller's, so this static field does not
        // hold on to an Activity.
        OrmLiteHelper.context = context.getApplicationContext();
        helper = null;
    }

    public static synchronized OrmLiteHelper getHelper() {
        if (helper == null) {
            helper = new OrmLiteHelper(context);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Runs only when the database file is first created; a failure to create the user table is
        // rethrown unchecked, so it cannot pass silently.
        try {
            TableUtils.createTable(connectionSource, UserEntity.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * Synchronized, so two threads cannot each create a DAO for the same helper; after the first
     * call, the cached one is returned.
     */
    public synchronized Dao<UserEntity, String> getUserDao() {
        if (userDao == null) {
            try {
                userDao = getDao(UserEntity.class);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return userDao;
    }
}
