/*
 * Stand-in for the mapping SDK's segment holder (named by the tree's Segment).
 */
package com.esri.core.geometry;

final class SegmentBuffer {
	Segment segment;
}
