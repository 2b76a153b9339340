// Stand-in for xUtils' request failure (com.lidroid.xutils.exception.HttpException): a failed HTTP call,
// with the status code when the server answered.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int exceptionCode;

	public HttpException(int exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause.toString(), cause);
		this.exceptionCode = 0;
	}

	/** The HTTP status code, 0 when the request never got an answer. */
	public int getExceptionCode() {
		return exceptionCode;
	}
}
