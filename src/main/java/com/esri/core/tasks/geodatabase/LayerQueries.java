/*
 * Holds a list of LayerQuery objects read from a JSON object whose keys are layer ids, each value
 * parsed by LayerQuery.fromJson.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class LayerQueries extends ArrayList<LayerQuery> {
  private static final long serialVersionUID = 1L;

  static {
    fixHelper.fixfunc(new int[]{5626, 5627});
  }

  public LayerQueries() {
  }

  public native String toJson() throws IOException;

  public static LayerQueries fromJson(JsonParser parser) throws Exception {
    
    LayerQueries ret = null;
    
    // Returns null when c.c(parser) is false.
    if (c.c(parser))
    {
      ret = new LayerQueries();
      while (parser.nextToken() != JsonToken.END_OBJECT)
      {
        String layerId = parser.getCurrentName();
        parser.nextToken();
        // A key such as "3" gives layer 3, while a non-numeric key makes Integer.valueOf throw
        // NumberFormatException.
        LayerQuery query = LayerQuery.fromJson(Integer.valueOf(layerId).intValue(), parser);
        
        ret.add(query);
      }
    }
    return ret;
  }
}
