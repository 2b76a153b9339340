/*
 * Declares the UseStatistics DAO keyed by Integer, adding a query that returns the records for one
 * phone number.
 */
package com.melrenia.android.main.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.main.domain.UseStatistics;

import java.sql.SQLException;
import java.util.List;

public interface UseStatisticsDao extends MelreniaBaseDao<UseStatistics, Integer> {

	public List<UseStatistics> getAllToSubmit(String tel)
			throws SQLException;
}
