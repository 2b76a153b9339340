/*
 * Map layer that fetches satellite or radar image tiles over HTTP for the data file named by
 * fileName. The image type sent in each request comes from salliteType, which defaults to the
 * satellite constant and can be changed at any time. Construction submits initLayer to the layer's
 * service executor. initLayer either creates the native handle and reports status -1000 or sets up
 * a 20-level, 256×256 tile grid before the base class finishes. getTile builds the request URL
 * from the type, file name and tile position.
 */
package com.melrenia.android.i_forecast.layer;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/**
 * <b>功能描述：</b>卫星图层 <br>
 */
public class SalliteCloudLayer extends TiledServiceLayer {

    private int minLevel = 0;
    private int maxLevel = 19;
    /**
     * Read on every tile request, so a change through setSalliteType applies to tiles fetched
     * afterwards.
     */
    private String salliteType = SALLITETYPE_SALLITE;

    /**
     * Two preset values for the Type request parameter; they are public and not final.
     */
    public static String SALLITETYPE_RADAR = "Radar";
    public static String SALLITETYPE_SALLITE = "FY2-IR2";

    /**
     * One scale per level 0 to 19, each half the previous.
     */
    private double[] scales = {5.91657527591555E8, 2.95828763795777E8,
            1.47914381897889E8, 7.3957190948944E7, 3.6978595474472E7,
            1.8489297737236E7, 9244648.868618, 4622324.434309,
            2311162.217155, 1155581.108577, 577790.554289,
            288895.277144, 144447.638572, 72223.819286, 36111.909643, 18055.954822,
            9027.977411, 4513.988705, 2256.994353, 1128.497176};

    /**
     * Each resolution halves the previous, e.g. 156543.034 / 2 = 78271.517 at level 1; the twenty
     * entries match the level range that getTile accepts.
     */
    public double[] resolutions = new double[]{156543.03392800014,
            78271.51696399994, 39135.75848200009, 19567.87924099992,
            9783.93962049996, 4891.96981024998, 2445.98490512499,
            1222.992452562495, 611.49622628138, 305.748113140558,
            152.874056570411, 76.4370282850732, 38.2185141425366,
            19.1092570712683, 9.55462853563415, 4.77731426794937,
            2.388657133974685, 1.1943285668550503, 0.5971642835598172,
            0.29858214164761665};

    private Point origin = new Point(-20037508.342787, 20037508.342787);
    private int dpi = 96;
    private int tileWidth = 256;
    private int tileHeight = 256;
    /**
     * Must be non-null before tiles load, since getTile calls replace on it.
     */
    private String fileName;

    /**
     * Returns the level-19 value, the finest detail.
     */
    public double getMinResolution() {
        return resolutions[resolutions.length - 1];
    }

    public double getMaxResolution() {
        return resolutions[0];
    }

    public SalliteCloudLayer(String fileName, String salliteType) {
        // this() starts initialisation before the file and type are assigned; both are read only
        // when tiles are requested.
        this();
        this.fileName = fileName;
        this.salliteType = salliteType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public SalliteCloudLayer() {
        super(true);
        init();
    }

    private void init() {
        // A rejected submission is only logged, leaving the layer uninitialised.
        try {
            getServiceExecutor().submit(new Runnable() {
                public void run() {
                    initLayer();
                }
            });
        } catch (RejectedExecutionException e) {
            Log.e("Google Map Layer",
                    "initialization of the layer failed.", e);
        }
    }

    @Override
    protected byte[] getTile(int level, int col, int row) throws Exception {
        if (level <= maxLevel && level >= minLevel) {
            // Sends the current type, the file name with "_latlon.zip" replaced by ".latlon", the
            // tile column, row and level, a fixed opacity and a fixed colour-table file.
            String srcURL = new StringBuffer("http://203.0.113.10:9900/img?Type=")
                    .append(salliteType)
                    .append("&File=")
                    .append(fileName.replace("_latlon.zip", ".latlon"))
                    .append("&x=").append(col).append("&y=")
                    .append(row).append("&z=").append(level)
                    .append("&opacity=1.0").append("&Rainbow=").append("wt_nhf.txt").toString();
            return com.esri.core.internal.io.handler.a.a(srcURL, (Map) null);
        }
        // Requests outside levels 0..19 return an empty tile without a network call.
        return new byte[0];
    }

    protected void initLayer() {
        // An ID of 0 means no native layer exists yet, so a handle is created and status -1000 is
        // reported; otherwise the tile grid is configured.
        if (getID() == 0) {
            nativeHandle = create();
            changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
        } else {
            setDefaultSpatialReference(SpatialReference.create(102113));
            setFullExtent(new Envelope(-22041257.773878, -32673939.6727517,
                    22041257.773878, 20851350.0432886));
            // The level count is scales.length, so the scale and resolution arrays must stay the
            // same length.
            setTileInfo(new TileInfo(origin, scales, resolutions, scales.length,
                    dpi, tileWidth, tileHeight));
            super.initLayer();
        }
    }

    public String getSalliteType() {
        return salliteType;
    }

    public void setSalliteType(String salliteType) {
        this.salliteType = salliteType;
    }
}
