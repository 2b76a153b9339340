/*
 * Opens the app's SQLite database through ORMLite, hands out one cached DAO per table and resets
 * tables when the database is created or its version rises. The schema version comes from a stored
 * setting read at construction, so raising that setting makes the next open rebuild the
 * StoreResult and Plugin tables and lose their rows. The ChinaCity table is read through a DAO
 * here but is never created or dropped by this helper.
 */
package com.melrenia.android.trafficweather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.daoimpl.PluginDaoImpl;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.dao.PluginDao;
import com.melrenia.android.trafficweather.dao.StoreResultDao;
import com.melrenia.android.trafficweather.daoimpl.ChinaCityDaoImpl;
import com.melrenia.android.trafficweather.daoimpl.StoreResultDaoImpl;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.trafficweather.domain.StoreResult;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	/* the name of the database */
	private final static String DATABASE_NAME = "traffic.melrenia";

	/* ChinaCity table dao */
	private ChinaCityDao chinaCityDao = null;

	/* StoreResult table dao */
	private StoreResultDao storeResultDao = null;
	
	/* Plugin table dao */
	private PluginDao pluginDao = null;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, getVersion(context));
	}
	
	/**
	 * Parses the stored "db_version" setting and falls back to 11 when it is absent; a non-numeric
	 * value makes Integer.valueOf throw NumberFormatException out of the constructor.
	 */
	private static int getVersion(Context context){
		String version = AppConfig.getInistance(context).getStoreValue("db_version");
		if(null==version){
			return 11;
		}else{
			return Integer.valueOf(version);
		}
	}

	/* get table dao methods */
	public ChinaCityDao getChinaCityDao() throws SQLException {
		// Built on first request and then cached, so later calls return the same DAO; the other
		// two getters follow the same pattern.
		if (chinaCityDao == null) {
			chinaCityDao = new ChinaCityDaoImpl(getConnectionSource(),
					ChinaCity.class);
		}
		return chinaCityDao;
	}

	public PluginDao getPluginDao() throws SQLException {
		if (pluginDao == null) {
			pluginDao = new PluginDaoImpl(getConnectionSource(), Plugin.class);
		}
		return pluginDao;
	}

	public StoreResultDao getStoreResultDao() throws SQLException {
		if (storeResultDao == null) {
			storeResultDao = new StoreResultDaoImpl(getConnectionSource(),
					StoreResult.class);
		}
		return storeResultDao;
	}
	
	/**
	 * Deletes every Plugin row but keeps the table; a SQLException is only printed, so the caller
	 * cannot tell that it failed.
	 */
	public void clearPlugin(){
		try {
			TableUtils.clearTable(getConnectionSource(), Plugin.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/* clean database */
	public void cleanDB() {
		// Drops both tables (true ignores errors, such as a table that does not exist) and then
		// recreates them empty. If a step throws, the later steps are skipped and the error is
		// only printed.
		try {
			TableUtils.dropTable(getConnectionSource(), StoreResult.class, true);
			TableUtils.dropTable(getConnectionSource(), Plugin.class, true);
			TableUtils.createTable(getConnectionSource(), StoreResult.class);
			TableUtils.createTable(getConnectionSource(), Plugin.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		cleanDB();
	}

	/**
	 * Ignores oldVersion and newVersion: any upgrade discards StoreResult and Plugin data and
	 * rebuilds both tables, leaving ChinaCity alone.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, StoreResult.class, true);
			TableUtils.createTable(connectionSource, StoreResult.class);
			TableUtils.dropTable(connectionSource, Plugin.class, true);
			TableUtils.createTable(connectionSource, Plugin.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
