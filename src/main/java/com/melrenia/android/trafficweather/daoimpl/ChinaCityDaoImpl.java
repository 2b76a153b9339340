/*
 * Looks up ChinaCity rows through the base ORMLite DAO and adds one substring search on the
 * area_name column; the three constructors only hand their arguments to the base class.
 */
package com.melrenia.android.trafficweather.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.domain.ChinaCity;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class ChinaCityDaoImpl extends MelreniaBaseDaoImpl<ChinaCity,Integer> implements ChinaCityDao{

	public ChinaCityDaoImpl(Class<ChinaCity> dataClass) throws SQLException {
		super(dataClass);
	}

	public ChinaCityDaoImpl(ConnectionSource connectionSource,
			Class<ChinaCity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public ChinaCityDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<ChinaCity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	/**
	 * Wraps the text in % on both sides so it matches anywhere in area_name, e.g. "an" matches any
	 * name containing "an". At most five rows are returned, in no set order, and an empty string
	 * matches every row, still capped at five.
	 */
	@Override
	public List<ChinaCity> getCitiesByString(String str) throws SQLException {
		QueryBuilder<ChinaCity, Integer> queryBuilder = queryBuilder();
		queryBuilder.limit(5L);
		queryBuilder.where().like("area_name", "%"+str+"%");
		return queryBuilder.query();
	}

}
