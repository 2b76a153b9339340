package com.esri.core.internal.util;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

/**
 * Utility methods for testing and wrapping X ranges against a spatial reference's pannable extent
 * and world width.
 */
public class ExtentHelper {

	public static SpatialReference WGS84;

	static {
		fixHelper.fixfunc(new int[] { 6671, 1 });
		WGS84 = SpatialReference.create(SpatialReference.WKID_WGS84);
	}

	public static double halfWorldDegrees = 180d;

	public static double webMercatorHalfExtent = 2.003750834E7d;

	/**
	 * Determines whether the given X range extends beyond the pannable extent
	 * of the given spatial reference.
	 * 
	 * @param pannableXMin
	 *            minimum X of the range to test
	 * @param pannableXMax
	 *            maximum X of the range to test
	 * @param mapSpatialRef
	 *            spatial reference whose pannable extent is used
	 * @return true if the range lies partly outside the pannable extent
	 */
	public static boolean isOutsideExtent(double pannableXMin,
			double pannableXMax, SpatialReference mapSpatialRef) {
		// The result stays false when the spatial reference is null or has no pannable extent, so
		// an unknown extent never counts as outside.
		boolean bOutsideExtent = false;
		if (mapSpatialRef != null) {
			Envelope pannableExtent = mapSpatialRef.getPannableExtent();
			if (pannableExtent != null) {

				if (pannableXMin < pannableExtent.getXMin()
						|| pannableXMax > pannableExtent.getXMax()) {
					bOutsideExtent = true;
				}
			}
		}
		return bOutsideExtent;
	}

	/**
	 * Shifts the envelope horizontally by whole multiples of twice
	 * pannableXMax so that its center lies within the pannable X range.
	 * 
	 * @param env
	 *            envelope to wrap
	 * @param pannableXMin
	 *            pannable X minimum
	 * @param pannableXMax
	 *            pannable X maximum
	 * @param sr
	 *            spatial reference for the envelope
	 */
	public static void wrapEnvelope(Envelope env, double pannableXMin,
			double pannableXMax, SpatialReference sr) {
		double worldWidth = getWorldWidth(sr);
		// A zero width means the spatial reference is neither Web Mercator nor WGS84 and has no
		// pannable extent, so env is left untouched.
		if (worldWidth == 0) {
			// no wrapping necessary
			return;
		}
		double width = pannableXMax * 2;
		double x = env.getCenterX();
		double y = env.getCenterY();

		// Shifts the center by the fewest whole widths that bring it back into range. With
		// -180..180, x = 190 gives ceil(10/360) = 1, so x becomes -170. With x = -550,
		// ceil(370/360) = 2, so x becomes 170.
		if (x > pannableXMax) {
			x -= width
					* Math.ceil(Math.abs(x - pannableXMax) / (double) width);
		} else if (x < pannableXMin) {
			x += width
					* Math.ceil(Math.abs(x - pannableXMin) / (double) width);
		}

		// Only the center moves, so the envelope keeps its width and height.
		double offset = env.getWidth() / 2;
		double offsetY = env.getHeight() / 2;
		env.setCoords(x - offset, y - offsetY, x + offset, y + offsetY);
	}

	/**
	 * Returns the width of the world for the given spatial reference, or 0 if
	 * it cannot be determined.
	 * 
	 * @param sr
	 *            spatial reference
	 */
	static double getWorldWidth(SpatialReference sr) {
		// Web Mercator and WGS84 are tested first, so their fixed widths win over any pannable
		// extent. sr must not be null.
		double worldWidth = 0.0;
		if (sr.isAnyWebMercator()) {
			worldWidth = webMercatorHalfExtent * 2;
		} else if (sr.isWGS84()) {
			worldWidth = halfWorldDegrees * 2;
		} else if (sr.getPannableExtent() != null) {
			worldWidth = sr.getPannableExtent().getWidth();
		}
		return worldWidth;
	}
}
