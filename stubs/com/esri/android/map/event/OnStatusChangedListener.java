/*
 * Stand-in for the mapping SDK's status callback: a layer (or the map) reports what became of its
 * initialisation. The codes are the ints the SDK passes around; -1000 is the failure a layer
 * reports when it has no handle yet.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnStatusChangedListener extends Serializable {
	void onStatusChanged(Object source, STATUS status);

	enum STATUS {
		INITIALIZED(0), LAYER_LOADED(1), INITIALIZATION_FAILED(-1000), LAYER_LOADING_FAILED(-1001);

		private final int value;

		STATUS(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/** The status with that code, or null for an unknown code. */
		public static STATUS fromInt(int value) {
			for (STATUS s : values()) {
				if (s.value == value) {
					return s;
				}
			}
			return null;
		}
	}
}
