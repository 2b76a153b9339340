// Stand-in for xUtils' response holder (com.lidroid.xutils.http.ResponseInfo): what a finished request
// hands to RequestCallBack.onSuccess (the body text, or the downloaded file).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
