package com.melrenia.android.gis.layer;

/**
 * What a marker symbol's angle is measured against: the screen (the marker keeps its angle when
 * the map turns) or the map (the marker turns with the map).
 */
public enum MarkerRotationMode {
	SCREEN, MAP
}
