package com.esri.core.ags;

import com.ali.fixHelper;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A LOD (level of detail) defines the detail (scale and resolution) that is
 * available from a tiled map service.
 */
public class LOD implements Serializable {

	private static final long serialVersionUID = 1L;

  static {
    fixHelper.fixfunc(new int[]{21827, 21828, 21829, 21830, 21831, 21832, 21833, 21834, 21835, 21836});
  }

  /**
   * Fields keep their 0 defaults until set or filled by fromJson.
   */
  public LOD() {
  }

  /**
   * Gets the level of detail that is available from a tiled map service.
   * 
   * @return The ID of the level.
   */
  public native int getLevel();

  /**
   * Sets the level of detail that is available from a tiled map service.
   * 
   * @param level The ID of the level.
   */
  public native void setLevel(int level);

  /**
   * Gets the resolution that is available from a tiled map service.
   * 
   * @return The resolution of the level.
   */
  public native double getResolution();

  
  /**
   * Sets the resolution that is available from a tiled map service.
   * 
   * @param resolution
   *            The resolution of the level.
   */
  public native void setResolution(double resolution);

  
  /**
   * Gets the scale that is available from a tiled map service.
   * 
   * @return The scale of the level.
   */
  public native double getScale();

  /**
   * Sets the scale that is available from a tiled map service.
   * 
   * @param scale The scale of the level.
   */
  public native void setScale(double scale);

  
  /**
   * Returns a boolean indicating if the input parameter is equal to this object.
   */
	@Override
	public native boolean equals(Object other);

  /**
   * Returns a hash code for this object.
   * 
   * @return A hash code for this object.
   */
  @Override
  public native int hashCode();

  /**
   * Returns a string that represents the LOD parameters.
   */
  @Override
  public native String toString();

  /**
   * Returns null unless the parser sits on START_OBJECT. Otherwise it stops on the matching
   * END_OBJECT.
   */
  public static LOD fromJson(JsonParser jsonParser) throws Exception {
    LOD lod;
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      lod = null;
    } else {
      lod = new LOD();
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String currentName = jsonParser.getCurrentName();
        // Moves from the field name onto its value before that value is read.
        jsonParser.nextToken();
        if ("level".equals(currentName)) {
          lod.level = jsonParser.getIntValue();
          continue;
        }
        if ("resolution".equals(currentName)) {
          lod.resolution = jsonParser.getDoubleValue();
          continue;
        }
        if ("scale".equals(currentName)) {
          lod.scale = jsonParser.getDoubleValue();
          continue;
        }
        // Skips unknown keys, nested objects and arrays included, so the next pass starts on a
        // field name.
        jsonParser.skipChildren();
      }
    }
    return lod;
	}

  /**
   * Package-private so fromJson can assign them directly. Keys missing from the JSON leave 0.
   */
  int level;
  double resolution;
  double scale;
}
