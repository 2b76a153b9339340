/*
 * Parses sea-area boundaries from an XML stream and turns them into map graphics on a background
 * thread. getAreas walks the pull-parser events, starting a SeaArea and a fresh point list at each
 * Locations start tag, adding one Location per Location tag, and storing the area at the matching
 * end tag; toLatLng and convertToDecimal turn packed degree-minute-second strings into decimal
 * degrees. drawSeaArea runs getAreas off the calling thread, builds one polyline graphic per area
 * plus optional text markers from getTitleValues drawn by createMapBitmap, and posts the array to
 * the ParseSeaArea callback through a Handler created on the calling thread.
 */
package com.melrenia.android.typhoon.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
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
import com.melrenia.android.typhoon.domain.SeaArea;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SeaAreaService {
	
	/**
	 * 获取探测区域信息
	 * @param inputStream
	 * @return
	 */
	public static List<SeaArea> getAreas(InputStream inputStream){
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();
			SeaArea seaArea = null;
			List<SeaArea> seaAreas = new ArrayList<SeaArea>();
			List<Location> seaAreaLatlng = null;
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:
					// A new point list is created for each Locations element, so each area owns
					// its own points.
					if ("Locations".equals(parser.getName())) {
						seaArea = new SeaArea(parser);
						seaAreaLatlng = new ArrayList<Location>();
					}
					// Location tags must sit inside a Locations element, because the point list
					// only exists after a Locations start tag.
					if("Location".equals(parser.getName())){
						String lat = parser.getAttributeValue("", "Latitude");
						String lng = parser.getAttributeValue("", "Longitude");
						Location l =new Location("");
						// toLatLng gives 0 for a missing attribute or one whose trimmed length is
						// neither 6 nor 7.
						l.setLatitude(toLatLng(lat));
						l.setLongitude(toLatLng(lng));
						seaAreaLatlng.add(l);
					}
					
					if ("Texts".equals(parser.getName())) {
						
					}

					break;

				case XmlPullParser.END_TAG:
					// The null check ignores a closing Locations tag that had no matching start.
					if ("Locations".equals(parser.getName())&& seaArea != null) {
						seaArea.setLocations(seaAreaLatlng);
						seaAreas.add(seaArea);
					}
					
					break;
				}
				eventType = parser.next();
			}
			// On a parse or IO error the method returns null instead. The stream is closed in
			// finally in both cases, so the caller cannot reuse it.
			return seaAreas;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally{
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		return null;
	}
	/**
	 * 度分秒坐标转化为十进制坐标
	 * @param degree 度
	 * @param Minute 分
	 * @param second 秒
	 * @return
	 */
	 public static double convertToDecimal(double degree, double Minute, double second) {
	        // The sign comes from degree alone, and minutes and seconds are always added as
	        // magnitudes. For example, -120, 30, 36 gives 36/60 = 0.6, then 30.6/60 = 0.51, so the
	        // result is -120.51.
	        if (degree < 0) {
	        	
	            return -(Math.abs(degree) + (Math.abs(Minute)+Math.abs(second)/60)/60) ;
	        } else {
	            return Math.abs(degree) + (Math.abs(Minute)+Math.abs(second)/60)/60 ;
	        }
	 }
	 /**
	  * 度分秒经纬度字符串转为十进制坐标
	  * @param tude
	  * @return
	  */
	 public static double toLatLng(String tude){
		 if(tude != null){
			 tude = tude.trim();
			 // Seven characters are read as three degree digits, two minute digits and the
			 // seconds: "1213045" gives 121, 30, 45, which is 121.5125. Six characters use two
			 // degree digits: "301530" gives about 30.2583. A non-numeric part makes
			 // Double.valueOf throw NumberFormatException.
			 if(tude.length()==7){
				 return convertToDecimal(Double.valueOf(tude.substring(0,3)), Double.valueOf(tude.substring(3,5)), Double.valueOf(tude.substring(5)));
			 }else if(tude.length()==6){
				 return convertToDecimal(Double.valueOf(tude.substring(0,2)), Double.valueOf(tude.substring(2,4)), Double.valueOf(tude.substring(4)));
			 }
		 }
		 return 0l;
	 }
	 /**
	  * 显示文字的点
	  * @return
	  */
		  public static List<AreaType> getTitleValues() 
		  {
			    // These are fixed label anchors already in decimal degrees; the AreaType
			    // constructor takes longitude first, then latitude.
			    List<AreaType> titles = new ArrayList<AreaType>();
			    
			    titles.add(new AreaType(123.61,30.129,"北部"));
			    titles.add(new AreaType(123.02,28.46,"中部"));
			    titles.add(new AreaType(122.14,27.16,"南部"));
	            titles.add(new AreaType(121.04,30.5,"嘉兴"));
	            titles.add(new AreaType(121.56,30.42,"宁波"));
	            titles.add(new AreaType(122.55,29.19,"宁波"));
	            titles.add(new AreaType(122.07,28.43,"台州"));
	            titles.add(new AreaType(121.37,27.38,"温州"));
	            titles.add(new AreaType(123.13,30.26,"舟山"));
			    return titles;
		  }
	 /**
     * 渲染探测区域及区域名称
     * @param inputStream
     * @param parseSeaArea
     * @param isWriteName
     */
	public static void drawSeaArea(final InputStream inputStream, final ParseSeaArea parseSeaArea,final Boolean isWriteName){
			Log.w("---", "");
			// A Handler built without a Looper argument binds to the calling thread's looper, so
			// this method must be called from a thread that has one, usually the main thread.
			final Handler handler = new Handler();
			
	        new Thread()
	        {
	            public void run()
	            {
	            	List<SeaArea> seaAreas=  getAreas(inputStream);
	            	// A failed parse still ends with the callback firing, carrying only the label
	            	// graphics or nothing.
	            	if (seaAreas == null) seaAreas = new ArrayList<SeaArea>();
	            	final List<Graphic> graphics= new ArrayList<Graphic>();
	            	int labelColor = 0; 
	            	for (SeaArea seaArea : seaAreas) {
	            		Polyline polyline = new Polyline();
	            		int j=0;
						for(Location location : seaArea.getLocations()) {
			            	Point p = AgsTools.locationToMercator(location);
			            	// The first point starts the path and each later point extends it, so
			            	// the points must be in drawing order.
			            	if(j==0){
			            		polyline.startPath(p);
				            }else{
				            	polyline.lineTo(p);
				            }
			            	j++;
			            }
						// After the loop labelColor holds the last area's color. It stays 0 when
						// there are no areas, and since 0 has zero alpha the labels are then fully
						// transparent.
						labelColor = seaArea.color;
						/** 画探测区域边缘线 start **/
						SimpleLineSymbol symbol = new SimpleLineSymbol(seaArea.color, (float) seaArea.getBoardWidth());
						// This is a case-sensitive substring test, so only values containing
						// "True" give a dashed line.
						if(seaArea.getIsDash().contains("True")){
							symbol.setStyle(SimpleLineSymbol.STYLE.DASH);
						}else{
							symbol.setStyle(SimpleLineSymbol.STYLE.SOLID);
						}
						/** 画探测区域边缘线 end **/
						Graphic g = new Graphic(polyline, symbol);
						graphics.add(g);
					}
	            	
	            	if(isWriteName){
	            		List<AreaType> titles = getTitleValues();
		            	
		            	for (AreaType areaType : titles) {
		            		android.graphics.drawable.Drawable drawable = createMapBitmap(areaType.title,labelColor);
		            		PictureMarkerSymbol pictureMarkerSymbol= new PictureMarkerSymbol(drawable);
		            		Point p = AgsTools.locationToMercator (areaType.location);
		            		Graphic g = new Graphic(p, pictureMarkerSymbol);
		            		graphics.add(g);
						}
	            	}
	            	
	            	// Posting through the Handler makes onSuccess run on the thread that called
	            	// drawSeaArea rather than on this worker.
	            	handler.post(new Runnable(){
	                    public void run() {
	                    	parseSeaArea.onSuccess(graphics.toArray(new Graphic[graphics.size()]));
	                    }
	                });
	            	
	            }
	           
	        }.start();
	       
	}
	/**
	 * 文字转换为图片
	 * @param msg
	 * @param color
	 * @return
	 */
	public static android.graphics.drawable.Drawable createMapBitmap(String msg,int color) {
	    Bitmap bitmap = null;
	    Canvas canvas = new Canvas();
	    // The label is a 150x80 ARGB bitmap cleared to transparent. Text starts at x = 75 with its
	    // baseline at y = 40, so anything wider than 75 pixels is cut off at the right edge.
	    bitmap = Bitmap.createBitmap (150, 80,
	            Bitmap.Config.ARGB_8888);
	    canvas.setBitmap (bitmap);
	    canvas.drawColor (Color.TRANSPARENT);
	    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	    Paint paint = new Paint();
	    paint.setTextSize (30);

	    paint.setTextAlign (Paint.Align.LEFT);
	    paint.setColor(color);
	    
	    paint.setAntiAlias(true);

	    canvas.drawText (msg, 75, 40, paint);
	    canvas.save();
	    canvas.restore();

	    android.graphics.drawable.Drawable drawable = new BitmapDrawable(bitmap);
	    return drawable;
	}

	/**
	 * AreaType holds a label's map position, with an empty provider string, and its text.
	 */
	static class AreaType{
		public Location location=new Location("");
		public String title;
		public AreaType(double longitude,double latitude,String title) {
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			this.title = title;
		}
	}
	
	public interface ParseSeaArea {
		public void onSuccess (Graphic[] seaAreas);
	}
	public static String toUnicode(String s) {  
        char[] chars = s.toCharArray();  
        String returnStr = "";  
        for (int i = 0; i < chars.length; i++) {  
            System.out.println(chars[i]);  
            char ss = s.charAt(i);  
            if(ss<=256){  
                returnStr += "\\u" + String.format("%04x", (int) ss);  
            }else{  
                returnStr += "\\u" +Integer.toHexString(ss);  
            }  
        }  
        return returnStr;  
    }
	

}
