/*
 * Turns a JSON parser into a Symbol; SymbolHelper implements it and registers an instance with
 * SymbolUtils.
 */
package com.esri.core.symbol;

import org.codehaus.jackson.JsonParser;

public interface SymbolFactory {
	public Symbol getSymbol(JsonParser parser);
}
