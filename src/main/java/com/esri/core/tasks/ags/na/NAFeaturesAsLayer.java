package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.map.SpatialFilter;

/**
 * Network analysis features selected by name from a service layer, optionally filtered by a where
 * clause, a spatial filter or both.
 */
@Deprecated
public class NAFeaturesAsLayer implements NAFeatures {

	
	private String layerName;
	private Boolean doNotLocateOnRestrictedElements;
	private String where;
	private SpatialFilter spatialFilter;

	static {
		fixHelper.fixfunc(new int[]{20722, 20723, 20724, 20725, 20726, 20727, 20728, 20729, 20730, 20731, 20732, 20733,
				20734, 20735, 20736});
	}

	/**
	 * Initializes a new instance of the <code>NAFeaturesAsLayer</code> class.
	 */
	public NAFeaturesAsLayer() {
	}

	/**
	 * Initializes a new instance of the <code>NAFeaturesAsLayer</code> class.
	 */
	public NAFeaturesAsLayer(String layerName,
			SpatialFilter spatialFilter) {
		this.layerName = layerName;
		this.spatialFilter = spatialFilter;
	}

	/**
	 * Initializes a new instance of the <code>NAFeaturesAsLayer</code> class.
	 */
	public NAFeaturesAsLayer(String layerName) {
		this.layerName = layerName;
	}

	/**
	 * Initializes a new instance of the <code>NAFeaturesAsLayer</code> class.
	 */
	public NAFeaturesAsLayer(String layerName, String where) {
		this.layerName = layerName;
		this.where = where;
	}

	/**
	 * Gets the layerName for the <code>NAFeaturesAsLayer</code>
	 * @return String layerName
	 */	
	public String getLayerName() {
		return layerName;
	}

	/**
	 * Sets the layerName for the <code>NAFeaturesAsLayer</code>
	 */
	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	/**
	 * Determines if the solver may locate on restricted elements
	 * @return Boolean
	 */
	public Boolean isDoNotLocateOnRestrictedElements() {
		return doNotLocateOnRestrictedElements;
	}

	/**
	 * Sets if the solver may locate on restricted elements
	 */
	public void setDoNotLocateOnRestrictedElements(
			Boolean doNotLocateOnRestrictedElements) {
		this.doNotLocateOnRestrictedElements = doNotLocateOnRestrictedElements;
	}

	/**
	 * Gets the filter statement.
	 * @return String where
	 */
	public String getWhere() {
		return where;
	}

	/**
	 * Sets the filter statement.
	 */
	public void setWhere(String where) {
		this.where = where;
	}

	/**
	 * Sets the spatial filter.
	 */
	public void setSpatialFilter(SpatialFilter spatialFilter) {
		this.spatialFilter = spatialFilter;
	}

	/**
	 * Gets the spatial filter.
	 * @return SpatialFilter
	 */
	public SpatialFilter getSpatialFilter() {
		return spatialFilter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.ags.na.NAFeatures#toJson()
	 */
	@Override
	public String toJson() throws Exception
	{
		// A null or empty layer name gives "", not a JSON object.
		if (layerName != null && layerName.length() > 0) {
			StringBuilder featuresAsJson = new StringBuilder();
			// layerName is written as the "url" value.
			featuresAsJson.append("{ \"url\":\"").append(layerName)
					.append("\"");
			
			// Any non-null value is written, including false. Only null leaves the field out.
			if (doNotLocateOnRestrictedElements != null)
				featuresAsJson.append(",\"doNotLocateOnRestrictedElements\":")
						.append(doNotLocateOnRestrictedElements);

			// The query block is written when either filter is present, and "where" is always
			// written inside it. With only a spatial filter, "where" is written as an empty string.
			if ((where != null && where.length() > 0) || spatialFilter != null) {
				featuresAsJson.append(",\"query\":{\"where\":\"").append(where != null ? where : "")
						.append("\"");
				if (spatialFilter != null) {


					featuresAsJson.append(",\"geometry\":");
					featuresAsJson.append(spatialFilter.getGeometry().toJson());
					featuresAsJson.append(",\"spatialRel\":").append(
							"\"" + spatialFilter.getSpatialRelationshipString()
									+ "\"");
					// Properties are sent only for INDEX_INTERSECTS.
					if(spatialFilter.getSpatialRelationship() == SpatialFilter.SpatialRelationship.INDEX_INTERSECTS)
					{
						int[] intProps = spatialFilter.getProperties();
						if (intProps != null) {
							// The properties array needs at least two entries: index 0 is the weed
							// ratio and index 1 is the weed width.
							featuresAsJson.append(",\"properties\":{ \"weedRatio\":").append(intProps[0]).append(",\"weedWidth\":").append(intProps[1]).append("}");
						}
					}
				}
				// Closes the query object. The append below closes the outer object.
				featuresAsJson.append("}");
			}
			featuresAsJson.append("}");
			return featuresAsJson.toString();
		} else {
			return "";
		}
	}
	/**
	 * <p>Returns if two NAFeaturesAsLayer are equal or not.</p>
	 *
	 * @return true if both NAFeaturesAsLayer are equal and false if not
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof NAFeaturesAsLayer)){
			return false;
		}
		
		NAFeaturesAsLayer other = (NAFeaturesAsLayer)obj;
		// Only the flag, layer name and where clause are compared, each by value. The spatial
		// filter is not compared.
		if(!same(this.doNotLocateOnRestrictedElements, other.doNotLocateOnRestrictedElements))
			return false;
		
		if(!same(this.layerName, other.layerName))
			return false;
		if(!same(this.where, other.where))
			return false;
		
		return true;
	}

	@Override
	public int hashCode() {
		return 17 +31 * (int)(hash(this.doNotLocateOnRestrictedElements) 
								+ hash(this.layerName) + hash(this.where));
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private static int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

}
