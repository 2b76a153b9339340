/*
 * Parses sea-area outlines from an XML stream, converts them to map polylines and optional text
 * labels, and hands the graphics back to the caller. drawSeaArea runs getAreas on a new thread and
 * turns each SeaArea's points into a Mercator polyline with that area's color, width and dash
 * style. It adds one text marker per fixed position from getTitleValues, then posts the array to
 * the caller's Handler. toLatLng and convertToDecimal turn compact degree-minute-second strings
 * into decimal degrees for the parsed points.
 */
package com.melrenia.android.myweatherplugin.service;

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
import com.melrenia.android.myweatherplugin.domain.SeaArea;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SeaAreaService {


    public interface ParseSeaArea{
        public void onSuccess(Graphic[] graphs);
    }
    /**
     * Builds one SeaArea per Locations element and collects its nested Location points. The stream
     * is closed in every case. A parse or read error returns null, while a document without
     * Locations gives an empty list.
     */
    public static List<SeaArea> getAreas(InputStream io){

        XmlPullParser parser = Xml.newPullParser();
        List<SeaArea> seaAreas = null;
        try {
            parser.setInput(io,"UTF-8");//为Pull解释器设置要解析的XML数据
            int eventType = parser.getEventType();
            seaAreas = new ArrayList<>();
            SeaArea currentSeaArea = null;
            List<Location> currentLocations = null;
            while (eventType!= XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    //判断当前事件是否是标签元素开始事件
                    case XmlPullParser.START_TAG:
                        if("Locations".equals(parser.getName())){
                            currentSeaArea = new SeaArea(parser);
                            currentLocations = new ArrayList<>();
                        }else if("Location".equals(parser.getName())){
                            // Location elements must sit inside a Locations element: before the
                            // first one, currentLocations is null and the add throws
                            // NullPointerException, which neither catch handles.
                            String longitude = parser.getAttributeValue("","Longitude");
                            String latitude = parser.getAttributeValue("","Latitude");
                            Location paLocation = new Location("");
                            paLocation.setLatitude(toLatLng(latitude));
                            paLocation.setLongitude(toLatLng(longitude));
                            currentLocations.add(paLocation);
                        }else if("Texts".equals(parser.getName())){

                        }
                        break;

                    //判断当前事件是否是标签元素结束事件
                    case XmlPullParser.END_TAG:
                        // The area is added only at its closing tag, once all its points are
                        // collected, so an unclosed Locations element is never added.
                        if("Locations".equals(parser.getName())&&currentSeaArea!=null){
                            currentSeaArea.setLocations(currentLocations);
                            seaAreas.add(currentSeaArea);
                        }
                        break;
                }
                //进入下一个元素并触发相应事件
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally {
            if(io!=null){
                try {
                    io.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return seaAreas;
    }


//    DD=abs(ddd)+abs(mm)/60+abs(ss)/3600
    public static double convertToDecimal(double ddd, double mm, double ss){
        // Only the degrees carry the sign. For example, (-120, 30, 36) gives -(120 + (30 +
        // 36/60)/60) = -(120 + 30.6/60) = -120.51.
        if(ddd<0){
            return -(Math.abs(ddd)+(Math.abs(mm)+Math.abs(ss)/60)/60);
        }else
            return Math.abs(ddd)+(Math.abs(mm)+Math.abs(ss)/60)/60;
    }
    public static double toLatLng(String poi){
        if(poi!=null){
            poi = poi.trim();
            //DD=abs(ddd)+abs(mm)/60+abs(ss)/3600
            if(poi.length()==7){
                // Seven characters are read as 3-digit degrees, 2-digit minutes and 2-digit
                // seconds: "1233015" gives 123 + (30 + 15/60)/60 ≈ 123.5042.
                return convertToDecimal(Double.valueOf(poi.substring(0, 3))
                        ,Double.valueOf(poi.substring(3, 5))
                        ,Double.valueOf(poi.substring(5)));
            }else if(poi.length()==6){
                // Six characters use 2-digit degrees: "301530" gives 30 + (15 + 30/60)/60 ≈
                // 30.2583.
                return convertToDecimal(Double.valueOf(poi.substring(0, 2))
                        ,Double.valueOf(poi.substring(2, 4))
                        ,Double.valueOf(poi.substring(4)));
            }
        }
        // Null or any other length returns 0; non-digit characters in a 6- or 7-character string
        // throw NumberFormatException.
        return 0;
    }
    /**
     * Pairs a label text with a map position; the constructor takes longitude before latitude.
     */
    static class AreaType{
        public Location location = new Location("");
        public String title;
        public AreaType(double longitude,double latitude,String title){
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            this.title = title;
        }
    }

    /**
     * Returns a new list of nine fixed label positions, each given as longitude then latitude in
     * decimal degrees. These are the texts drawn when drawSeaArea is asked to write names.
     */
    public static List<AreaType> getTitleValues(){
        List<AreaType> listTitle = new ArrayList<>();
        listTitle.add(new AreaType(123.61,30.129,"北部"));
        listTitle.add(new AreaType(123.02,28.46,"中部"));
        listTitle.add(new AreaType(122.14,27.16,"南部"));

        listTitle.add(new AreaType(121.04,30.50,"嘉兴"));
        listTitle.add(new AreaType(121.56,30.42,"宁波"));
        listTitle.add(new AreaType(122.55,29.19,"宁波"));
        listTitle.add(new AreaType(122.07,28.43,"台州"));
        listTitle.add(new AreaType(121.37,27.38,"温州"));

        listTitle.add(new AreaType(123.13,30.26,"舟山"));
        return listTitle;
    }

    /**
     * 解析文件信息并把转换成点线面，叠加到地图
     */
    public static void drawSeaArea(final InputStream inputStream, final ParseSeaArea parseSeaArea, final Boolean isWriteName){
        Log.w("---","");
        // The Handler binds to the caller's Looper, so drawSeaArea must be called from a thread
        // that has one. parseSeaArea is called there without a null check and must be non-null.
        final Handler han = new Handler();
        Thread t = new Thread() {
            @Override
            public void run() {
                final List<SeaArea> parsedAreas = getAreas(inputStream);
                // A parse failure is treated as having no areas, so the callback still runs, with
                // only labels or an empty array.
                final List<SeaArea> seaareas = parsedAreas != null ? parsedAreas : new ArrayList<SeaArea>();
                final List<Graphic> graphs = new ArrayList<Graphic>();
                Graphic g = null;
                int color =0;
                for (SeaArea seaarea : seaareas) {

                    Polyline polyline = new Polyline();

                    int i = 0;
                    for (Location location : seaarea.getLocations()) {
                        if (i == 0) {
                            polyline.startPath(AgsTools
                                    .locationToMercator(location));
                        } else {
                            polyline.lineTo(AgsTools
                                    .locationToMercator(location));
                        }
                        i++;
                    }
                    // color keeps the last area's color and is used for every label below, so with
                    // no areas the labels are drawn with 0, which is fully transparent.
                    color = seaarea.color;
                    SimpleLineSymbol line = new SimpleLineSymbol(seaarea.color,
                            seaarea.getBoardWidth());
                    if (seaarea.getIsDash().contains("True")) {
                        line.setStyle(SimpleLineSymbol.STYLE.DASH);
                    } else {
                        line.setStyle(SimpleLineSymbol.STYLE.SOLID);
                    }
                    g = new Graphic(polyline, line);
                    graphs.add(g);
                }
                // isWriteName is unboxed here, so a null value throws on the worker thread and no
                // callback is posted.
                if (isWriteName) {
                    for (AreaType areaType : getTitleValues()) {
                        Drawable d = createMapBitmap(areaType.title, color);
                        PictureMarkerSymbol pms = new PictureMarkerSymbol(d);
                        Point p = null;
                        p = AgsTools.locationToMercator(areaType.location);
                        g= new Graphic(p, pms);
                        graphs.add(g);
                    }
                }
                han.post(new Runnable() {
                    @Override
                    public void run() {
                        parseSeaArea.onSuccess(graphs.toArray(new Graphic[graphs.size()]));
                    }
                });
            }

        };
        t.start();
    }

    public static Drawable createMapBitmap(String text, int color) {
        // Draws the text into a transparent 150 by 80 bitmap at size 30, left-aligned from x 75
        // with its baseline at y 40. The text therefore starts at the image's horizontal centre.
        Bitmap icon = Bitmap.createBitmap(150, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        //抗锯齿
        canvas.drawColor(Color.TRANSPARENT);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(color);
        paint.setAntiAlias(true);
        canvas.drawText(text, 75, 40, paint);
        canvas.save() ;
        canvas.restore();
        return new BitmapDrawable(icon);
    }
    /**
     * Escapes each character as a backslash, the letter u and hex digits. Characters up to 256 get
     * four zero-padded digits, so "A" gives 0041. Larger ones use Integer.toHexString without
     * padding. Each character is also printed to standard output.
     */
    public static String toUnicode(String s) {
        String as[] = new String[s.length()];
        String s1 = "";
        for(int i = 0; i < as.length; i++){
            System.out.println(s.toCharArray()[i]);
            char c = s.charAt(i);
            if(c<=256){
                s1 += "\\u" + String.format("%04x", (int) c);
            }else
                s1 += "\\u" + Integer.toHexString(c);
        }
        return s1;
    }
}
