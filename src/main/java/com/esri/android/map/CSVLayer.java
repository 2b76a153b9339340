package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.core.geometry.Point;
import com.esri.core.map.Field;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 *
 * A feature layer whose features are read from a CSV file.
 */
class CSVLayer extends ArcGISFeatureLayer {

  /**
   * Feature Configuration
   */
  public static class CSVConfig {
    /**
     * All fields start null. A CSVConfig must exist before a layer is built, since the layer's
     * constructor reads url from it first.
     */
    public String url;

    public String longitudeField;

    public String latitudeField;

    public String columnDelimiter;

    static {
      fixHelper.fixfunc(new int[]{2417, 1});
    }

    public CSVConfig() {
    }
  }

  /**
   * This is an inner class, so each batch belongs to one CSVLayer instance.
   */
  private class CSVBatch {

    int index;

    CSVLayer layer;

    static {
      fixHelper.fixfunc(new int[]{19364, 19365, 19366});
    }

    CSVBatch(int index) {
    }

    native int getIndex();

    native void addFeatures(List<Point> points, List<Map<String, Object>> attributesList);
  }

  boolean loaded;

  File file;

  CSVConfig config;

  // method bodies are bound at runtime by the fix helper
  static {
    fixHelper.fixfunc(new int[]{19990, 19991, 19992, 19993, 19994, 19995});
  }

  /**
   * Constructs a CSVLayer
   *
   * @param localPath
   *          Path to the local CSV file
   * @param config
   *          Configuration
   * @param lazyLoading
   *          Whether to defer loading of the data
   */
  public CSVLayer(String localPath, CSVConfig config, boolean lazyLoading) {
    // config is dereferenced before anything else, so a null config throws NullPointerException.
    super(config.url);
  }

  /**
   * Parses fields from the line.
   */
  private native String[] splitLine(String line, Pattern regEx);

  /**
   * Loads the data to the layer.
   */
  private native void loadData(String filePath) throws Exception;

  /**
   * Populates the layer with points
   */
  native void populate(File file, Field[] fields, String longitudeField, String latitudeField, String delimiter,
      CSVLayer.CSVBatch batch, boolean loadFirstOnly);

  @Override
  protected native void initLayer();

  @Override
  protected native void initialUpdate();
}
