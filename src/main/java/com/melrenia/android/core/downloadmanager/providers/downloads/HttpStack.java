package com.melrenia.android.core.downloadmanager.providers.downloads;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Performs the HTTP requests of a download.
 */
public interface HttpStack {

	HttpResponse performRequest(HttpUriRequest request) throws IOException;

	void close() throws IOException;
}
