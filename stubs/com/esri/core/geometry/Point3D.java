/*
 * Stand-in for the mapping SDK's plain 3D coordinate (named by the tree's Segment).
 */
package com.esri.core.geometry;

public final class Point3D {
	public double x;
	public double y;
	public double z;
}
