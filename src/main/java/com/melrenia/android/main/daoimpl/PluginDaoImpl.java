/*
 * ORMLite data access for Plugin rows keyed by Long, where the status column splits plugins into
 * installed (non-zero) and not installed (zero). Installing saves through createOrUpdate, and a
 * lookup by code yields at most one plugin.
 */
package com.melrenia.android.main.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.main.dao.PluginDao;
import com.melrenia.android.main.domain.Plugin;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class PluginDaoImpl extends MelreniaBaseDaoImpl<Plugin, Long> implements PluginDao {
	public PluginDaoImpl(Class<Plugin> dataClass)
			throws SQLException {
		super(dataClass);
	}
	public PluginDaoImpl(ConnectionSource connectionSource,
                         Class<Plugin> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public PluginDaoImpl(ConnectionSource connectionSource,
                         DatabaseTableConfig<Plugin> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	@Override
	public List<Plugin> queryInstallPlugin()
			throws SQLException {
		QueryBuilder<Plugin, Long> qb = this.queryBuilder();

		Where<Plugin, Long> wh = qb.where();
		// Any non-zero status counts as installed, so 1 and 2 both match.
		wh.ne("status", 0);

		return qb.query();
	}

	@Override
	public List<Plugin> queryUninstallPlugin()
			throws SQLException {
		// Complement of queryInstallPlugin for non-null status; a row with NULL status matches
		// neither query.
		return this.queryForEq("status", 0);
	}

	@Override
	public void installPlugin(Plugin plugin)
			throws SQLException {
		// Inserts when no row has the plugin's id, otherwise updates that row; status is written
		// exactly as set on the object.
		this.createOrUpdate(plugin);
	}

	@Override
	public Plugin getPluginByCode(String code)
			throws SQLException {
		QueryBuilder<Plugin, Long> qb = this.queryBuilder();

		Where<Plugin, Long> wh = qb.where();
		wh.eq("code", code);

		List<Plugin> plugins = qb.query();
		// If several rows share a code, the first one the database returns wins; no match gives
		// null, not an exception.
		if (plugins != null && plugins.size()>0) {
			return plugins.get(0);
		}
		return null;
	}


}
