/*
 * Holds a list of other symbols, drawn in order, and exposes it through add, removeAll,
 * getSymbols and setSymbols. Its JSON form is {"type":"esriCS","symbols":[...]}.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class CompositeSymbol implements Symbol {

	private static final long serialVersionUID = 1L;
	private List<Symbol> symbols;

	static {
		fixHelper.fixfunc(new int[]{21953, 21954, 21955, 21956, 21957, 21958, 21959, 21960, 21961});
	}

	public CompositeSymbol() {
		symbols = new ArrayList<Symbol>();
	}

	public CompositeSymbol(List<Symbol> symbols) {
		this();
		setSymbols(symbols);
	}

	/**
	 * SymbolHelper.createSymbol builds this class for JSON whose type is esriCS; parseSymbol does
	 * not recognise that type.
	 */
	public CompositeSymbol(JsonNode root) throws Exception {
		this();
		for (JsonNode node : root.path("symbols")) {
			Symbol symbol = SymbolHelper.parseSymbol(node);
			if (symbol != null) {
				symbols.add(symbol);
			}
		}
	}

	@Override
	public Symbol copy() throws Exception {
		CompositeSymbol copy = new CompositeSymbol();
		for (Symbol symbol : symbols) {
			copy.add(symbol.copy());
		}
		return copy;
	}

	/** The symbols themselves (not a copy), in drawing order. */
	public List<Symbol> getSymbols() {
		return symbols;
	}

	public void add(Symbol symbol) {
		if (symbol != null) {
			symbols.add(symbol);
		}
	}

	public void removeAll() {
		symbols.clear();
	}

	public void setSymbols(List<Symbol> symbols) {
		if (symbols != null) symbols = new ArrayList<Symbol>(symbols);
		this.symbols.clear();
		if (symbols != null) {
			for (Symbol symbol : symbols) {
				add(symbol);
			}
		}
	}

	@Override
	public String toJson() throws Exception {
		StringBuilder sb = new StringBuilder("{\"type\":\"esriCS\",\"symbols\":[");
		for (int i = 0; i < symbols.size(); i++) {
			sb.append(i > 0 ? "," : "").append(symbols.get(i).toJson());
		}
		return sb.append("]}").toString();
	}
}
