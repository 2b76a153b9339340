/*
 * Parses a KML network link's settings from one JSON object into package-private fields that the
 * getter declarations expose. Each recognized key is copied as plain text or an int, and
 * unrecognized keys are skipped with skipChildren. Unlike the folder and ground overlay parsers,
 * visibility is kept as the raw integer, and viewFormat is the one key given special null
 * handling.
 */
package com.esri.core.internal.value;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Holds the properties of a KML network link parsed from JSON.
 */
public class KMLNetworkLink {

	String balloonStyleText;

	String href;

	int id;

	String name;

	/**
	 * refreshInterval, viewRefreshTime and viewBoundScale stay 0 when their keys are absent.
	 */
	int refreshInterval;

	String refreshMode;

	String viewFormat;

	String httpQuery;

	/**
	 * Holds the raw JSON integer rather than a boolean, so callers must interpret values such as 0
	 * and 1 themselves.
	 */
	int visibility;

	String viewRefreshMode;

	int viewRefreshTime;

	int viewBoundScale;

	static {
		fixHelper.fixfunc(new int[] { 18835, 18836, 18837, 18838, 18839,
				18840, 18841, 18842, 18843, 18844, 18845, 18846, 18847 });
	}

	public static KMLNetworkLink fromJson(JsonParser jsonParser)
			throws Exception {
		if (!JsonHelper.isObjectStart(jsonParser))
			return null;

		KMLNetworkLink kmlNetworkLink = new KMLNetworkLink();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String attributeName = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if ("balloonStyleText".equals(attributeName)) {
				kmlNetworkLink.balloonStyleText = (String) jsonParser.getText();
			} else if ("href".equals(attributeName)) {
				kmlNetworkLink.href = (String) jsonParser.getText();
			} else if ("id".equals(attributeName)) {
				kmlNetworkLink.id = jsonParser.getIntValue();
			} else if ("name".equals(attributeName)) {
				kmlNetworkLink.name = (String) jsonParser.getText();
			} else if ("refreshInterval".equals(attributeName)) {
				kmlNetworkLink.refreshInterval = jsonParser.getIntValue();
			} else if ("refreshMode".equals(attributeName)) {
				kmlNetworkLink.refreshMode = (String) jsonParser.getText();
			} else if ("viewRefreshMode".equals(attributeName)) {
				kmlNetworkLink.viewRefreshMode = (String) jsonParser.getText();
			} else if ("viewRefreshTime".equals(attributeName)) {
				kmlNetworkLink.viewRefreshTime = jsonParser.getIntValue();
			} else if ("visibility".equals(attributeName)) {
				kmlNetworkLink.visibility = jsonParser.getIntValue();
			} else if ("viewBoundScale".equals(attributeName)) {
				kmlNetworkLink.viewBoundScale = jsonParser.getIntValue();
			} else if ("httpQuery".equals(attributeName)) {
				kmlNetworkLink.httpQuery = (String) jsonParser.getText();
			} else if ("viewFormat".equals(attributeName)) {
				// getText returns the text "null" for a JSON null token, so this branch maps both
				// a JSON null and the literal string "null" to a Java null; any other text is kept
				// unchanged.
				String viewFormat = (String) jsonParser.getText();
				if (viewFormat != null) {
					if (viewFormat.equals("null")) {
						viewFormat = null;
					}
				}
				kmlNetworkLink.viewFormat = viewFormat;
			} else {
				jsonParser.skipChildren();
			}
		}
		return kmlNetworkLink;
	}

	KMLNetworkLink() {

	}

	public native int getId();

	public native String getBalloonStyleText();

	public native String getHref();

	public native String getName();

	/**
	 * @return the refreshMode
	 */
	public native String getRefreshMode();

	public native int getRefreshInterval();

	public native String getViewFormat();

	public native int getVisibility();

	public native String getHttpQuery();

	public native int getViewBoundScale();

	/**
	 * @return the viewRefreshMode
	 */
	public native String getViewRefreshMode();

	/**
	 * @return the viewRefreshTime
	 */
	public native int getViewRefreshTime();
}
