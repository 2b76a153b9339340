package com.esri.core.portal;

import com.esri.core.map.FeatureSet;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The sub-layer in the WebMap.
 */
public class WebMapSubLayer {

    String layerDefinition;
    FeatureSet featureSet;
    /**
     * Stays 0 when the JSON has no "id" field.
     */
    int layerId;
    String layerUrl;
    WebMapPopupInfo popupInfo;
    boolean showLegend;
    /**
     * Distinguishes an explicit showLegend of false from a missing field; isShowLegend alone
     * returns false in both cases.
     */
    boolean showLegendSet;
    String title;
    String name;
    String legendUrl;

    /**
     * Returns null for a null parser or when the current token is not START_OBJECT, so the caller
     * must position the parser on the object first.
     */
    static WebMapSubLayer fromJson(JsonParser jsonParser) throws Exception {
        if (jsonParser == null) {
            return null;
        }

        WebMapSubLayer webMapSubLayer = null;
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            webMapSubLayer = new WebMapSubLayer();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {

                String name = jsonParser.getCurrentName();
                // Advance from the field name to its value before dispatching on the name.
                jsonParser.nextToken();

                if ("id".equals(name)) {
                    webMapSubLayer.layerId = jsonParser.getIntValue();
                } else if ("layerUrl".equals(name)) {
                    webMapSubLayer.layerUrl = jsonParser.getText();
                } else if ("popupInfo".equals(name)) {
                    webMapSubLayer.popupInfo = WebMapPopupInfo.fromJson(jsonParser);
                } else if ("featureSet".equals(name)) {
                    webMapSubLayer.featureSet = FeatureSet.fromJson(jsonParser, true);
                } else if ("layerDefinition".equals(name)) {
                    // The definition is kept as JSON text; readTree consumes the whole nested
                    // value, so the loop resumes at the next field.
                    webMapSubLayer.layerDefinition = new ObjectMapper().readTree(jsonParser).toString();
                } else if ("showLegend".equals(name)) {
                    webMapSubLayer.showLegend = jsonParser.getBooleanValue();
                    webMapSubLayer.showLegendSet = true;
                } else if ("title".equals(name)) {
                    webMapSubLayer.title = jsonParser.getText();
                } else if ("name".equals(name)) {
                    webMapSubLayer.name = jsonParser.getText();
                } else if ("legendURL".equals(name)) {
                    // The key is "legendURL" with an upper-case URL, unlike "layerUrl".
                    webMapSubLayer.legendUrl = jsonParser.getText();
                } else {
                    // Unknown fields are skipped along with any nested object or array.
                    jsonParser.skipChildren();
                }
            }
        }

        return webMapSubLayer;
    }

    /**
     * Instances are created only through fromJson.
     */
    private WebMapSubLayer() {
    }

    /**
     * Gets the feature collection defined in the layer
     * 
     * @return The feature collection.
     */
    public FeatureSet getFeatureSet() {
        return featureSet;
    }

    /**
     * Gets the layer definition associated with the layer
     * 
     * @return The layer definition
     */
    public String getLayerDefinition() {
        return layerDefinition;
    }

    /**
     * Gets the layer ID.
     * 
     * @return the layer ID.
     */
    public int getLayerId() {
        return this.layerId;
    }

    /**
     * Gets the layer URL
     * 
     * @return The layerUrl
     */
    public String getLayerURL() {
        return layerUrl;
    }

    /**
     * Gets the legend URL
     * 
     * @return The legendUrl
     */
    public String getLegendURL() {
        return legendUrl;
    }

    /**
     * Gets the layer name
     * 
     * @return layer name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the layer title
     * 
     * @return layer title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the WebMapPopupInfo defined in the layer
     * 
     * @return The WebMapPopupInfo.
     */
    public WebMapPopupInfo getWebMapPopupInfo() {
        return popupInfo;
    }

    /**
     * Gets whether to show legend
     * 
     * @return whether to show legend
     */
    public boolean isShowLegend() {
        return showLegend;
    }

    boolean isShowLegendSet() {
        return showLegendSet;
    }

    /**
     * Sets the layer name
     * 
     * @param name
     *            the layer name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the layer title
     * 
     * @param title
     *            the layer title
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
