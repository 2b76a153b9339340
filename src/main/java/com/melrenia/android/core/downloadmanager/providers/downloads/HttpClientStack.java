package com.melrenia.android.core.downloadmanager.providers.downloads;

import android.net.http.AndroidHttpClient;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * An
 * {@link com.melrenia.android.core.downloadmanager.providers.downloads.HttpStack}
 * implementation which uses Apache's
 * {@link org.apache.http.client.HttpClient}.
 */
public class HttpClientStack implements HttpStack {
	/**
	 * A client that later reaches close() must be an AndroidHttpClient, or the cast there throws
	 * ClassCastException.
	 */
	protected final HttpClient mClient;

	public static final String HEADER_CONTENT_TYPE = "Content-Type";

	/**
	 * @param httpClient
	 *            the {@link org.apache.http.client.HttpClient} to use for all
	 *            http operations.
	 */
	public HttpClientStack(HttpClient httpClient) {
		mClient = httpClient;
	}


	@Override
	public HttpResponse performRequest(HttpUriRequest request)
			throws IOException {


		// The timeouts are written into the request's own params, so they apply to this request
		// and replace any values it already carried.
		HttpParams httpParameters = request.getParams();
		// Set the timeout in milliseconds until a connection is established.
		// The default value is zero, that means the timeout is not used.
		int timeoutConnection = 20000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 20000;
		// A read that waits longer than 20000 ms for data fails with an IOException instead of
		// hanging.
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		return mClient.execute(request);
	}

	@Override
	public void close() throws IOException {
		// A null client is skipped, but a client of any other HttpClient type fails the cast.
		if (mClient != null){
			((AndroidHttpClient) mClient).close();
		}
	}
}
