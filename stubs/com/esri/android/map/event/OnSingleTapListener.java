/*
 * Stand-in for the mapping SDK's single-tap callback: MapView calls it with the screen position
 * (pixels) of a tap.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnSingleTapListener extends Serializable {
	void onSingleTap(float x, float y);
}
