/*
 * Stand-in for the mapping SDK's spatial relationship of a query (esriSpatialRel... in requests).
 */
package com.esri.core.tasks;

public enum SpatialRelationship {
	INTERSECTS, CONTAINS, CROSSES, ENVELOPE_INTERSECTS, INDEX_INTERSECTS, OVERLAPS, TOUCHES, WITHIN, RELATION
}
