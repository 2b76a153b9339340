package com.melrenia.android.core.domain;

import com.ali.fixHelper;

/**
 * Pairs an untyped result with a long time value. All accessors are native.
 */
public class DataBean {

	private Object result;
	private long time;

	static {
		fixHelper.fixfunc(new int[]{20451, 20452, 20453, 20454, 20455});
	}
	
	public native Object getResult() ;
	public native void setResult(Object result) ;
	public native long getTime() ;
	public native void setTime(long time) ;
}
