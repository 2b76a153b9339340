/*
 * Base of the popup value formatters, whose subclasses turn a raw attribute value into display
 * text. fromJson picks the subclass from the keys it finds: dateFormat yields a date formatter,
 * and digitSeparator or places yield a number formatter. toJson writes back the keys of whichever
 * subclass this instance is. Two shared number formatters, created on first use, serve as
 * defaults.
 */
package com.esri.core.map.popup;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import java.io.StringWriter;
import java.text.ParseException;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public abstract class PopupFormatValue {
	/**
	 * Created on first request without locking. Every caller gets the same mutable instance, so
	 * changing its settings affects every other user of it.
	 */
	private static PopupNumberFormatValue defaultObjectIdFormatter = null;
	private static PopupNumberFormatValue defaultNumericFormatter = null;

	static {
		fixHelper.fixfunc(new int[]{12885, 12886});
	}

	public abstract String formattedValue(Object value) throws ParseException;

	public static PopupNumberFormatValue getDefaultObjectIDFormatter() {
		if (defaultObjectIdFormatter != null) {
			return defaultObjectIdFormatter;
		} else {
			defaultObjectIdFormatter = new PopupNumberFormatValue();
			// Object IDs are shown without grouping, so 12345 prints as 12345 and not as 12,345 in
			// a locale that groups digits.
			defaultObjectIdFormatter.setDigitSeparator(false);
			return defaultObjectIdFormatter;
		}
	}

	public static PopupNumberFormatValue getDefaultNumericFormatter() {
		if (defaultNumericFormatter != null) {
			return defaultNumericFormatter;
		} else {
			defaultNumericFormatter = new PopupNumberFormatValue();
			return defaultNumericFormatter;
		}
	}

	/**
	 * from json to a PopupFormatValue object
	 * 
	 * @param jp
	 *            the JSON parser positioned at an object
	 * @return the format value, or null if the object holds no known format
	 * @throws Exception
	 */
	public static PopupFormatValue fromJson(JsonParser jp) throws Exception {
		PopupFormatValue value = null;

		if (!JsonHelper.isObjectStart(jp))
			throw new EsriServiceException("This response cannot be parsed.");

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jp.getCurrentName();
			jp.nextToken();

			// Only the first key that creates value decides the subclass; a dateFormat key that
			// comes after a number key is ignored.
			if ("dateFormat".equals(fieldname)) {
				if (value == null) {
					value = new PopupDateFormatValue(
							PopupDateFormatValue.DATE_FORMAT.fromString(jp
									.getText()));
				}
			} else if ("digitSeparator".equals(fieldname)) {
				if (value == null) {
					value = new PopupNumberFormatValue();
				}
				if (value instanceof PopupNumberFormatValue) {
					((PopupNumberFormatValue) value).setDigitSeparator(jp
							.getBooleanValue());
				}
			} else if ("places".equals(fieldname)) {
				if (value == null) {
					value = new PopupNumberFormatValue();
				}
				// places may arrive as an integer or as text such as "2". Text goes through
				// Integer.parseInt, which throws NumberFormatException for non-numeric input, and
				// a JSON null keeps the current setting.
				if (value instanceof PopupNumberFormatValue
						&& jp.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
					((PopupNumberFormatValue) value).setPlaces(jp
							.getIntValue());
				} else if (value instanceof PopupNumberFormatValue
						&& jp.getCurrentToken() != JsonToken.VALUE_NULL) {
					((PopupNumberFormatValue) value).setPlaces(Integer
							.parseInt(jp.getText()));
				}
			} else {
				jp.skipChildren();
			}
		}
		// null when the object holds none of the three known keys.
		return value;
	}

	public String toJson() throws Exception {
		StringWriter sw = new StringWriter(256);
		JsonFactory factory = new JsonFactory();

		JsonGenerator jsonGenerator = factory.createJsonGenerator(sw);

		jsonGenerator.writeStartObject();
		// The keys depend on the runtime subclass, and any other subclass writes an empty object
		// {}.
		if (this instanceof PopupDateFormatValue) {
			jsonGenerator.writeStringField(
					"dateFormat",
					((PopupDateFormatValue) this).format.toString());
		} else if (this instanceof PopupNumberFormatValue) {
			jsonGenerator.writeNumberField("places",
					((PopupNumberFormatValue) this).getPlaces());
			jsonGenerator.writeBooleanField(
					"digitSeparator",
					((PopupNumberFormatValue) this).getDigitSeparator());
		}
		jsonGenerator.writeEndObject();
		jsonGenerator.close();

		return sw.getBuffer().toString();
	}

}
