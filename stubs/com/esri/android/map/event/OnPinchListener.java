/*
 * Stand-in for the mapping SDK's two-finger callback: MapView calls each pre method before and
 * each post method after it handles the two pointers (x1, y1) and (x2, y2), in screen pixels, going
 * down, moving (factor is the scale step of that move) and lifting.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnPinchListener extends Serializable {
	void prePointersDown(float x1, float y1, float x2, float y2, double factor);

	void postPointersDown(float x1, float y1, float x2, float y2, double factor);

	void prePointersMove(float x1, float y1, float x2, float y2, double factor);

	void postPointersMove(float x1, float y1, float x2, float y2, double factor);

	void prePointersUp(float x1, float y1, float x2, float y2, double factor);

	void postPointersUp(float x1, float y1, float x2, float y2, double factor);
}
