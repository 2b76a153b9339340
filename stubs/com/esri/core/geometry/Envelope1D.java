/*
 * Stand-in for the mapping SDK's one-dimensional interval (used by the tree's Segment).
 */
package com.esri.core.geometry;

public final class Envelope1D {
	public double vmin;
	public double vmax;

	public Envelope1D() {
		vmin = Double.NaN;
		vmax = Double.NaN;
	}

	public Envelope1D(double vmin, double vmax) {
		this.vmin = vmin;
		this.vmax = vmax;
	}
}
