/*
 * Stand-in for the mapping SDK's point geometry: an X/Y pair that may be empty.
 */
package com.esri.core.geometry;

/**
 * Holds only X and Y; the SDK's Point also carries Z and M values, which this stub lacks.
 */
public final class Point extends Geometry {
	private static final long serialVersionUID = 1L;
	private double x = Double.NaN;
	private double y = Double.NaN;

	public Point() {
	}

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setXY(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public Type getType() {
		return Type.POINT;
	}

	@Override
	public int getDimension() {
		return 0;
	}

	@Override
	public boolean isEmpty() {
		return Double.isNaN(x) || Double.isNaN(y);
	}

	@Override
	public void setEmpty() {
		x = Double.NaN;
		y = Double.NaN;
	}

	@Override
	public Geometry createInstance() {
		return new Point();
	}

	@Override
	public void copyTo(Geometry dst) {
		((Point) dst).setXY(x, y);
	}

	@Override
	public Point copy() {
		return new Point(x, y);
	}

	@Override
	public void queryEnvelope(Envelope env) {
		env.setEmpty();
		if (!isEmpty()) {
			env.setCoords(x, y, x, y);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Point)) {
			return false;
		}
		Point p = (Point) other;
		return isEmpty() ? p.isEmpty() : Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0;
	}

	@Override
	public int hashCode() {
		return isEmpty() ? 0 : Double.valueOf(x).hashCode() * 31 + Double.valueOf(y).hashCode();
	}

	@Override
	public String toString() {
		return "Point[" + x + ", " + y + "]";
	}
}
