/*
 * Stand-in for the mapping SDK's base of Polyline and Polygon: a list of paths, each a run of
 * X/Y vertices. For a polygon every path is a ring, closed implicitly from its last vertex back
 * to its first.
 */
package com.esri.core.geometry;

import java.util.Arrays;

public abstract class MultiPath extends Geometry {
	private static final long serialVersionUID = 1L;
	/** x0, y0, x1, y1, ... for all vertices of all paths. */
	double[] xy = new double[16];
	int pointCount;
	/** Start vertex of each path; pathStarts[pathCount] is pointCount. */
	int[] pathStarts = new int[]{0, 0, 0, 0, 0};
	int pathCount;

	/** Starts a new path at the point. */
	public void startPath(Point point) {
		startPath(point.getX(), point.getY());
	}

	public void startPath(double x, double y) {
		if (pathCount + 2 > pathStarts.length) {
			pathStarts = Arrays.copyOf(pathStarts, pathStarts.length * 2);
		}
		pathCount++;
		addXY(x, y);
	}

	/** Adds a segment from the last vertex to the point; starts a path if there is none. */
	public void lineTo(Point point) {
		lineTo(point.getX(), point.getY());
	}

	public void lineTo(double x, double y) {
		if (pathCount == 0) {
			startPath(x, y);
		} else {
			addXY(x, y);
		}
	}

	private void addXY(double x, double y) {
		if (2 * pointCount + 2 > xy.length) {
			xy = Arrays.copyOf(xy, xy.length * 2);
		}
		xy[2 * pointCount] = x;
		xy[2 * pointCount + 1] = y;
		pointCount++;
		pathStarts[pathCount] = pointCount;
	}

	/** Appends the segment, starting a new path unless bStartNewPath is false and it joins on. */
	public void addSegment(Segment segment, boolean bStartNewPath) {
		if (bStartNewPath || pathCount == 0) {
			startPath(segment.getStartX(), segment.getStartY());
		}
		lineTo(segment.getEndX(), segment.getEndY());
	}

	public int getPointCount() {
		return pointCount;
	}

	public int getPathCount() {
		return pathCount;
	}

	public int getPathStart(int pathIndex) {
		return pathStarts[pathIndex];
	}

	public int getPathEnd(int pathIndex) {
		return pathStarts[pathIndex + 1];
	}

	public int getPathSize(int pathIndex) {
		return pathStarts[pathIndex + 1] - pathStarts[pathIndex];
	}

	public Point getPoint(int index) {
		checkIndex(index);
		return new Point(xy[2 * index], xy[2 * index + 1]);
	}

	private void checkIndex(int index) {
		if (index < 0 || index >= pointCount) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + pointCount);
		}
	}

	@Override
	public boolean isEmpty() {
		return pointCount == 0;
	}

	@Override
	public void setEmpty() {
		pointCount = 0;
		pathCount = 0;
		pathStarts[0] = 0;
	}

	@Override
	public void copyTo(Geometry dst) {
		MultiPath m = (MultiPath) dst;
		m.xy = xy.clone();
		m.pointCount = pointCount;
		m.pathStarts = pathStarts.clone();
		m.pathCount = pathCount;
	}

	@Override
	public void queryEnvelope(Envelope env) {
		env.setEmpty();
		for (int i = 0; i < pointCount; i++) {
			env.merge(new Point(xy[2 * i], xy[2 * i + 1]));
		}
	}

	/** Same kind, same paths, same vertices. */
	boolean sameVertices(MultiPath other) {
		if (other.getType() != getType() || other.pointCount != pointCount || other.pathCount != pathCount) {
			return false;
		}
		for (int p = 0; p <= pathCount; p++) {
			if (other.pathStarts[p] != pathStarts[p]) {
				return false;
			}
		}
		for (int i = 0; i < 2 * pointCount; i++) {
			if (Double.compare(other.xy[i], xy[i]) != 0) {
				return false;
			}
		}
		return true;
	}

	int vertexHash() {
		int h = getType().hashCode();
		for (int i = 0; i < 2 * pointCount; i++) {
			h = 31 * h + Double.valueOf(xy[i]).hashCode();
		}
		return h;
	}
}
