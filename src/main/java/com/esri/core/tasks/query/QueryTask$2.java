package com.esri.core.tasks.query;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable for one relationship query. It holds the task, the related-query parameters and the
 * callback.
 */
class QueryTask$2 implements Callable {
    RelatedQueryParameters query;
    QueryTask queryTask;
    CallbackListener callback;

    static {
        fixHelper.fixfunc(new int[]{18231, 18232, 18233});
    }

    /**
     * The references are kept as given. Nothing is copied.
     */
    QueryTask$2(QueryTask queryTask, RelatedQueryParameters query, CallbackListener callback) {
        super();
        QueryTask$2.this.queryTask = queryTask;
        QueryTask$2.this.query = query;
        QueryTask$2.this.callback = callback;
    }

    /**
     * Returns Object because Callable is used raw. The typed form below returns the map.
     */
    @Override
    public native Object call() throws Exception;

    public native Map<Long, FeatureResult> executeRelatedQuery() throws Exception;
}
