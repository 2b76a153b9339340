/*
 * Implements the City keyword search with an ORMLite query builder. The constructors only pass
 * their arguments through to the shared base DAO class.
 */
package com.melrenia.android.typhoon.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.typhoon.dao.CityDao;
import com.melrenia.android.main.domain.City;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class CityDaoImpl extends MelreniaBaseDaoImpl<City, Integer> implements CityDao {

	public CityDaoImpl(Class<City> dataClass) throws SQLException {
		super(dataClass);
	}
	
	public CityDaoImpl(ConnectionSource connectionSource, Class<City> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public CityDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<City> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<City> getCitiesByString(String cityName) throws SQLException {
		QueryBuilder<City, Integer> queryBuilder = this.queryBuilder();
		// Caps the result at five rows; since no order is set, the database decides which matches
		// are returned.
		queryBuilder.limit((long)5);
		// A keyword of "an" becomes the pattern "%an%" and matches it anywhere in area_name; an
		// empty keyword matches every row.
		queryBuilder.where().like("area_name", "%" + cityName + "%");
		return queryBuilder.query();
	}

}
