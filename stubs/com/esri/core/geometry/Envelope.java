/*
 * Stand-in for the mapping SDK's envelope: an axis-aligned rectangle given by its corners
 * (xmin, ymin, xmax, ymax); NaN corners mean empty.
 */
package com.esri.core.geometry;

public final class Envelope extends Geometry {
	private static final long serialVersionUID = 1L;
	private double xmin = Double.NaN;
	private double ymin = Double.NaN;
	private double xmax = Double.NaN;
	private double ymax = Double.NaN;

	public Envelope() {
	}

	public Envelope(double xmin, double ymin, double xmax, double ymax) {
		setCoords(xmin, ymin, xmax, ymax);
	}

	/** Sets the corners, ordering each pair so that min <= max. */
	public void setCoords(double xmin, double ymin, double xmax, double ymax) {
		this.xmin = Math.min(xmin, xmax);
		this.xmax = Math.max(xmin, xmax);
		this.ymin = Math.min(ymin, ymax);
		this.ymax = Math.max(ymin, ymax);
	}

	public double getXMin() {
		return xmin;
	}

	public double getYMin() {
		return ymin;
	}

	public double getXMax() {
		return xmax;
	}

	public double getYMax() {
		return ymax;
	}

	public void setXMin(double v) {
		xmin = v;
	}

	public void setYMin(double v) {
		ymin = v;
	}

	public void setXMax(double v) {
		xmax = v;
	}

	public void setYMax(double v) {
		ymax = v;
	}

	public double getWidth() {
		return isEmpty() ? 0 : xmax - xmin;
	}

	public double getHeight() {
		return isEmpty() ? 0 : ymax - ymin;
	}

	public double getCenterX() {
		return (xmin + xmax) / 2;
	}

	public double getCenterY() {
		return (ymin + ymax) / 2;
	}

	/** Grows the envelope to take in the point. */
	public void merge(Point p) {
		if (p.isEmpty()) {
			return;
		}
		if (isEmpty()) {
			setCoords(p.getX(), p.getY(), p.getX(), p.getY());
		} else {
			setCoords(Math.min(xmin, p.getX()), Math.min(ymin, p.getY()), Math.max(xmax, p.getX()),
					Math.max(ymax, p.getY()));
		}
	}

	public boolean contains(Point p) {
		return !isEmpty() && !p.isEmpty() && p.getX() >= xmin && p.getX() <= xmax && p.getY() >= ymin
				&& p.getY() <= ymax;
	}

	@Override
	public Type getType() {
		return Type.ENVELOPE;
	}

	@Override
	public int getDimension() {
		return 2;
	}

	@Override
	public boolean isEmpty() {
		return Double.isNaN(xmin) || Double.isNaN(ymin) || Double.isNaN(xmax) || Double.isNaN(ymax);
	}

	@Override
	public void setEmpty() {
		xmin = ymin = xmax = ymax = Double.NaN;
	}

	@Override
	public Geometry createInstance() {
		return new Envelope();
	}

	@Override
	public void copyTo(Geometry dst) {
		Envelope e = (Envelope) dst;
		e.xmin = xmin;
		e.ymin = ymin;
		e.xmax = xmax;
		e.ymax = ymax;
	}

	@Override
	public void queryEnvelope(Envelope env) {
		copyTo(env);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Envelope)) {
			return false;
		}
		Envelope e = (Envelope) other;
		if (isEmpty() || e.isEmpty()) {
			return isEmpty() && e.isEmpty();
		}
		return xmin == e.xmin && ymin == e.ymin && xmax == e.xmax && ymax == e.ymax;
	}

	@Override
	public int hashCode() {
		if (isEmpty()) {
			return 0;
		}
		long h = Double.doubleToLongBits(xmin) ^ 31 * Double.doubleToLongBits(ymin) ^ 961 * Double.doubleToLongBits(xmax)
				^ 29791 * Double.doubleToLongBits(ymax);
		return (int) (h ^ (h >>> 32));
	}

	@Override
	public String toString() {
		return "Envelope[" + xmin + ", " + ymin + ", " + xmax + ", " + ymax + "]";
	}
}
