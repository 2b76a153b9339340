/*
 * Turns contour data into ArcGIS polygon graphics, either from a binary stream or from XML. The
 * binary reader takes a title and then repeated sections of value, color and coordinate rings, and
 * builds one filled polygon per section plus a ColorBatch legend entry. The XML reader builds
 * polygons from R elements inside an Rs element and projects each point with
 * AgsTools.locationToMercator. Both static parsers return a GraphicsResult and need no instance.
 * An instance holds a MapView for the native legend and graphics-building methods.
 */
package com.melrenia.android.overlay;

import android.graphics.Color;
import android.location.Location;
import android.util.Log;
import android.util.Xml;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.Symbol;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.gis.tools.AgsTools;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GraphicsParser {

  public final static double MERCATOR_SCALE = 1128.497176;

  // registers the native implementations of this class
  static {
    fixHelper.fixfunc(new int[] { 701, 702, 703, 704, 705, 706, 707, 708, 709, 710 });
  }

  /**
   * @param mapView
   *          要操作的视图
   */
  public GraphicsParser(MapView mapView) {
    this.mapView = mapView;
  }

  private MapView mapView;

  public MapView getMapView() {
    return mapView;
  }

  /**
   * Convenience entry point; the result and its null and empty rules are those of
   * parseBinaryStyled.
   */
  public static GraphicsResult parseBinary(InputStream instream) {
    return parseBinaryStyled(instream, 0, 0);
  }

  @SuppressWarnings("resource")
  public static GraphicsResult parseBinaryStyled(InputStream instream, int outlineWidth, int outlineColor) {
    // A null stream gives null rather than an empty result.
    if (instream == null) {
      return null;
    }
    GraphicsResult ret = new GraphicsResult();
    List<Graphic> graphics = new ArrayList<Graphic>(10);
    List<ColorBatch> batch = new ArrayList<ColorBatch>();
    List<Float> values = new ArrayList<Float>();
    DataInputStream in = null;
    try {
      boolean isBig = AgsTools.isBigendian();
      Log.w("isBig", isBig + "");
      in = new DataInputStream(new BufferedInputStream(instream));
      // 读取标题
      byte len = in.readByte();
      // The length byte is signed, so a title longer than 127 bytes gives a negative size; the
      // NegativeArraySizeException is caught below and the result comes back with no title,
      // graphics or color batches.
      byte bt[] = new byte[len];
      in.readFully(bt, 0, len);
      ret.setTitle(new String(bt, "UTF-8"));
      // 开始读取分段设色
      while (AgsTools.hasMore(in)) {
        Polygon polygon = new Polygon();
        int vv = AgsTools.swap32(in.readInt());
        // The stored value is scaled by 100, so a raw 2550 becomes 25.5.
        float value = vv / 100.0f;
        values.add(value);
        byte[] cbt = new byte[4];
        in.readFully(cbt);
        int color = AgsTools.byteArrayToInt(cbt);
        SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(color);
        // Each fill gets the caller's outline; parseBinary's color 0 and width 0 leave it
        // invisible.
        SimpleLineSymbol sls = new SimpleLineSymbol(outlineColor, outlineWidth);
        sls.setStyle(SimpleLineSymbol.STYLE.SOLID);
        simpleFillSymbol.setOutline(sls);

        // The batch value is the same as the one added to values, so the legend and the value list
        // stay index-aligned with the graphics.
        batch.add(new ColorBatch(color, vv / 100.0f));
        int amount = AgsTools.swap32(in.readInt());
        // The block may be shorter than amount if the stream ends early, and the ring loop below
        // only reads what is there.
        byte[] bcbt = readBlock(in, amount);
        // each ring: a 4-byte length, then pairs of 4-byte coordinates scaled by 100
        int pos = 0;
        while (pos + 4 <= bcbt.length) {
          int count = AgsTools.toInt(bcbt, pos);
          pos += 4;
          // A negative count or one that overruns the block ends this section's rings, and the
          // polygon keeps whatever paths were already read.
          if (count < 0 || count > bcbt.length - pos) {
            break;
          }
          // For example, a 20-byte block whose first count is 16 copies bytes 4 to 19, which is
          // two coordinate pairs.
          byte[] bt2 = new byte[count];
          System.arraycopy(bcbt, pos, bt2, 0, count);
          pos += count;
          // first is reset for each ring, so each ring opens a new path in the same polygon.
          boolean first = true;
          int idx = 0;
          // A tail shorter than 8 bytes is skipped; for example, a raw 11634 becomes the
          // coordinate 116.34.
          while (idx + 8 <= count) {
            double lon = AgsTools.toInt(bt2, idx) / 100.0;
            idx += 4;
            double lat = AgsTools.toInt(bt2, idx) / 100.0;
            idx += 4;
            Point p = new Point(lon, lat);
            if (first) {
              first = false;
              polygon.startPath(p);
            } else {
              polygon.lineTo(p);
            }
          }
        }
        Graphic g = new Graphic(polygon, simpleFillSymbol);
        graphics.add(g);
      }
      ret.setColorBatchs(batch);
    } catch (IOException e) {
      e.printStackTrace();
    } catch (NegativeArraySizeException e) {
      e.printStackTrace();
    } finally {
      // Both the caller's stream and the wrapper are closed, so the caller cannot reuse instream
      // afterwards.
      if (instream != null) {
        try {
          instream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // If no section was read, the graphics are set to null rather than to an empty array.
    Graphic[] gr = graphics != null & !graphics.isEmpty() ? graphics.toArray(new Graphic[graphics.size()]) : null;
    ret.setGraphics(gr);
    ret.setValues(values);
    return ret;
  }

  /**
   * Reads up to amount bytes in chunks of at most 8192 and stops early at end of stream; for
   * example, 20000 is read as 8192, 8192 and 3616. The starting capacity is capped so that a large
   * declared amount does not allocate up front.
   */
  private static byte[] readBlock(DataInputStream in, int amount) throws IOException {
    if (amount < 0) {
      throw new NegativeArraySizeException();
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(amount, 8192));
    byte[] buf = new byte[8192];
    int remaining = amount;
    while (remaining > 0) {
      int n = in.read(buf, 0, Math.min(buf.length, remaining));
      if (n < 0) {
        break;
      }
      out.write(buf, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  /**
   * Used by parseXml: a fill with a transparent, zero-width outline, so only the fill shows.
   */
  private static Symbol createFillSymbol(int color) {
    SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(color);
    simpleFillSymbol.setOutline(new SimpleLineSymbol(Color.TRANSPARENT, 0));
    return simpleFillSymbol;
  }

  /**
   * Works as a small state machine: each R element carrying V completes the previous polygon and
   * starts a new one, and the last polygon is completed after the document ends. XML and I/O
   * errors give null, while other runtime exceptions propagate to the caller.
   */
  public static GraphicsResult parseXml(InputStream inputStream) {
    XmlPullParser parser = Xml.newPullParser();
    try {
      parser.setInput(inputStream, "UTF-8");
      int event = parser.getEventType();
      List<Graphic> lstAllGraphics = null;
      Symbol symbol = null;
      Polygon polygon = null;
      int color = 0;
      while (event != XmlPullParser.END_DOCUMENT) {
        switch (event) {
        case XmlPullParser.START_TAG:
          if ("R".equals(parser.getName())) {
            String value = parser.getAttributeValue("", "V");
            if (value != null && !value.equals(null)) {
              // Completing a polygon here needs an earlier Rs element, because that is what
              // creates lstAllGraphics.
              if (polygon != null && symbol != null) {
                lstAllGraphics.add(new Graphic(polygon, symbol));
              }
              polygon = new Polygon();
              // An R element that carries V must also carry C, and each part must be a plain
              // integer, because only the outer whitespace is trimmed.
              String colorStr = parser.getAttributeValue("", "C");
              colorStr = colorStr.trim();
              String[] parts = colorStr.split(",");
              if (parts != null) {
                // "255,0,0" gives opaque red, and "128,255,0,0" gives red with alpha first; any
                // other part count keeps the previous color.
                if (parts.length == 3) {
                  color = Color.rgb(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), Integer.valueOf(parts[2]));
                } else if (parts.length == 4) {
                  color =
                      Color.argb(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), Integer.valueOf(parts[2]),
                          Integer.valueOf(parts[3]));
                }
              }
              symbol = createFillSymbol(color);
            }

            // An R element without V still adds its points to the current polygon, as a new ring.
            String text = parser.nextText();
            if (text != null && text.length() > 0) {
              String[] ps = text.split(";");
              // idx restarts for each element's text, so every R text opens its own path.
              int idx = 0;
              for (int i = 0; i < ps.length; i++) {
                Location location = new Location("");
                String pt = ps[i];
                if (pt != null) {
                  int pos = pt.indexOf(",");
                  // A point with no comma, or with the comma first, is still added, using the
                  // coordinates a new Location holds by default.
                  if (pos > 0) {
                    location.setLongitude(Double.valueOf(pt.substring(0, pos)));
                    location.setLatitude(Double.valueOf(pt.substring(pos + 1)));
                  }
                  if (idx == 0) {
                    polygon.startPath(AgsTools.locationToMercator(location));
                  } else {
                    polygon.lineTo(AgsTools.locationToMercator(location));
                  }
                  idx++;
                }
              }
            }
          } else if ("Rs".equals(parser.getName())) {
            parser.getAttributeValue("", "T");
            // A later Rs starts a fresh list, so graphics completed into the earlier list are lost
            // from the result.
            lstAllGraphics = new ArrayList<Graphic>();
          }
          break;
        case XmlPullParser.END_TAG:
          break;
        }
        event = parser.next();
      }
      if (polygon != null && symbol != null) {
        lstAllGraphics.add(new Graphic(polygon, symbol));
      }
      GraphicsResult ret = new GraphicsResult();
      // Without any Rs element the result has no graphics set.
      if (lstAllGraphics != null) {
        ret.setGraphics(lstAllGraphics.toArray(new Graphic[lstAllGraphics.size()]));
      }
      return ret;

    } catch (XmlPullParserException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }

  private native String formatLabel(float density);

  public native Symbol createSymbol(float density);

  public native void showLegend(LinearLayout legendLayout, List<ColorBatch> values);

  public native Graphic[] buildGraphics(int polygonFillColor);

  /**
   * The factory, for example a ContourSymbolFactory, is handed a density, a Location and a width
   * for each symbol.
   */
  public native Graphic[] buildGraphicsFromData(Micaps4 data, int width, SymbolFactory2 symbolFactory);

  public native Graphic[] buildDiffGraphics(Micaps4 data, Micaps4 data2);

  public native void refresh();

  public native void updateLegend(LinearLayout legendLayout, List<ColorBatch> values);

}
