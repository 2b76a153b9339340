package com.melrenia.android.core.daoimpl;

import com.ali.fixHelper;
import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

/**
 * Adds time-range queries and bulk save to ORMLite's BaseDaoImpl.
 */
public class MelreniaBaseDaoImpl<T, ID> extends BaseDaoImpl<T, ID> implements
    MelreniaBaseDao<T, ID> {

    static {
        fixHelper.fixfunc(new int[]{9043, 9044, 9045, 9046, 9047, 9048});
    }

   /*
    * constructor 
    */ 
    public MelreniaBaseDaoImpl(ConnectionSource c, DatabaseTableConfig<T> config) throws SQLException {
        super(c, config);
    }
    
    /**
     * Protected, so only subclasses build it from a bare entity class.
     */
    protected MelreniaBaseDaoImpl(ConnectionSource c, Class<T> dataClass) throws SQLException {
        super(c, dataClass);
    }
   /*
    * constructor 
    */
    public MelreniaBaseDaoImpl(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }
    	
    /**
     * Rows whose column colname lies between begain_time and end_time (both included). t only
     * stands for the entity type.
     */
    @Override
    public List<T> queryList(T t, long begain_time, long end_time, String colname) throws SQLException {
        return queryQuerys(t, begain_time, end_time, colname).query();
    }
    
    @Override
    public QueryBuilder<T, ID> queryQuerys(T t, long begain_time, long end_time, String colname) throws SQLException {
        QueryBuilder<T, ID> builder = queryBuilder();
        builder.where().between(colname, begain_time, end_time);
        return builder;
    }
    
    /**
     * Creates or updates every item in one batch (one transaction where the database allows it).
     * A failure is thrown as a RuntimeException.
     */
    @Override
    public void saveOrUpdateAll(final List<T> datas) {
        try {
            callBatchTasks(new SaveOrUpdateAllTask<T, ID>(this, datas));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
}
