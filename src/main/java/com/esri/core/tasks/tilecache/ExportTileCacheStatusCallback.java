package com.esri.core.tasks.tilecache;

import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

/**
 * A callback for updates on tile cache export job status.
 */
interface ExportTileCacheStatusCallback
        extends PollingHelper.PollingStatusCallback<GPJobResource> {
    /**
     * Redeclares the status method with the concrete GPJobResource type.
     */
    public void statusUpdated(GPJobResource jobResource);
}
