/*
 * ORMLite data access for City rows keyed by Integer; besides the forwarding constructors it adds
 * a search returning up to five cities whose area_name contains the given text.
 */
package com.melrenia.android.main.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.main.dao.CityDao;
import com.melrenia.android.main.domain.City;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class CityDaoImpl extends MelreniaBaseDaoImpl<City, Integer> implements CityDao {
	public CityDaoImpl(Class<City> dataClass)
			throws SQLException {
		super(dataClass);
	}
	public CityDaoImpl(ConnectionSource connectionSource,
                       Class<City> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public CityDaoImpl(ConnectionSource connectionSource,
                       DatabaseTableConfig<City> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<City> getCitiesByString(String value)
			throws SQLException {
		QueryBuilder<City, Integer> qb = queryBuilder();
		// Only the first 5 matches are returned, in whatever order the database yields, since no
		// ordering is requested.
		qb.limit(5L);
		// The value is wrapped as "%value%", so "an" matches any name containing it; null turns
		// into "%null%".
		Where<City, Integer> where = qb.where();
		// bound as an argument so the search text is not spliced into the SQL
		where.like("area_name", new SelectArg("%" + value + "%"));
		return qb.query();
	}
}
