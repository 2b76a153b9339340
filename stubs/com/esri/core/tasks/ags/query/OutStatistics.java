/*
 * Stand-in for the mapping SDK's older form of a query statistic (named by the tree's
 * QueryParameters2 as the deprecated form of tasks.query.OutStatistics).
 */
package com.esri.core.tasks.ags.query;

import java.io.Serializable;

public class OutStatistics implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum Type {
		COUNT, SUM, MIN, MAX, AVG, STDDEV, VAR
	}
}
