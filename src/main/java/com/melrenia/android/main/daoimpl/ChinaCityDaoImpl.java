/*
 * ORMLite data access for ChinaCity rows keyed by Integer, adding a substring search on the
 * area_name column to the base DAO's operations; the constructors only forward to the base class.
 */
package com.melrenia.android.main.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.domain.ChinaCity;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class ChinaCityDaoImpl extends MelreniaBaseDaoImpl<ChinaCity, Integer> implements ChinaCityDao {
	public ChinaCityDaoImpl(Class<ChinaCity> dataClass)
			throws SQLException {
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

	@Override
	public List<ChinaCity> getCitiesByString(String value)
			throws SQLException {
		QueryBuilder<ChinaCity, Integer> qb = queryBuilder();
		// Caps the result at 5 rows; no ORDER BY is set, so which five come back is up to the
		// database.
		qb.limit(5L);
		// Wrapping in % matches anywhere in the name: value "an" becomes "%an%", and a null value
		// becomes the literal text "%null%".
		Where<ChinaCity, Integer> where = qb.where();
		// bound as an argument so the search text is not spliced into the SQL
		where.like("area_name", new SelectArg("%" + value + "%"));
		return qb.query();
	}
}
