package com.melrenia.android.core.domain;

import com.ali.fixHelper;

/**
 * Generic reply wrapper holding an int status, a typed result and message text. Fields stay 0 or
 * null until set.
 */
public class ResultMsg<T> {

	private int status;
	private T result;
	private String msg;

	static {
		fixHelper.fixfunc(new int[]{17544, 17545, 17546, 17547, 17548, 17549, 17550});
	}

	public ResultMsg() {
	}

	public native int getStatus();

	public native void setStatus(int status);

	public native T getResult();

	public native void setResult(T result);

	public native String getMsg();

	public native void setMsg(String msg);

}
