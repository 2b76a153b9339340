package com.melrenia.android.core.domain;

import com.ali.fixHelper;

/**
 * Pairs an untyped result with a long time value.
 */
public class DataBean {

	private Object result;
	private long time;

	static {
		fixHelper.fixfunc(new int[]{20451, 20452, 20453, 20454, 20455});
	}
	
	public Object getResult() {
		return result;
	}
	public void setResult(Object result) {
		this.result = result;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
}
