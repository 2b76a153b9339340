/*
 * Describes how one attribute field appears in a popup: its label, tooltip, visibility,
 * editability, value format and a string option. fromJson fills an instance from a streaming JSON
 * object and passes any non-null format object to PopupFormatValue.fromJson. toJson writes most of
 * the same keys back and embeds the format's own JSON as a raw value. stringFieldOption is read
 * from JSON and shown by toString, but toJson does not write it, so a round trip through JSON
 * drops it.
 */
package com.esri.core.map.popup;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import java.io.StringWriter;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class PopupFieldInfo {
	/**
	 * Package-private, so fromJson writes the fields directly without going through the setters.
	 */
	String fieldName;
	String label;
	PopupFormatValue format;
	/**
	 * editable and visible stay false when the JSON leaves them out.
	 */
	boolean editable;
	String tooltip;
	boolean visible;

	String stringFieldOption;

	static {
		fixHelper.fixfunc(new int[]{7221, 7222, 7223, 7224, 7225, 7226, 7227, 7228, 7229, 7230, 7231, 7232, 7233, 7234,
				7235});
	}

	/**
	 * Create a PopupFieldInfo from a JSON parser positioned at an object.
	 * 
	 * @param jsonParser
	 *            - The JSON parser
	 * @return The PopupFieldInfo object
	 * @throws Exception
	 */
	public static PopupFieldInfo fromJson(JsonParser jsonParser)
			throws Exception {

		// Input that JsonHelper.isObjectStart rejects ends parsing with EsriServiceException
		// before any instance is built.
		if (!JsonHelper.isObjectStart(jsonParser))
			throw new EsriServiceException("This response cannot be parsed.");

		PopupFieldInfo fInfo = new PopupFieldInfo();
		// Each pass reads a key, steps onto its value and keeps that token for the null test on
		// format. The loop ends at the object's closing brace.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();
			JsonToken token = jsonParser.nextToken();
			if ("fieldName".equals(fieldname)) {
				fInfo.fieldName = jsonParser.getText();
			} else if ("label".equals(fieldname)) {
				fInfo.label = jsonParser.getText();
			} else if ("format".equals(fieldname)) {
				// A JSON null format leaves format null instead of asking PopupFormatValue to
				// parse something that is not an object.
				if (!token.equals(JsonToken.VALUE_NULL)) {
					fInfo.format = PopupFormatValue.fromJson(jsonParser);
				}
			} else if ("visible".equals(fieldname)) {
				fInfo.visible = jsonParser.getBooleanValue();
			} else if ("isEditable".equals(fieldname)) {
				fInfo.editable = jsonParser.getBooleanValue();
			} else if ("tooltip".equals(fieldname)) {
				fInfo.tooltip = jsonParser.getText();
			} else if ("stringFieldOption".equals(fieldname)) {
				fInfo.stringFieldOption = jsonParser.getText();
			} else {
				// The whole value of an unknown key is skipped, nested objects and arrays
				// included, so the next pass lands on the following key.
				jsonParser.skipChildren();
			}
		}
		return fInfo;
	}

	/**
	 * Constructor that creates a PopupFieldInfo object.
	 */
	public PopupFieldInfo() {
	}

	/**
	 * Get the name of the field associated with this PopupFieldInfo object.
	 * 
	 * @return The name of the field associated with the PopupFieldInfo object.
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Set the name of the field associated with this PopupFieldInfo object.
	 * 
	 * @param fieldName
	 *            The name of the field
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * Set alias (label) for the field name in this PopupFieldInfo object. The
	 * field alias is set if it is meaningful to the user. For example, the
	 * fieldName of GIS_ACRES may have an alias of Polygon Area.
	 * 
	 * @param label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Set the tooltip of the field in this PopupFieldInfo object.
	 * 
	 * @param tooltip
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * Set whether the field in this PopupFieldInfo object is editable from the
	 * popup window. The default value is false.
	 * 
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Set whether this PopupFieldInfo object should be visible when the popup
	 * window is invoked. If false, the fieldName is not displayed.
	 * 
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Set the format object on this PopupFieldInfo object.
	 * 
	 * @param format
	 */
	public void setFormat(PopupFormatValue format) {
		this.format = format;
	}

	/**
	 * Get the format object that is associated with this PopupFieldInfo object.
	 * 
	 * @return The format object.
	 */
	public PopupFormatValue getFormat() {
		return format;
	}

	/**
	 * Get the field alias (label) for the fieldName in this PopupFieldInfo
	 * object.
	 * 
	 * <h4>Sample code:</h4>
	 * 
	 * <pre>
	 * <code>
	 * PopupFieldInfo fieldInfo = new PopupFieldInfo();
	 * fieldInfo.setFieldName("GIS_ACRES");
	 * fieldInfo.setLabel("Polygon Area");
	 * System.out.println(fieldInfo.getLabel());
	 * </code>
	 * </pre>
	 * 
	 * The output for this sample is Polygon Area.
	 * 
	 * @return The field alias to display in the popup.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Get the tooltip, which is associated with this PopupFieldInfo object.
	 * 
	 * @return The tooltip.
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * Check if the field associated with this PopupFieldInfo object is
	 * editable.
	 * 
	 * @return True editable
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * The visibility of PopupFieldInfo attributes.
	 * 
	 * @return True PopupFieldInfo attribute is visible
	 */
	public boolean isVisible() {
		return visible;
	}

	public String toJson() throws Exception {
		// Each call builds a new generator over its own string buffer, so the output holds only
		// this one object.
		StringWriter sw = new StringWriter(256);
		JsonFactory factory = new JsonFactory();

		JsonGenerator jsonGenerator = factory.createJsonGenerator(sw);

		jsonGenerator.writeStartObject();
		jsonGenerator.writeStringField("fieldName", this.fieldName);
		jsonGenerator.writeStringField("label", this.label);
		jsonGenerator.writeStringField("tooltip", this.tooltip);
		jsonGenerator.writeBooleanField("visible", this.visible);
		jsonGenerator.writeBooleanField("isEditable", this.editable);
		if (this.format != null) {
			jsonGenerator.writeFieldName("format");
			// format.toJson already returns a complete JSON object, so it is inserted raw instead
			// of being escaped as a string.
			jsonGenerator.writeRawValue(this.format.toJson());
		}
		jsonGenerator.writeEndObject();
		// Closing flushes the generator into sw; reading the buffer before this could return
		// partial output.
		jsonGenerator.close();

		return sw.getBuffer().toString();
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("fieldName:").append(fieldName);
		b.append(", fieldAlias:").append(label);
		b.append(", visibility:").append(visible);
		b.append(", editability:").append(editable);
		b.append(", tooltip:").append(tooltip);
		b.append(", format:").append("{");
		// format is appended through its own toString, and a null format appends the text null.
		b.append("patter:").append(this.format).append("}");
		b.append(", stringFieldOption:").append(this.stringFieldOption);
		return b.toString();
	}

}
