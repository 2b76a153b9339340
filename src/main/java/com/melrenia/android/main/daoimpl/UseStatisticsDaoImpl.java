/*
 * ORMLite data access for UseStatistics rows keyed by Integer; its one custom query returns every
 * row whose mobile column equals a given phone number, and the constructors only forward to the
 * base DAO.
 */
package com.melrenia.android.main.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.main.dao.UseStatisticsDao;
import com.melrenia.android.main.domain.UseStatistics;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class UseStatisticsDaoImpl extends MelreniaBaseDaoImpl<UseStatistics, Integer> implements
		UseStatisticsDao {

	private PreparedDelete<UseStatistics> prepare;
	private DeleteBuilder<UseStatistics, Integer> deleteBuilder;

	public UseStatisticsDaoImpl(Class<UseStatistics> dataClass)
			throws SQLException {
		super(dataClass);
	}
	public UseStatisticsDaoImpl(ConnectionSource connectionSource,
                                Class<UseStatistics> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public UseStatisticsDaoImpl(ConnectionSource connectionSource,
                                DatabaseTableConfig<UseStatistics> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<UseStatistics> getAllToSubmit(String tel) throws SQLException {
		QueryBuilder<UseStatistics, Integer> qb = queryBuilder();
		// SelectArg binds tel as a statement parameter instead of placing it in the SQL text; no
		// match yields an empty list.
		qb.where().eq("mobile", new SelectArg(tel));
		return qb.query();
	}

	
}
