/*
 * TaskListener bound to one RequestAndPollTileCacheTask, receiving its completion status and
 * result or an error; the String overload of onCompletion sits beside the Object one required by
 * TaskListener.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;

class RequestAndPollTileCacheTask$1 implements TaskListener {
    RequestAndPollTileCacheTask requestAndPollTask;

    static {
        fixHelper.fixfunc(new int[]{23511, 23512, 23513, 23514});
    }

    RequestAndPollTileCacheTask$1(RequestAndPollTileCacheTask requestAndPollTask) {
        super();
        RequestAndPollTileCacheTask$1.this.requestAndPollTask = requestAndPollTask;
    }

    @Override
    public native void onCompletion(short status, Object result);

    @Override
    public native void onError(Throwable error);

    public native void onCompletion(short status, String result);
}
