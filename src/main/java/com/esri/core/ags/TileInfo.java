package com.esri.core.ags;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Describes the tiling scheme of a cache.
 */
public class TileInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Image pixels per inch
	 */
	protected int dpi; 
	
	/**
	 * Image size for rows in pixels
	 */
	protected int rows;

	/**
	 * Image size for columns in pixels
	 */
	protected int cols;
	
	/**
	 * Image format
	 */
	protected String format;
	
	protected double compressionQuality;
	
	/**
	 * The starting point for the cache schema
	 */
	protected Point origin;
	
	/**
	 * Spatial reference that the map service cache, as well as its grid, is defined in.
	 */
	protected SpatialReference spatialReference;
	
	/**
	 * The levels of detail definitions
	 */
	protected List<LOD> lods;

	static {
		// Runs once, when the class is first loaded, before any TileInfo is built or parsed.
		fixHelper.fixfunc(new int[]{20868, 20869, 20870, 20871, 20872, 20873, 20874, 20875, 20876, 20877, 20878, 20879});
	}
	
	/**
	 * Create a new TileInfo instance
	 */
	public TileInfo() {
	}
	
	/**
	 * Equals method
	 * 
	 * @param obj
	 * @return the boolean
	 */
	@Override
	public native boolean equals(Object obj);

	/**
	 * Always returns the constant 1L declared above, the version number used by Java
	 * serialization.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * The reader must sit on the START_OBJECT of a tile info. On any other token this returns null
	 * and reads nothing. Keys that never appear keep their defaults: 0 for numbers, null for
	 * objects and lists.
	 */
	public static TileInfo fromJson(JsonParser reader) throws Exception
	{
	    TileInfo tileInfo = null;
        if (reader.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        } 
        
        tileInfo = new TileInfo();

        // Each pass reads a field name, then steps onto its value, so every branch starts on that
        // value. If a key repeats, the last value wins.
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            String currentName = reader.getCurrentName();
            reader.nextToken();

            if ("rows".equals(currentName)) {
                tileInfo.rows = reader.getIntValue();
            } 
            else if ("cols".equals(currentName)) {
                tileInfo.cols = reader.getIntValue();
            } 
            else if ("dpi".equals(currentName)) {
            	tileInfo.dpi = reader.getIntValue();
            } 
            else if ("format".equals(currentName)) {
            	tileInfo.format = reader.getText();
            } 
            else if ("compressionQuality".equals(currentName)) {
            	tileInfo.compressionQuality = reader.getDoubleValue();
            } 
            else if ("origin".equals(currentName)) {
            	// A geometry that is not a Point throws ClassCastException here.
            	tileInfo.origin = (Point) JsonHelper.parseGeometry(reader);
            } 
            else if ("lods".equals(currentName)) {
            	// A value that is not an array, such as null, leaves lods null. An empty array
            	// gives an empty list, so callers must tell absent from empty.
            	if (reader.getCurrentToken() == JsonToken.START_ARRAY) {
            	    tileInfo.lods = new ArrayList<LOD>();
            	    // Each LOD.fromJson call starts on an element's opening token and must leave
            	    // the reader on that element's last token. Otherwise the END_ARRAY test
            	    // drifts.
            	    while (reader.nextToken() != JsonToken.END_ARRAY) {
            	    	tileInfo.lods.add(LOD.fromJson(reader));
            	    }
                }
        	}
            else if ("spatialReference".equals(currentName)) {
            	tileInfo.spatialReference = SpatialReference.fromJson(reader);
            }
            else {
                // This skips a whole nested object or array. On a scalar value it does nothing,
                // and the next nextToken moves on to the following key.
                reader.skipChildren();
            }
        }
		
		return tileInfo;
	}
	
	/**
	 * Get the dpi
	 * 
	 * @return dpi
	 */
	public native int getDPI();
	
	/**
	 * Get the rows
	 * 
	 * @return rows
	 */
	public native int getRows();
	
	/**
	 * Get the columns
	 * 
	 * @return columns
	 */
	public native int getCols();
	
	/**
	 * Get the format
	 * 
	 * @return The image format
	 */
	public native String getFormat();
	
	/**
	 * Get the compression quality
	 * 
	 * @return The compression quality
	 */
	public native double getCompressionQuality();
	
	/**
	 * Get the origin
	 * 
	 * @return The origin
	 */
	public native Point getOrigin();
	
	/**
	 * Get the spatial reference
	 * 
	 * @return The spatial reference
	 */
	public native SpatialReference getSpatialReference();

	/**
	 * Get the levels of detail definitions
	 * 
	 * @return lods
	 */
	public native List<LOD> getLODs();
	
	/**
	 * Returns a string that represents the tile info
	 */
	@Override
	public native String toString();
	
	/**
	 * A hash code based on the values of the tile info
	 */
	@Override
	public native int hashCode();
}
