/*
 * Starts background fetches of typhoon data, satellite-cloud file lists and colour scales, and
 * hands each result to a listener callback. It also picks a lat/lon grid spacing from the map
 * level and builds a filled influence-area polygon around a typhoon track. Every public method
 * creates a new AsyncTask and starts it at once. The work runs in doInBackground on a worker
 * thread, and the result reaches the listener in onPostExecute on the main thread. There are no
 * fields, so calls share no state; a null listener means the work still runs but its result is
 * dropped. The area outline is built in stages: tangents between circles, segment-crossing trims,
 * an end arc, then B-spline smoothing.
 */
package com.melrenia.android.main.service;

import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.api.RadarDataApi;
import com.melrenia.android.main.api.RainbowDataApi;
import com.melrenia.android.main.api.TyphoonDataApi;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.TyphoonLineItem;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 台风相关的服务类
 *
 */

public class TyphoonService {

    /**
     *
     * 获取当前台风详细信息
     *
     * @param location
     * @param typhoonNum
     * @param typhoonServiceListener
     */
    public static void getTyphoonMsgInfo(final Location location, final String typhoonNum, final TyphoonServiceListener typhoonServiceListener) {
        // An AsyncTask runs only once, so each call builds a new one; execute must be called from
        // the main thread, as AsyncTask requires.
        AsyncTask<Void, Integer, TyphoonMsgInfo> asyncTask = new AsyncTask<Void, Integer, TyphoonMsgInfo>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected TyphoonMsgInfo doInBackground(Void... params) {
                // Runs off the main thread and reads the captured typhoonNum and location rather
                // than execute parameters.
                return TyphoonDataApi.getCurrentTyphoonInfo(typhoonNum, location);
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(TyphoonMsgInfo typhoonMsgInfo) {
                super.onPostExecute(typhoonMsgInfo);
                // The listener check happens only after the fetch has finished, so a null listener
                // still costs a full network round trip.
                if (typhoonServiceListener != null) {
                    typhoonServiceListener.onTyphoonMsgInfoSuccess(typhoonMsgInfo);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * 获取所有台风路径
     *
     * @param typhoonServiceListener
     */
    public static void getTyphoonLineItems(final TyphoonServiceListener typhoonServiceListener) {
        // Uses the same onTyphoonLineSuccess callback as getTyphoonLineItem, so the listener
        // cannot tell an all-tracks result from a single-track one.
        AsyncTask<Void, Integer, List<TyphoonLineItem>> asyncTask = new AsyncTask<Void, Integer, List<TyphoonLineItem>>() {
            @Override
            protected List<TyphoonLineItem> doInBackground(Void... params) {
                return TyphoonDataApi.getTyphoonLineItem();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<TyphoonLineItem> typhoonLineItems) {
                super.onPostExecute(typhoonLineItems);
                if (typhoonServiceListener != null) {
                    typhoonServiceListener.onTyphoonLineSuccess(typhoonLineItems);
                }
            }
        };
        asyncTask.execute();
    }


    /**
     * Fetches the track of the typhoon numbered typhoonNo and returns it through
     * onTyphoonLineSuccess.
     */
    public static void getTyphoonLineItem(final String typhoonNo, final TyphoonServiceListener typhoonServiceListener) {
        AsyncTask<Void, Integer, List<TyphoonLineItem>> asyncTask = new AsyncTask<Void, Integer, List<TyphoonLineItem>>() {
            @Override
            protected List<TyphoonLineItem> doInBackground(Void... params) {
                return TyphoonDataApi.getTyphoons(typhoonNo);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<TyphoonLineItem> typhoonLineItems) {
                super.onPostExecute(typhoonLineItems);
                if (typhoonServiceListener != null) {
                    typhoonServiceListener.onTyphoonLineSuccess(typhoonLineItems);
                }
            }
        };
        asyncTask.execute();
    }


    public static void getSalliteCloud(final TyphoonServiceListener typhoonServiceListener, String item) {
        AsyncTask<String, Integer, List<FileItem>> asyncTask = new AsyncTask<String, Integer, List<FileItem>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<FileItem> doInBackground(String... params) {
                // params[0] is the item string passed to execute below.
                return RadarDataApi.getFileItems(params[0]);
            }


            @Override
            protected void onPostExecute(List<FileItem> fileItems) {
                super.onPostExecute(fileItems);
                if (typhoonServiceListener != null) {
                    typhoonServiceListener.onSalliteCloudSuccess(fileItems);
                }
            }
        };
        asyncTask.execute(item);
    }

    /**
     * execute gets no arguments, so params is empty and the background step reads the captured
     * typhoonNo instead.
     */
    public static void getTyphoonResports(final String typhoonNo, final TyphoonServiceListener typhoonServiceListener) {
        AsyncTask<String, Void, TyphoonResport> asyncTask = new AsyncTask<String, Void, TyphoonResport>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected TyphoonResport doInBackground(String... params) {
                return TyphoonDataApi.getTyphoonReport(typhoonNo);
            }

            @Override
            protected void onPostExecute(TyphoonResport typhoonResport) {
                super.onPostExecute(typhoonResport);
                if (typhoonServiceListener != null) {
                    typhoonServiceListener.onTyphoonResport(typhoonResport);
                }
            }
        };
        asyncTask.execute();

    }


    /**
     * 根据不同级别调用不同网格
     *
     * @param giMapViewController
     * @param showGridLineListener
     */
    public static void showGridLine(final GIMapViewController giMapViewController, final ShowGridLineListener showGridLineListener) {
        AsyncTask<String, Void, Graphic[]> asyncTask = new AsyncTask<String, Void, Graphic[]>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Graphic[] doInBackground(String... params) {
                // Maps the map level to a grid step: levels 1 to 5 give 20, 10, 5, 2 and 1; any
                // level above 5 gives 1; a level below 1 keeps 30.
                int gridAcc = 30;
                int level = AgsTools.getCurrentLevel(giMapViewController.getMapView());
                // This condition holds exactly when level >= 1, so levels above 5 get 1 here and
                // no case below overrides it.
                if (level > 5 || level >= 1) {
                    gridAcc = 1;
                }

                switch (level) {
                    case 1:
                        gridAcc = 20;
                        break;
                    case 2:
                        gridAcc = 10;
                        break;
                    case 3:
                        gridAcc = 5;
                        break;
                    case 4:
                        gridAcc = 2;
                        break;
                    case 5:
                        gridAcc = 1;
                        break;
                }
                // showLatLonLine runs on the worker thread; the graphics it returns go unchanged
                // to onPostExecute.
                return giMapViewController.showLatLonLine(gridAcc);
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(Graphic[] graphics) {
                if (showGridLineListener != null) {
                    showGridLineListener.showGridLine(graphics);
                }
            }
        };
        // The empty string parameter is never read by doInBackground.
        asyncTask.execute("");
    }

    /**
     * 绘制台风影响区域
     * @param locations
     * @param radius
     * @param showGridLineListener
     */
    public static void showTyphoonAreaService(final List<Location> locations, final List<Double> radius, final ShowGridLineListener showGridLineListener, final String typhoonNum) {
        AsyncTask<Void, Integer, Graphic> asyncTask = new AsyncTask<Void, Integer, Graphic>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Graphic doInBackground(Void... params) {
                // Stays null if building the polygon or symbol throws, and the listener then
                // receives null.
                Graphic areaGraphic = null;
                try {
                    Polygon geometry = showTyphoonArea(locations, radius);
                    // Alpha 0x7f gives a roughly half-transparent fill; the outline is transparent
                    // with width 0, so only the fill is drawn.
                    SimpleFillSymbol cloudSymbolFill = new SimpleFillSymbol(Color.argb(0x7f, 0xff, 0xff, 0x7f));
                    cloudSymbolFill.setOutline(new SimpleLineSymbol(
                            Color.TRANSPARENT, 0));
                    areaGraphic = new Graphic(geometry, cloudSymbolFill);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return areaGraphic;
            }

            @Override
            protected void onPostExecute(Graphic graphic) {
                super.onPostExecute(graphic);
                if (showGridLineListener != null) {
                    // typhoonNum is passed back so the listener can tell which typhoon the area
                    // belongs to.
                    showGridLineListener.showTyphoonArea(graphic,typhoonNum);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * 绘制台风影响区
     *
     * @param locations
     * @param radius
     * @return
     */
    private static Polygon showTyphoonArea(List<Location> locations, List<Double> radius) throws Exception {
        // Builds one outline around a track from a circle at each location, with radius.get(i) as
        // the radius. Consecutive kept circles are joined by their outer tangents. Both lists are
        // read by the same index, so radius must be at least as long as locations. Fewer than two
        // entries in either list returns null, and so does a track where no step is kept.
        if ((locations == null && radius == null) || locations.size() < 2 || radius.size() < 2) {
            return null;
        } else {
            // minSize receives the slot 0 and 2 tangent points and maxSize the slot 1 and 3
            // points, two each per kept step, so both lists always have the same length.
            List<Point> minSize = new ArrayList<>();
            List<Point> maxSize = new ArrayList<>();
            // startPoint and startRadius describe the previous kept circle and only advance when a
            // step is kept.
            Point startPoint = AgsTools.locationToMercator(locations.get(0));
            Point tempPoint = null;
            Double startRadius = radius.get(0);
            for (int i = 0; i < locations.size(); i++) {
                Double tempRadius = radius.get(i);
                tempPoint = AgsTools.locationToMercator(locations.get(i));
                // Distance from the current location to the current start centre, which is
                // converted back from Mercator for gps2m.
                double m = AppMothod.gps2m(locations.get(i), AgsTools.mercatroToLocation(startPoint));
                // 距起点小于起点半径时跳过该点
                if (i < locations.size() && m < startRadius * 1000) {
                    continue;
                }
                //起点坐标（墨卡托）
                double sX = startPoint.getX();
                double sY = startPoint.getY();
                // Radii are multiplied by 1000 before they are used with the Mercator coordinates,
                // matching the distance check above.
                double sR = startRadius * 1000;
                //台风点坐标(墨卡托)
                double tX = tempPoint.getX();
                double tY = tempPoint.getY();
                double tR = tempRadius * 1000;

                //存储前一个要素点四个点
                Point[] myPoints = new Point[4];
                // This branch handles vertical centre lines, where the tangent points sit straight
                // east and west of the axis. Example: sR=200000, tR=100000, sY=0, tY=300000 gives
                // d1=300000, j≈33333 and k≈94281. That puts points at tX±94281, tY+33333 and
                // sX±188562, 66667.
                if (sX == tX) {
                    double length = Math.sqrt((tY - sY) * (tY - sY));
                    // d1 is the distance from the current centre to the point where the two outer
                    // tangents meet. It needs sR ≠ tR, and it is positive, lying beyond the
                    // current centre, when sR > tR.
                    double d1 = (tR * length / (sR - tR));
                    // j is how far along the axis the tangent points sit from the centre (tR²/d1),
                    // and k is their sideways offset (tR·√(d1²−tR²)/d1).
                    double j = (tR * tR) / d1;
                    double k = Math.sqrt(d1 * d1 - tR * tR) * tR / d1;
                    myPoints[0] = new Point(tX + k, tY + j * (tY - sY) / length);
                    myPoints[1] = new Point(tX - k, tY + j * (tY - sY) / length);
                    // The start-circle points are the current-circle offsets scaled by sR/tR,
                    // since both tangents pass through the same meeting point.
                    myPoints[2] = new Point(sX + (sR * k / tR), sY + (sR * j / tR) * (tY - sY) / length);
                    myPoints[3] = new Point(sX - (sR * k / tR), sY + (sR * j / tR) * (tY - sY) / length);
                } else {
                    // General slope case: d1, j and k are computed as above, then ±k is applied
                    // along the perpendicular of the centre line.
                    double length = Math.sqrt((tX - sX) * (tX - sX) + (tY - sY) * (tY - sY));
                    double d1 = (tR * length / (sR - tR));
                    double j = (tR * tR) / d1;
                    double k = Math.sqrt(d1 * d1 - tR * tR) * tR / d1;

                    // Midpoint of the chord that joins the two tangent points on the current
                    // circle.
                    double centerX1 = tX + j * (tX - sX) / length;
                    double centerY1 = tY + j * (tY - sY) / length;
                    // b equals centerY1·(1+k2²), because the chord midpoint lies on the centre
                    // line; b/(1+k2²) therefore recovers centerY1.
                    double k2 = (tY - sY) / (tX - sX);
                    double b = k2 * centerX1 + centerY1 * k2 * k2 + (tY - k2 * tX);
                    // When tR > sR, d1 is negative and so is k; abs keeps the half-chord length
                    // positive.
                    double r = Math.abs(k);

                    // x0 here is the Y coordinate, at centerY1 + r/√(1+k2²), and y0 is the
                    // matching X on the perpendicular through the midpoint. That is why the Point
                    // is built as (y0, x0).
                    double x0 = (b + r * Math.sqrt(1 + k2 * k2)) / (1 + k2 * k2);
                    double y0 = centerX1 - k2 * (x0 - centerY1);
                    // The sign of the slope decides which of the two perpendicular points fills
                    // slot 0 and which fills slot 1.
                    if (k2 > 0) {
                        myPoints[0] = new Point(y0, x0);
                    } else {
                        myPoints[1] = new Point(y0, x0);
                    }
                    double x1 = (b - r * Math.sqrt(1 + k2 * k2)) / (1 + k2 * k2);
                    double y1 = centerX1 - k2 * (x1 - centerY1);
                    if (k2 > 0) {
                        myPoints[1] = new Point(y1, x1);
                    } else {
                        myPoints[0] = new Point(y1, x1);
                    }

                    // Chord midpoint on the start circle: the offset from the start centre is j
                    // scaled by sR/tR.
                    double centerX2 = sX + sR * j / tR * (tX - sX) / length;
                    double centerY2 = sY + sR * j / tR * (tY - sY) / length;

                    // k3 comes from the same two centres, so it always equals k2 and the slot
                    // choice matches the current circle.
                    double k3 = (tY - sY) / (tX - sX);
                    double b2 = k3 * centerX2 + centerY2 * k3 * k3 + (sY - k3 * sX);
                    double r2 = Math.abs(k * sR / tR);

                    double x2 = (b2 + r2 * Math.sqrt(1 + k3 * k3)) / (1 + k3 * k3);
                    double y2 = centerX2 - k3 * (x2 - centerY2);
                    if (k3 > 0) {
                        myPoints[2] = new Point(y2, x2);
                    } else {
                        myPoints[3] = new Point(y2, x2);
                    }
                    double x3 = (b2 - r2 * Math.sqrt(1 + k3 * k3)) / (1 + k3 * k3);
                    double y3 = centerX2 - k3 * (x3 - centerY2);
                    if (k3 > 0) {
                        myPoints[3] = new Point(y3, x3);
                    } else {
                        myPoints[2] = new Point(y3, x3);
                    }
                }
                try {
                    // If any tangent point reports empty, the step is dropped and the start circle
                    // is not advanced.
                    if (myPoints[0].isEmpty() || myPoints[1].isEmpty() || myPoints[2].isEmpty() || myPoints[3].isEmpty()) {
                        continue;
                    } else {
                        // Start-circle points are added before current-circle points, so each list
                        // runs in track order.
                        minSize.add(myPoints[2]);
                        maxSize.add(myPoints[3]);
                        minSize.add(myPoints[0]);
                        maxSize.add(myPoints[1]);
                        Log.w("points", "minSize=" + minSize.size() + "--maxSize=" + maxSize.size());

                        // The current circle becomes the start for the next step, which chains the
                        // tangent segments circle to circle.
                        startPoint = AgsTools.locationToMercator(locations.get(i));
                        startRadius = radius.get(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //多线段交点问题
            List<Point> beisuer = new ArrayList<>();
            // The contour opens at the centre of the first circle, then follows the minSize side
            // forward.
            beisuer.add(AgsTools.locationToMercator(locations.get(0)));
            for (int i = 0; i <= minSize.size() - 1; i++) {
                // For indices 2 up to size−3 (lists longer than 3), segment (i−1,i) is tested
                // against (i+1,i+2). If they cross, the crossing point replaces points i and i+1.
                // With size 6 only i = 2 and 3 are tested.
                if (i > 1 && minSize.size() > 3 && i < minSize.size() - 2) {
                    Point interPoint1 = minSize.get(i - 1);
                    Point interPoint2 = minSize.get(i);
                    Point interPoint3 = minSize.get(i + 1);
                    Point interPoint4 = minSize.get(i + 2);
                    if (intersect_in(interPoint1, interPoint2, interPoint3, interPoint4)) {
                        Point intersetionPoint = twoLineInteraction(interPoint1, interPoint2, interPoint3, interPoint4);
                        beisuer.add(intersetionPoint);
                        i = i + 1;
                    } else {
                        beisuer.add(minSize.get(i));
                    }
                } else {
                    beisuer.add(minSize.get(i));
                }
            }
            //圆弧填补
            double r = (radius.get(radius.size() - 1)).doubleValue();
            Point p = AgsTools.locationToMercator(locations.get(locations.size() - 1));
            if (minSize.isEmpty()) {
                return null;
            }
            Point p1 = minSize.get(minSize.size() - 1);
            Point p2 = maxSize.get(maxSize.size() - 1);
            if (locations.size() < 2) {
                return null;
            }

            List<Point> arc = new ArrayList<>();
            r = r * 1000;
            // a and b are the directions, in degrees, from the last minSize and last maxSize
            // points toward the last centre.
            double a = getLonlatAngle(p1.getX(), p1.getY(), p.getX(), p.getY());
            double b = getLonlatAngle(p2.getX(), p2.getY(), p.getX(), p.getY());
            // Each step places a point at distance r from p, on the ray from p toward the side
            // angle a points from, then turns a back 1 degree, wrapping below 0 to 359. The loop
            // stops after at most 360 steps.
            for (double d = 0; d < 360; d++) {
                double x = p.getX() - r * Math.cos(a * Math.PI / 180);
                double y = p.getY() - r * Math.sin(a * Math.PI / 180);
                a = a - 1;
                if (a < 0) {
                    a = a + 360;
                }
                // Example: a=10 and b=0 adds angles 10 down to 4. The point for 3 turns a to 2,
                // which is within 3 of b, so the loop stops without adding it.
                if (Math.abs(a - b) < 3) break;
                arc.add(new Point(x, y));
            }
            beisuer.addAll(arc);

            // 最大外包数据
            for (int i = maxSize.size() - 1; i > 0; i--) {
                if (i < maxSize.size() - 1 && maxSize.size() > 3 && i > 1) {
                    Point interPoint1 = maxSize.get(i - 2);
                    Point interPoint2 = maxSize.get(i - 1);
                    Point interPoint3 = maxSize.get(i);
                    Point interPoint4 = maxSize.get(i + 1);
                    if (intersect_in(interPoint1, interPoint2, interPoint3, interPoint4)) {
                        Point intersetionPoint = twoLineInteraction(interPoint1, interPoint2, interPoint3, interPoint4);
                        beisuer.add(intersetionPoint);
                        i = i - 1;
                    } else {
                        beisuer.add(maxSize.get(i));
                    }
                } else {
                    beisuer.add(maxSize.get(i));
                }
            }
            //将台风影响范围用polygon表示并返回
            List<Point> beisuerPoint = smoothContour(beisuer);
            Polygon polygonAoiDomain = new Polygon();
            for (int t = 0; t < beisuerPoint.size(); t++) {
                if (t == 0) {
                    polygonAoiDomain.startPath(beisuerPoint.get(t));
                } else {
                    polygonAoiDomain.lineTo(beisuerPoint.get(t));
                }
            }
            return polygonAoiDomain;
        }
    }

    /**
     * Checks segment P1–P2 against segment P3–P4 using cross products with a 1e-8 tolerance. Unless
     * both P3 and P4 lie on line P1–P2, the result is true only when sideByP1 finds a same-side pair
     * in neither direction. Otherwise it is true only when some endpoint is collinear with two of
     * the others.
     */
    private static boolean intersect_in(Point interP1, Point interP2, Point interP3, Point interP4) {
        if (!zero(xmult(interP1, interP2, interP3)) || !zero(xmult(interP1, interP2, interP4))) {//点在线段上
            return !sideByP1(interP1, interP2, interP3, interP4) && !sideByP1(interP3, interP4, interP1, interP2);
        }
        return zero(xmult(interP1, interP3, interP4)) || zero(xmult(interP2, interP1, interP4))
                || zero(xmult(interP3, interP1, interP2)) || zero(xmult(interP4, interP1, interP2));
    }

    /**
     * True when P1 and P2 lie strictly on the same side of line P3–P4, because both cross products
     * then share a sign. For example, values 2 and 3 give a product of 6, which is above 1e-8.
     */
    private static boolean sideByP1(Point interP1, Point interP2, Point interP3, Point interP4) {
        return xmult(interP3, interP1, interP4) * xmult(interP3, interP2, interP4) > 0.00000001;
    }

    /**
     * Treats any |x| below 1e-8 as zero.
     */
    private static boolean zero(double x){//判断x是否在0附近。
        return ((x>0?x:-x)<0.00000001);
    }

    /**
     * Cross product of (p−k) and (q−k); positive when q is counter-clockwise from p about k.
     * Example: k=(0,0), p=(1,0), q=(0,1) gives 1.
     */
    private static double xmult(Point p, Point q, Point k){//计算 cross 决定点在线段的左右
        return((p.getX()-k.getX())*(q.getY()-k.getY()))-((q.getX()-k.getX())*(p.getY()-k.getY()));
    }

    /**
     * Direction of the vector from (x1,y1) to (x2,y2) in degrees, counter-clockwise from +X, in
     * [0,360]. Example: (0,0) to (0,1) gives atan(∞) = 90.
     */
    private static double getLonlatAngle(double x1,double y1,double x2,double y2){
        double result=0.0;
        if(x1<=x2){
            if(y1<=y2) result=Math.atan(Math.abs(y2-y1)/(x2-x1))*180/Math.PI;
            else if(y1>y2) result=360-(Math.atan(Math.abs(y2-y1)/(x2-x1))*180/Math.PI);
        }else{
            if(y1<=y2) result=180-(Math.atan(Math.abs(y2-y1)/(x1-x2))*180/Math.PI);
            else if(y1>y2) result=180+(Math.atan(Math.abs(y2-y1)/(x1-x2))*180/Math.PI);
        }
        return result;
    }
    /**
     * Intersects the infinite lines P1–P2 and P3–P4; u is the position along P1→P2. Example:
     * P1=(0,0), P2=(2,2), P3=(0,2), P4=(2,0) gives a numerator of 4 and a denominator of 8, so
     * u=0.5 and the result is (1,1).
     */
    private static Point twoLineInteraction(Point interPoint1,Point interPoint2,Point interPoint3,Point interPoint4){
        double x1,y1,x2,y2,x3,y3,x4,y4,u,x,y;
        x1=interPoint1.getX();y1=interPoint1.getY();x2=interPoint2.getX();y2=interPoint2.getY();
        x3=interPoint3.getX();y3=interPoint3.getY();x4=interPoint4.getX();y4=interPoint4.getY();

        u=(((y1-y4)*(x3-x4)-(x1-x4)*(y3-y4))/((x2-x1)*(y3-y4)-(y2-y1)*(x3-x4)));
        x=x1+(u*(x2-x1));
        y=y1+(u*(y2-y1));
        return new Point(x,y);
    }

    /**
     * Treats the input as a closed ring and replaces each point with three quadratic B-spline
     * samples built from it and its two neighbours. The result has 3×len points and is closed at
     * the end. The input must not be empty.
     */
    private static List<Point> smoothContour(List<Point> inxy){
        int numjoin=3; //插值系数，越大越精细。
        double step=1.0/numjoin; //间隔
        List<Point> range=new ArrayList<Point>();//返回结果。
        double x,y,t,t2,t3,px1,px2,px3,py1,py2,py3;
        int len=inxy.size();
        Point p0,p2;
        // A repeated closing point is left out so that it does not pull the curve twice.
        if(inxy.get(len-1).getX()==inxy.get(0).getX() && inxy.get(len-1).getY() == inxy.get(0).getY()) len=len-1;
        for(int i=0;i<len;i++){//B样条曲线
            for(int j=0;j<numjoin;j++){
                t=step*j;
                t2=t*t;
                // t3 holds 2t, not t cubed. The weights work out to (1−t)²/2, (1+2t−2t²)/2 and
                // t²/2, which always sum to 1; at t=0 the sample is the midpoint of the previous
                // and current points.
                t3=t*2;
                px1=(t2-t3+1)/2;
                px2=(t3-2*t2+1)/2;
                px3=t2/2;
                py1=px1;
                py2=px2;
                py3=px3;
                // Index 0 uses the last point as its predecessor and the last index uses the first
                // as its successor, so the curve wraps around.
                if(i==0)p0=inxy.get(len-1);
                else p0=inxy.get(i-1);
                if(i==len-1)p2=inxy.get(0);
                else p2=inxy.get(i+1);
                // Example: p0=(0,0), current=(3,0), p2=(3,3) at t=1/3 uses weights 2/9, 13/18 and
                // 1/18, giving about (2.333, 0.167).
                x=px1*(p0.getX())+ px2*(inxy.get(i).getX())+px3*(p2.getX());
                y=py1*(p0.getY())+py2*(inxy.get(i).getY())+py3*(p2.getY());
                range.add(new Point(x, y));
            }
        }
        // Appends the first point if the last differs, so the polygon ring is closed.
        if( range.get(0).getX()!=range.get(range.size()-1).getX() || range.get(0).getY() != range.get(range.size()-1).getY())//首尾封闭
            range.add(range.get(0));
        return range;
    }

    /**
     * 下载色标文件并解析为色标数据
     * @param productCode
     * @param areaCode
     * @param colorBatchServiceListener
     */
    public static void downloadColorBatch(final String productCode,final String areaCode, final BaseService.BaseServiceListener<List<ColorBatch>> colorBatchServiceListener) {
        AsyncTask<String, Void, List<ColorBatch>> asyncTask = new AsyncTask<String, Void, List<ColorBatch>>() {
            @Override
            protected List<ColorBatch> doInBackground(String... params) {
                // Stays null if the download or the parsing throws.
                List<ColorBatch> colorBatches = null;
                try {

                    String filename = FileUtil.downLoadRainbow(productCode,areaCode);
                    colorBatches = RainbowDataApi.getRainbowByMenuGroup(filename);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return colorBatches;
            }

            @Override
            protected void onPostExecute(List<ColorBatch> colorBatches) {
                super.onPostExecute(colorBatches);
                if (colorBatchServiceListener != null) {
                    ResultMsg<List<ColorBatch>> resultMsg = new ResultMsg<>();
                    resultMsg.setResult(colorBatches);
                    // onNetSuccess is called even when colorBatches is null, so callers must check
                    // the result rather than rely on a failure callback.
                    colorBatchServiceListener.onNetSuccess(resultMsg);
                }
            }
        };
        asyncTask.execute();

    }

    /**
     * One callback per fetch above, each called on the main thread after its background step.
     */
    public interface TyphoonServiceListener {
        void onTyphoonMsgInfoSuccess(TyphoonMsgInfo typhoonMsgInfo);

        void onTyphoonLineSuccess(List<TyphoonLineItem> typhoonLineItem);

        void onSalliteCloudSuccess(List<FileItem> fileItems);

        void onTyphoonResport(TyphoonResport typhoonResport);

        void onShowGridLine(Graphic[] graphics);

    }

    /**
     * Receives the grid graphics from showGridLine and the area graphic from
     * showTyphoonAreaService, together with its typhoon number.
     */
    public interface ShowGridLineListener {
        void showGridLine(Graphic[] graphics);
        void showTyphoonArea(Graphic graphic,String typhoonNum);
    }

}
