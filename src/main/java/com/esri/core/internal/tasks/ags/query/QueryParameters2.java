/*
 * Holds the settings of a feature query as an ActionInput: a where clause or text search, an
 * optional geometry with its spatial relationship, search distance and input and output spatial
 * references, plus output fields, object ids, ordering, grouping, statistics, distinct and extent
 * flags and a time extent. Callers fill it through setters, several of which are declared to
 * return QueryParameters2 so calls can be chained. The task side then reads it back through the
 * getters, validate, and generateRequestParams, which yields the request as a string map. Ordering
 * and statistics each exist in two type families: deprecated members take the older ags.query
 * types, and private converters map them to the current ones.
 */
package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.map.DynamicLayerInfo;
import com.esri.core.map.TimeExtent;
import com.esri.core.tasks.SpatialRelationship;
import com.esri.core.tasks.ags.query.OrderByFields;
import com.esri.core.tasks.query.Order;
import com.esri.core.tasks.query.OutStatistics;

import java.util.Map;

/**
 * Encapsulates the parameters needed to perform a Query task
 */
public class QueryParameters2 extends ActionInput
{

	private static final long		serialVersionUID		= 1L;
	
    /**
     * Attribute filter clause, written by setWhere and read by getWhere.
     */
    protected String				where;
    String							text;
    protected Geometry				geometry;
    SpatialRelationship				spatialRelationship;
    /**
     * The input and output spatial references are kept separately, so a geometry can be given in
     * one system and results asked for in another.
     */
    SpatialReference				inSpatialReference;
    protected SpatialReference				outSpatialReference;
    protected boolean				returnGeometry;
    /**
     * Names of the attribute fields the result set should include.
     */
    protected String[]				outFields;
    /**
     * Object ids that restrict the query to those features; getObjectIds reads them back.
     */
    protected long[]				objectIds;
    protected boolean				returnIdsOnly;
    double							distance;
    /**
     * The public accessors for this limit are named setMaxRecords and getMaxRecords rather than
     * after the field.
     */
    protected int					maxRecordCount;
    DynamicLayerInfo dynamicLayerInfo;
    TimeExtent timeExtent;
    /**
     * Keyed by field name with one Order per field; the deprecated legacy accessors take and
     * return the OrderByFields form of the same data.
     */
    protected Map<String,Order> orderByFields;
    String[] groupByFields;
    /**
     * Held in the com.esri.core.tasks.query form. The deprecated setter takes the ags.query form,
     * and convertOutStatistics and convertStatisticType are declared to map arrays and types
     * between the two.
     */
    OutStatistics[] outStatistics;
    boolean returnDistinctValues;
    boolean returnExtentOnly;
    String resultType;

    /**
     * Runs once when the class is initialized, before any instance is built.
     */
    static
    {
        fixHelper.fixfunc(new int[]{10769, 10770, 10771, 10772, 10773, 10774, 10775, 10776, 10777, 10778, 10779, 10780, 10781, 10782, 10783, 10784, 10785, 10786, 10787, 10788, 10789, 10790, 10791, 10792, 10793, 10794, 10795, 10796, 10797, 10798, 10799, 10800, 10801, 10802, 10803, 10804, 10805, 10806, 10807, 10808, 10809, 10810, 10811, 10812, 10813, 10814, 10815, 10816, 10817, 10818, 10819, 10820, 10821, 10822});
    }

    /**
     * Every field starts at its Java default: null references, false flags, and a distance and
     * maxRecordCount of zero.
     */
    public QueryParameters2()
    {
    }

