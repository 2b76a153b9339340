package com.esri.core.map;

import com.ali.fixHelper;

import java.io.IOException;

/**
 * Defines a DataSource that references a table in a workspace.
 * 
 */
public class TableDataSource extends DataSource {

	private String dataSourceName;

	private String version;

	private String workspaceId;

	static {
		fixHelper.fixfunc(new int[]{24854, 24855, 24856, 24857, 24858, 24859, 24860, 24861, 24862});
	}

	/**
	 * All three fields stay null until their setters are called.
	 */
	public TableDataSource() {
	}

	/**
	 * The name of the table
	 * 
	 * @return dataSourceName
	 */
	public native String getDataSourceName();

	/**
	 * Version of the table
	 * 
	 * @return version
	 */
	public native String getVersion();

	/**
	 * The workspace id for this table
	 * 
	 * @return workspaceId
	 */
	public native String getWorkspaceId();

	public native void setDataSourceName(String dataSourceName);

	public native void setVersion(String version);

	public native void setWorkspaceId(String workspaceId);

	/**
	 * Overrides the JSON form inherited from DataSource.
	 */
	@Override
	public native String toJson() throws IOException;
	
	@Override
	public native String toString();
}
