/*
 * Builds a NetworkDescription from a JSON parser positioned at an object: fromJson walks the
 * top-level keys, reads the nested "networkDataset" object into cost and restriction attribute
 * lists, and copies default names and the lists of languages, styles and accumulate names.
 * Parameter values from "attributeParameterValues" go into a local two-level map that is read when
 * an attribute's "parameterNames" array is parsed. Values therefore attach to parameters only if
 * that key came earlier in the stream; otherwise each AttributeParameter gets a null value.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Describes the available parameters and options for Routing services.
 */
public class NetworkDescription {

	private String         mNetworkName;
	private String         mDefaultLanguage;
	String                 mDefaultImpedance;
	String                 mDefaultDirectionsTimeAttribute;
	List<String>           mDefaultAccumulates;
	List<String>           mSupportedDirectionsLanguages;
	List<String>           mSupportedDirectionsStyles;
	private List<CostAttribute>        mCostAttributes;
	private List<RestrictionAttribute> mRestrictionAttributes;

	static {
		fixHelper.fixfunc(new int[]{18030, 18031, 18032, 18033, 18034, 18035});
	}

	/**
	 * The lists start empty so the add calls in fromJson need no null checks, and absent keys
	 * leave empty lists instead of null.
	 */
	private NetworkDescription() {
		mCostAttributes = new ArrayList<CostAttribute>();
		mRestrictionAttributes = new ArrayList<RestrictionAttribute>();
		mDefaultAccumulates = new ArrayList<String>();
		mSupportedDirectionsLanguages = new ArrayList<String>();
		mSupportedDirectionsStyles = new ArrayList<String>();
	}

