package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.map.Field;
import com.esri.core.symbol.Symbol;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;

import java.util.Map;

/**
 * Represents a feature in a geodatabase feature table.
 */
public class GeodatabaseFeature implements Feature {

    /**
     * Typed as GeodatabaseFeatureTable, though getTable exposes it only as the wider FeatureTable.
     */
    private GeodatabaseFeatureTable table;
    /**
     * This is protected, so subclasses and classes in this package can read or replace the map
     * without going through getAttributes.
     */
    protected Map<String, Object> attributes;
    /**
     * Stored as Geometry. The spatial reference reported by getSpatialReference is a separate
     * accessor on this class.
     */
    private Geometry geometry;
    /**
     * A long, like the rowId the package-private constructor takes and the value getId returns.
     */
    private long featureId;

    static {
        // Runs once, on first load of the class, before any feature is constructed.
        fixHelper.fixfunc(new int[]{7685, 7686, 7687, 7688, 7689, 7690, 7691, 7692, 7693, 7694, 7695, 7696, 7697, 7698,
                7699});
    }

    /**
     * Constructs a new instance of
     * {@link GeodatabaseFeature GeodatabaseFeature}.
     *
     * @param rowId
     * @param attributes
     * @param geometry
     * @param table
     *            the table
     * @throws TableException
     *             if something is not correct
     */
    GeodatabaseFeature(long rowId, Map<String, Object> attributes,
            Geometry geometry, GeodatabaseFeatureTable table)
            throws TableException {

    }

    /**
     * Constructs a new instance of
     * {@link GeodatabaseFeature GeodatabaseFeature}.
     *
     * @param attributes
     * @param table
     *            the table
     * @throws TableException
     *             if something is not correct
     */
    public GeodatabaseFeature(Map<String, Object> attributes,
            GeodatabaseFeatureTable table) throws TableException {

    }

    /**
     * Constructs a new instance of
     * {@link GeodatabaseFeature GeodatabaseFeature}.
     *
     * @param attributes
     * @param geometry
     * @param table
     *            the table
     * @throws TableException
     *             if something is not correct
     */
    public GeodatabaseFeature(Map<String, Object> attributes, Geometry geometry,
            GeodatabaseFeatureTable table) throws TableException {

    }

    native void a(Map<String, Object> attributes, Geometry geometry,
            GeodatabaseFeatureTable table) throws TableException;

    private native void a(Geometry geo);

    private native void a(Map<String, Object> attr);

    /**
     * Get the attributes.
     *
     * @return the {@link java.util.Map} of attributes
     */
    @Override
    public native Map<String, Object> getAttributes();

    /**
     * Gets the geometry.
     *
     * @return the {@link com.esri.core.geometry.Geometry}.
     */
    @Override
    public native Geometry getGeometry();

    /**
     * Gets the symbol of the feature.
     *
     * @return a {@link com.esri.core.symbol.Symbol} of the feature
     */
    @Override
    public native Symbol getSymbol();

    /**
     * Gets the object ID of the feature.
     *
     * @return the object id
     */
    @Override
    public native long getId();

    /**
     * If you know the name of the attribute use this method to access it.
     *
     * @param attr
     *            the attribute's name
     * @return the attribute value
     */
    @Override
    public native Object getAttributeValue(String attr);

    /**
     * Gets the value of the given field.
     *
     * @param field
     *            the attribute
     * @return the attribute value
     */
    public native Object getAttributeValue(Field field);

    /**
     * Gets the spatial reference of the feature.
     *
     * @return the {@link com.esri.core.geometry.SpatialReference}
     */
    @Override
    public native SpatialReference getSpatialReference();
    
    /**
     * Get the table the feature is a part of.
     *
     * @return the {@link FeatureTable}
     */
    public native FeatureTable getTable();

    /**
     * This overrides Object.toString, so string concatenation and logging of a feature use it.
     */
    @Override
    public native String toString();
}
