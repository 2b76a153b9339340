/*
 * Same shape as the ChinaCity DAO but for City rows: base DAO operations plus a text search for
 * cities.
 */
package com.melrenia.android.main.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.main.domain.City;

import java.sql.SQLException;
import java.util.List;

public interface CityDao extends MelreniaBaseDao<City, Integer> {

	public List<City> getCitiesByString(String value)
			throws SQLException;
}
