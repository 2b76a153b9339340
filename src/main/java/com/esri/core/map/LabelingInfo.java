package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.symbol.Symbol;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * LabelingInfo class defines how a label expression should be evaluated and 
 * placed on a label.
 */
public class LabelingInfo implements Serializable {
	private static final String WHERE_KEY = "where";
	/**
	 * Default text symbol: opaque blue, font size 14, with zero offsets, size and angle.
	 */
	private static final String DEFAULT_SYMBOL_JSON = "{\"type\":\"esriTS\",\"font\":{\"size\":14},\"color\":[0,0,255,255],\"xoffset\":0.0,\"yoffset\":0.0,\"width\":0.0,\"height\":0.0,\"angle\":0.0}";
	
	LabelPlacement labelPlacement;
	String labelExpression;
	boolean useCodedValues;
	Symbol symbol;
	double minScale;
	double maxScale;
	String where;
	
	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{5394, 5395, 5396, 5397, 5398, 5399, 5400, 5401, 5402, 5403, 5404, 5405, 5406, 5407,
				5408, 5409, 5410, 5411});
	}
	
	/**
	 * Defines the placement for label on a line or polygon feature.
	 */
	public LabelPlacement getLabelPlacement() {
		return labelPlacement;
	}
	
	/**
	 * Defines the placement for label on a line or polygon feature.
	 */
	public void setLabelPlacement(LabelPlacement labelPlacement) {
		this.labelPlacement = labelPlacement;
	}
	
	/**
	 * Label expression that defines what text that should be shown for the label.
	 */
	public String getLabelExpression() {
		return labelExpression;
	}
	
	/**
	 * Label expression that defines what text that should be shown for the label.
	 */
	public void setLabelExpression(String labelExpression) {
		this.labelExpression = labelExpression;
	}
	
	/**
	 * Replace code with domain name
	 */
	public boolean isUseCodedValues() {
		return useCodedValues;
	}
	
	/**
	 * Set codes
	 */
	public void setUseCodedValues(boolean useCodedValues) {
		this.useCodedValues = useCodedValues;
	}
	
	/**
	 * Symbol used for labeling a map.
	 */
	public Symbol getSymbol() {
		return symbol;
	}
	
	/**
	 * Symbol used for labeling a map.
	 */
	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
	}
	
	/**
	 * Minimum scale at which the label engine starts labeling features.
	 */
	public double getMinScale() {
		return minScale;
	}
	
	/**
	 * Minimum scale at which the label engine starts labeling features.
	 */
	public void setMinScale(double minScale) {
		this.minScale = minScale;
	}
	
	/**
	 * Maximum scale at which the label engine stops labeling features.
	 */
	public double getMaxScale() {
		return maxScale;
	}
	
	/**
	 * Maximum scale at which the label engine stops labeling features.
	 */
	public void setMaxScale(double maxScale) {
		this.maxScale = maxScale;
	}
	
	/**
	 * Optional definition query used for this label.
	 */
	public String getWhere() {
		return where;
	}
	
	/**
	 * Optional definition query used for this label.
	 */
	public void setWhere(String where) {
		this.where = where;
	}

	public native String toJson() throws Exception;

	/**
	 * Reads one labeling object. It returns null, consuming nothing, unless the parser sits on
	 * START_OBJECT. Unknown keys are skipped together with their nested content, so their children
	 * are never read as fields. Keys that are absent leave the defaults of null, false and 0.
	 */
	public static LabelingInfo fromJson(JsonParser parser) throws Exception {
		if (parser.getCurrentToken() != JsonToken.START_OBJECT)
			return null;

		LabelingInfo labelingInfo = new LabelingInfo();

		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			// Moves from the field name to its value. Every branch below reads that value token.
			parser.nextToken();
			if ("labelPlacement".equals(name)) {
				labelingInfo.labelPlacement = LabelPlacement.getLabelPlacement(parser.getText());
			} else if ("labelExpression".equals(name)) {
				labelingInfo.labelExpression = parser.getText();
			} else if ("useCodedValues".equals(name)) {
				// Gives true only for the text "true" in any case. Any other text gives false.
				labelingInfo.useCodedValues = Boolean.parseBoolean(parser.getText());
			} else if ("symbol".equals(name)) {
			    labelingInfo.symbol = JsonHelper.parseSymbol(parser);
			} else if ("minScale".equals(name)) {
				// Scale text that is not a number throws NumberFormatException out of this method.
				labelingInfo.minScale = Double.parseDouble(parser.getText());
			} else if ("maxScale".equals(name)) {
				labelingInfo.maxScale = Double.parseDouble(parser.getText());
			} else if (WHERE_KEY.equals(name)) {
				labelingInfo.where = parser.getText();
			} else {
				parser.skipChildren();
			}
		}

		return labelingInfo;
	}
	
	@Override
	public native int hashCode();

	@Override
	public native boolean equals(Object obj);
	
	/**
	 * Default constructor
	 */
	public LabelingInfo() {
	}

}
