/*
 * Stand-in for the mapping SDK's pan callback: MapView calls the pre method before and the post
 * method after it moves the map by a one-finger drag from (fromx, fromy) to (tox, toy), in screen
 * pixels; the Up pair comes when the finger lifts.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnPanListener extends Serializable {
	void prePointerMove(float fromx, float fromy, float tox, float toy);

	void postPointerMove(float fromx, float fromy, float tox, float toy);

	void prePointerUp(float fromx, float fromy, float tox, float toy);

	void postPointerUp(float fromx, float fromy, float tox, float toy);
}
