/*
 * Stand-in for the mapping SDK's plain 2D coordinate pair (named by the tree's Segment).
 */
package com.esri.core.geometry;

public final class Point2D {
	public double x;
	public double y;
}
