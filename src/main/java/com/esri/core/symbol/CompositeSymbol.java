/*
 * Holds a list of other symbols and exposes it through add, removeAll, getSymbols and setSymbols.
 * Copying, JSON output and all list access are native, and the three constructors have empty
 * bodies.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;

import java.util.List;

import org.codehaus.jackson.JsonNode;

public class CompositeSymbol implements Symbol {

	private static final long serialVersionUID = 1L;
	private List<Symbol> symbols;

	static {
		fixHelper.fixfunc(new int[]{21953, 21954, 21955, 21956, 21957, 21958, 21959, 21960, 21961});
	}

	public CompositeSymbol() {
	}

	public CompositeSymbol(List<Symbol> symbols) {
	}

	/**
	 * SymbolHelper.createSymbol builds this class for JSON whose type is esriCS; parseSymbol does
	 * not recognise that type.
	 */
	public CompositeSymbol(JsonNode root) {
	}

	@Override
	public native Symbol copy() throws Exception;

	public native List<Symbol> getSymbols();

	public native void add(Symbol symbol);

	public native void removeAll();

	public native void setSymbols(List<Symbol> symbols);

	@Override
	public native String toJson() throws Exception;
}
