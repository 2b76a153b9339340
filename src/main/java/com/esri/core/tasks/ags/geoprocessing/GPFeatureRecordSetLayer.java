package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 
 * Feature class that represents vector data using records or features.
 * 
 */

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class GPFeatureRecordSetLayer extends GPParameter {
    private static final long serialVersionUID = 1;

    private static final String EXCEEDED_TRANSFER_LIMIT = "exceededTransferLimit";

    /**
     * Both constructors create this list, so every instance starts with an empty graphics list
     * rather than null.
     */
    private ArrayList<Graphic> graphics;

    /**
     * The class is annotated to include only non-null properties, so Jackson leaves geometryType,
     * spatialReference and mapImage out of serialized output while they are null.
     */
    private Geometry.Type geometryType;
    private SpatialReference spatialReference;
    private GPMapImage mapImage;
    /**
     * This is a primitive, so it reads false until assigned.
     */
    private boolean exceededTransferLimit;

    static {
        fixHelper.fixfunc(new int[]{18342, 18343, 18344, 18345, 18346, 18347, 18348, 18349, 18350, 18351, 18352, 18353,
                18354, 18355, 18356, 18357});
    }

    /**
     * Basic constructor GPFeatureRecordSetLayer
     * 
     * 
     */
    public GPFeatureRecordSetLayer() {
        // GPParameter() is called implicitly here. The list is created exactly as in the named
        // constructor.
        graphics = new ArrayList<Graphic>();
    }

    /**
     * GPFeatureRecordSetLayer
     * 
     * 
     * @param parameterName
     *            an identifier for this parameter
     */
    public GPFeatureRecordSetLayer(String parameterName) {
        super(parameterName);
        graphics = new ArrayList<Graphic>();
    }

    @Override
    native public void fromJson(JsonParser jsonParser) throws Exception;

    /**
     * Unlike the scalar parameter types, this type also overrides generateRequestParams, and its
     * generateValueParams may throw.
     */
    @Override
    native public Map<String, String> generateRequestParams();

    @Override
    native public String generateValueParams() throws Exception;

    /**
     * Get the Graphics list for this GPFeatureLayer
     * 
     * 
     * @return Graphic list.
     */
    native public ArrayList<Graphic> getGraphics();

    /**
     * Adds the specified graphic to the feature collection.
     * 
     * @param graphic
     *            the Graphic to be added to this collection
     */
    native public void addGraphic(Graphic graphic);

    /**
     * Set the Graphics list for this GPFeatureRecordSetLayer
     * 
     * @param graphics
     *            a list of Graphic objects.
     */
    native public void setGraphics(ArrayList<Graphic> graphics);

    /**
     * Get the geometry type of this GPFeatureRecordSetLayer
     * 
     * @return Geometry type.
     */
    native public Geometry.Type getGeometryType();

    /**
     * Set the geometry type of this GPFeatureRecordSetLayer
     * 
     * @param geometryType
     *            a Geometry type
     */
    native public void setGeometryType(Geometry.Type geometryType);

    /**
     * Get the spatial ref for this GPFeatureRecordSetLayer
     * 
     * @return spatial ref of this GPFeatureRecordSetLayer
     */
    native public SpatialReference getSpatialReference();

    /**
     * Set the spatial Ref for this GPFeatureRecordSetLayer
     * 
     * @param spatialReference
     *            spatial ref of this GPFeatureRecordSetLayer
     */
    native public void setSpatialReference(SpatialReference spatialReference);

    /**
     * GPMapImage holding the extent, width, height and href
     * 
     * @return GPMapImage that represents this layer
     */
    native public GPMapImage getMapImage();

    /**
     * Set the GPMapImage for this GPFeatureRecordSetLayer
     * 
     * @param mapImage
     *            GPMapImage that represents this layer
     */
    native public void setMapImage(GPMapImage mapImage);

    @Override
    native public boolean equals(Object other);

    @Override
    native public int hashCode();
}
