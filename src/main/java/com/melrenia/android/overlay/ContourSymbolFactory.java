/*
 * SymbolFactory2 with a native createSymbol, holding a GraphicsParser and a Micaps4 data set that
 * are passed in at construction.
 */
package com.melrenia.android.overlay;

import android.location.Location;

import com.ali.fixHelper;
import com.esri.core.symbol.Symbol;
import com.melrenia.android.gis.micaps.Micaps4;

class ContourSymbolFactory implements SymbolFactory2 {

  GraphicsParser parser;
  private Micaps4 data;

  // registers the native implementations of this class
  static {
    fixHelper.fixfunc(new int[] { 1199, 1200 });
  }

  /**
   * Both references are kept as given, without null checks.
   */
  ContourSymbolFactory(GraphicsParser parser, Micaps4 data) {
    this.parser = parser;
    this.data = data;
  }
	
	@Override
	public native Symbol createSymbol(float density, Location point, int width);
 }
