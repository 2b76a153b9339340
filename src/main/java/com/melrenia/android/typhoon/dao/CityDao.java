/*
 * Declares the same keyword search contract for City records keyed by Integer, on top of the
 * shared base DAO.
 */
package com.melrenia.android.typhoon.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.main.domain.City;

import java.sql.SQLException;
import java.util.List;

public interface CityDao extends MelreniaBaseDao<City, Integer> {
	/**
	 * 根据关键字获取城市
	 */
	public List<City> getCitiesByString(String cityName) throws SQLException;
}
