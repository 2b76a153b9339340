package com.esri.core.map;

import org.codehaus.jackson.JsonGenerator;

public class DynamicLayerInfo extends LayerInfo {

  private DrawingInfo drawingInfo;
  private TimeOptions layerTimeOptions;

  public DynamicLayerInfo(int layerId) {
    super(layerId, null);
  }

  public DynamicLayerInfo(int layerId, DrawingInfo drawingInfo) {
    super(layerId, null);
    this.drawingInfo = drawingInfo;
  }

  public DynamicLayerInfo(int layerId, DrawingInfo drawingInfo,
      LayerSource source) {
    super(layerId, null);
    this.drawingInfo = drawingInfo;
    setLayerSource(source);
  }

  /**
   * Returns DrawingInfo object which describes properties specific to this
   * layer (e.g. Renderer).
   *
   * @return DrawingInfo object.
   */
  public DrawingInfo getDrawingInfo() {
    return drawingInfo;
  }

  /**
   * Gets the time-related properties of the layer specified by this
   * DynamicLayerInfo.
   *
   * @return TimeOptions The time-related properties of the layer.
   */
  public TimeOptions getLayerTimeOptions() {
    return layerTimeOptions;
  }

  /**
   * Resets the drawing info and the time options to their defaults.
   */
  public void resetToDefault() {
    // With both null, toJson writes neither drawingInfo nor layerTimeOptions.
    drawingInfo = null;
    layerTimeOptions = null;
  }

  /**
   * Sets the DrawingInfo which describes properties specific to this layer
   * (e.g. Renderer).
   */
  public void setDrawingInfo(DrawingInfo drawingInfo) {
    this.drawingInfo = drawingInfo;
  }

  /**
   * Sets the time-related properties of the layer specified by this
   * DynamicLayerInfo.
   */
  public void setLayerTimeOptions(TimeOptions layerTimeOptions) {
    this.layerTimeOptions = layerTimeOptions;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The drawingInfo text comes before the LayerInfo text. An absent drawingInfo adds nothing.
    if (drawingInfo != null) {
      builder.append(drawingInfo.toString());
    }
    builder.append(super.toString());
    return builder.toString();
  }

  @Override
  protected void toJson(JsonGenerator g) throws Exception {
    // Layer fields from LayerInfo come first. drawingInfo and layerTimeOptions follow only when
    // set.
    super.toJson(g);
    if (drawingInfo != null) {
      g.writeFieldName("drawingInfo");
      // drawingInfo.toJson() builds a complete JSON object string, which is spliced in unparsed as
      // this field's value.
      g.writeRawValue(drawingInfo.toJson());
    }

    if (layerTimeOptions != null) {
      g.writeFieldName("layerTimeOptions");
      // layerTimeOptions.toJson() must likewise return one complete JSON value.
      g.writeRawValue(layerTimeOptions.toJson());
    }
  }
}
