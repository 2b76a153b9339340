/*
 * Declares a keyword search for ChinaCity records keyed by Integer, on top of the shared base DAO
 * operations.
 */
package com.melrenia.android.typhoon.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.main.domain.ChinaCity;

import java.sql.SQLException;
import java.util.List;

public interface ChinaCityDao extends MelreniaBaseDao<ChinaCity, Integer> {
	/**
	 * 根据关键字获取城市
	 */
	public List<ChinaCity> getCitiesByString(String cityName) throws SQLException;
}
