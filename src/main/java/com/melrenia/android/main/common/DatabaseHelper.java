/*
 * Creates and upgrades an OrmLite SQLite database and hands out DAOs for its six entity tables:
 * ChinaCity, City, Plugin, UseStatistics, BottomMenu and StoreResult. The constructor also records
 * DATABASE_VERSION under "db_version" in AppConfig. onCreate creates every table, while onUpgrade
 * drops and recreates five of them through cleanCache and leaves StoreResult untouched. Any
 * version change therefore discards cities, plugins, statistics and menus. The clear methods empty
 * single tables, and cleanStore rebuilds StoreResult on its own.
 */
package com.melrenia.android.main.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.dao.BottomMenuDao;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.dao.CityDao;
import com.melrenia.android.main.dao.PluginDao;
import com.melrenia.android.main.dao.UseStatisticsDao;
import com.melrenia.android.main.daoimpl.BottomMenuDaoImpl;
import com.melrenia.android.main.daoimpl.ChinaCityDaoImpl;
import com.melrenia.android.main.daoimpl.CityDaoImpl;
import com.melrenia.android.main.daoimpl.PluginDaoImpl;
import com.melrenia.android.main.daoimpl.UseStatisticsDaoImpl;
import com.melrenia.android.main.domain.BottomMenu;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.domain.UseStatistics;
import com.melrenia.android.trafficweather.dao.StoreResultDao;
import com.melrenia.android.trafficweather.daoimpl.StoreResultDaoImpl;
import com.melrenia.android.trafficweather.domain.StoreResult;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * OrmLite helper for "myweather.melrenia". Each DAO getter creates its DAO on the first call and
 * caches it in this helper instance.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "myweather.melrenia";

    // any time you make changes to your database objects, you may have to
    // increase the database version
    public static final int DATABASE_VERSION = 13;

    /**
     * These DAO fields stay null until their getter first runs; dropping or clearing tables does
     * not reset them.
     */
    private CityDao cityDao = null;

    private ChinaCityDao chinaCityDao = null;

    private PluginDao pluginDao = null;

    private UseStatisticsDao useStatisticsDao;

    private BottomMenuDao bottomMenuDao;

    private StoreResultDao storeResultDao = null;

    public DatabaseHelper(Context context) {
        // The null cursor factory selects SQLite's default. onCreate or onUpgrade run on the first
        // database open, not here, after the file's stored version is compared with 13.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Stored on every construction, before any open, so "db_version" holds this code's version
        // even if the upgrade has not run yet.
        AppConfig.getInistance(context).saveStr("db_version", DATABASE_VERSION + "");
    }

    /**
     * get city dao
     * 
     * @return
     * @throws SQLException
     */
    public CityDao getCityDao() throws SQLException {
        if (cityDao == null) {
            // Built on the helper's shared connection source, so every DAO reads and writes the
            // same database.
            cityDao = new CityDaoImpl(getConnectionSource(), City.class);
        }
        return cityDao;
    }

    /**
     * get china city dao
     * 
     * @return
     * @throws SQLException
     */
    public ChinaCityDao getChinaCityDao() throws SQLException {
        if (chinaCityDao == null) {
            chinaCityDao = new ChinaCityDaoImpl(getConnectionSource(), ChinaCity.class);
        }
        return chinaCityDao;
    }

    /**
     * get use statistic dao
     * 
     * @return
     * @throws SQLException
     */
    public UseStatisticsDao getUseStatisticsDao() throws SQLException {
        if (useStatisticsDao == null) {
            useStatisticsDao = new UseStatisticsDaoImpl(getConnectionSource(), UseStatistics.class);
        }
        return useStatisticsDao;
    }

    /**
     * get store result dao
     * 
     * @return
     * @throws SQLException
     */
    public StoreResultDao getStoreResultDao() throws SQLException {
        if (storeResultDao == null) {
            storeResultDao = new StoreResultDaoImpl(getConnectionSource(), StoreResult.class);
        }
        return storeResultDao;
    }

    /**
     * get plugin dao
     * 
     * @return
     * @throws SQLException
     */
    public PluginDao getPluginDao() throws SQLException {
        if (pluginDao == null) {
            pluginDao = new PluginDaoImpl(getConnectionSource(), Plugin.class);
        }
        return pluginDao;
    }

    /**
     * get bottom menu dao
     * 
     * @return
     * @throws SQLException
     */
    public BottomMenuDao getBottomMenuDao() throws SQLException {
        if (bottomMenuDao == null) {
            bottomMenuDao = new BottomMenuDaoImpl(getConnectionSource(), BottomMenu.class);
        }
        return bottomMenuDao;
    }

    /**
     * clear city table
     */
    public void clearCity() {
        try {
            // clearTable deletes all rows but keeps the table itself; any exception, not only
            // SQLException, is caught and printed.
            TableUtils.clearTable(getConnectionSource(), City.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear china city table
     */
    public void clearChinaCity() {
        try {
            TableUtils.clearTable(getConnectionSource(), ChinaCity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear plugin
     */
    public void clearPlugin() {
        try {
            TableUtils.clearTable(getConnectionSource(), Plugin.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * clear bottom menu
     */
    public void clearButtomMenu() {
        try {
            TableUtils.clearTable(getConnectionSource(), BottomMenu.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * delete store result
     */
    public void cleanStore() {
        try {
            // With ignoreErrors true, a missing table does not stop the drop; if createTable then
            // fails, StoreResult is left with no table.
            TableUtils.dropTable(getConnectionSource(), StoreResult.class, true);
            TableUtils.createTable(getConnectionSource(), StoreResult.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * drop and recreate the city, plugin, statistics and bottom menu tables
     */
    public void cleanCache() {
        // Each table is dropped and then recreated in turn, and an exception stops the sequence.
        // If creating Plugin failed, ChinaCity and City would be new and empty, Plugin would be
        // gone, and UseStatistics and BottomMenu would keep their rows.
        try {
            TableUtils.dropTable(getConnectionSource(), ChinaCity.class, true);
            TableUtils.createTable(getConnectionSource(), ChinaCity.class);
            TableUtils.dropTable(getConnectionSource(), City.class, true);
            TableUtils.createTable(getConnectionSource(), City.class);
            TableUtils.dropTable(getConnectionSource(), Plugin.class, true);
            TableUtils.createTable(getConnectionSource(), Plugin.class);
            TableUtils.dropTable(getConnectionSource(), UseStatistics.class, true);
            TableUtils.createTable(getConnectionSource(), UseStatistics.class);
            TableUtils.dropTable(getConnectionSource(), BottomMenu.class, true);
            TableUtils.createTable(getConnectionSource(), BottomMenu.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer,
            int newVer) {
        // Ignores both version numbers, so an upgrade from 12 to 13 and one from 5 to 13 rebuild
        // the same five tables. StoreResult keeps its rows, and a failure inside cleanCache is
        // only printed.
        cleanCache();
        Log.d("DB", "更新数据库");
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource source) {
        try {
            // A failure stops the tables after it from being created, and the log line below still
            // runs.
            TableUtils.createTable(getConnectionSource(), ChinaCity.class);
            TableUtils.createTable(getConnectionSource(), City.class);
            TableUtils.createTable(getConnectionSource(), Plugin.class);
            TableUtils.createTable(getConnectionSource(), UseStatistics.class);
            TableUtils.createTable(getConnectionSource(), BottomMenu.class);
            // StoreResult is created only here; after that, only cleanStore rebuilds it.
            TableUtils.createTable(getConnectionSource(), StoreResult.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Log.d("db", "建立database");
    }
}
