/*
 * Stand-in for the mapping SDK's statistic a query returns (named by the tree's query parameters).
 */
package com.esri.core.tasks.query;

import java.io.Serializable;

public class OutStatistics implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum Type {
		COUNT, SUM, MIN, MAX, AVG, STDDEV, VAR
	}
}
