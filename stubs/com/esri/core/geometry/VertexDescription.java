/*
 * Stand-in for the mapping SDK's vertex attribute description (named by the tree's Polygon and
 * Polyline constructors). Geometries here carry X/Y only, so it holds nothing.
 */
package com.esri.core.geometry;

public final class VertexDescription {
}
