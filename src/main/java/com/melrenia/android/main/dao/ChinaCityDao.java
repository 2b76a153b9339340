/*
 * Declares the ChinaCity DAO keyed by Integer, adding a text search that returns a list of
 * matching cities or throws SQLException.
 */
package com.melrenia.android.main.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.main.domain.ChinaCity;

import java.sql.SQLException;
import java.util.List;

public interface ChinaCityDao extends MelreniaBaseDao<ChinaCity, Integer> {

	public List<ChinaCity> getCitiesByString(String value)
			throws SQLException;
}
