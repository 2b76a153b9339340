/*
 * Stand-in for the mapping SDK's sort order of a query field.
 */
package com.esri.core.tasks.query;

public enum Order {
	ASC, DESC
}
