package com.esri.android.map;

import com.ali.fixHelper;

/**
 * Runnable that captures one tile's address, its URL and the owning layer when constructed.
 */
class TiledServiceLayer$1 implements Runnable {
    int level;
    int column;
    int row;
    String url;
    TiledServiceLayer layer;

    static {
        // binds the native method implementations
        fixHelper.fixfunc(new int[]{11711, 11712});
    }

    TiledServiceLayer$1(TiledServiceLayer layer, String url, int level, int column, int row) {
        this.layer = layer;
        this.url = url;
        this.level = level;
        this.column = column;
        this.row = row;
    }

    @Override
    public native void run();
}
