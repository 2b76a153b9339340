/*
 * Stand-in for the mapping SDK's geometry base class (the SDK's own copy is missing from the tree).
 * Planar X/Y geometries only: no Z, M or other vertex attributes.
 */
package com.esri.core.geometry;

import java.io.Serializable;

public abstract class Geometry implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Kinds of geometry; SymbolHelper switches on them. */
	public enum Type {
		UNKNOWN, POINT, LINE, ENVELOPE, MULTIPOINT, POLYLINE, POLYGON
	}

	public abstract Type getType();

	/** 0 for points, 1 for lines, 2 for areas. */
	public abstract int getDimension();

	public abstract boolean isEmpty();

	public abstract void setEmpty();

	public abstract Geometry createInstance();

	/** Copies this geometry into dst, which must be of the same kind. */
	public abstract void copyTo(Geometry dst);

	/** Bounding box of this geometry (empty for an empty geometry). */
	public abstract void queryEnvelope(Envelope env);

	public Geometry copy() {
		Geometry g = createInstance();
		copyTo(g);
		return g;
	}

	public double calculateArea2D() {
		return 0;
	}

	/** Range of one ordinate (0 = x, 1 = y) of the position attribute. */
	Envelope1D queryInterval(int semantics, int ordinate) {
		Envelope env = new Envelope();
		queryEnvelope(env);
		if (env.isEmpty()) {
			return new Envelope1D();
		}
		return ordinate == 0 ? new Envelope1D(env.getXMin(), env.getXMax()) : new Envelope1D(env.getYMin(), env.getYMax());
	}

	/** Attribute hooks for the tree's Segment; only X/Y is kept here, so nothing to add or drop. */
	void b(int semantics) {
	}

	void c(int semantics) {
	}
}
