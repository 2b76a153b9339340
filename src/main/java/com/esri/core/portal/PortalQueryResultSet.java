package com.esri.core.portal;

import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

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
	/**
	 * Reads a portal search answer ({"total": n, "results": [...], ...}) whose results are of the
	 * type (PortalItem or PortalGroup) and belong to the portal. No answer gives an empty set.
	 */
	@SuppressWarnings("unchecked")
	static <T> PortalQueryResultSet<T> fromJson(JsonParser parser, Class<T> type, Portal portal) throws Exception {
		PortalQueryResultSet<T> set = new PortalQueryResultSet<T>(null, null, 0, new ArrayList<T>());
		if (parser == null || !JsonHelper.isObjectStart(parser)) {
			return set;
		}
		while (parser.nextToken() == JsonToken.FIELD_NAME) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("total".equals(name)) {
				set.totalResults = parser.getIntValue();
			} else if ("results".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
				while (parser.nextToken() == JsonToken.START_OBJECT) {
					set.results.add((T) (type == PortalGroup.class ? PortalGroup.fromJson(parser, portal)
							: PortalItem.fromJson(parser, portal)));
				}
			} else {
				parser.skipChildren();
			}
		}
		return set;
	}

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
