/*
 * Contract for loading a web map layer's service info through a task, returning the value together
 * with its credentials.
 */
package com.esri.android.map;

import com.esri.core.internal.tasks.d_2;
import com.esri.core.portal.WebMapLayer;

/**
 * Interface for loading WebmapLayers
 */
interface WebMapLayerLoader {
	public <T> WebMapLoadTask.ServiceInfoResult<T> loadServiceInfo(
			d_2<T> task, Layer layer, WebMapLayer webLayer)
			throws Exception;
}
