package com.esri.core.ags;

import com.ali.fixHelper;

public class FeatureServiceCapabilities extends LayerServiceCapabilities {
	static {
		fixHelper.fixfunc(new int[]{24681, 24682});
	}

	/**
	 * Stores the raw capabilities text and notes whether its comma-separated list names Uploads.
	 * FeatureServiceInfo.fromJson passes the service's capabilities value here unchanged.
	 */
	public FeatureServiceCapabilities(String originalString) {
		super(originalString);
		if (originalString != null) {
			for (String capability : originalString.split(",")) {
				if ("Uploads".equalsIgnoreCase(capability.trim())) {
					uploadsSupported = true;
				}
			}
		}
	}

	public boolean isUploadsSupported() {
		return this.uploadsSupported;
	}

	private boolean uploadsSupported;
}
