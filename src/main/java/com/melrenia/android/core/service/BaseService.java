/*
 * Runs caller-supplied work on an AsyncTask and passes its result to a listener, tracking the
 * latest task for each key in a map so the next call with that key can cancel it.
 */
package com.melrenia.android.core.service;

import android.os.AsyncTask;

import com.melrenia.android.core.domain.ResultMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回数据逻辑基类，同一key的新请求会取消尚未完成的旧请求
 */
public class BaseService {

	private Map<String, AsyncTask> map = new HashMap<String, AsyncTask>();

	public <T> void requestService(final String key, 
			final RequestListener<T> requestListener, final BaseServiceListener<T> listener) {

		long time = System.currentTimeMillis();
		AsyncTask task = map.get(key);

		if (task != null) {
			// cancel(true) may interrupt a running requestResult, and that task's result is then
			// not delivered.
			task.cancel(true);
		}

		task = new AsyncTask<Void, Void, ResultMsg<T>>() {

			@Override
			protected ResultMsg<T> doInBackground(Void... params) {
				return requestListener.requestResult();
			}

			@Override
			protected void onPostExecute(ResultMsg<T> data) {
				if (!isCancelled()) {
					listener.onNetSuccess(data);
				}
				map.remove(key);
			}

		};
		task.execute();

		// Stored after execute; onPostExecute removes the key when a task finishes.
		map.put(key, task);
	}
	
	public interface RequestListener<T> {
		
		ResultMsg<T> requestResult();
	}
	
	public interface BaseServiceListener<T> {

		void onNetSuccess(ResultMsg<T> data);

	}
	
	public static void main(String[] args) {
	}
	

}
