package com.esri.core.map;

import com.ali.fixHelper;

import java.io.IOException;

/**
 * Specifies the source data for the raster data set.
 */
public class RasterDataSource extends DataSource {

	/**
	 * Together with dataSourceName, identifies the source of the raster data set.
	 */
	private String workspaceId;
	private String dataSourceName;

	static {
		fixHelper.fixfunc(new int[]{10897, 10898, 10899, 10900, 10901, 10902});
	}
	
	public RasterDataSource() {	
	}

	/**
	 * @return the workspace ID
	 */
	public native String getWorkspaceId();

	/**
	 * @param workspaceId the workspace ID to set
	 */
	public native void setWorkspaceId(String workspaceId);

	/**
	 * @return the data source name
	 */
	public native String getDataSourceName();

	/**
	 * @param dataSourceName the data source name to set
	 */
	public native void setDataSourceName(String dataSourceName);

	/**
	 * Declares only IOException, narrower than the Exception of DataSource subclasses such as
	 * QueryTableDataSource.
	 */
	@Override
	public native String toJson() throws IOException;

}
