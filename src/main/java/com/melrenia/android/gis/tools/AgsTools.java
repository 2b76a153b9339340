/*
 * Static helpers for an ArcGIS map on Android. They cover byte and endian conversion,
 * longitude/latitude to and from spherical Mercator, a second band-based polynomial conversion,
 * zoom level and scale arithmetic, and builders for the bitmaps, symbols and graphics drawn on a
 * map view. The typhoon helpers map source and intensity codes to names and colours.
 * getTyphoonAlertLine passes fixed latitude/longitude vertices through locationToMercator and adds
 * label markers from createMapBitmap. The circle graphics share getPoints, and the band
 * conversions share the static MCBAND, LLBAND, MC2LL and LL2MC tables, which are only read, so no
 * call leaves state behind.
 */
package com.melrenia.android.gis.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.FillSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.melrenia.android.gis.domain.TyphoonColorBatch;
import com.melrenia.android.gis.domain.TyphoonPublisher;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static; the class is used as a namespace and holds no per-instance data.
 */
public class AgsTools {

    /***
     *前四个字节为int   转换方法
     */
  public static int toInt(byte[] mybyte,int loc)
    {
        // Reads four bytes starting at loc as a little-endian int: loc+3 becomes the top byte and
        // loc the lowest. Each byte is shifted into place and masked so its sign extension cannot
        // spill into other bits. For example, bytes {0x01,0x00,0x00,0x00} at loc 0 give 1. The
        // caller must ensure loc+3 is within the array.
        return   mybyte[loc+3]<<24   &   0xff000000    |     mybyte[loc+2]<<24>>>8   &   0x00ff0000   
       |     mybyte[loc+1]<<24>>>16&   0x0000ff00  |     mybyte[loc+0]<<24>>>24  &  0x000000ff; 
           
    } 

    /** Whether the stream has another byte; the byte is read and pushed back with mark/reset. */
    public static boolean hasMore(DataInputStream in) throws IOException {
        // The stream position is unchanged afterwards. At end of stream read returns -1, so the
        // result is false.
        in.mark(1);
        int b = in.read();
        in.reset();
        return b >= 0;
    }

