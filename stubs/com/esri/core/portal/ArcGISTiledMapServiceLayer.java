/*
 * Stand-in for the mapping SDK's tiled map service description as the tree's WebMap names it: the
 * service URL and the credentials to reach it.
 */
package com.esri.core.portal;

import com.esri.core.io.UserCredentials;

class ArcGISTiledMapServiceLayer {
	private final String url;
	private final UserCredentials credentials;

	ArcGISTiledMapServiceLayer(String url) {
		this(url, null, null, null, false, null, false, false);
	}

	/** The options after the credentials (extent, reference, cache and init flags) are not kept. */
	ArcGISTiledMapServiceLayer(String url, UserCredentials credentials, Object extent, Object spatialReference,
			boolean initLayer, Object cachePath, boolean cacheTiles, boolean ignoreCacheInfo) {
		this.url = url;
		this.credentials = credentials;
	}

	String getUrl() {
		return url;
	}
}
