/*
 * Parses symbols from JSON through a factory set globally by setSymbolFactory; until one is set,
 * parseSymbol returns null without reading the parser.
 */
package com.esri.core.internal.util;

import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolFactory;

import org.codehaus.jackson.JsonParser;

public final class SymbolUtils {

  private static SymbolFactory symbolFactory;

  public static void setSymbolFactory(SymbolFactory factory) {
    symbolFactory = factory;
  }

  public static Symbol parseSymbol(JsonParser parser) {
    return (symbolFactory == null) ? null : symbolFactory.getSymbol(parser);
  }

 }
