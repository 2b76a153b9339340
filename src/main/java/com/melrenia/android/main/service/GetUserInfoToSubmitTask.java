/*
 * Background task that holds a Context and a SubmitListener, takes no execute arguments and
 * produces a list of UseStatistics. The list reaches onPostExecute on the UI thread once
 * doInBackground finishes on a worker thread.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.UseStatistics;

import java.util.List;

class GetUserInfoToSubmitTask extends AsyncTask<Void, Void, List<UseStatistics>> {
    static {
        fixHelper.fixfunc(new int[]{1724, 1725, 1726, 1727, 1728, 1729});
    }

    /**
     * Any Context passed in stays referenced for as long as this task object is reachable.
     */
    private Context context;
    private UserService.SubmitListener submitListener;

    GetUserInfoToSubmitTask(Context context, UserService.SubmitListener submitListener)
    {
        this.context = context;
        this.submitListener = submitListener;

    }


    @Override
    protected native void onPreExecute() ;

    @Override
    protected native List<UseStatistics> doInBackground(Void... params) ;

    @Override
    protected native void onPostExecute(List<UseStatistics> list) ;
}
