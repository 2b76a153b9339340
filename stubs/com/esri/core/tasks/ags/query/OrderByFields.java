/*
 * Stand-in for the mapping SDK's older sort order of a query field (named by the tree's
 * QueryParameters2 as the deprecated form of Order).
 */
package com.esri.core.tasks.ags.query;

public enum OrderByFields {
	ASC, DESC
}
