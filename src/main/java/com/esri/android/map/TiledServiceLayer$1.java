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

    /** Fetches the tile through the layer's getTile and hands a non-empty one on. */
    @Override
    public void run() {
        try {
            byte[] tile = layer.getTile(level, column, row);
            if (tile != null && tile.length > 0) {
                layer.a(level, column, row, tile);
            }
        } catch (Exception e) {
            android.util.Log.w("TiledServiceLayer", "tile " + url + " failed: " + e);
        } finally {
            layer.pending.remove(url);
        }
    }
}