    /**
     * Recreates the spatial reference from its wkid, or from its text when no wkid is set.
     * Returns null when the input is null or cannot be recreated from its text.
     */
    static final SpatialReference normalizeSpatialReference(SpatialReference sr)
	{
		
		// A null input falls through to the else branch and the method returns null.
		if(sr!=null)
		{
			// A wkid of zero or more counts as set, so a reference with id 4326 is rebuilt as
			// create(4326). A negative id means the reference has to be rebuilt from its text
			// instead.
			if(sr.getID()>=0)
			{
				sr=SpatialReference.create(sr.getID());
			}else
			{
				// If the id is negative and the text is also null, neither branch runs and the
				// input object is returned as it was passed in.
				if(sr.getText()!=null)
				{
					// Creating from text can throw. The exception is printed and turned into a
					// null result, so callers get no reference instead of an exception.
					try
					{
						sr=SpatialReference.create(sr.getText());
					}catch(Exception e)
					{
						e.printStackTrace();
						sr=null;
					}
				}
			}
		}else
		{
			sr=null;
		}
		
		return sr;
	}

	/**
	 * Maps one statistic type from the ags.query enum to the OutStatistics.Type enum.
	 */
	private native OutStatistics.Type convertStatisticType(com.esri.core.tasks.ags.query.OutStatistics.Type statisticType);
	
	private native OutStatistics[] convertOutStatistics( com.esri.core.tasks.ags.query.OutStatistics[] stats );
	
	/**
	 * Maps the legacy OrderByFields map to the Order map; toOrderByFieldsMap below is declared for
	 * the opposite direction.
	 */
	private native Map<String, Order> toOrderMap(Map<String, OrderByFields> orderByFields);
	
	private native Map<String, OrderByFields> toOrderByFieldsMap(Map<String, Order> orderMap);
	
	/**
     * @deprecated
     * Sets the order by fields from a map of legacy OrderByFields.
     * 
     * @param orderByFields - The order by fields.
     * @see #getLegacyOrderByFields()
     */
    @Deprecated
    public native void setLegacyOrderByFields(Map<String, OrderByFields> orderByFields);

    /**
     * Reads the limit stored through setMaxRecords.
     */
    public native int getMaxRecords();
		
	public native QueryParameters2 setSpatialRelationship(SpatialRelationship relationship);
	
	/**
	 * Sets the query string
	 * @param where
	 */
	public native QueryParameters2 setWhere(String where);
	
	/**
	 * Sets true if feature geometry will be returned otherwise false
	 * @param returnGeometry
	 */
	public native QueryParameters2 setReturnGeometry(boolean returnGeometry);
	
	/**
	 * Sets an array of fields to be included in the returned result set.
	 * @param outFields Array of Strings
	 */
	public native QueryParameters2 setOutFields(String[] outFields);
	
	/**
	 * Sets the distance for searching around a geometry
	 * @param distance
	 */
	public native void setDistance( double distance );
	
	/**
	 * Sets the maximum number of features to return with the result.
	 * @param maxRecords
	 */
	public native void setMaxRecords(int maxRecords);
	
	public native void setGeometry( Geometry geom);
	
	public native void setDynamicLayerInfo( DynamicLayerInfo layerInfo);
	
	public native void setTimeExtent(TimeExtent te);
    
	public native void setObjectIds(long[] objectIds);

	/**
	 * This overload takes the older ags.query statistics type. Java picks between the two
	 * overloads by the argument's array type, so a bare null argument does not compile without a
	 * cast.
	 */
	@Deprecated
	public native void setOutStatistics(com.esri.core.tasks.ags.query.OutStatistics[] outStats);
	
	public native void setOutStatistics(OutStatistics[] outStats);
	
	/**
	 * Sets the spatial reference of the input geometry
	 * @param reference
	 */
	public native QueryParameters2 setInSpatialReference(SpatialReference reference);
	
	/**
	 * Sets the text
	 * @param text
	 */
	public native QueryParameters2 setText(String text);
	
	/**
	 * Sets if only unique features are returned.
	 * @param value
	 */
	public native QueryParameters2 setDistinct(boolean value);
	
	public native DynamicLayerInfo getDynamicLayerInfo();
	
	/**
      * @param orderByFields
      */
    public native void setOrderByFields(Map<String, Order> orderByFields);

	/**
	 * Sets groupby fields
	 * @param value Array of Strings
	 * @see #getGroupByFields()
	 */
	public native void setGroupByFields(final String[] value);

