package com.esri.core.map;

import com.ali.fixHelper;

/**
 * Defines a layer source based on a data source.
 */
public class LayerDataSource extends LayerSource {

	/**
	 * Package-private, so classes in com.esri.core.map read and write it directly.
	 */
	DataSource dataSource;

	static {
		fixHelper.fixfunc(new int[]{7579, 7580, 7581, 7582, 7583});
	}
	
	public LayerDataSource() {
		
	}

	/**
	 * Data source of the layer
	 */
	public native DataSource getDataSource();
	
	/**
	 * Data source of the layer
	 * @param dataSource
	 */
	public native void setDataSource(DataSource dataSource);

	@Override
	public native String toJson() throws Exception;

	@Override
	public native String toString();

}
