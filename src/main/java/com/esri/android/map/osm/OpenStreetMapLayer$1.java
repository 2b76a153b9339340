/*
 * Runnable tied to one OpenStreetMapLayer, which the constructor receives and keeps in a
 * package-private field.
 */
package com.esri.android.map.osm;

import com.ali.fixHelper;

class OpenStreetMapLayer$1 implements Runnable {
    OpenStreetMapLayer layer;

    OpenStreetMapLayer$1(OpenStreetMapLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
    }

    static {
        fixHelper.fixfunc(new int[]{10823, 10824});
    }
}
