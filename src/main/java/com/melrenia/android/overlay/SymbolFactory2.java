/*
 * Builds a map Symbol from a density, a location and a width.
 */
package com.melrenia.android.overlay;

import android.location.Location;

import com.esri.core.symbol.Symbol;

public interface SymbolFactory2 {
	abstract Symbol createSymbol(float density, Location point, int width);
}
