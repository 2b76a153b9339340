/*
 * Symbol for any type whose name begins with TYPE_PREFIX, holding a name. duplicate, copy and
 * toJson are native.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonNode;

public class MultiLayerSymbol implements Symbol {
	/**
	 * Public and not final, and null until the static block finishes. SymbolHelper sends every
	 * type that starts with this value to this class.
	 */
	public static String TYPE_PREFIX;

	private static final long serialVersionUID = 1L;
	private String name;

	static {
		fixHelper.fixfunc(new int[]{7470, 7471, 7472, 7473, 7474, 7475});
		initTypePrefix();
	}

	static void initTypePrefix() {
		TYPE_PREFIX = "CIM";
	}

	public MultiLayerSymbol() {
	}

	public MultiLayerSymbol(String json) {
	}

	public MultiLayerSymbol(JsonNode root) {
	}

	public native MultiLayerSymbol duplicate() throws Exception;

	@Override
	public native Symbol copy() throws Exception;

	@Override
	public native String toJson() throws Exception;
}
