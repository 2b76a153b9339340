// Stand-in for xUtils' request type (com.lidroid.xutils.http.client.HttpRequest): the app only names
// its HttpMethod values when it asks HttpUtils to send.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		GET, POST
	}
}
