package com.melrenia.android.i_forecast.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.i_forecast.domain.SeaArea;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @description 海区预报服务服务
 */
public class SeaAreaService {

    /**
     * Receives the finished graphics from drawSeaArea; onSuccess runs through the Handler made by
     * the caller, so on the caller's thread and never on the worker.
     */
    public interface ParseSeaArea {
        void onSuccess(Graphic[] graphicses);
    }


    /**
     * Walks the pull-parser events once. A Locations start tag opens a new SeaArea and point list,
     * each Location start tag appends one decoded point, and the matching Locations end tag stores
     * the points and adds the area. Returns the list on success, empty if no Locations occur, or
     * null on an XML or I/O failure; the stream is closed in every case. A NumberFormatException
     * from a malformed coordinate is not caught here and leaves the method after the finally block
     * closes the stream.
     */
    public static List<SeaArea> getAreas(InputStream inputStream) {
        XmlPullParser parser = Xml.newPullParser();
        List<SeaArea> seaAreas = null;
        // 以UTF-8编码读取xml
        try {
            parser.setInput(inputStream, "UTF-8");
            // 得到当前的节点事件码(事件类型)
            int eventCode = parser.getEventType();
            seaAreas = new ArrayList<SeaArea>();
            SeaArea seaArea = null;
            List<Location> locationArray = null;
            // 只要文件没有读到最后就继续读
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    // 开始标签
                    case XmlPullParser.START_TAG:
                        // 得到当前节点名字
                        String name = parser.getName();
                        if ("Locations".equals(name)) {
                            // SeaArea's constructor receives the parser while it sits on the
                            // Locations start tag, before any child Location is read.
                            seaArea = new SeaArea(parser);
                            locationArray = new ArrayList<Location>();
                        } else if ("Location".equals(name)) {
                            String latitude = parser.getAttributeValue("", "Latitude");
                            String longitude = parser.getAttributeValue("", "Longitude");
                            Location location = new Location("");
                            location.setLatitude(toLatLng(latitude));
                            location.setLongitude(toLatLng(longitude));
                            // Points are kept in document order, which drawSeaArea later uses as
                            // the drawing order of the line.
                            locationArray.add(location);
                        } else if ("Texts".equals(name)) {

                        }

                        break;
                    // 结束标签：一个海区读取完毕
                    case XmlPullParser.END_TAG:
                        // seaArea and locationArray are not reset after being added; the next
                        // Locations start tag replaces them with fresh objects.
                        if ("Locations".equals(parser.getName()) && seaArea != null) {
                            seaArea.setLocations(locationArray);
                            seaAreas.add(seaArea);
                        }
                        break;

                    default:
                        break;
                }
                // 把当前事件改为下一个元素的事件 必须有--结束循环
                eventCode = parser.next();
            }
            return seaAreas;

        } catch (XmlPullParserException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // 最后关闭流
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // Reached only when an XmlPullParserException or IOException was caught, so callers must
        // handle null.
        return null;
    }


    /**
     * 将度分秒转化为小数坐标
     *
     * @param degree
     * @param branch
     * @param second
     * @return
     */
    public static double convertToDecimal(double degree, double branch, double second) {
        // Magnitudes are summed and the sign comes from degree alone, e.g. (-30, 15, 0) gives -(30
        // + 15/60) = -30.25; a negative minute or second with a positive degree still adds.
        double value = Math.abs(degree) + (Math.abs(branch) + Math.abs(second) / 60) / 60;
        if (degree < 0) {
            return -value;
        }
        return value;
    }

    /**
     * Decodes a trimmed packed DDDMMSS (7 chars) or DDMMSS (6 chars) string; e.g. "1223015" gives
     * 122 + (30 + 15/60)/60 ≈ 122.5042 and "302915" gives 30 + (29 + 0.25)/60 = 30.4875. Null or
     * any other length yields 0, and non-digit content makes Double.valueOf throw
     * NumberFormatException.
     */
    public static double toLatLng(String value) {
        double result = 0;
        if (null != value) {
            value = value.trim();
            if (value.length() == 7) {
                double degree, branch, second;
                degree = Double.valueOf(value.substring(0, 3));
                branch = Double.valueOf(value.substring(3, 5));
                second = Double.valueOf(value.substring(5));
                result = convertToDecimal(degree, branch, second);
            } else if (value.length() == 6) {
                double degree, branch, second;
                degree = Double.valueOf(value.substring(0, 2));
                branch = Double.valueOf(value.substring(2, 4));
                second = Double.valueOf(value.substring(4));
                result = convertToDecimal(degree, branch, second);
            }
        }
        return result;
    }

    /**
     * Holds a fixed label position and text; the constructor takes longitude before latitude, and
     * the location field's initializer has already run when the constructor body sets its
     * coordinates.
     */
    static class AreaType {

        public AreaType(double longitude, double latitude, String title) {
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            this.title = title;
        }

        public Location location = new Location("");
        public String title;
    }

    /**
     * Builds a new list on each call with nine hard-coded label points in decimal degrees, in the
     * order the labels are drawn.
     */
    public static List<AreaType> getTitleValues() {
        List<AreaType> dataArray = new ArrayList<AreaType>();
        dataArray.add(new AreaType(123.61, 30.129, "北部"));
        dataArray.add(new AreaType(123.02, 28.46, "中部"));
        dataArray.add(new AreaType(122.14, 27.16, "南部"));
        dataArray.add(new AreaType(121.04, 30.5, "嘉兴"));
        dataArray.add(new AreaType(121.56, 30.42, "宁波"));
        dataArray.add(new AreaType(122.55, 29.19, "宁波"));
        dataArray.add(new AreaType(122.07, 28.43, "台州"));
        dataArray.add(new AreaType(121.37, 27.38, "温州"));
        dataArray.add(new AreaType(123.13, 30.26, "舟山"));
        return dataArray;
    }

    /**
     * Must be called on a thread with a Looper, since new Handler() binds to the calling thread
     * and the result is posted back there. isWriteName is unboxed, so null throws on the worker.
     * getAreas consumes and closes the stream on the worker; a parse failure becomes an empty area
     * list, so onSuccess still fires, possibly with only labels.
     */
    public static void drawSeaArea(final InputStream inputStream, final ParseSeaArea parseSeaArea, final Boolean isWriteName) {
        Log.w("---", "");
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                List<Graphic> graphicList = new ArrayList<Graphic>();
                List<SeaArea> areas = getAreas(inputStream);
                if (areas == null) {
                    areas = new ArrayList<SeaArea>();
                }
                //绘制区域
                int color = 0;
                // After the loop, color holds the last area's color, which all labels share; with
                // no areas it stays 0, which as an ARGB int is fully transparent.
                for (SeaArea area : areas) {
                    Polyline polyline = new Polyline();
                    int index = 0;
                    for (Location location : area.getLocations()) {
                        // The first point starts the path and every later one extends it, giving
                        // one open polyline per area; an area with no points yields an empty
                        // polyline.
                        if (index == 0) {
                            polyline.startPath(AgsTools.locationToMercator(location));
                        } else {
                            polyline.lineTo(AgsTools.locationToMercator(location));
                        }
                        index++;
                    }
                    color = area.color;
                    SimpleLineSymbol sls = new SimpleLineSymbol(area.color, area.getBoardWidth());
                    // Any flag text containing "True" (case-sensitive) selects a dashed line;
                    // everything else, such as "False", is solid.
                    if (area.getIsDash().contains("True")) {
                        sls.setStyle(SimpleLineSymbol.STYLE.DASH);
                    } else {
                        sls.setStyle(SimpleLineSymbol.STYLE.SOLID);
                    }
                    Graphic graphic = new Graphic(polyline, sls);
                    graphicList.add(graphic);
                }
                //绘制文字
                if (isWriteName) {
                    for (AreaType area : getTitleValues()) {
                        Drawable drawable = createMapBitmap(area.title, color);
                        final PictureMarkerSymbol sms = new PictureMarkerSymbol(drawable);
                        final Point point = AgsTools.locationToMercator(area.location);
                        Graphic graphic = new Graphic(point, sms);
                        graphicList.add(graphic);
                    }
                }
                // Final copy lets the posted Runnable capture the list; it is turned into an array
                // only on the receiving thread.
                final List<Graphic> graphicses = graphicList;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseSeaArea.onSuccess(graphicses.toArray(new Graphic[graphicses.size()]));
                    }
                });
            }
        }.start();
    }


    public static Drawable createMapBitmap(String title, int color) {
        // Produces a 150x80 transparent ARGB_8888 image holding one line of 30-pixel text in the
        // given color, left edge at x=75 and baseline at y=40, wrapped as a Drawable for
        // PictureMarkerSymbol.
        Bitmap newb = Bitmap.createBitmap(150, 80, Bitmap.Config.ARGB_8888);   // 创建一个150x80的位图
        Canvas cv = new Canvas(newb);
        cv.drawColor(Color.TRANSPARENT);//填充整个Bitmap
        cv.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿
        Paint paint2 = new Paint();//设置画笔
        paint2.setTextSize(30);
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setColor(color);
        paint2.setAntiAlias(true);
        cv.drawText(title, 75, 40, paint2);// 画入文字
        cv.save();//保存canvas的状态
        cv.restore();//恢复canvas的状态
        return new BitmapDrawable(newb);
    }

    public static String toUnicode(String s) {
        char[] arChar = s.toCharArray();
        int iValue = 0;
        String uStr = "";
        for (int i = 0; i < arChar.length; i++) {
            System.out.println(arChar[i]);
            iValue = (int) s.charAt(i);
            if (iValue <= 256) {
                uStr += "\\u" + Integer.toHexString(0x10000 | iValue).substring(1);
            } else {
                uStr += "\\u" + Integer.toHexString(0x10000 | iValue).substring(1);
            }
        }
        return uStr;
    }
}
