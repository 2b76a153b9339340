package com.esri.core.portal;

import java.util.List;

/**
 * Represents a set of {@link Portal} query results. The query is
 * represented by {@link PortalQueryParams}; the next query params can be used
 * to query the next page of results.
 */
public class PortalQueryResultSet<T> {
	/** The total results. */
	int totalResults;
	/** The query params. */
	PortalQueryParams queryParams;
	/** The next query params. */
	PortalQueryParams nextQueryParams;
	/** The results list. */
	List<T> results;

	/**
	 * Instantiates a new portal query result set.
	 * 
	 * @param queryParams
	 *            the query params
	 * @param nextQueryParams
	 *            the next query params
	 * @param totalResults
	 *            the total results
	 * @param results
	 *            the results list
	 */
	public PortalQueryResultSet(PortalQueryParams queryParams,
			PortalQueryParams nextQueryParams, int totalResults, List<T> results) {
		// Both param objects and the list are stored as given, with no copying or checks.
		this.queryParams = queryParams;
		this.nextQueryParams = nextQueryParams;
		this.totalResults = totalResults;
		this.results = results;
	}

	/**
	 * Sets the total results.
	 * 
	 * @param totalResults
	 *            the new total results
	 */
	void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}

	/**
	 * Sets the query params.
	 * 
	 * @param queryParams
	 *            the new query params
	 */
	void setQueryParams(PortalQueryParams queryParams) {
		this.queryParams = queryParams;

	}

	/**
	 * Sets the results list.
	 * 
	 * @param results
	 *            the new results list
	 */
	void setResults(List<T> results) {
		this.results = results;

	}

	/**
	 * Sets the next query params.
	 * 
	 * @param query
	 *            the new next query params
	 */
	void setNextQueryParams(PortalQueryParams query) {
		this.nextQueryParams = query;

	}

	public PortalQueryParams getNextQueryParams() {
		return nextQueryParams;
	}

	public PortalQueryParams getQueryParams() {
		return queryParams;
	}

	public List<T> getResults() {
		return results;
	}

	/**
	 * Gets the total results.
	 * 
	 *
	 * @return the total results
	 */
	public int getTotalResults() {
		return totalResults;
	}

	@Override
	public int hashCode() {

		// Only results and totalResults feed the hash, matching equals. Query params never take
		// part, so result sets from different queries can be equal.
		int result = 1;
		result = 31 * result + ((results == null) ? 0 : results.hashCode());
		result = 31 * result + totalResults;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		PortalQueryResultSet other = (PortalQueryResultSet) obj;
		// Two null result lists count as equal, and a null list never equals a non-null one.
		boolean resultsAreEqual = false;
		if (results == null) {
			if (other.results == null) {
				resultsAreEqual = true;
			}
		} else {
			resultsAreEqual = results.equals(other.results);
		}

		return resultsAreEqual && (totalResults == other.totalResults);
	}

	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PortalQueryResultSet [totalResults=");
		builder.append(totalResults);
		builder.append(", ");
		// The results entry is left out entirely when the list is null.
		if (results != null) {
			builder.append("results=");
			// At most the first three results are printed, so a list of 10 shows elements 0 to 2,
			// and an empty list prints [].
			builder.append(results.subList(0, Math.min(results.size(), 3)));
			builder.append(", ");
		}

		builder.append("]");
		
		return builder.toString();
	}
}
