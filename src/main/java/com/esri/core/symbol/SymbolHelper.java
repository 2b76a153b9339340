/*
 * Turns JSON into symbol objects and draws symbols into legend bitmaps. createSymbol and
 * parseSymbol dispatch on the type field, and each knows a slightly different set of types. For a
 * legend, each symbol gets a geometry fitted to the image size unless the caller supplies one. The
 * symbol's JSON, that geometry as Esri shape bytes and a new ARGB_8888 bitmap then go to a native
 * call that draws into the bitmap. Class initialization registers an instance as the SymbolUtils
 * factory.
 */
package com.esri.core.symbol;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.internal.util.SymbolUtils;
import com.esri.core.io.EsriServiceException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

public class SymbolHelper implements SymbolFactory {
	
	/**
	 * Size used for a marker point when the width or height is zero or less.
	 * getLegendImage(symbol, w, h) already rejects such sizes, so only the getLegendImages path
	 * reaches this value.
	 */
	final static int DEFAULT_SIZE = 48;

	static {
		fixHelper.fixfunc(new int[]{7737, 7738});
		// Runs at class initialization, so SymbolUtils gets this factory only after SymbolHelper
		// is first used.
		initSymbolFactory();
	}

	/**
	 * Draws the symbol described by json into bitmap along geom, the Esri shape bytes, using color
	 * as the background in the channel order the caller prepares.
	 */
	static native void nativeCreateSymbolImage(String json, int color, Bitmap bitmap, byte[] geom);

	/**
	 * Batch form: json, attrs and images are parallel arrays of length count, and every bitmap is
	 * width by height.
	 */
	static native void nativeCreateSymbolImages(int count, String[] json, Object[] attrs, int width, int height,
			int bkColor, Bitmap[] images);

