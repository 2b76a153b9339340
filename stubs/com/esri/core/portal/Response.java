/*
 * Stand-in for the mapping SDK's portal response (named by the tree's PortalUser): the body read.
 */
package com.esri.core.portal;

public class Response<T> {
	private final T result;

	public Response(T result) {
		this.result = result;
	}

	public T getResult() {
		return result;
	}
}
