package com.melrenia.android.core.daoimpl;

import com.ali.fixHelper;

import java.util.List;
import java.util.concurrent.Callable;

 /**
  * Callable over the given list, with the DAO kept in outer. The list reference is stored, not
  * copied.
  */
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

    @Override
    public native List<T> call() throws Exception ;


}
