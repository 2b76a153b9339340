/*
 * Implements the ChinaCity keyword search with an ORMLite query builder. The three constructors
 * only pass their arguments through to the shared base DAO class.
 */
package com.melrenia.android.typhoon.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.typhoon.dao.ChinaCityDao;
import com.melrenia.android.main.domain.ChinaCity;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class ChinaCityDaoImpl extends MelreniaBaseDaoImpl<ChinaCity, Integer> implements ChinaCityDao {

	public ChinaCityDaoImpl(Class<ChinaCity> dataClass) throws SQLException {
		super(dataClass);
	}
	
	public ChinaCityDaoImpl(ConnectionSource connectionSource, Class<ChinaCity> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public ChinaCityDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<ChinaCity> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<ChinaCity> getCitiesByString(String cityName) throws SQLException {
		QueryBuilder<ChinaCity, Integer> queryBuilder = this.queryBuilder();
		// Five is a hard cap, and with no ordering set, the database decides which five matching
		// rows come back.
		queryBuilder.limit((long)5);
		// Matches the keyword anywhere in area_name. An empty keyword gives the pattern "%%",
		// which matches every row. A null keyword becomes "%null%" through string concatenation.
		queryBuilder.where().like("area_name", "%" + cityName + "%");
		return queryBuilder.query();
	}

}
