/*
 * DAO contract that extends ORMLite's Dao with time-range queries over a named column and a bulk
 * create-or-update.
 */
package com.melrenia.android.core.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public interface MelreniaBaseDao<T, ID> extends Dao<T, ID>{
	/**
	 * queryList runs the query; queryQuerys only builds it, so more conditions or ordering can be
	 * added first.
	 */
	public List<T> queryList(T t, long begain_time, long end_time, String colname) throws SQLException ;
	public QueryBuilder<T, ID> queryQuerys(T t, long begain_time, long end_time, String colname) throws SQLException ;
	/**
	 * 新增或更新集合数据
	 * @param datas
	 */
	public void saveOrUpdateAll(final List<T> datas) ; 
}
