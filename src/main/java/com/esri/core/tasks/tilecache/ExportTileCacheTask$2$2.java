/*
 * Job status callback bound to one ExportTileCacheTask$2 run; as an ExportTileCacheStatusCallback
 * it is the kind of callback requestTileCache and getTileCacheServerFolder accept for
 * GPJobResource updates, and the Object overload serves the generic interface.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

class ExportTileCacheTask$2$2 implements ExportTileCacheStatusCallback {
    ExportTileCacheTask$2 exportTask;

    static {
        fixHelper.fixfunc(new int[]{24661, 24662, 24663});
    }

    ExportTileCacheTask$2$2(ExportTileCacheTask$2 exportTask) {
        super();
        ExportTileCacheTask$2$2.this.exportTask = exportTask;
    }

    @Override
    public native void statusUpdated(Object status);

    @Override
    public native void statusUpdated(GPJobResource jobResource);
}
