/*
 * Fetches typhoon data and builds map graphics off the main thread. Each public static method
 * wraps one AsyncTask: its doInBackground calls a data API or the map controller, and its
 * onPostExecute hands the result to a listener on the UI thread. The forecast-area path goes from
 * showTyphoonAreaService to showTyphoonArea, which fetches the forecast outline, projects it to
 * Mercator and rounds it with smoothContour, and then back to showTyphoonAreaService, which wraps
 * the polygon in a half-transparent fill graphic. The class keeps no state, so every call starts
 * an independent task, and results of overlapping calls can arrive in any order.
 */
package com.melrenia.android.typhoon.service;

import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.api.RadarDataApi;
import com.melrenia.android.typhoon.api.TyphoonDataApi;
import com.melrenia.android.typhoon.domain.TyphoonLineItem;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;

import java.util.ArrayList;
import java.util.List;

public class TyphoonService {

	/**
	 * Loads current info for typhoonNum relative to location on a worker thread and passes the
	 * result to onTyphoonMsgInfoSuccess unchecked; with a null listener the result is dropped.
	 */
	public static void getTyphoonMsgInfo(final Location location, 
			final String typhoonNum,
			final TyphoonServiceListener typhoonServiceListener) {
		AsyncTask<Void, Integer, TyphoonMsgInfo> task = new AsyncTask<Void, Integer, TyphoonMsgInfo>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected TyphoonMsgInfo doInBackground(Void... params) {
				TyphoonMsgInfo msginfo = TyphoonDataApi
						.getCurrentTyphoonInfo(typhoonNum,location);
				return msginfo;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPostExecute(TyphoonMsgInfo result) {
				super.onPostExecute(result);
				if (typhoonServiceListener != null) {
					typhoonServiceListener.onTyphoonMsgInfoSuccess(result);
				}
			}
		};
		task.execute();
	}

