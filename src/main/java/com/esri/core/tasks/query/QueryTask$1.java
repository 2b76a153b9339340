package com.esri.core.tasks.query;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;

import java.util.concurrent.Callable;

/**
 * Callable that runs one query from the captured task, parameters and callback. It uses raw types,
 * so the result is handed back as Object.
 */
class QueryTask$1 implements Callable {
    QueryParameters query;
    QueryTask queryTask;
    CallbackListener callback;

    static {
        fixHelper.fixfunc(new int[]{18313, 18314, 18315});
    }

    /**
     * The three references are stored as given. Nothing is copied here.
     */
    QueryTask$1(QueryTask queryTask, QueryParameters query, CallbackListener callback) {
        super();
        QueryTask$1.this.queryTask = queryTask;
        QueryTask$1.this.query = query;
        QueryTask$1.this.callback = callback;
    }

    public native FeatureResult executeQuery() throws Exception;

    /**
     * Declared to return Object because the class implements the raw Callable.
     */
    @Override
    public native Object call() throws Exception;
}