	/**
	 * Reads one JSON tree and builds the class named by its type field. Every failure, including
	 * unparsable input, prints the stack trace and returns null, so a caller cannot tell bad JSON
	 * from an unknown type. Unlike parseSymbol, this method knows esriCS but not esriPFS.
	 */
	public static Symbol createSymbol(JsonParser json) {
		try {
			if (!JsonHelper.isParsable(json)) {
				// Thrown only to reach the catch below, which prints it and returns null.
				throw new EsriServiceException("This symbol cannot be parsed.");
			} else {
				JsonNode root = JsonHelper.readTree(json);
				JsonNode sTypeNode = root.get("type");
				if (sTypeNode != null) {
					// getTextValue returns null for a non-text node such as a number, so that
					// input ends in null.
					String sType = sTypeNode.getTextValue();
					if (sType != null) {
						if ("esriSFS".equals(sType)) {
							return new SimpleFillSymbol(root);
						} else if ("esriSMS".equals(sType)) {
							return new SimpleMarkerSymbol(root);
						} else if ("esriSLS".equals(sType)) {
							return new SimpleLineSymbol(root);
						} else if ("esriPMS".equals(sType)) {
							return new PictureMarkerSymbol(root);
						} else if ("esriTS".equals(sType)) {
							return new TextSymbol(root);
						} else if ("esriCS".equals(sType)) {
							return new CompositeSymbol(root);
						} else if (sType.startsWith(MultiLayerSymbol.TYPE_PREFIX)) {
							return new MultiLayerSymbol(root);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null, without creating a bitmap, for a null symbol or for any side under 1.
	 * Otherwise it draws over the default geometry for the symbol's kind on a transparent
	 * background.
	 */
	public static Bitmap getLegendImage(Symbol symbol, int width, int height){
	    boolean invalidArguments = (symbol == null || width < 1 ||  height < 1);
	    if (invalidArguments) {
	      return null;
	    }

	    Geometry geom = createLegendGeometry(symbol, width, height);
	    int defaultBkColor = Color.TRANSPARENT;

	    return getLegendImage(symbol, geom, width, height, defaultBkColor);
	  }

	  //Creates Bitmap image based on two parameters - symbol geometry and symbol JSON.
	  public static Bitmap getLegendImage(Symbol symbol, Geometry geom, int width, int height, int bkColor) {
	    Bitmap bitmap = null;
	    if (width >= 1 && height >= 1 && geom != null && symbol != null) {
	      // Created before the native call, which draws into it. If any later step fails, the
	      // bitmap is dropped and an exception is thrown instead.
	      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

	      try {
	        String json = symbol.toJson();

	        // Background color with the red and blue channels swapped.
	        int colorBuffer = Color.argb(Color.alpha(bkColor), Color.blue(bkColor), Color.green(bkColor), Color.red(bkColor));

	        byte[] geometry = GeometryEngine.geometryToEsriShape(geom);

	        // Example: opaque red 0xFFFF0000 reaches native code as 0xFF0000FF, and a transparent
	        // 0 stays 0.
	        nativeCreateSymbolImage(json, colorBuffer, bitmap, geometry);

	      } catch (Exception exc) {
	        Log.e("ArcGIS", "Can not create the swatch for the symbol.", exc);
	        // Every failure, whether in toJson, in the shape conversion or in native drawing,
	        // reaches the caller as an IllegalArgumentException wrapping the cause.
	        throw new IllegalArgumentException(exc);
	      }
	    }
	    return bitmap;
	  }

	  /**
	   * Maps the symbol's base class to a geometry kind. A TextSymbol counts as a MarkerSymbol,
	   * and CompositeSymbol, MultiLayerSymbol or null give UNKNOWN.
	   */
	  private static Geometry.Type getGeometryType(Symbol symbol) {
		  Geometry.Type geomType;
		    if (symbol instanceof MarkerSymbol) {
		      geomType = Geometry.Type.POINT;
		    } else if (symbol instanceof LineSymbol) {
		      geomType = Geometry.Type.LINE;
		    } else if (symbol instanceof FillSymbol) {
		      geomType = Geometry.Type.POLYGON;
		    } else {
		      geomType = Geometry.Type.UNKNOWN;
		    }
		    return geomType;
	  }

	  //Creates geometries for Symbols based on Symbol type, width and height.
	  //Example if Symbol is TextSymbol geometry point will be created,
	  //if Symbol is SimpleLineSymbol geometry polyline will be created,
	  //if Symbol is SimpleFillSymbol geometry polygon will be created.
	  private static Geometry createLegendGeometry(Symbol symbol, int width, int height) {
	    Geometry geom;

	    Geometry.Type geomType = getGeometryType(symbol);

	    double x1 = 0;
	    double x2 = width;
	    double y1 = 0;
	    double y2 = height;

	    // getGeometryType yields only POINT, LINE, POLYGON or UNKNOWN, so POINT and UNKNOWN take
	    // the default branch.
	    switch (geomType) {
	      case ENVELOPE:
	      case MULTIPOINT:
	      case POLYGON: {
	        geom = new Polygon();
	        Polygon polygon = (Polygon) geom;

	        // Traces a closed rectangle around the whole image. For an image 40 wide and 20 high,
	        // the ring runs (0,0), (0,20), (40,20), (40,0) and back to (0,0).
	        polygon.startPath(x1, y1);
	        polygon.lineTo(x1, y2);
	        polygon.lineTo(x2, y2);
	        polygon.lineTo(x2, y1);
	        polygon.lineTo(x1, y1);
	        break;
	      }
	      case LINE:
	        //$FALL-THROUGH$
	      case POLYLINE: {
	        geom = new Polyline();
	        Polyline polyline = (Polyline) geom;

	        // A single diagonal; for 40 by 20 it runs from (0,0) to (40,20).
	        polyline.startPath(x1, y1);
	        polyline.lineTo(x2, y2);
	        break;
	      }
	      default: {
	        if (symbol instanceof MarkerSymbol) {
	          if (height <= 0) {
	            height = DEFAULT_SIZE;
	          }
	          if (width <= 0) {
	            width = DEFAULT_SIZE;
	          }
	        }
	        // A text symbol without text gets the sample text, and its point is the centre as for
	        // other markers, so the text is not cut at the image corner.
	        if (symbol instanceof TextSymbol) {
	          if (((TextSymbol) symbol).getText() == null) {
	            ((TextSymbol) symbol).setText("abc");
	          }
	          geom = new Point(width / 2, height / 2);
	          break;
	        }

	        // Uses integer division, so 48 by 48 gives (24, 24) and 5 by 3 gives (2, 1).
	        geom = new Point(width / 2, height / 2);
	      }
	    }

	    return geom;
	  }

	  /**
	   * Creates a series of geometries for each Symbol instance based on Symbol type from a given Symbol array, width and height.
	   * <p>
	   * For example if the provided Symbol is a TextSymbol then a point geometry will be created. If the provided Symbol is a
	   * SimpleLineSymbol then a line geometry will be created. If the provided Symbol is a SimpleFillSymbol then a polygon
	   * geometry will be created.
	   *
	   * @param symbols
	   *          An array of instances that derive from Symbol for which this method will create legend images. If null is
	   *          specified an empty Bitamap array will be returned.
	   * @param width
	   *          The width (in pixels) of the legend images to be created.
	   * @param height
	   *          The height of the symbol legend image.
	   * @return An array of Bitmaps of legend images for the given Symbols. The returned Bitmaps will be the same size as the
	   *         provided width and height parameters. The default fill color will be transparent.
	   */
	  public static Bitmap[] getLegendImages(Symbol[] symbols, int width, int height) {
	    return getLegendImages(symbols, null, width, height, Color.TRANSPARENT);
	  }

	  /**
	   * Creates a series of geometries for each Symbol instance based on Symbol type from a given Symbol array, width and height.
	   * <p>
	   * For example if the provided Symbol is a TextSymbol then a point geometry will be created. If the provided Symbol is a
	   * SimpleLineSymbol then a line geometry will be created. If the provided Symbol is a SimpleFillSymbol then a polygon
	   * geometry will be created.
	   *
	   * @param symbols
	   *          An array of instances that derive from Symbol for which this method will create legend images. If null is
	   *          specified an empty Bitamap array will be returned.
	   * @param geoms
	   *          An array of Geometry instances that will be rendered as part of the legend. If null then legend images will
	   *          be created based on a Symbol type as a Point, Polyline, or Polygon respectively.
	   * @param width
	   *          The width (in pixels) of the legend images to be created.
	   * @param height
	   *          The height of the symbol legend image.
	   * @param bkColor
	   *          The fill color of the legend image.
	   * @return An array of Bitmaps of legend images for the given Symbols. The returned Bitmaps will be the same size as the
	   *         provided width and height parameters.
	   */
	  public static Bitmap[] getLegendImages(Symbol[] symbols, Geometry[] geoms, int width, int height, int bkColor) {
	    // A null symbols array returns this empty array; the method never returns null.
	    Bitmap[] images = new Bitmap[0];
	    if (symbols != null) {
	      images = new Bitmap[symbols.length];
	      String[] json = new String[symbols.length];
	      Object[] geometries = new Object[symbols.length];

	      // Supplied geometries are paired with symbols by index, so the array needs at least as
	      // many entries as there are symbols.
	      if (null == geoms) {
	        geoms = createLegendGeometries(symbols, width, height);
	      }

	      try {
	        // A null symbol or a geometry array that is too short fails inside this loop and
	        // reaches the caller as an IllegalArgumentException.
	        for (int i = 0; i < symbols.length; i++) {
	          json[i] = symbols[i].toJson();
	          geometries[i] = GeometryEngine.geometryToEsriShape(geoms[i]);
	          images[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        }

	     // Background color with the red and blue channels swapped.
	        int colorBuffer = Color.argb(Color.alpha(bkColor), Color.blue(bkColor), Color.green(bkColor), Color.red(bkColor));

	        nativeCreateSymbolImages(json.length, json, geometries, width, height, colorBuffer, images);

	      } catch (Exception exc) {
	        Log.e("ArcGIS", "Can not create the swatch for the symbol.", exc);
	        throw new IllegalArgumentException(exc);
	      }
	    }

	    return images;
	  }

	  /**
	   * Expects a non-null symbols array, and builds every geometry for the same width and height.
	   */
	  static Geometry[] createLegendGeometries(Symbol[] symbols, int width, int height) {
	    Geometry[] geoms = new Geometry[symbols.length];

	    for (int i = 0; i < symbols.length; i++) {
	      geoms[i] = createLegendGeometry(symbols[i], width, height);
	    }

	    return geoms;
	  }

	public SymbolHelper() {
	}

	/**
	 * Like createSymbol, but takes a tree that is already read and lets constructor exceptions
	 * propagate. It knows esriPFS but not esriCS. A null node, a missing type or an unknown type
	 * gives null.
	 */
	public final static Symbol parseSymbol(JsonNode node) throws Exception {
		JsonNode type = node != null ? node.get("type") : null;

		Symbol s = null;
		if (type != null) {
			String typeStr = type.getTextValue();
			if ("esriTS".equals(typeStr)) {
				s = new TextSymbol(node);
			} else if ("esriSMS".equals(typeStr)) {
				s = new SimpleMarkerSymbol(node);
			} else if ("esriSLS".equals(typeStr)) {
				s = new SimpleLineSymbol(node);
			} else if ("esriSFS".equals(typeStr)) {
				s = new SimpleFillSymbol(node);
			} else if ("esriPMS".equals(typeStr)) {
				s = new PictureMarkerSymbol(node);
			} else if ("esriPFS".equals(typeStr)) {
				s = new PictureFillSymbol(node);
			} else {
				// typeStr is null for a type node that is not text, which is why it is checked
				// before startsWith.
				if (typeStr != null && typeStr.startsWith(MultiLayerSymbol.TYPE_PREFIX)) {
					s = new MultiLayerSymbol(node);
				}
			}
		}

		return s;
	}
	
	@Override
	public native Symbol getSymbol(JsonParser parser);

	/**
	 * Each call makes a new instance the SymbolUtils factory; the static block calls it once.
	 */
	static void initSymbolFactory() {
		SymbolUtils.setSymbolFactory(new SymbolHelper());
	}
}