	/**
	 * Sets the spatial reference of the returned geometry
	 * @param value 
	 * @see #getOutSpatialReference()
	 */
	public native void setOutSpatialReference(final SpatialReference value);

	/**
	 * @see #getHaving()
	 */
	public native void setHaving(String val);

	/**
	 * Sets the indicator that determines whether the response is returned as
	 * distinct values.
	 * 
	 * @param returnDistinctValues
	 *            - true to return distinct values, false to not return
	 *            distinct values.
	 */
	public native void setReturnDistinctValues(final boolean returnDistinctValues);

	/**
	 * Returns the returnDistinctValues property.
	 * 
	 * @return returnDistinctValues
	 */
	public native boolean isReturnDistinctValues();

	/**
	 * Sets the returnCountOnly
	 * @param returnCountOnly
	 * @see #isReturnCountOnly()
	 */
	public native void setReturnCountOnly(final boolean returnCountOnly);

	/**
	 * Gets objectIds
	 * @see #setObjectIds
	 * @return the object ids
	 */
	public native long[] getObjectIds();
	
	/**
	 * Gets the where string
	 * @return Returns the where string
	 */
	public native String getWhere();

	/**
	 * equals and hashCode are overridden together, so instances that compare equal must also
	 * produce the same hash.
	 */
	@Override
	public native boolean equals(Object obj);

	public native String getText();

	/**
	 * Returns the distance for searching around a geometry
	 * @return the distance
	 */
	public native double getDistance();

	/**
	 * Flattens the current settings into a map of request parameter name to string value.
	 */
	@Override
	public native Map<String, String> generateRequestParams();

	/**
	 * An indicator for what spatial relationship to use to filter results.
	 *
	 * @return spatialRelationship
	 */
	public native SpatialRelationship getSpatialRelationship();

	@Override
	public native int hashCode();

	/**
	 * @return Returns the spatial reference that has been set for the input geometry
	 */
	public native SpatialReference getInSpatialReference();

	/**
	 * Returns true if only unique records sets will be returned otherwise false
	 * 
	 * @see #setDistinct(boolean value)
	 * @return Returns true if only unique records sets will be returned otherwise false
	 */
	public native boolean isDistinct();

	/**
	 * Returns true if feature geometry will be returned otherwise false
	 * @return Returns true if feature geometry will be returned otherwise false
	 */
	public native boolean isReturnGeometry();

	/**
	 * Gets an array of fields to be included in the returned result set.
	 * @return Returns an array of fields to be included in the returned result set.
	 */
	public native String[] getOutFields();

	public native SpatialReference getOutSpatialReference();

	public native TimeExtent getTimeExtent();

	/**
	 * @see #setHaving(String)
	 */
	public native String getHaving();

	/**
	 * Gets the geometry to be used as an input to the query.
	 * @return geometry
	 * @see #setGeometry(Geometry)
	 */
	public native Geometry getGeometry();

	/** 
	 * @see #setOrderByFields(Map)
	 */
	public native Map<String, Order> getOrderByFields();

	/** 
	 * @deprecated
	 * @see #setLegacyOrderByFields(Map)
	 */
	@Deprecated
	public native Map<String, OrderByFields> getLegacyOrderByFields();

	/**
	 * Gets the group by fields
	 * @return the group by fields
	 * @see #setGroupByFields(String[])
	 */
	public native String[] getGroupByFields();

	/**
	 * @return the out statistics
	 * @see #setOutStatistics(OutStatistics[])
	 */
	public native OutStatistics[] getOutStatistics();

	/**
	 * @return Returns true if the count of geometries of this query will be returned
	 */
	public native boolean isReturnCountOnly();

	/**
	 * @return Returns true if only ids will be returned otherwise false
	 */
	public native boolean isReturnIdsOnly();

	/**
	 * Reports whether the current settings are enough to run the query.
	 */
	@Override
	public native boolean validate();

	public native String getTimeZone();

}
