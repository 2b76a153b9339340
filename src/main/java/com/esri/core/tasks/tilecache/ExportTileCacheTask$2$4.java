/*
 * A second job status callback bound to an ExportTileCacheTask$2 run, shaped like
 * ExportTileCacheTask$2$2: it takes GPJobResource updates through ExportTileCacheStatusCallback,
 * plus the Object overload the generic interface requires.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

class ExportTileCacheTask$2$4 implements ExportTileCacheStatusCallback {
    ExportTileCacheTask$2 exportTask;

    static {
        fixHelper.fixfunc(new int[]{24898, 24899, 24900});
    }

    ExportTileCacheTask$2$4(ExportTileCacheTask$2 exportTask) {
        super();
        ExportTileCacheTask$2$4.this.exportTask = exportTask;
    }

    @Override
    public native void statusUpdated(Object status);

    @Override
    public native void statusUpdated(GPJobResource jobResource);
}
