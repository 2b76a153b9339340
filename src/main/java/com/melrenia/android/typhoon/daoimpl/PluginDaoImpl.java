/*
 * Stores plugins through ORMLite, treating a status of 0 as uninstalled and any other status as
 * installed. Saving goes through createOrUpdate. Lookup by code returns the first matching row, or
 * null.
 */
package com.melrenia.android.typhoon.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.typhoon.dao.PluginDao;
import com.melrenia.android.main.domain.Plugin;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

/**
 * 实现已安装插件的接口
 */
public class PluginDaoImpl extends MelreniaBaseDaoImpl<Plugin, Long> implements PluginDao {

	public PluginDaoImpl(Class<Plugin> dataClass) throws SQLException {
		super(dataClass);
	}
	
	public PluginDaoImpl(ConnectionSource connectionSource, Class<Plugin> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public PluginDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<Plugin> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<Plugin> queryInstallPlugin() throws SQLException {
		QueryBuilder<Plugin, Long> queryBuilder = queryBuilder();
		// Any non-zero status counts as installed, the complement of the status = 0 filter in
		// queryUninstallPlugin.
		queryBuilder.where().ne("status", 0);
		return queryBuilder.query();
	}

	@Override
	public List<Plugin> queryUninstallPlugin() throws SQLException {
		return queryForEq("status", 0);
	}

	@Override
	public void installPlugin(Plugin plugin) throws SQLException {
		// Inserts when no row has this plugin's id and updates that row otherwise; the status is
		// stored as the caller set it and is not changed here.
		createOrUpdate(plugin);
	}

	@Override
	public Plugin getPluginByCode(String code) throws SQLException {
		QueryBuilder<Plugin, Long> queryBuilder = queryBuilder();
		queryBuilder.where().eq("code", code);
		List<Plugin> pluginList = queryBuilder.query();
		// When several rows share a code, the first row the database returns wins; no match yields
		// null rather than an exception.
		if (pluginList != null && pluginList.size() > 0) {
			return pluginList.get(0);
		}
		
		return null;
	}

}
