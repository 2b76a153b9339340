package com.melrenia.android.trafficweather.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.trafficweather.domain.StoreResult;

import java.sql.SQLException;
import java.util.List;

/**
 * DAO for the destination search history, keyed by an Integer id.
 */
public interface StoreResultDao extends MelreniaBaseDao<StoreResult, Integer> {

	/**
	 * The latest stored results, newest first.
	 */
	public List<StoreResult> getAllStore() throws SQLException;

	public void saveOrUpdate(StoreResult storeResult) throws SQLException;
}
