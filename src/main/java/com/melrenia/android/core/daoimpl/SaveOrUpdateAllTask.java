/*
 * Callable that saveOrUpdateAll passes to callBatchTasks, so that every createOrUpdate runs in a
 * single batch.
 */
package com.melrenia.android.core.daoimpl;

import com.ali.fixHelper;

import java.util.List;
import java.util.concurrent.Callable;

 class SaveOrUpdateAllTask<T, ID> implements Callable<List<T>> {
    final MelreniaBaseDaoImpl<T, ID> outer;

    private List<T> list;

    static {
        fixHelper.fixfunc(new int[]{13365, 13366, 13367});
    }

    SaveOrUpdateAllTask(MelreniaBaseDaoImpl<T, ID> outer, List<T> list) {
        this.outer = outer;
        this.list = list;
    }

    /**
     * createOrUpdate for each item in order; returns the list.
     */
    @Override
    public List<T> call() throws Exception {
        // A null list throws NullPointerException. An exception from any item stops the loop and
        // reaches callBatchTasks, and saveOrUpdateAll rethrows it as a RuntimeException.
        for (T data : list) {
            outer.createOrUpdate(data);
        }
        return list;
    }


}
