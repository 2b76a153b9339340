/*
 * Opens the app's ORMLite-backed SQLite database, hands out one cached DAO per entity (plugins,
 * cities, Chinese cities), and resets the schema by dropping and recreating those three tables.
 * Both onCreate and onUpgrade use the same drop-and-recreate path, so a version change discards
 * stored rows instead of migrating them. The version given to SQLite comes from a value stored
 * through AppConfig, so raising that stored value above the on-disk version is what triggers
 * onUpgrade.
 */
package com.melrenia.android.typhoon.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.typhoon.dao.ChinaCityDao;
import com.melrenia.android.typhoon.dao.CityDao;
import com.melrenia.android.typhoon.dao.PluginDao;
import com.melrenia.android.typhoon.daoimpl.ChinaCityDaoImpl;
import com.melrenia.android.typhoon.daoimpl.CityDaoImpl;
import com.melrenia.android.typhoon.daoimpl.PluginDaoImpl;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.domain.Plugin;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库操作工具类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "myweather.melrenia";

	private static final int DATABASE_VERSION = 8;
	private CityDao cityDao = null;
	private ChinaCityDao chinaCityDao = null;
	private PluginDao pluginDao = null;

	public DatabaseHelper(Context context) {

		super(context, DATABASE_NAME, null, getVersion(context));
	}

	/**
	 * Reads the stored db_version string and falls back to 10 when nothing is stored; otherwise it
	 * parses the string, so a non-numeric value throws NumberFormatException out of the
	 * constructor.
	 */
	private static int getVersion(Context context) {
		String dbversion = AppConfig.getInistance(context).getStoreValue("db_version");
		if (dbversion == null) {
			return 10;
		} else {
			return Integer.valueOf(dbversion);
		}
	}

	/**
	 * Each DAO getter builds its DAO on the first call and returns that same instance on later
	 * calls to this helper.
	 */
	public PluginDao getPluginDao() throws SQLException {

		if (pluginDao == null) {
			pluginDao = new PluginDaoImpl(getConnectionSource(), Plugin.class);
		}
		return pluginDao;
	}

	public CityDao getCityDao() throws SQLException {

		if (cityDao == null) {
			cityDao = new CityDaoImpl(getConnectionSource(), City.class);
		}

		return cityDao;
	}

	public ChinaCityDao getChinaCityDao() throws SQLException {

		if (chinaCityDao == null) {
			chinaCityDao = new ChinaCityDaoImpl(getConnectionSource(), ChinaCity.class);
		}

		return chinaCityDao;
	}

	/**
	 * Deletes every City row but keeps the table; any failure is only printed.
	 */
	public void clearCity() {
		try {
			TableUtils.clearTable(getConnectionSource(), City.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each table is dropped with errors ignored, so a table that does not exist yet is fine, then
	 * recreated; an exception stops the sequence and leaves the later tables as they were.
	 */
	public void cleanCache() {
		try {
			TableUtils.dropTable(getConnectionSource(), ChinaCity.class, true);
			TableUtils.createTable(getConnectionSource(), ChinaCity.class);
			TableUtils.dropTable(getConnectionSource(), City.class, true);
			TableUtils.createTable(getConnectionSource(), City.class);
			TableUtils.dropTable(getConnectionSource(), Plugin.class, true);
			TableUtils.createTable(getConnectionSource(), Plugin.class);
		} catch (SQLException e) {

			e.printStackTrace();
		}
	}

	/**
	 * oldVersion and newVersion are not consulted: every upgrade wipes and rebuilds all three
	 * tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource source, int oldVersion, int newVersion) {

		try {
			TableUtils.dropTable(source, ChinaCity.class, true);
			TableUtils.createTable(source, ChinaCity.class);
			TableUtils.dropTable(source, City.class, true);
			TableUtils.createTable(source, City.class);
			TableUtils.dropTable(getConnectionSource(), Plugin.class, true);
			TableUtils.createTable(getConnectionSource(), Plugin.class);
			Log.d("DB", "更新数据库");

		} catch (SQLException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Builds a fresh schema through the same drop-and-create reset as cleanCache.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource source) {

		cleanCache();
		Log.d("db", "建立database");

	}

}