	public static NetworkDescription fromJson(JsonParser parser)
			throws Exception {
		// Stays null when the parser is not at an object start, so callers can get null back.
		NetworkDescription descr = null;
		if (JsonHelper.isObjectStart(parser)) {

			// Maps attribute name to a map of parameter name to value; the
			// "attributeParameterValues" branch fills it and the "parameterNames" branch reads it.
			Map<String, Map<String, String>> paramValues = new HashMap<String, Map<String, String>>();

			descr = new NetworkDescription();
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String n1 = parser.getCurrentName();
				// Moves from the field name to its value, so the token checks below test the
				// value, not the name.
				parser.nextToken();
				if ("networkDataset".equals(n1)) {
					// A non-object "networkDataset" ends the whole top-level loop, so later keys
					// go unread and the partly filled description is returned.
					if (parser.getCurrentToken() != JsonToken.START_OBJECT)
						break;
					while (parser.nextToken() != JsonToken.END_OBJECT) {
						String n2 = parser.getCurrentName();
						parser.nextToken();
						if ("name".equals(n2)) {
							descr.mNetworkName = parser.getText();
						} else if ("networkAttributes".equals(n2)
								&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
							while (parser.nextToken() != JsonToken.END_ARRAY) {
								// network attributes
								List<AttributeParameter> attrParams = new ArrayList<AttributeParameter>();
								// These hold one attribute's fields and are reset for each array
								// element.
								String attributeName = null;
								String usageType = null;
								AttributeUnits units = null;
								String attrRestrUsageParameterName = null;
								while (parser.nextToken() != JsonToken.END_OBJECT) {
									String n3 = parser.getCurrentName();
									parser.nextToken();
									if ("name".equals(n3)) {
										attributeName = parser.getText();
									} else if ("usageType".equals(n3)) {
										usageType = parser.getText();
									} else if ("units".equals(n3)) {
										units = AttributeUnits
												.fromString(parser
														.getText());
									} else if ("restrictionUsageParameterName"
											.equals(n3)) {
										attrRestrUsageParameterName = parser
												.getText();
									}
									// The lookup uses whatever attributeName holds so far: with
									// {"parameterNames":["p"],"name":"Time"}, attributeName is
									// still null here, so "p" gets a null value.
									if ("parameterNames".equals(n3)) {

										if (parser.getCurrentToken() == JsonToken.START_ARRAY)
											while (parser.nextToken() != JsonToken.END_ARRAY) {
												String paramName = parser
														.getText();
												if (paramName != null) {
													Map<String, String> a = paramValues
															.get(attributeName);
													String paramValue = a == null ? null
															: a.get(paramName);
													attrParams
															.add(new AttributeParameter(
																	paramName,
																	paramValue));
												}
											}
									}
								}
								// Only cost and restriction usage types are kept; attributes of
								// any other usage type are read and dropped.
								if ("esriNAUTCost".equals(usageType)) {
									if (attributeName == null
											|| attributeName.isEmpty()) {
										// Throwing here ends the whole parse, so one unnamed cost
										// attribute makes fromJson fail.
										throw new NetworkAnalystException(
												"Service not supported");
									}
									descr.mCostAttributes
											.add(new CostAttribute(
													attributeName, units,
													attrParams));
								} else if ("esriNAUTRestriction".equals(usageType)) {
									descr.mRestrictionAttributes
											.add(new RestrictionAttribute(
													attributeName,
													attrRestrUsageParameterName,
													attrParams));
								}
							}
						} else {
							// Skips nested arrays or objects of unknown keys; for a scalar value
							// the parser is already on it and nothing more is read.
							parser.skipChildren();
						}
					}
				} else if ("attributeParameterValues".equals(n1)
						&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
					// A later entry for the same attribute and parameter overwrites the earlier
					// value in the inner map.
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						AttributeParameterValue p = AttributeParameterValue
								.fromJson(parser);
						if (!paramValues.containsKey(p.getAttributeName()))
							paramValues.put(p.getAttributeName(),
									new HashMap<String, String>());
						paramValues.get(p.getAttributeName()).put(
								p.getParameterName(), p.getValue());
					}
				} else if ("directionsSupportedLanguages".equals(n1)
						&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						String item = parser.getText();
						if (item != null)
							descr.mSupportedDirectionsLanguages.add(item);
					}
				} else if ("directionsStyleNames".equals(n1)
						&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						String item = parser.getText();
						if (item != null)
							descr.mSupportedDirectionsStyles.add(item);
					}
				} else if ("accumulateAttributeNames".equals(n1)
						&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						String item = parser.getText();
						if (item != null)
							descr.mDefaultAccumulates.add(item);
					}
				} else if ("impedance".equals(n1)) {
					// Jackson's getText on a JSON null returns the text "null", so the check keeps
					// the field null instead.
					if (parser.getCurrentToken() != JsonToken.VALUE_NULL)
						descr.mDefaultImpedance = parser.getText();
				} else if ("directionsTimeAttribute".equals(n1)) {
					if (parser.getCurrentToken() != JsonToken.VALUE_NULL)
						descr.mDefaultDirectionsTimeAttribute = parser
								.getText();
				} else if ("directionsLanguage".equals(n1)) {
					if (parser.getCurrentToken() != JsonToken.VALUE_NULL)
						descr.mDefaultLanguage = parser.getText();
				} else {
					// Also catches the list keys when their value is not an array, for example
					// "directionsStyleNames":"x", which is then skipped.
					parser.skipChildren();
				}
			}
		}
		return descr;
	}

	/**
	 * Returns the name of the road network.
	 * 
	 * @return The name of the road network.
	 */
	public native String getName();
	
	/**
	 * Returns a list of available languages for which route directions can be generated.
	 * 
	 * @return A list of available languages for which route directions can be generated.
	 */
	public native List<String> getSupportedDirectionsLanguages();
	
	/**
	 * Returns a list of available styles.
	 * 
	 * @return A list of available styles.
	 */
	public native List<String> getSupportedDirectionsStyles();

	/**
	 * Returns the list of cost attributes.
	 * 
	 * @return The list of cost attributes.
	 */
	public native List<CostAttribute> getCostAttributes();

	/**
	 * Returns the list of restriction attributes.
	 * 
	 * @return The list of restriction attributes.
	 */
	public native List<RestrictionAttribute> getRestrictionAttributes();
	
	/**
	 * Builds a new fixed-size list on each call: set works, but add or remove throws
	 * UnsupportedOperationException.
	 */
	public static List<String> getRestrictionUsageParameterValues(){
		return Arrays.asList("Prohibited", "Avoid_High", "Avoid_Medium", 
							"Avoid_Low", "Prefer_Low", "Prefer_Medium", "Prefer_High");
	}
}
