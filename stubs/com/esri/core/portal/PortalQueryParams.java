/*
 * Stand-in for the mapping SDK's portal search parameters: the first result and the number of
 * results, as URL parameters.
 */
package com.esri.core.portal;

public class PortalQueryParams {
	private int start = 1;
	private int number = 10;

	public void setNumber(int number) {
		this.number = number;
	}

	/** "start=...&num=...". */
	public String generateQueryString() {
		return "start=" + start + "&num=" + number;
	}
}