	/**
	 * Loads all routes via getTyphoonRoute and reports them through onTyphoonLineSuccess, the same
	 * callback getTyphoonLineItem uses, so the listener cannot tell the two calls apart.
	 */
	public static void getTyphoonLineItems(
			final TyphoonServiceListener typhoonServiceListener) {
		AsyncTask<Void, Integer, List<TyphoonLineItem>> task = new AsyncTask<Void, Integer, List<TyphoonLineItem>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected List<TyphoonLineItem> doInBackground(Void... params) {
				List<TyphoonLineItem> items = TyphoonDataApi.getTyphoonRoute();
				return items;
			}

			@Override
			protected void onPostExecute(List<TyphoonLineItem> result) {
				super.onPostExecute(result);
				if (typhoonServiceListener != null) {
					typhoonServiceListener.onTyphoonLineSuccess(result);
				}
			}

		};
		task.execute();
	}

	/**
	 * Loads the route list for one typhoon number and reports it through onTyphoonLineSuccess.
	 */
	public static void getTyphoonLineItem(final String typhoonNo,
			final TyphoonServiceListener typhoonServiceListener) {
		AsyncTask<Void, Integer, List<TyphoonLineItem>> task = new AsyncTask<Void, Integer, List<TyphoonLineItem>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected List<TyphoonLineItem> doInBackground(Void... params) {
				List<TyphoonLineItem> items = TyphoonDataApi
						.getTyphoons(typhoonNo);
				return items;
			}

			@Override
			protected void onPostExecute(List<TyphoonLineItem> result) {
				super.onPostExecute(result);
				if (typhoonServiceListener != null) {
					typhoonServiceListener.onTyphoonLineSuccess(result);
				}
			}

		};

		task.execute();

	}

	/**
	 * folderId travels as the execute argument and is read back as params[0] on the worker thread.
	 */
	public static void getSalliteCloud(
			final TyphoonServiceListener typhoonServiceListener,
			final String folderId) {
		AsyncTask<String, Integer, List<FileItem>> task = new AsyncTask<String, Integer, List<FileItem>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected List<FileItem> doInBackground(String... params) {
				List<FileItem> items = RadarDataApi.getFileItems(params[0]);
				return items;
			}

			@Override
			protected void onPostExecute(List<FileItem> result) {
				super.onPostExecute(result);
				// Unlike the other loaders, a null list from the API is not forwarded, so the
				// listener hears nothing in that case.
				if (typhoonServiceListener != null && result != null) {
					typhoonServiceListener.onSalliteCloudSuccess(result);
				}
			}
		};

		task.execute(folderId);
	}

	/**
	 * The listener is invoked without a null check, so callers must pass a non-null one.
	 */
	public static void getTyphoonResports(final String typhoonNo,
			final TyphoonServiceListener typhoonServiceListener) {
		AsyncTask<String, Void, TyphoonResport> task = new AsyncTask<String, Void, TyphoonResport>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected TyphoonResport doInBackground(String... params) {
				TyphoonResport result = TyphoonDataApi
						.getTyphoonReport(typhoonNo);
				return result;
			}

			@Override
			protected void onPostExecute(TyphoonResport result) {
				super.onPostExecute(result);
				typhoonServiceListener.onTyphoonResport(result);
			}
		};
		task.execute();
	}

	public static void showGridLine(final GIMapViewController giMapViewController,
			final ShowGridLineListener showGridLineListener) {
		AsyncTask<String, Void, Graphic[]> task = new AsyncTask<String, Void, Graphic[]>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Graphic[] doInBackground(String... params) {
				int level = AgsTools.getCurrentLevel(giMapViewController
						.getMapView());
				// Step choice: below level 1 it stays 30; levels 1 to 5 map to 20, 10, 5, 2 and 1;
				// level 6 and above keep the 1 set by the if. For example, level 3 gives a 5-unit
				// grid.
				int step = 30;
				if (level >= 1) {
					step = 1;
				}
				switch (level) {
				case 1:
					step = 20;
					break;
				case 2:
					step = 10;
					break;
				case 3:
					step = 5;
					break;
				case 4:
					step = 2;
					break;
				case 5:
					step = 1;
					break;
				}
				Graphic[] graphics = giMapViewController.showLatLonLine(step);
				return graphics;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPostExecute(Graphic[] result) {
				if (showGridLineListener != null) {
					showGridLineListener.showGridLine(result);
				}
			}
		};
		// The string argument is never read by doInBackground.
		task.execute("");
	}

	public static void showTyphoonAreaService(final List<Location> locations, final List<Double> radius,
			final ShowGridLineListener showGridLineListener, final String typhoonNum) {
		// Any exception while building the area is printed and yields a null graphic, which is
		// still passed to showTyphoonArea with typhoonNum so the caller can match the result to
		// its request.
		new AsyncTask<Void, Integer, Graphic>() {

			@Override
			protected Graphic doInBackground(Void... params) {
				Graphic graphic = null;
				try {
					Polygon polygon = showTyphoonArea(locations, radius,
							typhoonNum);
					if (polygon != null) {
						// Alpha 127 of 255 makes the pale yellow fill about half transparent, and
						// the transparent zero-width outline leaves only the fill visible.
						int color=Color.argb(127, 255, 255, 127);
						SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(
								color);
						simpleFillSymbol
								.setOutline(new SimpleLineSymbol(Color.TRANSPARENT, 0));
						graphic = new Graphic(polygon, simpleFillSymbol);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return graphic;
			}

			@Override
			protected void onPostExecute(Graphic result) {
				super.onPostExecute(result);
				if (showGridLineListener != null) {
					showGridLineListener.showTyphoonArea(result, typhoonNum);
				}
			}

		}.execute();
	}

	/**
	 * 根据台风预报范围生成平滑后的多边形
	 * @param locations
	 * @param radius
	 * @param typhoonNo
	 * @throws Exception
	 */
	private static Polygon showTyphoonArea(List<Location> locations,
			List<Double> radius, String typhoonNo) throws Exception {
		// locations and radius are only checked for at least two entries each; the outline itself
		// comes from the forecast polygon fetched by typhoonNo.
		if (locations == null || radius == null
				|| locations.size() < 2 || radius.size() < 2) {
			return null;
		}
		// This network fetch runs on the worker thread, because the only caller is a
		// doInBackground.
		List<Location> nLocation = TyphoonDataApi.getForecastPolygonNew(typhoonNo);
		List<Point> ppoints = new ArrayList<Point>();
		for (Location location : nLocation) {
			// Points are projected to Mercator first, so smoothing weights act on planar map units
			// rather than degrees.
			ppoints.add(AgsTools.locationToMercator(location));
		}
		// An empty outline makes smoothContour throw on index -1, and the caller's catch turns
		// that into a null graphic.
		List<Point> opoints = TyphoonService.smoothContour(ppoints);

		Polygon polygon = new Polygon();
		for (int n = 0; n < opoints.size(); n++) {

			// The first point starts the path and each later one is joined by lineTo;
			// smoothContour has already appended the closing point.
			if (n == 0) {
				polygon.startPath(opoints.get(0));
			} else {
				polygon.lineTo(opoints.get(n));
			}
		}

		return polygon;
	}

	/**
	 * 通过叉积判断两线段的位置关系
	 */
	private static boolean intersect_in(Point point1,
			Point point2, Point p, Point q) {
		if (!zero((xmult(point1, point2, p)))
				&& !zero((xmult(point1, point2, q))))
			return zero((xmult(point1, p, q)))
					|| zero((xmult(point2, point1, q)))
					|| zero((xmult(p, point1, point2)))
					|| zero((xmult(q, point1, point2)));
		return TyphoonService.sideByP1(point1, point2, p, q)
				&& TyphoonService.sideByP1(p, q, point1, point2);
	}

	/**
	 * True only when both cross products share a sign and their product exceeds 1e-8, so a point
	 * lying on the line does not count as the same side.
	 */
	private static boolean sideByP1(Point point1,
			Point point2, Point p3, Point p4) {// p1 p2是否在直线(p3 p4)同侧
		return TyphoonService.xmult(p3, point1, p4)
				* TyphoonService.xmult(p3, point2, p4) > 0.00000001;
	}

	/**
	 * z component of (p0−p2)×(p1−p2), positive when p1 lies counterclockwise of p0 as seen from
	 * p2; for example, p0=(1,0), p1=(0,1), p2=(0,0) gives 1.
	 */
	private static double xmult(Point p0, Point p1,
			Point p2) {// 向量叉积
		return (p0.getX() - p2.getX()) * (p1.getY() - p2.getY())
				- (p1.getX() - p2.getX()) * (p0.getY() - p2.getY());
	}

	/**
	 *
	 * @param p1x
	 * @param p1y  点1
	 * @param p2x
	 * @param p2y 点2
	 * @return 返回点1和点2之间的角度*
	 */
	private static double getLonlatAngle(double p1x, double p1y,
			double p2x, double p2y) {
		// atan of |dy|/|dx| gives 0 to 90 degrees, and the quadrant branches map it to 0 to 360
		// measured counterclockwise from +x; for example, (0,0) to (−1,−1) gives 180+45=225. Equal
		// x gives an infinite tangent and so 90 or 270, and identical points give NaN.
		double change = 0.0d;
		double distance_x = Math.abs(p2x - p1x); // 横坐标的距离差
		double distance_y = Math.abs(p2y - p1y); // 纵坐标的距离长
		double tane = distance_y / distance_x;// 正切值

		double angle_r = Math.atan(tane); // 弧度值
		double angle_d = angle_r * 180 / Math.PI; // 角度值
		if (p1x <= p2x) {
			if (p1y <= p2y) {
				change = angle_d;
			} else if (p1y > p2y) {
				change = 360 - angle_d;
			}
		} else {
			if (p1y <= p2y) {
				change = 180 - angle_d;
			} else if (p1y > p2y) {
				change = 180 + angle_d;
			}
		}
		return change;

	}

	/**
	 * 求两直线的交点
	 * @param p1 直线1起点
	 * @param p2 直线1终点
	 * @param p3 直线2起点
	 * @param p4 直线2终点
	 * @return 两直线的交点
	 */
	private static Point twoLineInteraction(Point p1, Point p2, Point p3, Point p4) {
	    // 交点在直线12上的参数位置
	    double t = ((p1.getY() - p4.getY()) * (p3.getX() - p4.getX())
	            - (p1.getX() - p4.getX()) * (p3.getY() - p4.getY()))
	            / ((p2.getX() - p1.getX()) * (p3.getY() - p4.getY())
	            - (p2.getY() - p1.getY()) * (p3.getX() - p4.getX()));
	    // t is the position along p1→p2 (0 at p1, 1 at p2); for example, p1=(0,0), p2=(2,0),
	    // p3=(1,−1), p4=(1,1) gives t=−2/−4=0.5 and the point (1,0). Parallel lines make the
	    // denominator zero, giving infinite or NaN coordinates.
	    return new Point(p1.getX() + (p2.getX() - p1.getX()) * t,
	            p1.getY() + (p2.getY() - p1.getY()) * t);
	}

	/**
	 * 插值平滑多边形, ponits 多边形顶点
	 *
	 * @return 多边形
	 */
	private static List<Point> smoothContour(List<Point> ponits) {
		// Samples a closed quadratic uniform B-spline at u=0, 1/3 and 2/3 around each vertex, with
		// neighbours wrapping around the ring; the weights a1, a2 and a3 always sum to 1, and at
		// u=0 they are 1/2, 1/2 and 0, giving the midpoint of the previous and current vertex.
		double t = 1.0 / 3;

		List<Point> point = new ArrayList<Point>();
		int pnum = ponits.size();
		// A duplicated closing vertex is dropped so that wrap-around uses a real neighbour; for
		// example, a closed square of 5 points gives pnum 4, then 12 samples plus the closing
		// point, 13 in all. An empty list throws IndexOutOfBoundsException here.
		if (ponits.get(pnum - 1).getX() == ponits.get(0).getX()
				&& ponits.get(pnum - 1).getY() == ponits.get(0).getY()) {
			pnum = pnum - 1;
		}
		for (int h = 0; h < pnum; h++) {
			for (int m = 0; m < 3; m++) {
				double a1 = (Math.pow((m * t), 2) - 2 * (m * t) + 1) / 2;
				double a2 = (-2 * Math.pow((m * t), 2) + 2 * (m * t) + 1) / 2;
				double a3 = Math.pow((m * t), 2) / 2;
				Point p1 = (h == 0 ? ponits.get(pnum - 1) : ponits.get(h - 1));
				Point p2 = ponits.get(h);
				Point p3 = (h == pnum - 1 ? ponits.get(0) : ponits.get(h + 1));

				double x = a1 * p1.getX() + a2 * p2.getX() + a3 * p3.getX();
				double y = a1 * p1.getY() + a2 * p2.getY() + a3 * p3.getY();
				Point p = new Point(x, y);
				point.add(p);
			}
		}
		// The last sample (u=2/3 on the final vertex, weights 1/18, 13/18 and 2/9) generally
		// differs from the first, so the first point is appended to close the ring.
		if (point.get(0).getX() != point.get(point.size() - 1).getX()
				|| point.get(0).getY() != point.get(point.size() - 1).getY()) {
			point.add(point.get(0));
		}

		return point;
	}

	private static boolean zero(double n) {
		// Treats an absolute value below 1e-8 as zero, a tolerance for floating-point cross
		// products.
		return (n > 0 ? n : -n) < 0.00000001;
	}
	
	/**
	 * Receives both the grid graphics and the forecast-area graphic, always called from
	 * onPostExecute on the UI thread.
	 */
	public interface ShowGridLineListener {
		void showGridLine(Graphic graphic[]);
		void showTyphoonArea(Graphic polygon, String typhoonNo);
	}

	/**
	 * Every callback invoked in this class runs from onPostExecute on the UI thread.
	 */
	public interface TyphoonServiceListener {
		void onTyphoonMsgInfoSuccess(TyphoonMsgInfo msginfo);

		void onTyphoonLineSuccess(List<TyphoonLineItem> items);

		void onSalliteCloudSuccess(List<FileItem> items);

		void onShowGridLine(Graphic[] graphics);

		void onTyphoonResport(TyphoonResport result);
	}
}
