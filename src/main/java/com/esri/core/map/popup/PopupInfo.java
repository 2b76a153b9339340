/*
 * Popup definition for a layer: a title, a description, display settings for each field keyed by
 * field name, media entries, scale limits and an attachment flag. fromJson builds it from a
 * streaming JSON object and passes each fieldInfos element to PopupFieldInfo.fromJson and each
 * mediaInfos element to PopupMediaInfo.fromJson. toJson writes only the title, the description,
 * the field infos in map order and the attachment flag. Media, scales and attachments are not
 * written.
 */
package com.esri.core.map.popup;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.Graphic;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class PopupInfo {
	AttachmentInfo[] attachments;
	boolean showAttachments;
	double maxScale;
	protected double minScale;
	protected String description;
	protected String title;
	/**
	 * Insertion-ordered, so JSON output and toString list fields in the order they were put. A
	 * second entry with the same name replaces the first but keeps the first one's position.
	 */
	protected LinkedHashMap<String, PopupFieldInfo> fieldInfos;
	private PopupMediaInfo[] mediaInfos;

	static {
		fixHelper.fixfunc(new int[]{271, 272, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283, 284, 285, 286, 287,
				288, 289, 290, 291});
	}

	public static PopupInfo fromJson(JsonParser jp) throws Exception {
		PopupInfo popupInfo = null;

		if (!JsonHelper.isObjectStart(jp))
			throw new EsriServiceException("This response cannot be parsed.");
		popupInfo = new PopupInfo();

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jp.getCurrentName();
			JsonToken token = jp.nextToken();
			if ("title".equals(fieldname)) {
				popupInfo.setTitle(jp.getText());
			} else if ("description".equals(fieldname)) {
				popupInfo.setDescription(jp.getText());
			} else if ("fieldInfos".equals(fieldname)) {
				// A null fieldInfos value is passed over. Otherwise each element is parsed from
				// its opening brace and stored under its fieldName, so a later element with the
				// same name replaces an earlier one.
				if (!token.equals(JsonToken.VALUE_NULL)) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						PopupFieldInfo finfo = PopupFieldInfo.fromJson(jp);
						popupInfo.fieldInfos.put(finfo.getFieldName(), finfo);
					}
				}
			} else if ("showAttachments".equals(fieldname)) {
				popupInfo.showAttachments = jp.getBooleanValue();
			} else if ("mediaInfos".equals(fieldname)) {
				List<PopupMediaInfo> mediaList = new ArrayList<PopupMediaInfo>();
				// Elements are collected in a list and then copied into an array of exactly that
				// length.
				if (!token.equals(JsonToken.VALUE_NULL)) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						mediaList.add(PopupMediaInfo.fromJson(jp));
					}
				}
				popupInfo.setMediaInfos(mediaList
						.toArray(new PopupMediaInfo[0]));
			} else {
				jp.skipChildren();
			}
		}
		return popupInfo;
	}

	public PopupInfo() {
		fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
	}

	public PopupInfo(Graphic graphic) {
		fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
	}

	/**
	 * Create a PopupInfo from another PopupInfo
	 * 
	 * @param popupInfo
	 */
	public PopupInfo(PopupInfo popupInfo) {
		// The copy gets a new field-info map, but the PopupFieldInfo entries and the media array
		// are shared with the source, so changing one of them shows in both. Scales and the
		// attachment flag are not copied and keep their defaults.
		this.title = popupInfo.getTitle();
		this.description = popupInfo.getDescription();
		this.fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
		this.fieldInfos.putAll(popupInfo.getFieldInfos());
		this.setMediaInfos(popupInfo.getMediaInfos());
	}

	/**
	 * Joins the string forms of the elements with the character whose code is delim. For example
	 * a, b, c with ',' gives "a,b,c", and an empty collection gives an empty string.
	 */
	private String joinCollection(Collection<?> col, int delim) {

		StringBuilder sb = new StringBuilder();
		Iterator<?> iter = col.iterator();

		if (iter.hasNext()) {
			sb.append(iter.next());
			while (iter.hasNext()) {
				sb.append((char) delim);
				sb.append(iter.next());
			}
		}

		return sb.toString();
	}

	/**
	 * Gets the description of attributes in this popup object.
	 * 
	 * @return The description of attributes in this popup object.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get field info for the field name.
	 * 
	 * @param fieldName
	 *            The field name.
	 * @return PopupFieldInfo The PopupFieldInfo object for this fieldname.
	 */
	public PopupFieldInfo getFieldInfo(String fieldName) {
		return fieldInfos.get(fieldName);
	}

	/**
	 * Gets the field information.
	 * 
	 * @return The field information.
	 */
	public Map<String, PopupFieldInfo> getFieldInfos() {
		// Returns the live map, so callers can add or remove entries directly.
		return fieldInfos;
	}

	/**
	 * Returns the maximum scale at which this popup is to be displayed
	 * 
	 * @return
	 */
	public double getMaxScale() {
		return maxScale;
	}

	public PopupMediaInfo[] getMediaInfos() {
		return mediaInfos;
	}

	/**
	 * Returns the minimum scale at which this popup is to be displayed
	 * 
	 * @return
	 */
	public double getMinScale() {
		return minScale;
	}

	/**
	 * Gets the title of the information. e.g. The name of the map place
	 * 
	 * @return The place title to display in the popup.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Gets a value indicting whether attachments should be displayed.
	 * 
	 * @return True if we display attachments.
	 */
	public boolean isShowAttachments() {
		return showAttachments;
	}

	/**
	 * Sets the description of attributes in this popup object.
	 * 
	 * @param description
	 *            The description of attributes.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the field information.
	 * 
	 * @param fieldInfos
	 *            The field information.
	 */
	public void setFieldInfos(Map<String, PopupFieldInfo> fieldInfos) {
		// Copies the entries into a new map, so later changes to the argument don't reach this
		// object; null leaves the popup with no field infos.
		this.fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();

		if (fieldInfos != null) {
			this.fieldInfos.putAll(fieldInfos);
		}
	}

	/**
	 * Sets the maximum scale at which this popup is to be displayed
	 * 
	 * @param maxScale
	 */
	public void setMaxScale(double maxScale) {
		this.maxScale = maxScale;
	}

	public void setMediaInfos(PopupMediaInfo[] mediaInfos) {
		this.mediaInfos = mediaInfos;
	}

	/**
	 * Sets the minimum scale at which this popup is to be displayed
	 * 
	 * @param minScale
	 */
	public void setMinScale(double minScale) {
		this.minScale = minScale;
	}

	/**
	 * Sets the title information. Title is the place title to display in the
	 * popup when this layer is selected.
	 * 
	 * @param title
	 *            The place title when the popup is displayed.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets a value indicating whether to load and display previously added
	 * attachments.
	 * 
	 * @param showAttachments
	 *            Set to true to display attachments.
	 */
	public void setShowAttachments(boolean showAttachments) {
		this.showAttachments = showAttachments;
	}

	public String toJson() throws Exception {
		StringWriter sw = new StringWriter(256);
		JsonFactory factory = new JsonFactory();

		JsonGenerator jsonGenerator = factory.createJsonGenerator(sw);

		jsonGenerator.writeStartObject();

		jsonGenerator.writeStringField("title", this.title);
		jsonGenerator.writeStringField("description", this.description);

		jsonGenerator.writeArrayFieldStart("fieldInfos");
		if (fieldInfos != null) {
			for (PopupFieldInfo fieldInfo : fieldInfos.values()) {
				// Null entries are left out of the array instead of being written.
				if (fieldInfo == null)
					continue;

				jsonGenerator.writeRawValue(fieldInfo.toJson());
			}
		}
		jsonGenerator.writeEndArray();

		jsonGenerator.writeBooleanField("showAttachments",
				this.showAttachments);

		jsonGenerator.writeEndObject();
		jsonGenerator.close();

		return sw.getBuffer().toString();
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("title:").append(title).append("->");
		b.append("description: ").append(description).append(", ");
		b.append("fieldInfos: [");
		if (fieldInfos != null) {
			for (PopupFieldInfo pfInfo : fieldInfos.values()) {
				b.append("{");
				b.append(pfInfo).append("}, ");
			}
		}
		b.append("]");

		if (mediaInfos != null) {
			b.append(", mediaInfos: ");
			for (PopupMediaInfo pm : mediaInfos) {
				b.append("{").append(pm).append("}, ");
			}
		}
		return b.toString();
	}

}
