package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;

/**
 * Defines a query table as the data source.
 */
public class QueryTableDataSource extends DataSource {

	private String workspaceId;
	private String query;
	/**
	 * Kept as a single String, not a list.
	 */
	private String oidFields;
	private Geometry.Type geometryType;
	/**
	 * Spatial reference of this query table's geometry.
	 */
	private SpatialReference spatialReference;

	static {
		fixHelper.fixfunc(new int[]{23096, 23097, 23098, 23099, 23100, 23101, 23102, 23103, 23104, 23105, 23106, 23107,
				23108});
	}
	
	/**
	 * Defines a query table as the data source.
	 */
	public QueryTableDataSource() {
	}

	/**
	 * @return the workspaceId
	 */
	public native String getWorkspaceId();

	/**
	 * @param workspaceId the workspaceId to set
	 */
	public native void setWorkspaceId(String workspaceId);

	/**
	 * @return the query
	 */
	public native String getQuery();

	/**
	 * @param query the query to set
	 */
	public native void setQuery(String query);

	/**
	 * @return the oidFields
	 */
	public native String getOidFields();

	/**
	 * @param oidFields the oidFields to set
	 */
	public native void setOidFields(String oidFields);

	/**
	 * @return the geometryType
	 */
	public native Geometry.Type getGeometryType();

	/**
	 * @param geometryType the geometryType to set
	 */
	public native void setGeometryType(Geometry.Type geometryType);

	/**
	 * @return the spatialReference
	 */
	public native SpatialReference getSpatialReference();

	/**
	 * @param spatialReference the spatialReference to set
	 */
	public native void setSpatialReference(SpatialReference spatialReference);

	@Override
	public native String toJson() throws Exception;

	@Override
	public native String toString();

}
