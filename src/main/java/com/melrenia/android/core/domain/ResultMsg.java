/*
 * Generic holder for a response: an int status, a typed result and a message, each with a getter
 * and a setter.
 */
package com.melrenia.android.core.domain;

import com.ali.fixHelper;

public class ResultMsg<T> {

	/**
	 * Stays 0 until setStatus is called; result and msg stay null until they are set.
	 */
	private int status;
	private T result;
	private String msg;

	static {
		fixHelper.fixfunc(new int[]{17544, 17545, 17546, 17547, 17548, 17549, 17550});
	}

	public ResultMsg() {
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
