/*
 * Declares the BottomMenu DAO keyed by Integer: the base DAO operations plus one list query that
 * can throw SQLException.
 */
package com.melrenia.android.main.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.main.domain.BottomMenu;

import java.sql.SQLException;
import java.util.List;

public interface BottomMenuDao extends MelreniaBaseDao<BottomMenu, Integer>{
	public List<BottomMenu> getBottomMenusByString(String value)
			throws SQLException;
}