    /**
     * Reads b[0..3] as a big-endian int, the opposite byte order to toInt; for example {0,0,0,1}
     * gives 1. The shifted bytes occupy separate bits, so += works like OR here.
     */
    public static int byteArrayToInt(byte[] b) {
        int value = 0;
        // 由高位到低位
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (b[i] & 0x000000FF) << shift;// 往高位游
        }
        return value;
    }

    /**转换墨卡托坐标值为经纬度对象
     *
     * 此转换方法的计算关系基于以下公式
     *   若墨卡托坐标原点位于纬度为0、经度为0的位置，则有：
     *   经度 = x / 20037508.34 * 180 ;
     *   纬度 = 180 / PI * (2 * ATAN(EXP(y / 20037508.34 * 180 * PI / 180)) - PI / 2) ;
     *   其中，PI 为圆周率3.1415926 ;
     * @param mercatorPoint
     * @return
     */
    public static Location mercatroToLocation(Point mercatorPoint){
        // Longitude is a linear rescale of x, so x = 20037508.34 maps to 180. Latitude inverts the
        // Mercator stretch, so y = 0 gives latitude 0.
        double x = mercatorPoint.getX() / 20037508.34 * 180;
        double y = mercatorPoint.getY() / 20037508.34 * 180;
        y = 180 / Math.PI * (2 * Math.atan(Math.exp(y * Math.PI / 180)) - Math.PI / 2);
        Location location = new Location("");
        location.setLatitude(y);
        location.setLongitude(x);
        return location;
    }

    /*
     *FormuLa:
      x=lng*20037508.34/180;
      y=Math.log(Math.tan((90+lat)*Math.PI/360))/(Math.PI/180);
      y=y*20037508.34/180;

     *墨卡托坐标转换
     *@param location
     *@return
     */

    public static Point locationToMercator(Location location){
        // Inverse of mercatroToLocation. At latitude 0, tan(π/4) is 1, so the log and y are both
        // 0; y grows without bound as latitude approaches ±90.
        double x = location.getLongitude() * 20037508.34 / 180;
        double y = Math.log(Math.tan((90 + location.getLatitude()) * Math.PI / 360))
                / (Math.PI / 180);
        y = y * 20037508.34 / 180;
        return new com.esri.core.geometry.Point(x, y);
    }

    /**
     * Returns null, not an empty list, when the separator does not occur, including for an empty
     * string. Otherwise each piece before a match is added and the search continues on the
     * remainder. The trailing remainder is always added, so "a,b," with "," gives [a, b, ""].
     */
    public static List<String> strSplit(String str,String split){
        List<String> strList = null;
        if(str.indexOf(split)>=0){
            strList = new ArrayList<String>(150);
            int i=str.indexOf(split);
            while(i>=0){
                strList.add(str.substring(0,i));
                str=str.substring(i+1);
                i=str.indexOf(split);
            }
            strList.add(str);
        }
        if(null!=strList){
            return strList;
        }else{
            return null;
        }
    }

    /**
     * Level is 19 minus log2(scale / 1128.497176), truncated toward zero by the int cast. A scale
     * of 4 × 1128.497176 gives 19 - 2 = 17; a scale of 3000 gives about 17.59, which becomes 17.
     */
    public static int getCurrentLevel(MapView mapView){
        return (int) (19-(Math.log(mapView.getScale()/1128.497176)/Math.log(2)));

    }
    public static double getScaleByLevel(int level){
        // Inverse of getCurrentLevel: e^((19-level)·ln 2) equals 2^(19-level). Level 17 therefore
        // gives 4 × 1128.497176, which is 4513.988704.
        return Math.pow(Math.E, (19-level) * Math.log(2))*1128.497176;
    }

    public static TyphoonPublisher getPublish(String key) {
        // The constant string is the receiver of equals, so a null key does not throw; it falls
        // through to the last branch together with any unlisted key.
        if ("BABJ".equals(key)) {
            return new TyphoonPublisher(key,"中央台预报","#FFFF0000");
        } else if ("RJTD".equals(key)) {
            return new TyphoonPublisher(key,"东京预报","#FF06D4BB");
        } else if ("PGTW".equals(key)) {
            return new TyphoonPublisher(key,"关岛预报","#FFFFCC00");
        } else if ("RCTP".equals(key)) {
            return new TyphoonPublisher(key,"台北预报","#FF000000");
        } else if ("VHHH".equals(key)) {
            return new TyphoonPublisher(key,"香港预报","#FF339900");
        } else if ("RKSL".equals(key)) {
            return new TyphoonPublisher(key,"韩国预报","#FF336688");
        } else if ("ECWM".equals(key)) {
            return new TyphoonPublisher(key,"欧洲预报","#FFF200");
        } else {
            // 省台集成预报
            return new TyphoonPublisher(key,"省台集成预报","#FF0000FF");
        }

    }

    /**
     * Keys are compared as exact strings, so "07" or null do not match "7".
     */
    public static TyphoonColorBatch getTyphoonColorBatch(String key){
        if ("0".equals(key)) {
            return new TyphoonColorBatch(key,"热带低压","#FF00FEDF");
        } else if ("1".equals(key)) {
            // 热带风暴
            return new TyphoonColorBatch(key,"热带风暴","#FFFEF300");
        } else if ("2".equals(key)) {
            // 强热带风暴
            return new TyphoonColorBatch(key,"强热带风暴","#FFFE902C");
        } else if ("3".equals(key)) {
            // 台风
            return new TyphoonColorBatch(key,"台风","#FFFE0404");
        } else if ("4".equals(key)) {
            // 强台风
            return new TyphoonColorBatch(key,"强台风","#FFFE3AA3");
        } else if ("5".equals(key)) {
            // 超强台风
            return new TyphoonColorBatch(key,"超强台风","#FFAE00D9");
        } else if ("7".equals(key)) { // 预报级别
            // Color.argb(128, …) gives a half-transparent colour passed as an int, while the
            // earlier branches pass colour strings.
            return new TyphoonColorBatch(key,"10级风圈",Color.argb(128,73,82,241));
        } else if ("10".equals(key)) { //预报级别
            return new TyphoonColorBatch(key,"7级风圈",Color.argb(128,212,237,98));
        } else if ("12".equals(key)) { //预报级别
            // 12级风圈
            return new TyphoonColorBatch(key, "12级风圈","#FFCC6890");
        } else {
            // Any key not listed above, including null and "6", gets the same name and colour as
            // key "7".
            return new TyphoonColorBatch(key,"10级风圈",Color.argb(128,73,82,241));
        }
    }

    /**
     * Returns four graphics in a fixed order. Index 0 is a solid red polyline and index 1 a dashed
     * yellow polyline. Indexes 2 and 3 are text markers at latitude 29.5069615, longitude 127 and
     * 132.
     */
    public static Graphic[] getTyphoonAlertLine(){
        Graphic[] ggImgLine = new Graphic[4];
        SimpleLineSymbol asimplelinesymbol = new SimpleLineSymbol(
                Color.rgb(255, 0, 0), 1);
// 台风路径警戒线
        Polyline polylineTyphoon = new Polyline();
        Location loc_11 = new Location("");
        loc_11.setLatitude(33);
        loc_11.setLongitude(120.7);

        // Each vertex is given in degrees and projected with locationToMercator, so the graphics
        // are in the spherical Mercator units that formula produces.
        polylineTyphoon.startPath(locationToMercator(loc_11));

        Location loc_12 = new Location("");
        loc_12.setLatitude(33);
        loc_12.setLongitude(127);

        polylineTyphoon.lineTo(locationToMercator(loc_12));

        Location loc_13 = new Location("");
        loc_13.setLatitude(28);
        loc_13.setLongitude(127);

        polylineTyphoon.lineTo(locationToMercator(loc_13));

        Location loc_14 = new Location("");
        loc_14.setLatitude(23);
        loc_14.setLongitude(123.667);

        polylineTyphoon.lineTo(locationToMercator(loc_14));

        Location loc_15 = new Location("");
        loc_15.setLatitude(23);
        loc_15.setLongitude(119);

        polylineTyphoon.lineTo(locationToMercator(loc_15));

        Location loc_16 = new Location("");
        loc_16.setLatitude(24);
        loc_16.setLongitude(117.42);

        polylineTyphoon.lineTo(locationToMercator(loc_16));

        Location loc_17 = new Location("");
        loc_17.setLatitude(24);
        loc_17.setLongitude(117.42);

        polylineTyphoon.lineTo(locationToMercator(loc_17));

        // The symbol is a plain red line of width 1 with the default style.
        ggImgLine[0] = new Graphic(polylineTyphoon, asimplelinesymbol);


//      预警线，台风路径警戒线
        Polyline polylineWarn = new Polyline();

        Location loc_1 = new Location("");
        SimpleLineSymbol asimplelinesymbol1 = new SimpleLineSymbol(
                Color.rgb(255, 255, 0), 1);// 颜色为黄色，线宽为1
        // The dash style is set on this symbol only, so the first polyline keeps its default
        // style.
        asimplelinesymbol1.setStyle(SimpleLineSymbol.STYLE.DASH);
        loc_1.setLatitude(31);
        loc_1.setLongitude(131);

        polylineWarn.startPath(locationToMercator(loc_1));

        Location loc_2 = new Location("");
        loc_2.setLatitude(26);
        loc_2.setLongitude(131);

        polylineWarn.lineTo(locationToMercator(loc_2));

        Location loc_3 = new Location("");
        loc_3.setLatitude(20);
        loc_3.setLongitude(127);

        polylineWarn.lineTo(locationToMercator(loc_3));

        Location loc_4 = new Location("");
        loc_4.setLatitude(20);
        loc_4.setLongitude(119);

        polylineWarn.lineTo(locationToMercator(loc_4));

        Location loc_5 = new Location("");
        loc_5.setLatitude(22.7);
        loc_5.setLongitude(115);

        polylineWarn.lineTo(locationToMercator(loc_5));

        ggImgLine[1] = new Graphic(polylineWarn, asimplelinesymbol1);

        // The \r\n breaks put one character per line, so the 100-pixel-wide bitmap from
        // createMapBitmap shows the label as a vertical column.
        PictureMarkerSymbol pmsWarn24 = new PictureMarkerSymbol(
                createMapBitmap("24\r\n小\r\n时\r\n警\r\n戒\r\n线", Color.RED));

        Location loc = new Location("");
        loc.setLatitude(29.5069615);
        loc.setLongitude(127);
        ggImgLine[2] =new Graphic(locationToMercator(loc),
                pmsWarn24);


        PictureMarkerSymbol pmsWarn48 = new PictureMarkerSymbol(
                createMapBitmap("48\r\n小\r\n时\r\n警\r\n戒\r\n线", Color.YELLOW));

        Location loc1 = new Location("");
        loc1.setLatitude(29.5069615);
        loc1.setLongitude(132);
        ggImgLine[3] =new Graphic(locationToMercator(loc1),
                pmsWarn48);
        return ggImgLine;
    }

    /**
     * 放大Bitmap
     * @param bitmap 需要放大的位图
     * @return
     */
    public static Bitmap big(Bitmap bitmap) {
        // Returns a new bitmap scaled by 1.5 on both axes with filtering enabled; 40×40 becomes
        // 60×60.
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f,1.5f); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return resizeBmp;
    }

    /**
     * 缩放Bitmap
     * @param bitmap 需要缩放的位图
     * @param size 缩放比例
     * @return
     */
    public static Bitmap small(Bitmap bitmap,float size) {
        // Same as big but with the caller's factor; 0.5 turns 40×40 into 20×20.
        Matrix matrix = new Matrix();
        matrix.postScale(size,size); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return resizeBmp;
    }

    /**
     * 绘制风标
     *
     * @param speed  风速
     * @return 风标位图
     */
    public static Bitmap getWindDrawable(int speed) {
        // Draws on a transparent 60×60 bitmap: a dot at the centre (30,30) and a staff from there
        // to the top edge at y = 0.
        int bmpW = 60;
        int bmpH = 60;
        PointF center = new PointF(bmpW / 2, bmpH / 2);
        Bitmap bitmap = Bitmap.createBitmap(bmpW, bmpH,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0x00000000);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // 画圆点
        canvas.drawCircle(center.x, center.y, 3, paint);
        int x = (int) center.x;
        int y = (int) center.y - bmpH / 2;
        canvas.drawLine(center.x, center.y, x, y, paint);
        // Each full 20 units of speed draws a 10-pixel barb and a diagonal back to the staff 7
        // pixels lower, forming a flag. Each remaining 4 units then draws a 10-pixel barb 5 pixels
        // apart.
        while (speed >= 20) {
            canvas.drawLine(x, y, x + 10, y, paint);
            y += 5;
            y += 2;
            canvas.drawLine(x + 10, y - 7, x, y, paint);
            speed -= 20;
        }
        while (speed >= 4) {
            canvas.drawLine(x, y, x + 10, y, paint);
            speed -= 4;
            y += 5;
        }
        // A 5-pixel tick is drawn at the final position, so one is drawn even for speed 0. Speed
        // 26 gives one flag (y 0→7), one barb (y 7→12) and this tick at y 12.
        canvas.drawLine(x, y, x + 5, y, paint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * 绘制风标
     *
     * @param speed  风速
     * @param color  颜色
     * @return 风标位图
     */
    public static Bitmap getWindDrawable(int speed, int color) {
        // Identical drawing to getWindDrawable(int) except that the paint uses the given color.
        int bmpW = 60;
        int bmpH = 60;
        PointF center = new PointF(bmpW / 2, bmpH / 2);
        Bitmap bitmap = Bitmap.createBitmap(bmpW, bmpH,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0x00000000);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // 画圆点
        canvas.drawCircle(center.x, center.y, 3, paint);
        int x = (int) center.x;
        int y = (int) center.y - bmpH / 2;
        canvas.drawLine(center.x, center.y, x, y, paint);
        while (speed >= 20) {
            canvas.drawLine(x, y, x + 10, y, paint);
            y += 5;
            y += 2;
            canvas.drawLine(x + 10, y - 7, x, y, paint);
            speed -= 20;
        }
        while (speed >= 4) {
            canvas.drawLine(x, y, x + 10, y, paint);
            speed -= 4;
            y += 5;
        }
        canvas.drawLine(x, y, x + 5, y, paint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }
    /**
     * 动态生成一个Drawable对象组建
     * @param str 文字
     * @return 生成的Drawable对象
     **/
    public static Drawable createMapBitmap(String str,int color){
        // Draws into a transparent 100×300 bitmap with 30-pixel text.
        int bmpw = 100;
        int bmph = 300;
        Bitmap bmp = Bitmap.createBitmap(bmpw, bmph, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0x00000000); //透明色
        // The draw filter adds anti-aliasing and bitmap filtering to every draw call on this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        TextPaint text = new TextPaint();
        text.setColor(color);
        text.setTextSize(30);
        text.setAntiAlias(true);  //抗锯齿
        // StaticLayout wraps at the 100-pixel bitmap width and also honours explicit line breaks
        // in str.
        StaticLayout layout = new StaticLayout(str, text,bmpw,Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.save();
        // The translate sits between save and restore, so it shifts only the layout drawing, 20
        // pixels down.
        canvas.translate(0,20);//从0，20开始画
        layout.draw(canvas);
        canvas.restore();//别漏了
        return new BitmapDrawable(bmp);
    }

    public static Drawable createMapBitmap(String str, int color,int bgColor,int textsize) {

        // Passes height 1, which gives a 200×100 bitmap.
        return createMapBitmap(str, color,bgColor,textsize,1);
    }

    public static Drawable createMapLine(String str, int color,int bgColor,int textsize) {
        // Fills a 35×8 bitmap with bgColor and draws the text the same way as the five-argument
        // createMapBitmap: centred in a 200-pixel layout width, line spacing multiplier 5, offset
        // 20 pixels down.
        int bmpw =35;
        int bmph = 8;
        Bitmap bmp = Bitmap.createBitmap(bmpw, bmph, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(bgColor); //背景色
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        TextPaint text = new TextPaint();
        text.setColor(color);
        text.setTextSize(textsize);
        text.setAntiAlias(true);  //抗锯齿
        StaticLayout layout = new StaticLayout(str, text,200,Layout.Alignment.ALIGN_CENTER, 5.0F, 0.0F, true);
        canvas.save();
        canvas.translate(0,20);//从0，20开始画
        layout.draw(canvas);
        canvas.restore();//别漏了
        return new BitmapDrawable(bmp);
    }

    /**
     * 动态生成一个Drawable对象组建
     * @param str 文字
     * @param color 字体颜色
     * @param bgColor 背景色 同如 0x00000000
     * @param textsize 字符大小
     * @param height 高度
     * @return
     */
    public static Drawable createMapBitmap(String str, int color,int bgColor,int textsize,int height) {
        int bmpw = 200;
        // Height scales in steps of 100 pixels, so height 2 gives 200×200. Width is fixed at 200,
        // the same as the layout width, so ALIGN_CENTER centres lines across the bitmap.
        int bmph = 100*height;
        Bitmap bmp = Bitmap.createBitmap(bmpw, bmph, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(bgColor); //背景色
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        TextPaint text = new TextPaint();
        text.setColor(color);
        text.setTextSize(textsize);
        text.setAntiAlias(true);  //抗锯齿
        StaticLayout layout = new StaticLayout(str, text,200,Layout.Alignment.ALIGN_CENTER, 5.0F, 0.0F, true);
        canvas.save();
        canvas.translate(0,20);//从0，20开始画
        layout.draw(canvas);
        canvas.restore();//别漏了
        return new BitmapDrawable(bmp);
    }

    /*
    *@param str 文字
     * @param color 字体颜色
     * @param bgColor 背景色（未使用，背景始终透明）
     * @param textsize 字符大小
      @param context 类
     * @return
     * */
    public static Drawable createMapBitmap(String str, int color,int bgColor,int textsize,Context context){
        int bmpw = 100;
        int bmph = 40;
        Bitmap bmp = Bitmap.createBitmap(bmpw, bmph, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0x00000000); //透明色
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        TextPaint text = new TextPaint();
        text.setColor(color);
        text.setTextSize(textsize);
        text.setAntiAlias(true);  //抗锯齿
        text.setTextAlign(Paint.Align.CENTER);
        // With Paint.Align.CENTER, x = 50 is the horizontal centre of the 100-pixel bitmap; y = 20
        // is the text baseline, not its top.
        canvas.drawText(str,50,20,text);
        canvas.save();
        canvas.restore();//别漏了
        // Passing the context's resources gives the drawable the display density of that context.
        return new BitmapDrawable(context.getResources(),bmp);
    }

    /**
     * The radius is in the same units as the centre's coordinates, and alpha is applied to the
     * fill symbol after the colour is set.
     */
    public static Graphic getDrawCircle(Point center,double mileageMeter,int alpha,int color){
        Polygon p = new Polygon();
        AgsTools.getCircle(center, mileageMeter, p);
        FillSymbol fs2 = new SimpleFillSymbol(color);
        fs2.setAlpha(alpha);
        return  new Graphic(p, fs2);
    }

    /**
     * 获取平面圆*/
    public static Polygon getCircle(Point pt, double mileageMeter) {
        // Returns a new polygon each call, filled by the private overload.
        Polygon p = new Polygon();
        getCircle(pt, mileageMeter, p);
        return p;
    }

    private static void getCircle(Point pt, double mileageMeter, Polygon p) {
        // Clearing first means a reused polygon does not keep parts from earlier calls.
        p.setEmpty();
        Point[] circles = getPoints(pt, mileageMeter);
        int len = circles.length;
        // Starts the path at the first of the 50 points and joins the rest in order.
        p.startPath(circles[0]);
        for (int i = 1; i < len; i++) {
            p.lineTo(circles[i]);
        }
    }
    /**
     * 获取平面上所有点
     *
     * @param poO
     * @param dRadius
     * @return
     */
    private static Point[] getPoints(Point poO, double dRadius) {
        // Places 50 points evenly on a circle of radius dRadius around poO, 7.2 degrees apart.
        int nCount = 50;
        Point[] po = new Point[nCount];
        // 顺时针
        for (double i = 0; i < nCount; i++) {
            double alfa = (2 * Math.PI * i) / (double) nCount;
            double dSinAlfa = Math.sin(alfa);
            double dCosAlfa = Math.cos(alfa);

            // Calculate the coordinates
            double dDir_X = dRadius * dCosAlfa;
            double dDir_Y = dRadius * dSinAlfa;
            // Sine goes to X and cosine to Y, so i = 0 lies directly above the centre and angles
            // advance toward +X. Centre (0,0) with radius 100 gives (0,100) at i = 0 and (0,-100)
            // at i = 25.
            double dAbsCor_X = poO.getX() + dDir_Y;
            double dAbsCor_Y = poO.getY() + dDir_X;
            Point poPoint  = new Point(dAbsCor_X ,dAbsCor_Y);
            po[(int) i] = poPoint;
        }
        return po;

    }

    // 地球半径
    private static Double EARTHRADIUS = 6370996.81;
    // 墨卡托/经纬度分段及转换系数
    private static Double[] MCBAND = {12890594.86, 8362377.87, 5591021.00, 3481989.83, 1678043.12, 0.0};
    /**
     * MCBAND holds Mercator y thresholds and LLBAND latitude thresholds, both descending. Entry i
     * of each selects row i of MC2LL or LL2MC.
     */
    private static Double[] LLBAND = {75.0,60.0,45.0,30.0,15.0,0.0};
    /**
     * Each row is read by converter and converterMCT. Values 0 and 1 give the linear x term,
     * values 2 to 8 are polynomial coefficients in t, and value 9 divides |y| or |lat| to form t.
     */
    private static Double[][] MC2LL = {
            {1.410526172116255e-8, 0.00000898305509648872, -1.9939833816331, 200.9824383106796, -187.2403703815547, 91.6087516669843, -23.38765649603339, 2.57121317296198, -0.03801003308653, 17337981.2},
            {-7.435856389565537e-9, 0.000008983055097726239, -0.78625201886289, 96.32687599759846, -1.85204757529826, -59.36935905485877, 47.40033549296737, -16.50741931063887, 2.28786674699375, 10260144.86},
            {-3.030883460898826e-8, 0.00000898305509983578, 0.30071316287616, 59.74293618442277, 7.357984074871, -25.38371002664745, 13.45380521110908, -3.29883767235584, 0.32710905363475, 6856817.37},
            {-1.981981304930552e-8, 0.000008983055099779535, 0.03278182852591, 40.31678527705744, 0.65659298677277, -4.44255534477492, 0.85341911805263, 0.12923347998204, -0.04625736007561, 4482777.06},
            {3.09191371068437e-9, 0.000008983055096812155, 0.00006995724062, 23.10934304144901, -0.00023663490511, -0.6321817810242, -0.00663494467273, 0.03430082397953, -0.00466043876332, 2555164.4},
            {2.890871144776878e-9, 0.000008983055095805407, -3.068298e-8, 7.47137025468032, -0.00000353937994, -0.02145144861037, -0.00001234426596, 0.00010322952773, -0.00000323890364, 826088.5}
    };

    private static Double[][] LL2MC = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203d, -10338987376042340d, 26112667856603880d, -35149669176653700d, 26595700718403920d, -10725012454188240d, 1800819912950474d, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}
    };

    /** 墨卡托转经纬度
     * @param point 墨卡托坐标
     * @return 经纬度
     */
    public static Location convertMC2LL(Point point)  {
        // The band is chosen by |y|, so both hemispheres share a row.
        Double lng = Math.abs(point.getX());
        Double lat = Math.abs(point.getY());
        Double[] cF = null;
        // The first threshold not above |y| wins, and the last threshold is 0.0. For example, y =
        // 3,000,000 passes the first four thresholds and stops at 1678043.12, selecting row 4.
        for(int i = 0; i < MCBAND.length; i++) {
            if (lat >= MCBAND[i]){
                cF = MC2LL[i];
                break;
            }
        }
        // The signed coordinates are passed on, and converter restores the signs after working on
        // absolute values.
        return AgsTools.converter(point.getX(), point.getY(), cF);
    }
   /** 经纬度转墨卡托
    * @param lng_lat 经纬度
    * @return 墨卡托坐标
    */
   private static Point convertLL2MC(Location lng_lat) {
       Double lon=lng_lat.getLongitude();Double lat=lng_lat.getLatitude();
       // Longitude is wrapped into [-180, 180] and latitude clamped to [-74, 74] before a band is
       // chosen.
       lon = getLoop(lon, -180, 180);
       lat = getRange(lat, -74, 74);
       Double[] cF=null;
       for(int i = 0; i < LLBAND.length; i++ ) {
           if (lat >= LLBAND[i]) {
               cF = LL2MC[i];
               break;
           }
       }
       // Only reached for negative latitudes, since any latitude of 0 or more matches the 0.0 band
       // in the first loop.
       if(null==cF) {
           for(int i = LLBAND.length - 1; i >= 0; i-- ){
               if ( lat <= -LLBAND[i]) {
                   cF = LL2MC[i];
                   break;
               }
           }
       }
       return AgsTools.converterMCT(lon,lat,cF);
   }
   /** 墨卡托转经纬度转换方法
    * @param lng
    * @param lat
    * @param cF
    * @return
    */
   private static Location converter(Double lng,Double lat,Double[] cF) {
       // x is linear in |lng|. y is a sixth-degree polynomial in t = |lat| / cF[9] with
       // coefficients cF[2] to cF[8]. cF must hold at least 10 values.
       Double x = cF[0] + cF[1] * Math.abs(lng);
       Double t = Math.abs(lat)/cF[9];
       Double y = cF[2] + cF[3] * t + cF[4] * t * t
               + cF[5] * t * t * t + cF[6] * t * t * t * t
               + cF[7] * t * t * t * t * t
               + cF[8] * t * t * t * t * t * t;
       // Signs are reapplied from the inputs, so the conversion is symmetric about both axes.
       x *= lng < 0 ? -1 : 1;
       y *= lat < 0 ? -1 : 1;
       Location mercatorPoint = new Location("");
       mercatorPoint.setLongitude(x);
       mercatorPoint.setLatitude(y);
       return mercatorPoint;
   }

    /**
     * Same arithmetic as converter, but the result is returned as a map Point instead of a
     * Location.
     */
    private static Point converterMCT(Double lng,Double lat,Double[] cF) {
        Double x = cF[0] + cF[1] * Math.abs(lng);
        Double t = Math.abs(lat)/cF[9];
        Double y = cF[2] + cF[3] * t + cF[4] * t * t
                + cF[5] * t * t * t + cF[6] * t * t * t * t
                + cF[7] * t * t * t * t * t
                + cF[8] * t * t * t * t * t * t;
        x *= lng < 0 ? -1 : 1;
        y *= lat < 0 ? -1 : 1;
        Point mercatorPoint = new Point(x,y);
        return mercatorPoint;
    }
   /**
    * 将经度循环折算到[min, max]范围内
    */
   private static Double getLoop(Double lon,Integer min,Integer max) {
       // Shifts by the span (max - min), 360 for the caller, until the value is in range. 190
       // becomes -170 and -200 becomes 160; 180 stays 180 because only values above max are
       // shifted.
       while( lon > max ){
           lon -= max - min;
       }
       while( lon < min ){
           lon += max - min;
       }
       return lon;
   }
   /**
    * 将纬度限制在[min, max]范围内
    */
   private static Double getRange(Double lat,Integer min,Integer max) {
       // Null bounds are skipped. Otherwise the value is clamped, so with bounds -74 and 74, 80
       // becomes 74.
       if(null!=min) {
           lat = Math.max(lat, min);
       }
       if(null!=max) {
           lat = Math.min(lat, max);
       }
       return lat;
   }
   /**
    * 根据角度返回方向
    * @param angle 角度
    * @return 方向
    */
   public static String getDirectFromAngle(double  angle) {
       String direct ;
       // Splits the circle into 16 sectors 22.5 degrees wide, centred on multiples of 22.5; 45
       // gives 东北. Angles are not normalised: anything outside the listed ranges, such as 350, 5,
       // negative values, 370 or NaN, falls to 偏北.
       if (angle >= 11.25 && angle < 33.75)
           direct =  "东北偏北";
       else if (angle >= 33.75 && angle < 56.25)
           direct =  "东北";
       else if (angle >= 56.25 && angle < 78.75)
           direct = "东北偏东";
       else if (angle >= 78.75 && angle < 101.25)
           direct= "偏东";
       else if (angle >= 101.25 && angle < 123.75)
           direct= "东南偏东";
       else if (angle >= 123.75 && angle < 146.25)
           direct= "东南";
       else if (angle >= 146.25 && angle < 168.75)
           direct= "东南偏南";
       else if (angle >= 168.75 && angle < 191.25)
           direct="偏南";
       else if (angle >= 191.25 && angle < 213.75)
           direct="西南偏南";
       else if (angle >= 213.75 && angle < 236.25)
           direct="西南";
       else if (angle >= 236.25 && angle < 258.75)
           direct="西南偏西";
       else if (angle >= 258.75 && angle < 281.25)
           direct="偏西";
       else if (angle >= 281.25 && angle < 303.75)
           direct="西北偏西";
       else if (angle >= 303.75 && angle < 326.25)
           direct="西北";
       else if (angle >= 326.25 && angle < 348.75)
           direct="西北偏北";
       else
           direct="偏北";
       return direct;
   }
    /**
     * If we're running on big-endian (network byte order) systems
     */
    public static boolean isBigendian() {
        // Returns a constant; the platform byte order is not checked at run time.
        return false;
    }

    /**
     * swap 16 bit value between big/little endians.
     *
     * @param data
     * @return
     */
    public static final short swap16(short data) {
        // Exchanges the two bytes; 0x1234 becomes 0x3412. The mask after >> 8 removes the sign
        // extension that negative shorts would carry.
        return (short) (((data & 0xFF) << 8) | ((data >> 8) & 0xFF));
    }

    /**
     * swap 32 bit value between big/little endians.
     *
     * @param data
     * @return
     */
    public static final int swap32(int data) {
        // Reverses the four bytes; 0x12345678 becomes 0x78563412. Each byte is masked after
        // shifting, so a negative input does not smear sign bits.
        return (((data >> 24) & 0xFF)) | (((data & 0xFF) << 24) | (((data >> 8) & 0xFF) << 16) | (((data >> 16) & 0xFF) << 8));
    }

}
