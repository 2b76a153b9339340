/*
 * Double-precision point whose X and Y map to JSON x and y, while Angle is left out of JSON.
 */
package com.melrenia.android.main.domain;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class PointD {
	@JsonProperty("x")
	public double X;
	@JsonProperty("y")
	public double Y;
	@JsonIgnore
	public double Angle;

	public PointD() {

	}

	public PointD(double x, double y) {
		this.X = x;
		this.Y = y;
	}

	/**
	 * Adds 5e-13, scales by 10^10 and floors each coordinate. For example, X=1.5 gives
	 * 15000000000.005, which floors to 15000000000.
	 */
	@Override
	public String toString() {
		return (long) Math.floor((X + 0.0000000000005) * 10000000000d) + ","
				+ (long) Math.floor((Y + 0.0000000000005) * 10000000000d);
	}
}
