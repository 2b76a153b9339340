/*
 * Stand-in for the mapping SDK's long-press callback: MapView calls it with the screen position
 * (pixels) of a long press; true means the press was handled.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnLongPressListener extends Serializable {
	boolean onLongPress(float x, float y);
}
