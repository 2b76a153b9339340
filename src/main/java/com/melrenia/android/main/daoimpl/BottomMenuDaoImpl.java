/*
 * ORMLite data access for BottomMenu rows keyed by Integer. The three constructors only forward a
 * data class, connection source or table config to the shared base DAO, and the one custom query
 * builds its WHERE clause with QueryBuilder before running it.
 */
package com.melrenia.android.main.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.main.dao.BottomMenuDao;
import com.melrenia.android.main.domain.BottomMenu;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class BottomMenuDaoImpl extends MelreniaBaseDaoImpl<BottomMenu, Integer> implements BottomMenuDao {
	public BottomMenuDaoImpl(Class<BottomMenu> dataClass)
			throws SQLException {
		super(dataClass);
	}
	public BottomMenuDaoImpl(ConnectionSource connectionSource,
                             Class<BottomMenu> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public BottomMenuDaoImpl(ConnectionSource connectionSource,
                             DatabaseTableConfig<BottomMenu> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<BottomMenu> getBottomMenusByString(String value)
			throws SQLException {
		// Returns every row whose bottomMenus column is not 0, as a list that is empty when
		// nothing matches.
		QueryBuilder<BottomMenu, Integer> qb = queryBuilder();
		Where<BottomMenu, Integer> where = qb.where();
		where.ne("bottomMenus", 0);
		return qb.query();
	}
}
