/*
 * Reads and writes StoreResult rows through the base ORMLite DAO, adding a capped newest-first
 * listing and a replace-style save; the constructors only pass their arguments on.
 */
package com.melrenia.android.trafficweather.daoimpl;

import com.melrenia.android.core.daoimpl.MelreniaBaseDaoImpl;
import com.melrenia.android.trafficweather.dao.StoreResultDao;
import com.melrenia.android.trafficweather.domain.StoreResult;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class StoreResultDaoImpl extends MelreniaBaseDaoImpl<StoreResult, Integer> implements StoreResultDao{

	public StoreResultDaoImpl(Class<StoreResult> dataClass)
			throws SQLException {
		super(dataClass);
	}

	public StoreResultDaoImpl(ConnectionSource connectionSource,
			Class<StoreResult> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public StoreResultDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<StoreResult> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	/**
	 * Sorts by id descending (false means not ascending) and keeps the first nine, so it returns
	 * the nine rows with the highest ids, or fewer if the table holds fewer.
	 */
	@Override
	public List<StoreResult> getAllStore() throws SQLException {
		QueryBuilder<StoreResult,Integer> queryBuilder = queryBuilder();
		queryBuilder.limit(9L);
		queryBuilder.orderBy("id", false);
		return queryBuilder.query();
	}

	/**
	 * Replaces rather than updates: any row with the same id is deleted, then the object is
	 * inserted, and when no row has that id the delete removes nothing. If create throws, the
	 * delete has already run.
	 */
	@Override
	public void saveOrUpdate(StoreResult storeResult) throws SQLException {
		deleteById(storeResult.getId());
		create(storeResult);
	}

}
