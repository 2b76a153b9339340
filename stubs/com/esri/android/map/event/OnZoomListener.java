/*
 * Stand-in for the mapping SDK's zoom callback: MapView calls preAction before and postAction
 * after it changes the resolution by factor (new/old) around the screen pivot (pixels).
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnZoomListener extends Serializable {
	void preAction(float pivotX, float pivotY, double factor);

	void postAction(float pivotX, float pivotY, double factor);
}
