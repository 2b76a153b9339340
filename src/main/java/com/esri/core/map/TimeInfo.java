package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Representation of properties defining a time-aware layer.
 * 
 */
public class TimeInfo {

	/**
	 * Each field keeps its default (null, or 0 for timeInterval) when its key is absent or the
	 * JSON value is null.
	 */
	private String startTimeField;
	private String endTimeField;
	private String trackIdField;
	private TimeExtent timeExtent;
	private TimeReference timeReference;
	private int timeInterval;
	private TimeOptions.Units timeIntervalUnits;
	private TimeOptions exportOptions;

	static {
		fixHelper.fixfunc(new int[]{13685, 13686, 13687, 13688, 13689, 13690, 13691, 13692, 13693, 13694, 13695, 13696});
	}

	/**
	 * Constructs a TimeInfo object from the supplied {@link JsonParser}.
	 * 
	 * @param json
	 *            the {@code JsonParser} from which to construct this object
	 * @return the constructed {@code TimeInfo} object,
	 *         or null if the parser is not at the start of an object.
	 */
	public static TimeInfo fromJson(JsonParser json) throws JsonParseException,
			IOException {
		// Returns null unless the parser is on START_OBJECT. On success the parser is left on the
		// matching END_OBJECT.
		if (json.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		TimeInfo timeInfo = new TimeInfo();

		while (json.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = json.getCurrentName();
			json.nextToken(); // move to value, or START_OBJECT/START_ARRAY

			if ("startTimeField".equals(fieldName)) {
				// A JSON null is skipped rather than read as text, so the field stays null.
				if (json.getCurrentToken() != JsonToken.VALUE_NULL) {
					timeInfo.startTimeField = json.getText();
				}
			} else if ("endTimeField".equals(fieldName)) {
				if (json.getCurrentToken() != JsonToken.VALUE_NULL) {
					timeInfo.endTimeField = json.getText();
				}
			} else if ("trackIdField".equals(fieldName)) {
				if (json.getCurrentToken() != JsonToken.VALUE_NULL) {
					timeInfo.trackIdField = json.getText();
				}
			} else if ("timeExtent".equals(fieldName)) {
				// start and end times in milliseconds
				long[] times = JsonHelper.parseLongArray(json);
				// Only a two-element array is used. Any other length, or a failed parse, leaves
				// timeExtent null. For example, [0, 86400000] gives a start at the epoch and an
				// end one day later, both in the default time zone.
				if (times != null && times.length == 2) {
					Calendar start = new GregorianCalendar();
					Calendar end = new GregorianCalendar();
					start.setTimeInMillis(times[0]);
					end.setTimeInMillis(times[1]);
					timeInfo.timeExtent = new TimeExtent(start, end);
				}
			} else if ("timeReference".equals(fieldName)) {
				if (json.getCurrentToken() != JsonToken.VALUE_NULL) {
					timeInfo.timeReference = TimeReference.fromJson(json);
				}
			} else if ("timeInterval".equals(fieldName)) {
				if (json.getCurrentToken() != JsonToken.VALUE_NULL) {
					// getIntValue requires a numeric token. A null value leaves the interval at 0,
					// which can't be told apart from an absent key.
					timeInfo.timeInterval = json.getIntValue();
				}
			} else if ("timeIntervalUnits".equals(fieldName)) {
				if (json.getCurrentToken() != JsonToken.VALUE_NULL) {
					timeInfo.timeIntervalUnits = TimeOptions.Units.fromString(json.getText());
				}
			} else if ("exportOptions".equals(fieldName)) {
				// There is no null check here, so a JSON null goes straight to
				// TimeOptions.fromJson.
				timeInfo.exportOptions = TimeOptions.fromJson(json);
			} else {
				// Skips the whole nested object or array of an unknown field. A scalar value is
				// already consumed by the preceding nextToken.
				json.skipChildren();
			}
		}
		return timeInfo;
	}

	/**
	 * Creates a new TimeInfo with default values.
	 */
	public TimeInfo() {
	}

	/**
	 * Compares this TimeInfo to another object.
	 * 
	 * @param other
	 *            the object to be compared
	 * @return true if the objects are equal
	 */
	@Override
	public native boolean equals(Object other);

	/**
	 * Gets the name of the field which records an end time.
	 * 
	 * @return Name of the field which records an end time
	 */
	public native String getEndTimeField();

	/**
	 * Gets the exportOptions property of this TimeInfo.
	 * 
	 * @return The exportOptions property
	 */
	public native TimeOptions getExportOptions();

	/**
	 * Gets the name of the field which records a start time.
	 * 
	 * @return Name of the field which records a start time
	 */
	public native String getStartTimeField();

	/**
	 * Gets the full time extent of the dataset.
	 * 
	 * @return The full time extent of the dataset
	 */
	public native TimeExtent getTimeExtent();

	/**
	 * Gets the time interval
	 * 
	 * @return The time interval
	 */
	public native int getTimeInterval();

	/**
	 * Gets the Units of the time interval.
	 * 
	 * @return The units of the time interval
	 */
	public native TimeOptions.Units getTimeIntervalUnits();

	/**
	 * Gets the temporal reference of the time extent and time interval.
	 * 
	 * @return The time reference of the time extent and time interval.
	 */
	public native TimeReference getTimeReference();

	/**
	 * Gets the field used to identify the path of a moving object.
	 * 
	 * @return The field used to identify the path of a moving object
	 */
	public native String getTrackIdField();

	@Override
	public native int hashCode();

	/**
	 * Returns a String representation of this TimeInfo.
	 * 
	 * @return String representation of this TimeInfo
	 */
	@Override
	public native String toString();

}
