/*
 * Builds ArcGIS graphics and Android legend views from weather data for one held MapView. Contour
 * polygons come from a binary stream, a JSON document fetched over HTTP, or an XML stream; each
 * source ends up in a GraphicsResult with its graphics, color bands and band values. The instance
 * methods read the view's extent and zoom level to draw a lat/lon graticule and thinned labels or
 * wind icons for the visible part of a Micaps4 grid. The two showWind methods reuse showGridPoint
 * through a GridPointSymbol callback that reads a second grid at the same flat index. The legend
 * builders fill a LinearLayout with a column of swatches and a column of labels.
 */
package com.melrenia.android.proguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.TextSymbol;
import com.google.gson.Gson;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.myweatherplugin.domain.Data;
import com.melrenia.android.myweatherplugin.domain.GraphicInfo;
import com.melrenia.android.myweatherplugin.domain.polygonInfo;
import com.melrenia.android.myweatherplugin.domain.weatherPoint;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GIMapViewControllerSecret {

	/**
	 * Supplies the extent, zoom level, context and resources for every instance method; only
	 * zoomInZhejian checks it for null.
	 */
	private MapView mapView;

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Callback for showGridPoint. It gets the grid value, a Location that the caller reuses and
	 * overwrites for each point (so do not keep it), and the row-major flat index of the point.
	 * Returning null skips that point.
	 */
	public interface GridPointSymbol {
		public Symbol getSymbol(float value, Location ptLocation, int index);
	}

	public static final double minScales = 1128.497176;

	/**
	 * The view may be null, but then every instance method except zoomInZhejian fails when it
	 * dereferences it.
	 */
	public GIMapViewControllerSecret(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * 读取等值线二进制流 返回String为标题,Graphic[]为要素集合
	 */
		public static GraphicsResult readBinary(InputStream in){
		// Color 0 and fill 0 give each polygon an outline drawn with the fully transparent color
		// int.
		return readBinary(in, 0, 0);
	}

	public static GraphicsResult readBinary(String path) {
		// The string is used as an HTTP URL and goes to the JSON reader, not the binary parser.
		return readBinaryNew(path, 0, 0);
	}

	/**
	 * читать двоичные Flow контура
	 * 
	 * @param in поток чтения
	 * @param color цвет линии
	 * @param fill 0 заполнить, 1 линейная
	 * @return String возвращается как заголовок, Графические возвращения 
	 * собрание карт
	 */

	public static GraphicsResult readBinary(InputStream in, int color, int fill) {
		// A null stream returns null; any other failure still returns a result holding whatever
		// was read before the error.
		if (null == in)
			return null;

		GraphicsResult result = new GraphicsResult();
		List<Graphic> graphics = new ArrayList<Graphic>(10);
		//颜色段集合
		List<ColorBatch> colorbatchs = new ArrayList<ColorBatch>();
		//等值线的值集合
		List<Float> values = new ArrayList<Float>();
		
		DataInputStream dis = null;
		try {
			// Only logs byte order; parsing below does not branch on it.
			Log.w("isBig", AgsTools.isBigendian() + "");
			dis = new DataInputStream(new BufferedInputStream(in));

			// 头xml标题名称
			byte titleBytes[] = new byte[dis.readByte()];
			dis.readFully(titleBytes);
			result.setTitle(new String(titleBytes, "UTF-8"));

			// 构建多边形
			while (AgsTools.hasMore(dis)) {
				Polygon polygon = new Polygon();

				// 等值色的值
				byte bs1[] = new byte[4];
				// Each record starts with a byte-swapped int holding the band value times 100; for
				// example 2550 becomes 25.5.
				float value = ((float) AgsTools.swap32(dis.readInt())) / 100f;

				values.add(value);
				// 等值色的颜色
				dis.readFully(bs1);
				// The next four raw bytes are the fill color, converted without the byte swap used
				// for the value.
				int fillColor = AgsTools.byteArrayToInt(bs1);
				SimpleFillSymbol sfs = new SimpleFillSymbol(fillColor);

				if (fill == 0) {
					SimpleLineSymbol slsA = new SimpleLineSymbol(color, 1);
					slsA.setStyle(SimpleLineSymbol.STYLE.SOLID);
					sfs.setOutline(slsA);
				}

				colorbatchs.add(new ColorBatch(fillColor, value));
				//读取点组的长度
				int partsLength = AgsTools.swap32(dis.readInt());
				//new存储点组的字节数组
				//将读取的字节流拷贝到byte数组中
				byte[] stream1 = readBytes(dis, partsLength);
				
				// Byte offset into stream1 of the next ring header.
				int num = 0;
				//遍历读取点数组中的每一个点
				while (num + 4 <= stream1.length) {
					//读取点组的长度（四个字节一个点）
					int length = AgsTools.toInt(stream1, num);
					// A ring whose declared length is negative or runs past the remaining bytes
					// stops this record's ring loop, keeping rings already added.
					if (length < 0 || length > stream1.length - num - 4) {
						break;
					}
					//将点组中的点数放在数组中
					byte[] b2 = new byte[length];
					//拷贝到点数组中
					System.arraycopy(stream1, num + 4, b2, 0, length);
					// Each vertex is two 4-byte ints, x then y, scaled by 1/100; trailing bytes
					// fewer than eight are ignored.
					for (int j2 = 0; j2 + 8 <= b2.length; j2 = j2 + 8) {
						double x = AgsTools.toInt(b2, j2) / 100d;
						double y = AgsTools.toInt(b2, j2 + 4) / 100d;
						Point pt = new Point(x, y);
						// Every ring opens a new path, so all rings of a record become parts of
						// one polygon sharing one fill symbol.
						if (j2 == 0) {
							polygon.startPath(pt);
						} else {
							polygon.lineTo(pt);
						}
					}
					// Skips the 4-byte header plus the ring bytes; a 16-byte ring at offset 0
					// moves the offset to 20.
					num = num + b2.length + 4;
				}
				graphics.add(new Graphic(polygon, sfs));
			}
			// Set only when the loop finishes, so after an exception the color bands are missing
			// while graphics and values are still stored.
			result.setColorBatchs(colorbatchs);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NegativeArraySizeException e) {
			e.printStackTrace();
		} finally {
			// The caller's stream is closed here in every case, so it cannot be reused after this
			// call.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// An empty list stores null instead of an empty array, so callers must null-check
		// getGraphics.
		result.setGraphics(graphics != null & !(graphics.isEmpty()) ? graphics
				.toArray(new Graphic[graphics.size()]) : null);
		result.setValues(values);
		return result;
	}

	/**
	 * Copies up to length bytes in chunks of at most 8192 bytes. It stops quietly at end of
	 * stream, so the array can be shorter than requested.
	 */
	private static byte[] readBytes(DataInputStream dis, int length) throws IOException {
		if (length < 0) {
			// Thrown on purpose so readBinary's NegativeArraySizeException handler ends the parse.
			throw new NegativeArraySizeException();
		}
		byte[] buffer = new byte[8192];
		// The initial capacity is capped so that a huge declared length does not allocate up
		// front.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
		int remaining = length;
		while (remaining > 0) {
			int n = dis.read(buffer, 0, Math.min(buffer.length, remaining));
			if (n < 0) {
				break;
			}
			out.write(buffer, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * Same result shape as the binary reader, but it reads JSON regions whose colors are "a,r,g,b"
	 * strings and whose coordinates are used unscaled.
	 */
	public static GraphicsResult readBinaryNew(String path,int color, int fill) {
		//创建一个Gson解析器
		Gson gson=new Gson();
		//创建一个okhttp客户端
		OkHttpClient okHttpClient=new OkHttpClient();
		//设置请求路径
		//构建Request对象
		//创建一个Request
		final Request request = new Request.Builder()
				.url(path)
				.build();
		Data dataFromJson = null;

		ResponseBody body = null;
		try {
			// execute() blocks until the response arrives, so this method must run off the UI
			// thread.
			body = okHttpClient.newCall(request).execute().body();
			InputStream in = body.byteStream();
			// Gson reads directly from the body stream, so the body must stay open until parsing
			// ends.
			dataFromJson = gson.fromJson(new InputStreamReader(in, "UTF-8"),Data.class);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (body != null) {
				body.close();
			}
		}
		// A network or read failure, or an empty document, yields null here rather than an empty
		// result.
		if (dataFromJson == null) {
			return null;
		}

		GraphicInfo dataGraphicInfo = dataFromJson.getData();

		GraphicsResult result = new GraphicsResult();
		//图形集合
		List<Graphic> graphics = new ArrayList<Graphic>();
		//颜色段集合
		List<ColorBatch> colorbatchs = new ArrayList<ColorBatch>();
		//等值线的值集合
		List<Float> values = new ArrayList<Float>();

		//title
		result.setTitle(dataGraphicInfo.getTitle());
		for (int indexA = 0; indexA < dataGraphicInfo.getRegions().size(); indexA++) {
			//new一个图形的轮廓信息
			Polygon polygon = new Polygon();
			//获得要填充的等值线多边形
			polygonInfo regions = dataGraphicInfo.getRegions().get(indexA);
			//获得当前填充数值
			float value = regions.getValue();
			//将当前填充数值添加到集合中
			values.add(value);
			//获得当前轮廓色带值
			String colors = regions.getColor();
			// The first token is alpha: "255,0,128,0" gives opaque green. A malformed string
			// throws out of this method uncaught.
			String[] split = colors.split(",");
			int fillColor = Color.argb(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
					Integer.parseInt(split[2]), Integer.parseInt(split[3]));
			colorbatchs.add(new ColorBatch(fillColor, value));
			//根据当前颜色值获得填充符号
			SimpleFillSymbol sfs = new SimpleFillSymbol(fillColor);
			if (fill == 0) {
				SimpleLineSymbol slsA = new SimpleLineSymbol(color, 1);
				slsA.setStyle(SimpleLineSymbol.STYLE.SOLID);
				sfs.setOutline(slsA);
			}
			//根据轮廓点集合构建轮廓图形
			for (int indexB = 0; indexB < regions.getLines().size(); indexB++) {
				// Each line's first point opens a new path, so all lines of a region become parts
				// of one polygon.
				for (int indexC = 0; indexC < regions.getLines().get(indexB).getPoints().size(); indexC++) {
					weatherPoint weatherPointsInfo = regions.getLines().get(indexB).getPoints().get(indexC);
					double x = weatherPointsInfo.getX();
					double y = weatherPointsInfo.getY();
					Point pt = new Point(x, y);
					if (indexC == 0) {
						polygon.startPath(pt);
					} else {
						polygon.lineTo(pt);
					}
				}
			}
			graphics.add(new Graphic(polygon, sfs));
		}
		result.setColorBatchs(colorbatchs);
		// As in readBinary, no regions stores a null graphics array.
		result.setGraphics(graphics != null & !(graphics.isEmpty())? graphics.toArray(new Graphic[graphics.size()]) : null);
		result.setValues(values);

		return result;
	}

	/**
	 * 缩放到浙江
	 */
	public void zoomInZhejian() {
		// The only instance method that tolerates a missing view.
		if (mapView == null)
			return;
		// Fixed envelope given as xmin, ymin, xmax, ymax in the map's projected units.
		mapView.setExtent(new Envelope(13091009.7984103666,
				2863995.752765506, 13818573.382150492, 3888647.799866181));
	}

	/**
	 * Expects an Rs element and then R elements carrying V and C attributes, with text
	 * "lon,lat;lon,lat;...". Each R with a V attribute flushes the previous polygon into the list
	 * and starts a new one. Points are converted from lon/lat to Mercator. Parse errors return
	 * null.
	 */
	public static GraphicsResult getGraphicsResultByXml(InputStream is) {
		XmlPullParser pullParser = android.util.Xml.newPullParser();
		try {
			pullParser.setInput(is, "UTF-8");
			Polygon polygon = null;
			Symbol symbol = null;
			int currentColor = 0;

			List<Graphic> list = null;

			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					break;
				}
				case XmlPullParser.START_TAG: {
					String newColor = null;
					if ("R".equals(pullParser.getName())) {
						newColor = pullParser.getAttributeValue("", "V");
						if (newColor != null && !newColor.equals(null)) {
							if (polygon != null && symbol != null) {
								Graphic g = new Graphic(polygon, symbol);
								list.add(g);
							}
							polygon = new Polygon();
							newColor = pullParser.getAttributeValue("", "C")
									.trim();
							// Three tokens are read as RGB and four as ARGB; any other count keeps
							// the previous band's color.
							String[] arrRgb = newColor.split(",");
							if (arrRgb != null) {
								if (arrRgb.length == 3) {
									currentColor = Color.rgb(
											Integer.valueOf(arrRgb[0]),
											Integer.valueOf(arrRgb[1]),
											Integer.valueOf(arrRgb[2]));
								} else if (arrRgb.length == 4) {
									// 由argb组成的颜色值
									currentColor = Color.argb(
											Integer.valueOf(arrRgb[0]),
											Integer.valueOf(arrRgb[1]),
											Integer.valueOf(arrRgb[2]),
											Integer.valueOf(arrRgb[3]));
								}
							}
							symbol = getSymbolByColor(currentColor);
						}

						// nextText consumes the element's text, so the parser is left on R's end
						// tag before next() advances.
						String valuse = pullParser.nextText();
						if (valuse != null && valuse.length() > 0) {
							String[] points = valuse.split(";");
							Location location = null;
							// Reset for each R, so each R's text opens its own path in the current
							// polygon.
							int s = 0;
							for (int i = 0; i < points.length; i++, s++) {
								location = new Location("");
								String point = points[i];
								if (point != null) {
									int splitIndex = point.indexOf(",");
									// When a point has no comma, or the comma comes first, the
									// Location keeps its default 0,0 and is still added.
									if (splitIndex > 0) {
										location.setLongitude(Double
												.valueOf(point.substring(0,
														splitIndex)));
										location.setLatitude(Double
												.valueOf(point
														.substring(splitIndex + 1)));
									}
									if (s == 0) {
										polygon.startPath(AgsTools
												.locationToMercator(location));
									} else {
										polygon.lineTo(AgsTools
												.locationToMercator(location));
									}
								}
							}

						}
					} else if ("Rs".equals(pullParser.getName())) {
						pullParser.getAttributeValue("", "T");
						// The list is created only when Rs starts, so R graphics are collected
						// only after an Rs tag.
						list = new ArrayList<Graphic>();
					}

				}
				// START_TAG has no break and falls through to this case's break, which does
				// nothing more.
				case XmlPullParser.END_TAG: {
					break;
				}
				}
				eventType = pullParser.next();
			}

			// The last polygon has no following R to flush it, so it is added here.
			if (polygon != null && symbol != null) {
				Graphic g = new Graphic(polygon, symbol);
				list.add(g);
			}
			GraphicsResult result = new GraphicsResult();
			if (list != null) {
				result.setGraphics(list.toArray(new Graphic[list.size()]));
			}
			return result;
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A transparent zero-width outline leaves only the fill visible.
	 */
	private static Symbol getSymbolByColor(int color) {
		SimpleFillSymbol sfs = new SimpleFillSymbol(color);

		SimpleLineSymbol slsA = new SimpleLineSymbol(Color.TRANSPARENT, 0);
		sfs.setOutline(slsA);
		return sfs;
	}

	/**
	 * Draws meridians and parallels every interval degrees across the current extent. All lines go
	 * into one dashed Polyline, and gray text labels are added as separate graphics. The corner
	 * vertices 3 and 1 of the extent give top/left and bottom/right in degrees.
	 */
	public Graphic[] showLatLonLine(int interval) {
		Polygon extent = null;
		double topLat = 0d, leftLon = 0d, bottomLat = 0d, rightLon = 0d;
		extent = (Polygon) mapView.getExtent();
		Location lt = AgsTools.mercatroToLocation(extent.getPoint(3));
		Location lb = AgsTools.mercatroToLocation(extent.getPoint(1));
		topLat = lt.getLatitude();
		leftLon = lt.getLongitude();
		bottomLat = lb.getLatitude();
		rightLon = lb.getLongitude();

		// The cast applies to the difference before the integer division: top 35.7 and bottom 20.2
		// with interval 5 give (int)15.5 = 15, and 15 / 5 = 3 parallels.
		int xNum = (int) (topLat - bottomLat) / interval;
		int yNum = (int) (rightLon - leftLon) / interval;
		int y1 = (int) topLat, x1 = (int) leftLon;

		Log.w("level", AgsTools.getCurrentLevel(mapView) + "-");
		int firstLon = 0;
		// Finds the first multiple of interval at or above the truncated longitude. Java's signed
		// remainder still hits zero for negatives: -7 with interval 5 gives -5, and 117 gives 120.
		for (int i = x1; i < x1 + interval; i++) {
			if (i % interval == 0) {
				firstLon = i;
				break;
			}
		}
		x1 = firstLon;
		int firstLat = 0;
		// Same search for latitude: 35 with interval 10 gives 40, and parallels are then stepped
		// downward from there.
		for (int i = y1; i < y1 + interval; i++) {
			if (i % interval == 0) {
				firstLat = i;
				break;
			}
		}
		y1 = firstLat;
		Graphic[] graphicArr = new Graphic[1];
		List<Graphic> graphics = null;
		SimpleLineSymbol sls = new SimpleLineSymbol(Color.GRAY, 1f);
		sls.setStyle(SimpleLineSymbol.STYLE.DASH);
		// One Polyline collects every grid line as a separate path; it is appended after the
		// labels.
		Polyline polyline = new Polyline();

		try {
			graphics = new ArrayList<Graphic>();

			for (int i = 0; i < yNum; i++) {
				Location startLocation = new Location("");
				int longitude1 = x1 + i * interval;
				// 绘线用原经度，标注用换算到[-180,180]的经度
				double lon = longitude1;

				startLocation.setLatitude(topLat);
				startLocation.setLongitude(lon);
				polyline.startPath(AgsTools.locationToMercator(startLocation));

				Location endLocation = new Location("");
				// The meridian label sits two intervals below the top edge; the line itself runs
				// from the top edge to the bottom edge.
				endLocation.setLatitude((topLat - interval * 2));
				endLocation.setLongitude(lon);

				String text;
				// Only the label is wrapped into [-180,180]; 190 becomes -170 and reads "170°W",
				// while the line keeps 190.
				if (longitude1 > 180) {
					longitude1 -= 360;
				} else if (longitude1 < -180) {
					longitude1 += 360;
				}
				if (longitude1 < 0) {
					text = Math.abs(longitude1) + "°W";
				} else {
					text = longitude1 + "°E";
				}

				graphics.add(new Graphic(AgsTools.locationToMercator(endLocation),
						new TextSymbol(15, text.replace("", "\n"),Color.GRAY)));

				startLocation = new Location("");
				startLocation.setLatitude(bottomLat);
				startLocation.setLongitude(lon);
				polyline.lineTo(AgsTools.locationToMercator(startLocation));
			}
			for (int i = 0; i < xNum; i++) {
				Location startLocation = new Location("");
				int latitude1 = y1 - i * interval;

				startLocation.setLatitude(latitude1);
				startLocation.setLongitude(leftLon);
				Point point = AgsTools.locationToMercator(startLocation);
				polyline.startPath(point);

				String text;
				if (latitude1 < 0) {
					text = Math.abs(latitude1) + "°S";
				} else if (latitude1 > 0) {
					text = Math.abs(latitude1) + "°N";
				} else {
					// The equator is labeled "0" with no hemisphere letter.
					text = "" + Math.abs(latitude1);
				}
				graphics.add(new Graphic(point, new TextSymbol(15, text, Color.GRAY)));

				startLocation = new Location("");
				startLocation.setLatitude(latitude1);
				startLocation.setLongitude(rightLon);
				polyline.lineTo(AgsTools.locationToMercator(startLocation));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		graphics.add(new Graphic(polyline, sls));
		return graphics != null ? graphics.toArray(new Graphic[graphics.size()])
				: graphicArr;
	}

	/**
	 * 将Micaps4 数据绘制到地图上
	 * 
	 * @param micaps4 Micaps4 数据
	 * @param level 级别，仅输出到日志
	 * @param gridPointSymbol 绘制的点符号表
	 * @return Graphic[] 图形集合
	 */
	public Graphic[] showGridPoint(Micaps4 micaps4, int level, GridPointSymbol gridPointSymbol) {
		Location ptLocation = null;
		if (micaps4 != null) {

			double topLat = 0d, leftLon = 0d, bottomLat = 0d, rightLon = 0d;
			int index = AgsTools.getCurrentLevel(mapView);
			Log.w("mep", micaps4.getLatInterval() + "-" + level);
			float[] values = micaps4.getValues();
			Polygon extent = (Polygon) mapView.getExtent();

			// With no extent, all four edges stay 0 and the window is computed from those zeros.
			if (extent != null) {
				int pointCount = extent.getPointCount();
				for (int i = 0; i < pointCount; i++) {
					Log.i("SCREEM_POLYGON", AgsTools
							.mercatroToLocation(extent.getPoint(i))
							.getLongitude()
							+ ","
							+ AgsTools.mercatroToLocation(extent.getPoint(i))
									.getLatitude());
				}
				Location lt = AgsTools.mercatroToLocation(extent.getPoint(3));
				Location lb = AgsTools.mercatroToLocation(extent.getPoint(1));
				topLat = lt.getLatitude();
				leftLon = lt.getLongitude();
				bottomLat = lb.getLatitude();
				rightLon = lb.getLongitude();
			}

			float startLat = micaps4.getStartLat(), startLon = micaps4
					.getStartLng();

			float lnginterval = micaps4.getLngInterval();
			float latinterval = micaps4.getLatInterval();

			// Rows count southward from startLat and columns eastward from startLon. With startLat
			// 60 and latInterval 0.5, a view from 40 down to 20 gives rows 40 to 80.
			int minX = (int) ((startLat - topLat) / latinterval);
			minX -= 0;
			int maxX = (int) ((startLat - bottomLat) / latinterval);
			maxX += 0;

			int minY = (int) ((leftLon - startLon) / lnginterval);
			minY -= 0;
			int maxY = (int) ((rightLon - startLon) / lnginterval);
			maxY += 0;

			minX = Math.max(0, minX);
			maxX = Math.min(micaps4.getLatCount(), maxX);
			minY = Math.max(0, minY);
			maxY = Math.min(micaps4.getLngCount(), maxY);

			// A view wholly north or west of the grid leaves maxX or maxY negative, and null is
			// returned; otherwise an empty window just yields an empty array.
			if (minX > -1 && minY > -1 && maxX > -1 && maxY > -1) {
				List<Graphic> graphics = new ArrayList<Graphic>(100);

				// The threshold is 9 for grids finer than 0.25 degrees and 10 otherwise.
				int latCount2 = 9;
				if (lnginterval < 1 / 4f) {
					latCount2 = 9;
				} else {
					latCount2 = 10;
				}
				// With threshold 10 and map level 7 the step is 8, so only every eighth row and
				// column is drawn. Above the threshold the power is fractional and casts to 0, so
				// step is forced to 1.
				int step = (int) Math.pow(2, latCount2 - index);
				if (index > latCount2)
					step = 1;

				int lngCount = micaps4.getLngCount();
				int vLen = (values == null) ? 0 : values.length;

				// One Location is mutated for each point and handed to the callback.
				ptLocation = new Location("");

				for (int x = minX; x < maxX; x++) {
					for (int y = minY; y < maxY; y++) {
						// Row-major flat index used both for the values array and for the
						// callback.
						int i = (lngCount * x + y);
						if (i > -1 && i < vLen) {
							// Thinning applies only at or below the threshold, which also keeps
							// the modulo away from a zero step.
							if (index <= latCount2 && (x % step != 0 || y % step != 0)) {
								continue;
							}
							float lithudeCoord = micaps4.getStartLat() - x
									* micaps4.getLatInterval();
							float longtitudeCoord = micaps4.getStartLng()
									+ y * micaps4.getLngInterval();

							ptLocation.setLatitude(lithudeCoord);
							ptLocation.setLongitude(longtitudeCoord);// 设置地图上要绘制的原点坐标.
							Point gjaPoint = AgsTools.locationToMercator(ptLocation);

							float value = micaps4.getValues()[i];
							// Values of 1000 or more are never drawn by this overload.
							if (value >= 1000)
								continue;

							Symbol symbol = null;
							if (gridPointSymbol != null) {
								symbol = gridPointSymbol.getSymbol(value,
										ptLocation, i);
							} else {
								symbol = getTextSymbol(value);
							}
							if (symbol != null) {
								graphics.add(new Graphic(gjaPoint,
										symbol));
							}

						}

					}
				}
				return graphics.toArray(new Graphic[graphics.size()]);
			}
		}
		return null;
	}
	/**
	 * @param micaps4 要绘制的数据源
	 * @param level 缩放级别
	 * @param gridPointSymbol 绘制的点符号表
	 * @param labelZero 是否变化气温图符号
	 */
	public Graphic[] showGridPoint(Micaps4 micaps4, int level,
			GridPointSymbol gridPointSymbol, boolean labelZero,String surcers) {
		Location ptLocation = null;
		if (micaps4 != null) {

			double topLat = 0d, leftLon = 0d, bottomLat = 0d, rightLon = 0d;
			int index = AgsTools.getCurrentLevel(mapView);
			Log.w("mep", micaps4.getLatInterval() + "-" + level);
			float[] values = micaps4.getValues();
			Polygon extent = (Polygon) mapView.getExtent();

			if (extent != null) {
				int pointCount = extent.getPointCount();
				for (int i = 0; i < pointCount; i++) {
					Log.i("SCREEM_POLYGON", AgsTools
							.mercatroToLocation(extent.getPoint(i))
							.getLongitude()
							+ ","
							+ AgsTools.mercatroToLocation(extent.getPoint(i))
							.getLatitude());
				}
				Location lt = AgsTools.mercatroToLocation(extent.getPoint(3));
				Location lb = AgsTools.mercatroToLocation(extent.getPoint(1));
				topLat = lt.getLatitude();
				leftLon = lt.getLongitude();
				bottomLat = lb.getLatitude();
				rightLon = lb.getLongitude();
			}

			float startLat = micaps4.getStartLat(), startLon = micaps4
					.getStartLng();

			float lnginterval = micaps4.getLngInterval();
			float latinterval = micaps4.getLatInterval();

			int minX = (int) ((startLat - topLat) / latinterval);
			minX -= 0;
			int maxX = (int) ((startLat - bottomLat) / latinterval);
			maxX += 0;

			int minY = (int) ((leftLon - startLon) / lnginterval);
			minY -= 0;
			int maxY = (int) ((rightLon - startLon) / lnginterval);
			maxY += 0;

			minX = Math.max(0, minX);
			maxX = Math.min(micaps4.getLatCount(), maxX);
			minY = Math.max(0, minY);
			maxY = Math.min(micaps4.getLngCount(), maxY);

			if (minX > -1 && minY > -1 && maxX > -1 && maxY > -1) {
				List<Graphic> graphics = new ArrayList<Graphic>(100);


				// With level 10 and map level 8 the step is 4; when the map level is above level,
				// the step is 1.
				int step = (int) Math.pow(2, level - index);
				if (index > level)
					step = 1;

				int lngCount = micaps4.getLngCount();
				int vLen = (values == null) ? 0 : values.length;

				ptLocation = new Location("");

				for (int x = minX; x < maxX; x++) {
					for (int y = minY; y < maxY; y++) {
						int i = (lngCount * x + y);
						if (i > -1 && i < vLen) {
							if (x % step != 0 || y % step != 0) {
								continue;
							}
							float lithudeCoord = micaps4.getStartLat() - x
									* micaps4.getLatInterval();
							float longtitudeCoord = micaps4.getStartLng()
									+ y * micaps4.getLngInterval();

							ptLocation.setLatitude(lithudeCoord);
							ptLocation.setLongitude(longtitudeCoord);// 设置地图上要绘制的原点坐标.
							Point gjaPoint = AgsTools.locationToMercator(ptLocation);

							float value = micaps4.getValues()[i];
							Symbol symbol = null;
							if (gridPointSymbol != null) {
								symbol = gridPointSymbol.getSymbol(value,
										ptLocation, i);
							} else {
								// Two source strings get one-decimal labels for every value
								// including 0. surcers must be non-null whenever no callback is
								// given.
								if(surcers.equals("future/tHZ")||surcers.equals("grid/10min_THZ")){
									symbol =getTextSymbol(value,surcers);
								}else{
								symbol = getTextSymbol(value, labelZero);
								}
							}
							if (symbol != null) {
								graphics.add(new Graphic(gjaPoint,
										symbol));
							}

						}

					}
				}
				return graphics.toArray(new Graphic[graphics.size()]);
			}
		}
		return null;
	}

	/**
	 * Returns null for 0, 999 and 9999. Values under 10 are rounded to one decimal and a ".0" is
	 * removed, so 3.46 gives "3.5" and 4.0 gives "4"; larger values are rounded to a whole number,
	 * so 12.5 gives "13".
	 */
	public Symbol getTextSymbol(float value) {
		Symbol symbol = null;
		if (value != 0 && value != 9999 && value != 999) {
			if (value < 10) {
				value = ((float) Math.round(value * 10)) / 10f;
				TextSymbol ts = new TextSymbol(15, String.format("%.1f", value)
						.replace(".0", ""), Color.BLUE);
				symbol = ts;
			} else {
				TextSymbol ts = new TextSymbol(15, String.format("%.0f", value),
						Color.BLUE);
				symbol = ts;
			}
		}
		return symbol;
	}

	/**
	 * With labelZero true this behaves like the one-argument form but also labels 0.
	 */
	public Symbol getTextSymbol(float value, boolean labelZero) {
		// Without labelZero the one-argument rules apply, including the skip of 0.
		if (!labelZero) {
			return getTextSymbol(value);
		}
		Symbol symbol = null;
		// Same formatting as the one-argument form, but 0 is labeled as "0".
		if (value != 9999 && value != 999) {
			if (value < 10) {
				value = ((float) Math.round(value * 10)) / 10f;
				TextSymbol ts = new TextSymbol(15, String.format("%.1f", value)
						.replace(".0", ""), Color.BLUE);
				symbol = ts;
			} else {
				TextSymbol ts = new TextSymbol(15, String.format("%.0f", value),
						Color.BLUE);
				symbol = ts;
			}
		}
		return symbol;
	}

	/**
	 * Every value except 999 and 9999 gets one decimal with ".0" removed, so 12.34 gives "12.3"
	 * and 15.0 gives "15".
	 */
	public Symbol getTextSymbol(float value, String surcers) {
		Symbol symbol = null;
		if (value != 9999 && value != 999) {
			value = ((float) Math.round(value * 10)) / 10f;
			TextSymbol ts = new TextSymbol(15, String.format("%.1f", value)
					.replace(".0", ""), Color.BLUE);
			symbol = ts;
		}
		return symbol;
	}

	public void showColorBatch(LinearLayout colorContainer, List<ColorBatch> batchs) {
		// Empty or null band lists leave the container untouched.
		if (batchs != null && batchs.size() > 0) {
			showColorBatchMore(colorContainer, batchs);
		}
	}

	/**
	 * Fills colorContainer with a swatch column and a label column, with the last band at the top.
	 * More than 20 bands labels every second band and more than 40 every third; swatch height is
	 * divided by the same step so labels line up. For example, 30 bands give step 2 and 15 labels,
	 * each fontSize tall, beside 30 swatches fontSize/2 tall.
	 */
	public void showColorBatchMore(LinearLayout colorContainer,
			List<ColorBatch> batchs) {
		Context context = colorContainer.getContext();

		colorContainer.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout linearLayoutLeft = new LinearLayout(
				colorContainer.getContext());
		LinearLayout linearLayoutRight = new LinearLayout(context);

		linearLayoutLeft.setOrientation(LinearLayout.VERTICAL);
		linearLayoutRight.setOrientation(LinearLayout.VERTICAL);

		int step = 1;

		// batchs must be non-null here; the later null check comes after this use.
		if (batchs.size() > 40) {
			step = 3;
		} else if (batchs.size() > 20) {
			step = 2;
		}

		int fontSize = UnitChange.dipToPx(12, mapView.getContext());

		LinearLayout.LayoutParams dataLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dataLayout.bottomMargin = 0;
		dataLayout.topMargin = 0;

		LinearLayout.LayoutParams layoutAparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutAparams.bottomMargin = 0;

		int marginTop = 0;

		if (batchs != null && !batchs.isEmpty()) {
			ColorBatch first = batchs.get(0);
			if (first != null) {
				// A first band named blank, null or "-30" is renamed " " on the caller's object,
				// and the label column shifts down half a row.
				if (first.getName() == null || first.getName().trim().length() == 0
						|| first.getName().equals("-30")) {
					marginTop = fontSize / 2;
					first.setName(" ");
				}
			}
		}

		colorContainer.removeAllViews();
		dataLayout.gravity = Gravity.TOP;
		colorContainer.setPadding(5, 5, 5, 5);
		colorContainer.setBackgroundColor(Color.argb(51, 0, 166, 243));

		layoutAparams.topMargin = marginTop;

		linearLayoutRight.setLayoutParams(layoutAparams);

		linearLayoutLeft.setLayoutParams(dataLayout);
		LinearLayout.LayoutParams colorLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, fontSize / step);
		LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, fontSize);

		colorLayout.gravity = Gravity.TOP;
		textLayout.gravity = Gravity.TOP;

		for (int i = batchs.size() - 1; i > -1; i--) {
			ColorBatch batch = batchs.get(i);

			TextView textView = new TextView(mapView.getContext());

			int color = batch.getColor();
			// -10 marks a band whose color must be built from its separate ARGB components.
			if (color == -10) {
				color = Color.argb(batch.getAlpha(), batch.getRed(),
						batch.getGreen(), batch.getBlue());
			}
			ColorDrawable colorDrawable = new ColorDrawable(color);
			colorDrawable.setBounds(0, 0,
					UnitChange.dipToPx(10, mapView.getContext()),
					fontSize / step);
			textView.setCompoundDrawables(colorDrawable, null, null, null);
			textView.setPadding(1, 0, 1, 0);

			textView.setLayoutParams(colorLayout);
			linearLayoutLeft.addView(textView);
			if (i % step == 0) {
				TextView descripTextView = new TextView(mapView.getContext());
				descripTextView.setTextColor(Color.WHITE);
				descripTextView.setLayoutParams(textLayout);
				String text = "";
				if (batch.getName() != null) {
					text = batch.getName();
				} else {
					// A band without a name is labeled with its value formatted by getText.
					text = getText(batch.getValue());
				}
				descripTextView.setText(text);
				descripTextView.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.BOTTOM);
				descripTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				linearLayoutRight.addView(descripTextView);
			}
		}

		colorContainer.addView(linearLayoutLeft);
		colorContainer.addView(linearLayoutRight);
	}


	/**
	 * Legend with 5dp swatches. Each band is inserted at index 0, so the final order is reversed
	 * and the last band ends up on top. Every fifth band also gets a 10x1dp spacer and a label
	 * five swatches tall.
	 */
	public void showAqiColorBatch(LinearLayout colorContainer,
			List<ColorBatch> batchs) {
		Context context = colorContainer.getContext();

		colorContainer.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout linearLayoutLeft = new LinearLayout(
				colorContainer.getContext());
		LinearLayout linearLayoutRight = new LinearLayout(context);

		linearLayoutLeft.setOrientation(LinearLayout.VERTICAL);
		linearLayoutRight.setOrientation(LinearLayout.VERTICAL);

		int fontSize = UnitChange.dipToPx(5, mapView.getContext());

		LinearLayout.LayoutParams dataLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dataLayout.bottomMargin = 0;
		dataLayout.topMargin = 0;

		LinearLayout.LayoutParams layoutAparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutAparams.bottomMargin = 0;

		colorContainer.removeAllViews();
		dataLayout.gravity = Gravity.TOP;
		colorContainer.setPadding(5, 5, 5, 5);
		colorContainer.setBackgroundColor(Color.argb(51, 0, 166, 243));

		linearLayoutRight.setLayoutParams(layoutAparams);

		linearLayoutLeft.setLayoutParams(dataLayout);
		LinearLayout.LayoutParams colorLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, fontSize);
		LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, fontSize * 5);
		LinearLayout.LayoutParams textLayout2 = new LinearLayout.LayoutParams(
				UnitChange.dipToPx(10, context), UnitChange.dipToPx(1, context));

		colorLayout.gravity = Gravity.TOP;
		textLayout.gravity = Gravity.BOTTOM;

		for (int i = 0; i < batchs.size(); i++) {
			ColorBatch batch = batchs.get(i);

			TextView textView = new TextView(mapView.getContext());

			int color = batch.getColor();
			if (color == -10) {
				color = Color.argb(batch.getAlpha(), batch.getRed(),
						batch.getGreen(), batch.getBlue());
			}
			ColorDrawable colorDrawable = new ColorDrawable(color);
			colorDrawable.setBounds(0, 0,
					UnitChange.dipToPx(10, mapView.getContext()), fontSize);
			textView.setCompoundDrawables(colorDrawable, null, null, null);
			textView.setPadding(1, 0, 1, 0);

			textView.setLayoutParams(colorLayout);
			if (i % 5 == 0) {
				TextView spaceTextView = new TextView(context);
				spaceTextView.setBackgroundColor(Color.TRANSPARENT);
				spaceTextView.setLayoutParams(textLayout2);

				// The spacer goes in first and the swatch is then put ahead of it, so the spacer
				// ends up below its swatch.
				linearLayoutLeft.addView(spaceTextView, 0);

				linearLayoutLeft.addView(textView, 0);
				TextView descripTextView = new TextView(mapView.getContext());
				descripTextView.setTextColor(Color.WHITE);
				descripTextView.setLayoutParams(textLayout);
				String text = "";
				if (batch.getName() != null) {
					text = batch.getName();
				} else {
					text = getText(batch.getValue());
				}
				descripTextView.setText(text);
				descripTextView.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.BOTTOM);
				descripTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				linearLayoutRight.addView(descripTextView, 0);
			} else {
				linearLayoutLeft.addView(textView, 0);
			}
		}

		colorContainer.addView(linearLayoutLeft);
		colorContainer.addView(linearLayoutRight);
	}


	/**
	 * Zero gives " 0"; other values get a leading space and one decimal with ".0" removed, so 2.5
	 * gives " 2.5" and 3.0 gives " 3".
	 */
	private String getText(float value) {
		if (value == 0)
			return " 0";
		return " " + String.format("%.1f", value).replace(".0", "");
	}

	/**
	 * Places a wind icon for each drawn cell of temp, chosen by the integer part of its value and
	 * rotated by windD's value at the same index. The grids must be equal in length. Returns null
	 * when either grid or its values is missing.
	 */
	public Graphic[] showWind(Micaps4 temp, final Micaps4 windD) {
		Graphic[] graphics = null;
		if (windD != null && temp != null && windD.getValues() != null
				&& temp.getValues() != null
				&& windD.getValues().length == temp.getValues().length) {
			int level = 7;
			// The truncated interval in hundredths picks the level: 0.25 gives 6, 0.125 gives 12
			// and thus 8, and under 0.01 keeps 7. The chosen overload only logs this level.
			int num = (int) (temp.getLatInterval() * 100);
			if (num >= 25) {
				level = 6;
			} else if (num >= 5) {
				level = 8;
			} else if (num >= 3) {
				level = 10;
			} else if (num >= 1) {
				level = 12;
			}

			graphics = showGridPoint(temp, level, new GridPointSymbol() {

				@Override
				public Symbol getSymbol(float value, Location ptLocation, int index) {
					Symbol result = null;
					try {
						float wd = windD.getValues()[index];
						int iconType = (int) value;
						Bitmap bitmap = AgsTools.getWindDrawable(iconType);
						PictureMarkerSymbol ps = new PictureMarkerSymbol(
								new BitmapDrawable(mapView.getResources(),
										bitmap));
						ps.setAngle(wd);
						result = ps;
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}
			});
		}
		return graphics;
	}

	public Graphic[] showWind(Micaps4 temp, final Micaps4 windD,
			final List<ColorBatch> colorBatchs, final float minValue) {
		Graphic[] graphics = null;
		if (windD != null
				&& temp != null
				&& windD.getValues() != null
				&& temp.getValues() != null
				&& windD.getValues().length == temp.getValues().length) {
			int level = 8;
			graphics = showGridPoint(temp, level, new GridPointSymbol() {

				@Override
				public Symbol getSymbol(float value, Location ptLocation, int index) {
					Symbol result = null;
					// Values at or below minValue get no icon.
					if (value <= minValue) {
						return null;
					}
					int size2 = colorBatchs.size();
					int c = Color.BLACK;
					// The last band whose value is not above the cell value sets the color, so
					// with ascending bands 0, 5 and 10 a value of 7 takes band 5; below every band
					// it stays black.
					for (int i = 0; i < size2; i++) {
						ColorBatch batch = colorBatchs.get(i);
						if (value >= batch.getValue()) {
							c = Color.argb(batch.getAlpha(), batch.getRed(),
									batch.getGreen(), batch.getBlue());
						}
					}
					try {
						float wd = windD.getValues()[index];
						int iconType = (int) value;
						Bitmap bitmap = AgsTools.getWindDrawable(iconType, c);

						PictureMarkerSymbol ps = new PictureMarkerSymbol(
								new BitmapDrawable(mapView.getResources(),
										bitmap));
						ps.setAngle(wd);
						result = ps;
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}
			});
		}
		return graphics;
	}

	/**
	 * Like showColorBatchMore, but swatch rows are half a step tall and every third band gets a
	 * 10x2dp spacer plus a label three half-rows tall. Unnamed bands get an empty label instead of
	 * a number. With step 1 and a 36px fontSize, rows are 18px and labels 54px.
	 */
	public void showComfortColorBatch(LinearLayout colorContainer, List<ColorBatch> batchs) {
		Context context = colorContainer.getContext();

		colorContainer.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout linearLayoutLeft = new LinearLayout(
				colorContainer.getContext());
		LinearLayout linearLayoutRight = new LinearLayout(context);

		linearLayoutLeft.setOrientation(LinearLayout.VERTICAL);
		linearLayoutRight.setOrientation(LinearLayout.VERTICAL);

		int step = 1;

		if (batchs.size() > 40) {
			step = 3;
		} else if (batchs.size() > 20) {
			step = 2;
		}

		int fontSize = UnitChange.dipToPx(12, mapView.getContext());

		LinearLayout.LayoutParams dataLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dataLayout.bottomMargin = 0;
		dataLayout.topMargin = 0;

		LinearLayout.LayoutParams layoutAparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutAparams.bottomMargin = 0;

		int marginTop = 0;

		if (batchs != null && !batchs.isEmpty()) {
			ColorBatch first = batchs.get(0);
			if (first != null) {
				if (first.getName() == null || first.getName().trim().length() == 0
						|| first.getName().equals("-30")) {
					marginTop = fontSize / 2;
					first.setName(" ");
				}
			}
		}

		colorContainer.removeAllViews();
        dataLayout.gravity = Gravity.TOP;
		colorContainer.setPadding(5, 5, 5, 5);
		colorContainer.setBackgroundColor(Color.argb(51, 0, 166, 243));

		layoutAparams.topMargin = marginTop;

		linearLayoutRight.setLayoutParams(layoutAparams);

		linearLayoutLeft.setLayoutParams(dataLayout);
		LinearLayout.LayoutParams colorLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, fontSize / step / 2);
		LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, fontSize / step / 2 * 3);

		LinearLayout.LayoutParams textLayout2 = new LinearLayout.LayoutParams(
				UnitChange.dipToPx(10, context), UnitChange.dipToPx(2, context));
		LinearLayout.LayoutParams rowLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, fontSize);

		colorLayout.gravity = Gravity.TOP;
		rowLayout.gravity = Gravity.TOP;

		for (int i = batchs.size() - 1; i > -1; i--) {
			ColorBatch batch = batchs.get(i);

			TextView textView = new TextView(mapView.getContext());

			int color = batch.getColor();
			if (color == -10) {
				color = Color.argb(batch.getAlpha(), batch.getRed(),
						batch.getGreen(), batch.getBlue());
			}
			ColorDrawable colorDrawable = new ColorDrawable(color);
			colorDrawable.setBounds(0, 0,
					UnitChange.dipToPx(10, mapView.getContext()),
					fontSize / step);
			textView.setCompoundDrawables(colorDrawable, null, null, null);
			textView.setPadding(1, 0, 1, 0);

			textView.setLayoutParams(colorLayout);
			linearLayoutLeft.addView(textView);
			if (i % 3 == 0) {
				TextView spaceTextView = new TextView(context);
				spaceTextView.setBackgroundColor(Color.TRANSPARENT);
				spaceTextView.setLayoutParams(textLayout2);
				linearLayoutLeft.addView(spaceTextView);
				TextView descripTextView = new TextView(mapView.getContext());
				descripTextView.setTextColor(Color.WHITE);
				descripTextView.setLayoutParams(textLayout);
				String text = "";
				if (batch.getName() != null) {
					text = batch.getName();
				} else {
					text = "";
				}
				descripTextView.setText(text);
				descripTextView.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.BOTTOM);
				descripTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				linearLayoutRight.addView(descripTextView);
			}
		}

		colorContainer.addView(linearLayoutLeft);
		colorContainer.addView(linearLayoutRight);
	}

	public static double conventX(double fx) {
		// Scales degrees of longitude to spherical Web Mercator meters; 180 maps to 20037508.34,
		// the half circumference used by that projection.
		return (fx * 20037508.34 / 180);
	}

	public static double conventY(double fy) {
		// Spherical Mercator y: latitude 0 gives tan(π/4) = 1 and thus 0. The result grows without
		// bound toward ±90.
		return (Math.log(Math.tan((90 + fy) * Math.PI / 360)) / (Math.PI / 180)
				* 20037508.34 / 180);
	}

}
