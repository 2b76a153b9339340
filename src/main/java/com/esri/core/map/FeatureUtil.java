/*
 * Static helpers that let code outside this package reach package-private parts of FeatureSet and
 * Graphic, namely setting a set's geometry type and calling Graphic's uid constructors. It also
 * offers a way to index a set's graphics in a map, keyed either by an attribute or by position.
 */
package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

import java.util.HashMap;
import java.util.Map;

/**
 * An utility class used to setup a FeatureSet with other properties.
 *
 */
public class FeatureUtil {
  static {
    fixHelper.fixfunc(new int[]{16687, 1});
  }

  /**
   * Sets the geometry type of the feature set
   * 
   * @param fs
   * @param geoType
   */
  public static final void updateFeatureSetGeometryType(final FeatureSet fs,
      final Geometry.Type geoType) {
    // A null set is ignored instead of raising an error.
    if (fs != null) {
      fs.setGeometryType(geoType);
    }
  }

  // Return a Graphic with the given geometry, symbol, and attributes
  public static final Graphic newGraphic(final int uid,
      final Geometry geometry, final Symbol symbol,
      final Map<String, Object> attributes) {
    // Graphic's uid constructors are package-private, so this public method is how callers in
    // other packages reach them.
    return new Graphic(uid, geometry, symbol, attributes);
  }

  public static final Graphic newGraphic(final int uid,
      final Geometry geometry, final Symbol symbol,
      final Map<String, Object> attributes, final int drawOrder) {
    return new Graphic(uid, geometry, symbol, attributes, drawOrder);
  }

  /**
   * 
   * Retrieves a Graphic HashMap (of Integer, Graphic) for a given FeatureSet.
   *  
   * @param features The {@link FeatureSet} from which to get the map.
   * @param uniqueIDFieldName The name of the attribute holding the key, or
   *          null to number the graphics from 0.
   * @return The Graphic HashMap.
   */
  public static final Map<Integer, Graphic> getGraphicMap(
      final FeatureSet features, String uniqueIDFieldName) {
    // Always returns a map, which is empty when the set or its graphics array is null; null
    // graphics are skipped.
    Map<Integer, Graphic> map = new HashMap<Integer, Graphic>();
    if (features != null) {
      final Graphic[] allGraphics = features.getGraphics();
      if (allGraphics != null) {
        final int len = allGraphics.length;
        Integer id = new Integer(0);
        for (int i = 0; i < len; i++) {
          final Graphic graphic = allGraphics[i];
          if (graphic != null) {
            // With a key field, the attribute value is cast to Integer, so any other value type
            // throws ClassCastException. Graphics that share a key leave only the last one in the
            // map.
            if (uniqueIDFieldName != null) {
              id = (Integer) graphic.getAttributeValue(uniqueIDFieldName);
              map.put(id, graphic);
            } else {
              // Without a key field, the counter only advances for non-null graphics, so for [a,
              // null, b] a gets key 0 and b gets key 1.
              map.put(id++, graphic);
            }
          }
        }
      }
    }
    return map;
  }
}
