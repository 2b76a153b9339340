package com.esri.core.map;

import com.esri.core.internal.util.JsonHelper;
import com.esri.core.renderer.Renderer;
import com.esri.core.renderer.SimpleRenderer;
import com.esri.core.renderer.UniqueValueInfo;
import com.esri.core.renderer.UniqueValueRenderer;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents drawing properties specific to a service.
 *
 * If not set, will use the defaults (renderer contained in the service)
 * provided by the service.
 */
public class DrawingInfo implements Serializable {
	/**
	 * These JSON keys are shared by toJson and fromJson, so changing one changes both the written
	 * and the accepted name.
	 */
	private static final String SHOW_LABELS = "showLabels";
	private static final String SCALE_SYMBOLS = "scaleSymbols";
	private static final String LABELING_INFO = "labelingInfo";
	private static final String TRANSPARENCY = "transparency";
	private static final String RENDERER = "renderer";

	private static final long serialVersionUID = 1L;

	Renderer renderer;
	LabelingInfo[] labelingInfo;
	/**
	 * A percentage, 0 to 100 per the setters' contract. Nothing here checks the range.
	 */
	int transparency;
	boolean scaleSymbols;
	boolean showLabels;

	/**
	 * Constructs a default instance of DrawingInfo class. Properties are
	 * set as follows:
	 * <ul>
	 * <li>renderer: default(defined at the service level)</li>
	 * <li>labeling info: default(none)</li>
	 * <li>transparency: 0</li>
	 * <li>scale symbols: true</li>
	 * <li>show labels: true</li>
	 * </ul>
	 */
	public DrawingInfo() {
		renderer = null;
		transparency = 0;
		scaleSymbols = true;
		showLabels = true;
	}

	/**
	 * Constructs an instance of the DrawingInfo class with the
	 * renderer/transparency explicitly specified. Labels and symbols will be
	 * shown if labeling info is defined.
	 * 
	 * @param renderer
	 *            Rendererer.
	 * @param transparency
	 *            Level of transparency percentage from 0 to 100. Ignored for
	 *            maps exported as images.
	 */
	public DrawingInfo(Renderer renderer, int transparency) {
		this.renderer = renderer;
		this.transparency = transparency;
		scaleSymbols = true;
		showLabels = true;
	}

	/**
	 * Returns labeling info for the DrawingInfo object.
	 * 
	 * @return labelingInfo Labeling information of the DrawingInfo object.
	 */
	public LabelingInfo[] getLabelingInfo() {
		return labelingInfo;
	}
	/**
	 * Returns scale symbols property either false or true). If set to true,
	 * symbol size will increase or decrease relative to the current scale. If
	 * set to false, symbol size will remain the same regardless of the scale.
	 * Returns true if symbol size depend on scale, otherwise returns false.
	 * 
	 * @return Boolean
	 */
	public boolean getScaleSymbols() {
		return scaleSymbols;
	}

	/**
	 * Returns whether labels should be displayed. If showLabels property is set
	 * to true, labels will be displayed.
	 * 
	 * @return Boolean
	 */
	public boolean getShowLabels() {
		return showLabels;
	}
	
	/**
	 * Returns the Renderer of the layer.
	 *
	 * @return Renderer that determines how geometries will be displayed on the
	 *         map.
	 */
	public Renderer getRenderer() {
		return renderer;
	}

	/**
	 * Returns the transparency level for the layer as a percentage from 0 to
	 * 100.
	 * 
	 * @return Level of transparency.
	 */
	public int getTransparency() {
		return transparency;
	}

	/**
	 * Sets labeling information for the map.
	 * 
	 * @param labelingInfo
	 *            The array of LabelingInfo objects which will be applied to the
	 *            Map before export.
	 * 
	 */
	public void setLabelingInfo(LabelingInfo[] labelingInfo) {
		this.labelingInfo = labelingInfo;
	}

	/**
	 * Sets the Renderer of the layer. A renderer determines how geometry
	 * features are drawn on the map.
	 * 
	 * @param renderer
	 *            Renderer that determines how geometry features are drawn on
	 *            the map.
	 *
	 */
	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Scale symbols property(either false or true). If set to true, symbol size
	 * will increase or decrease relative to the current scale. If set to false,
	 * symbol size will remain the same regardless of the scale.
	 * 
	 * @param scaleSymbols
	 *            Boolean
	 */
	public void setScaleSymbols(boolean scaleSymbols) {
		this.scaleSymbols = scaleSymbols;
	}

	/**
	 * Show labels property(either false or true). If set to true, labels will
	 * be displayed; if showLabels is set to false labels will not be displayed.
	 * 
	 * @param showLabels
	 *            Boolean
	 */
	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	/**
	 * Sets the transparency level for the layer as a percentage from 0 to 100.
	 * 
	 * @param transparency
	 *            Layer transparency, ranging from 0 to 100.
	 * 
	 */
	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	/**
	 * Returns the JSON string representing the DrawingInfo.
	 * 
	 * @return JSON string representing the DrawingInfo containing the Renderer,
	 *         transparency ratio, labeling info, scale symbols, and show
	 *         labels.
	 */

	public String toJson() throws Exception {
		// Writes renderer, transparency, labelingInfo, scaleSymbols and showLabels in that order.
		// Renderer and labelingInfo are omitted when null, and the rest are always written.
		StringWriter writer = new StringWriter();
		JsonGenerator g = JsonHelper.createGenerator(writer);

		g.writeStartObject();

		if (renderer != null) {
			g.writeObjectFieldStart("renderer");

			// Only SimpleRenderer and UniqueValueRenderer get more than the type field. Any other
			// renderer is written as its type alone.
			g.writeStringField("type", renderer.getType());
			if (renderer instanceof SimpleRenderer) {
				SimpleRenderer sr = (SimpleRenderer) renderer;
				// The symToJson output goes in as a string field, so the symbol appears as quoted
				// JSON text rather than a nested object.
				if (sr.getSymbol() != null)
					g.writeStringField("symbol", JsonHelper.symToJson(sr
							.getSymbol()));

			} else if (renderer instanceof UniqueValueRenderer) {
				UniqueValueRenderer sr = (UniqueValueRenderer) renderer;
				g.writeArrayFieldStart("fieldNames");
				// getFields() must be non-null here, because its length is read without a check.
				String[] sa = sr.getFields();
				for (int i = 0; i < sa.length; i++) {
					g.writeString(sa[i]);
				}
				g.writeEndArray();

				if (sr.getDefaultLabel() != null)
					g.writeStringField("defaultLabel", sr.getDefaultLabel());
				if (sr.getDefaultSymbol() != null)
					g.writeStringField("defaultSymbol",
							JsonHelper.symToJson(sr.getDefaultSymbol()));

				g.writeArrayFieldStart("uniqueValueInfos");
				// getUniqueValueInfos() must also be non-null, for the same reason.
				UniqueValueInfo[] mi = sr.getUniqueValueInfos();

				for (int i = 0; i < mi.length; i++) {
					g.writeStartObject();

					if (mi[i].getValue() != null) {
						StringBuilder builder = new StringBuilder();
						String[] fields = sr.getFields();
						// Pairs comma-separated values with field names by position: fields {A, B}
						// and value "1,2" give "A:1,B:2". There must be at least as many field
						// names as values. A value holding a comma of its own is split too.
						String[] values = mi[i].getValue().split(",");
						if (fields != null && values != null) {
							builder.append(fields[0]);
							builder.append(":");
							builder.append(values[0]);
							for (int index = 1; index < values.length; index++) {
								builder.append(",");
								builder.append(fields[index]);
								builder.append(":");
								builder.append(values[index]);
							}
						}
						g.writeStringField("value", builder.toString());
					}
					if (mi[i].getSymbol() != null)
						g.writeStringField("symbol",
								JsonHelper.symToJson(mi[i].getSymbol()));

					if (mi[i].getLabel() != null)
						g.writeStringField("label", mi[i].getLabel());
					if (mi[i].getDescription() != null)
						g.writeStringField("description",
								mi[i].getDescription());

					g.writeEndObject();
				}

				g.writeEndArray();
			}

			g.writeEndObject();
		}

		// Always written, even when it is 0.
		g.writeNumberField(TRANSPARENCY, transparency);

		if (labelingInfo != null) {
			g.writeArrayFieldStart(LABELING_INFO);
			for (int i = 0; i < labelingInfo.length; i++) {
				// Each LabelingInfo.toJson() must yield one complete JSON value, since it is
				// copied raw into the array.
				g.writeRawValue(labelingInfo[i].toJson());
			}
			g.writeEndArray();
		}
		g.writeBooleanField(SCALE_SYMBOLS, scaleSymbols);
		g.writeBooleanField(SHOW_LABELS, showLabels);

		g.writeEndObject();

		g.close();

		return writer.toString();
	}

	/**
	 * Returns the DrawingInfo from JSON.
	 * 
	 * @param jp JsonParser
	 * @return The attributes for the {@link DrawingInfo} object when loaded from JSON.
	 */
	public static DrawingInfo fromJson(JsonParser jp) throws Exception {
		// Returns null unless the parser is on START_OBJECT. Absent keys keep the constructor
		// defaults: no renderer, transparency 0, and both flags true.
		JsonToken curToken = jp.getCurrentToken();
		if (curToken != JsonToken.START_OBJECT) {
			return null;
		}
		DrawingInfo pinfo = new DrawingInfo();

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String attr = jp.getCurrentName();
			// Move from the key to its value before dispatching on the key.
			curToken = jp.nextToken();
			// Transparency is read through Integer.parseInt on the token text, so a value such as
			// 50.5 throws NumberFormatException.
			if (RENDERER.equals(attr))
				pinfo.renderer = JsonHelper.parseRenderer(jp);
			else if (TRANSPARENCY.equals(attr))
				pinfo.transparency = Integer.parseInt(jp.getText());
			else if (LABELING_INFO.equals(attr)) {
				// A labelingInfo value that is not an array leaves an empty array rather than
				// null.
				ArrayList<LabelingInfo> labellingInfos = new ArrayList<LabelingInfo>();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						labellingInfos.add(LabelingInfo.fromJson(jp));
					}
				}
				pinfo.labelingInfo = labellingInfos.toArray(new LabelingInfo[0]);
			} else if (SCALE_SYMBOLS.equals(attr)) {
				pinfo.scaleSymbols = jp.getBooleanValue();
			} else if (SHOW_LABELS.equals(attr)) {
				pinfo.showLabels = jp.getBooleanValue();
			} else
				jp.skipChildren();
		}

		return pinfo;
	}
	
	@Override
	public String toString() {
		// Labeling entries are appended back to back with no separator. A null renderer prints as
		// "null".
		StringBuilder builder = new StringBuilder();
		builder.append("Renderer: ");
		builder.append(this.renderer);
		builder.append("\n");
		builder.append("Transparency: ");
		builder.append(transparency);
		builder.append("\n");
		
		if (labelingInfo != null) {
			builder.append("LabelingInfo: ");
			for (LabelingInfo info: labelingInfo) {
				builder.append(info.toString());
			}
		}
		builder.append("\n");
		return builder.toString();
	}
}
