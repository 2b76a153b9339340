/*
 * Static helpers used across the forecast app: screen and view sizing, Wi-Fi and device queries,
 * bitmap rotation, saving and recycling, code-to-label and code-to-drawable lookups, SOAP and
 * stream reading, distance math and map graphics. No mutable state is shared; EARTH_RADIUS is used
 * only by gps2m. The map helpers chain together: drawFishery parses "lon,lat" strings through
 * getLocation, projects them with AgsTools.locationToMercator and wraps them as Graphic objects.
 * saveMyBitmap recycles its bitmap on success, so callers must not reuse it afterwards.
 */
package com.melrenia.android.i_forecast.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.melrenia.android.core.common.BaseAppConstant;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.ksoap2.serialization.SoapObject;

public class AppMothod {
	
	private static final double EARTH_RADIUS = 6378137.0;// 赤道半径（单位m）  

	/**
	 * 获取屏幕分辨率
	 * @param act
	 * @return array[0]-宽;array[1]-高
	 */
	public static int[] getWindowPx(Context act) {
		DisplayMetrics dm = act.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHight = dm.heightPixels;
		return new int[] { screenWidth, screenHight };
	}

	/**
	 * 获取当前链接wifi名称
	 * @return
	 */
	public static String getWifiName(Context context){
		WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo wifiinfo= wifimanager.getConnectionInfo();
		// The SSID is whatever the platform reports for the current connection, which can be
		// wrapped in double quotes.
		return wifiinfo.getSSID();
	}
	
	/**
	 * 得到wifi连接状态信息
	 * @param context
	 * @return
	 */
	public static WifiInfo getWifiInfo(Context context){
		WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifimanager.getConnectionInfo();
	}
	
	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Treats null, zero-length, whitespace-only and several placeholder-like texts as empty;
		// see the checks below.
		if (null == str) {
			return true;
		}
		try {
			if (str.length() == 0) {
				return true;
			}
			// Lowercasing happens before trimming, so each check below ignores case and
			// surrounding whitespace: "  NULL " and "anyType{}" both count as empty.
			String temp = str.toLowerCase();
			temp = temp.trim();
			if (temp.equals("null"))
				return true;
			if (temp.contains("anytype{}"))
				return true;
			// Any embedded "null" also counts, so a word such as "annulled" returns true.
			if (temp.contains("null")) {
				return true;
			}
			// Catches whitespace-only input, which trim has reduced to "".
			if (temp.equals("")) {
				return true;
			}
		} catch (Exception e) {
			// Any unexpected failure is reported as empty rather than propagated.
			e.printStackTrace();
			return true;
		}
		return false;
	}

	/**
	 * 设置控件的背景大小
	 * @param width
	 * @param height
	 * @param v
	 */
	public static void setLayoutHeightAndWidth(int width, int height,View v){
		   // The view must already have layout params. A zero width or height leaves that side
		   // unchanged, so this method cannot set a size of 0; setLayoutParams is called again so
		   // the view lays out with the new values.
		   ViewGroup.LayoutParams params = v.getLayoutParams();
		   if(0 != width){
			   params.width = width;
		   }
		   if(0 != height){
			   params.height = height;
		   }
		   v.setLayoutParams(params);
	}
	
	/**
	 * 根据适配器中简单的View布局得到子项长度的LayoutParams
	 * @param listView
	 */
	public static void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there is nothing to measure, so the height stays as it was.
		if (listAdapter == null) {
			return;
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { 
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Each row is created fresh (convertView null) and measured with spec 0, i.e.
			// unspecified mode, giving its natural content height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight(); // 统计所有子项的总高度
		}		
		// Sum of item heights plus one divider per item plus 50 px; e.g. three 40 px rows with a 1
		// px divider give 3*41+50 = 173.
		params.height = totalHeight+50;
		listView.setLayoutParams(params);
	}
	
	/**
	 * 根据适配器中复杂的View布局得到子项长度的LayoutParams
	 * @param listView
	 */
	public static void setListViewHeight(GridView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int totalHeight = 0;
		// Steps by 4, measuring only the first item of each row of a four-column grid: 9 items
		// measure positions 0, 4 and 8, i.e. three rows, each padded by 10 px.
		for (int i = 0, len = listAdapter.getCount(); i < len; i=i+4) { 
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight() + 10; // 统计所有子项的总高度
		}
		// params.height最后得到整个ListView完整显示需要的高度
		params.height = totalHeight;
		listView.setLayoutParams(params);
	}
	
	/**
	 * 控制GridView的高度
	 * @param gv
	 * @param oneHeight
	 */
	public static void setGridViewHeight(GridView gv,int oneHeight){
		ViewGroup.LayoutParams params = gv.getLayoutParams();
		ListAdapter adapter = gv.getAdapter();
		int showCollError = 0;//当分母除不尽的时候，就要补１
		if (null == adapter) {
			return;
		}
		// Ceiling of count/4 by integer division: 9 items give (8/4)+1 = 3 rows; 0 items give
		// (-1/4)+1 = 1, because Java division truncates toward zero.
		showCollError =((adapter.getCount()-1)/4)+1;
		// Rows times oneHeight minus 10, e.g. 3 rows at 100 px give 290.
		params.height =showCollError * oneHeight-10;
		gv.setLayoutParams(params);
	}
	
	
	/**
	 * 分享文件
	 * @param activity
	 * @param file
	 */
	public static void shareContentInfo(Activity activity,File file) {  
        Intent intent = new Intent(Intent.ACTION_SEND);  
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));  
        intent.putExtra(Intent.EXTRA_TEXT, "#分享地图#");
        intent.putExtra(Intent.EXTRA_SUBJECT, "我也说几句？");  
        intent.setType("image/*");  
        activity.startActivity(Intent.createChooser(intent, "分享"));  
    } 
	
	/**
	 * 取得设备id
	 */
	public static String  getDeviceId(Activity activity)
    {
		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    	// Reading the device ID needs the phone-state permission at runtime.
    	String imei = telephonyManager.getDeviceId();
    	return imei;
    }
	
	/**
	 * 读取照片旋转角度
	 * @param path 照片路径
	 * @return 角度
	 */
	public static int readPictureDegree(String path) {
		// Stays 0 when the EXIF tag is missing, normal, a mirrored variant, or the file can't be
		// read.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	/*
	 * 旋转图片
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle , Bitmap bitmap) {
	     //旋转图片 动作   
	     Matrix matrix = new Matrix();;
	     // createBitmap with this matrix returns a new bitmap whose width and height swap for 90
	     // or 270, and filter=true smooths resampling; the input is not recycled, and for angle 0
	     // Android may return the source bitmap itself.
	     matrix.postRotate(angle);
	     System.out.println("angle2=" + angle);
	     // 创建新的图片   
	     Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, 
	    		 bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	     return resizedBitmap;
	}
	
	/**
	 * 将图片以PNG格式保存到文件，保存后回收图片
	 * 
	 * @param file
	 * @param mBitmap
	 * @throws IOException
	 */
	 public static void saveMyBitmap(File file, Bitmap mBitmap) throws IOException {
		 // The file must have a parent path. Missing directories are created and any existing file
		 // is deleted, so writing always starts from a new empty file.
		 if(!file.getParentFile().isDirectory()){
			 file.getParentFile().mkdirs();
		 }
		 if(file.exists()){
			 file.delete();
		 }
		 file.createNewFile();
		 FileOutputStream fOut = null;
		 try {
			 fOut =  new FileOutputStream(file);
		 } catch (FileNotFoundException e) {
			 e.printStackTrace();
			 throw e;
		 }
		 // The quality value is ignored for lossless PNG. Failures when opening, flushing or
		 // closing are logged and rethrown, and on those paths the bitmap is not recycled.
		 mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		 try {
			 fOut.flush();
		 } catch (IOException e) {
			 e.printStackTrace();
			 try {
				 fOut.close();
			 } catch (IOException ignored) {
			 }
			 throw e;
		 }
		 try {
			 fOut.close();
		 } catch (IOException e) {
			 e.printStackTrace();
			 throw e;
		 }
		 // The bitmap is recycled only after a successful write, so callers must not draw or reuse
		 // it afterwards.
		 if (null != mBitmap && !mBitmap.isRecycled()) {
			 mBitmap.recycle();
		 }
	 }
	 
	 
	 /**
	  * 根据图形类型这个线图标题
	  * @param lineMethod
	  * @return
	  */
	 public static String getLineTitleByLineMethod(String lineMethod){
		 // Matching is case-sensitive; an unknown or null name yields an empty title.
		 if("rain".equals(lineMethod)){
			 return "未来12小时降水预报(单位:毫米)";
		 }else if("temp".equals(lineMethod)){
			 return "未来12小时温度预报(单位:摄氏度)";
		 }else if("wind".equals(lineMethod)){
			 return "未来12小时风预报(单位:级)";
		 }
			 return "";
	 }
	 
	 /**
	  * 根据图形类型这个线图标题
	  * @param lineCode
	  * @return
	  */
	 public static String getLineTitleByCode(String lineCode){
		 // Case-sensitive like the method above, e.g. "aqi" or null gives "".
		 if("AQI".equals(lineCode)){
			 return "AQI趋势图";
		 }else if("PM".equals(lineCode)){
			 return "PM2.5趋势图";
		 }else if("wd".equals(lineCode)){
			 return "温度趋势图(单位:摄氏度)";
		 }else if("rain".equals(lineCode)){
			 return "降水趋势图(单位:毫米)";
		 }else if("vis".equals(lineCode)){
			 return "能见度趋势图(单位:千米)";
		 }else if("wind".equals(lineCode)){
			 return "风趋势图(单位:级)";
		 }
			 return "";
	 }
	 
	 /**
	  * 将0,1,转成白天，晚上
	  * @param value
	  * @return
	  */
	 public static String getDayOrNignt(String value){
		 // "1" means daytime; any other non-null value, including "0" or "", means night; null
		 // gives an empty string.
		 if(null !=value){
			 if(value.equals("1")){
				 return "白天";
			 }
			 return "晚上";
		 }
		 return "";
	 }
		 
	 /**
	  * 将0，5，6,7等天气代码转为天气信息
	  * @param code
	  * @return
	  */
	 public static String getWeaherInfo(int code){
		 // Logged under tag "value" on every call, regardless of the debug flag.
		 Log.w("value",code+"");
		 String weaherInfo = null;
		 switch (code) {
		 case 1:
			 weaherInfo="晴";
			 break;
		 case 2:
			 weaherInfo="少云";
			 break;
		 case 3:
			 weaherInfo="多云";
			 break;
		 case  4:
			 weaherInfo="阴天";
			 break;
		 case 5:
			 weaherInfo="小雨";
			 break;
		 case 6:
			 weaherInfo="中雨";
			 break;
		 case 7:
			 weaherInfo="大雨";
			 break;
		 case 8:
			 weaherInfo="暴雨";
			 break;
		 case 9:
			 weaherInfo=" 大暴雨";
			 break;
		 case 10:
			 weaherInfo="特大暴雨";
			 break;
		 }
		 // Codes outside 1 to 10 return null.
		 return weaherInfo;
	 }
	 
	 /**
	  * 获取空气的颜色
	  * @param aqi
	  * @return
	  */
	 public static int getAqiColor(Long aqi) {
		// Bands are upper-exclusive: 50 maps to a1, 51 to a2, 300 to a5 and 301 upward to a6; a
		// null aqi throws NullPointerException on unboxing.
		if(aqi < 51){
	    	return R.drawable.a1;//优
	    }else if( aqi < 101){
	    	return R.drawable.a2;//良
	    }else if( aqi < 151){
	    	return R.drawable.a3;//轻度污染
	    }else if( aqi < 201){
	    	return R.drawable.a4;//中度污染
	    }else if( aqi < 301){
	    	return R.drawable.a5;//重度污染
	    }else{
	    	return R.drawable.a6;//严重污染
	    }
	}
	 
	 /**
	  * 设置pm的颜色
	  * @param pm
	  * @return
	  */
	  public static int getPMColor(Long pm) {
		// PM bands are below 36, 36–75, 76–115, 116–150, 151–250 and above, reusing the six
		// drawables of getAqiColor; e.g. 75 gives a2 and 76 gives a3.
		if(pm < 36){
	    	return R.drawable.a1;//优
	    }else if( pm < 76){
	    	return R.drawable.a2;//良
	    }else if( pm < 116){
	    	return R.drawable.a3;//轻度污染
	    }else if( pm < 151){
	    	return R.drawable.a4;//中度污染
	    }else if( pm < 251){
	    	return R.drawable.a5;//重度污染
	    }else{
	    	return R.drawable.a6;//严重污染
	    }
	}
	 
	 /**
	  * 根据aqi得到aqi的描述
	  * @param aqi
	  * @return
	  */
		public static String getAqiInfo(Long aqi) {
			// Uses the same thresholds as getAqiColor, so the label and the drawable for one value
			// always match.
			if (aqi < 51) {
				return "优";// 优
			} else if (aqi < 101) {
				return "良";// 良
			} else if (aqi < 151) {
				return "轻度污染";// 轻度污染
			} else if (aqi < 201) {
				return "中度污染";// 中度污染
			} else if (aqi < 301) {
				return "重度污染";// 重度污染
			} else {
				return "严重污染";// 严重污染
			}
		}
	 /**
	  * 打印日志
	  * @param Class
	  * @param content
	  */
	 public static void Log(Class<? extends Object> Class,String content){
		 // Logs at warn level with the class name as tag, only when BaseAppConstant.isDebug is
		 // set; the "" concatenation turns a null content into the text "null".
		 if(BaseAppConstant.isDebug){
			 Log.w(Class.getName()+"", ""+content);
		 }
	 }
	 
	 /**
	  * 从SoapObject中直接根据标签取值
	  * @param soapObject
	  * @param propertyName
	  * @return
	  */
	 public static String getSoapObjectString(SoapObject soapObject,String propertyName){
		 if(null !=soapObject){
			 if(soapObject.hasProperty(propertyName)){
				 Object value = null;
				 // A property present with a null value becomes the string "null" through
				 // String.valueOf, which isEmpty then treats as empty; a missing property or null
				 // soapObject returns null instead.
				 value = soapObject.getProperty(propertyName);
				 return String.valueOf(value);
			 }
		 }
		 return null;
	 }
	 
	 
	 
	 /**
	  * 得到assets目录下的图片
	  * @param context
	  * @param fileName
	  * @return
	  */
	 public static Drawable getDrawableFromAssetFile(Context context,String fileName){
	        AssetManager am = context.getAssets();  
	        InputStream is;  
	        Bitmap bm=null;  
	        Drawable drawable =null;
	        try {  
	            is = am.open(fileName);  
	            bm = BitmapFactory.decodeStream(is);  
	             drawable = new BitmapDrawable(context.getResources(),bm);
	            is.close();  
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        }
			// Any failure while opening or decoding is logged and null is returned.
			return drawable;  
	 }
	 
	 
	 /**
	  * 解析TC_BULLETIN_CONTENT消息
	  * @param msg
	  * @return
	  */
	 public static String getTyphoonMsg(String msg){
		 // Expected format is "code;title[;...]": "4.3;Name" gives "Name" plus the sea-warning
		 // label on a new line. Extra fields are ignored, and input without ";" or with an unknown
		 // code returns "".
		 String[] messageValues = null;
		 if (null != msg && msg.contains(";")) {
			messageValues = msg.split(";");
		}
		if (null != messageValues && messageValues.length >= 2) {
			String infoTitle = messageValues[1];
			String infoCode = messageValues[0];
			if ("4.1".equals(infoCode)) {
				return infoTitle+"\n 台风消息";
			} else if ("4.2".equals(infoCode)) {
				return "台风 \n"+infoTitle;
			} else if ("4.3".equals(infoCode)) {
				return infoTitle+"\n 海上台风警报";
			} else if ("4.4".equals(infoCode)) {
				return infoTitle+"\n 台风警报" ;
			} else if ("4.5".equals(infoCode)) {
				return infoTitle+"\n 台风紧急警报" ;
			}else{
				return "";
			}
		}
		return "";
	 }
	 
	 /**
	  * 根据数据代码获取台风的颜色
	  * @param code
	  * @return
	  */
	 public static String getTyphoonColor(String code){
		 // Only "4.1" and any code containing "4.2" (e.g. "4.2a") get green; every other code,
		 // including null, falls through to red.
		 if ("4.1".equals(code)) {
				return "#00FF00";//绿色
			} else if (null !=code && code.contains("4.2")) {
				return "#00FF00";//绿色
			} else if ("4.3".equals(code)) {
				return "#FF0000";//红色
			} else if ("4.4".equals(code)) {
				return "#FF0000";//红色
			} else if ("4.5".equals(code)) {
				return "#FF0000";//红色
			}
			return "#FF0000";//红色
	 }
	 
	 /**
	  * 回收内存
	  * @param bitmap
	  */
	 public static void recycledBitmap(Bitmap bitmap){
		 // Does nothing for null or already recycled bitmaps, so it can be called more than once.
		 if(null!=bitmap&& !bitmap.isRecycled()){
			 bitmap.recycle();
		 }
	 }
	 
	
	
	/** 
     * 转化成字符串 
     */  
	public static String inputStreamToString(InputStream in,String charset) {  
		// Reads line by line and closes both the reader and the caller's stream in finally, so the
		// stream is closed on every path. Any IOException, including an unsupported charset name
		// from the InputStreamReader constructor, returns null.
		StringBuilder total = null;
        BufferedReader bf = null;
        try {  
        	total = new StringBuilder();
            bf = new BufferedReader(new InputStreamReader(  
                    in, charset));  
            String line = "";  

            while ((line = bf.readLine()) != null) {  
                // The stream is decoded as charset. Line endings become "\n", and a trailing "\n"
                // is always added.
                total.append(line);
                total.append("\n");
            }  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
            return null;
        } catch (IOException e) {  
            e.printStackTrace();  
            return null;
        } finally {  
            if (bf != null) {  
                try {  
                    bf.close();  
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
        return total == null ?null:total.toString();  
    }  
	
	
	  /** 
     * 计算地球上任意两点(经纬度)距离 
      
     * @param firstLoc 第一点
     * @param secondLoc 第二点
     * @return 返回距离 单位：米 
     */  
    public static double gps2m(Location firstLoc, Location secondLoc) {  
        // A missing location returns -1, a value no real distance can take.
        if(null ==firstLoc || null==secondLoc){
        	return -1;
        }
        double lat1 = firstLoc.getLatitude();
        double lng1 = firstLoc.getLongitude();
        double lat2 = secondLoc.getLatitude();
        double lng2= secondLoc.getLongitude();
        // Haversine formula on a sphere of EARTH_RADIUS: a and b are the latitude and longitude
        // differences in radians, s the central angle before scaling to metres.
        double radLat1 = (lat1 * Math.PI / 180.0);  
        double radLat2 = (lat2 * Math.PI / 180.0);  
        double a = radLat1 - radLat2;  
        double b = (lng1 * Math.PI / 180.0) - (lng2 * Math.PI / 180.0);  
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)  
                + Math.cos(radLat1) * Math.cos(radLat2)  
                * Math.pow(Math.sin(b / 2), 2)));  
        s = s * EARTH_RADIUS;  
        // Rounds to four decimal places, e.g. 1234.567891 becomes 1234.5679.
        s = Math.round(s * 10000) / 10000.0;  
        return s;  
    }  
    
    /**
     * 创建地图渔政一条线上的字样
     * @param text
     * @param textColor
     * @return
     */
 	@SuppressWarnings("deprecation")
	public static Drawable createMapBitmap(Context context,String text,int textColor) {
		// A 400x140 transparent canvas; left-aligned 15 px text starts at x=200 on baseline y=70,
		// so it begins at the horizontal centre and runs right, and anything wider than 200 px is
		// clipped.
		Bitmap bitmap = Bitmap.createBitmap(400, 140, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bitmap);
		cv.drawColor(0x00000000);// 颜色,透明
		Paint mPaint = new Paint();
		mPaint.setTextAlign(Paint.Align.LEFT);
		cv.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		mPaint.setTextSize(15);
		mPaint.setColor(textColor);
		mPaint.setAntiAlias(true);
		cv.drawText(text, 200, 70, mPaint);
		cv.save();// 保存
		cv.restore();// 恢复
		return new BitmapDrawable(context.getResources(), bitmap);
	}
	
	/**
	 * 画渔场分界线及渔场名称
	 * @param ctx
	 * @return
	 */
	public static Graphic[] drawFishery(Context ctx) {
		int color = Color.rgb(106, 27, 129);
		// Index 0 holds every boundary line as one Graphic, and indexes 1–6 hold the area labels.
		Graphic[]points = new Graphic[7];
		SimpleLineSymbol lineSymbol = new SimpleLineSymbol(color, 0.5f);
		Polyline line = new Polyline();
		String line1 = "125,31;128,31;128,29.5;125,29.5";
		String line2 = "121.9,31;125,31;125,29.5;122,29.5";
		String line3 = "122,29.5;125,29.5;125,28.5;121.5,28.5";
		String line4 = "125,29.5;127,29.5;127,28.5;125,28.5";
		String line5 = "121.5,28.5;125,28.5;125,27;120,27";
		String line6 = "125,28.5;127,28.5;127,27;125,27";
		// Six strings of four lon,lat vertices are joined with "#" and split again; all of them go
		// into the same Polyline as separate paths.
		String[]lines = (line1+"#"+line2+"#"+line3+"#"+line4+"#"+line5+"#"+line6).split("#");
		for (String line7 : lines) {
			String[]points1 = line7.split(";");
			int i = 0;
			for (String pStr : points1) {
				// The first vertex of each string starts a new path and the rest extend it with
				// lineTo, each converted through getLocation and the Mercator projection.
				if(i == 0){
					Point p1 = AgsTools.locationToMercator(getLocation(pStr));
					line.startPath(p1);
				}else{
					Point p2 = AgsTools.locationToMercator(getLocation(pStr));
					line.lineTo(p2);
				}
				i++;
			}
		}
		points[0] = new Graphic(line, lineSymbol);
		// Each label is a text bitmap from AgsTools in the line colour, placed at a fixed lon,lat
		// inside its area.
		PictureMarkerSymbol ps = new PictureMarkerSymbol(AgsTools.createMapBitmap("舟外渔场", color, 0, 15,ctx));
		Point point1 = AgsTools.locationToMercator(getLocation("126,30.2"));
		points[1] = new Graphic(point1, ps);
		PictureMarkerSymbol ps2 = new PictureMarkerSymbol(AgsTools.createMapBitmap("舟山渔场", color, 0, 15,ctx));
		Point point12 = AgsTools.locationToMercator(getLocation("123,30.2"));
		points[2] = new Graphic(point12, ps2);
		PictureMarkerSymbol ps3 = new PictureMarkerSymbol(AgsTools.createMapBitmap("温台渔场", color, 0, 15,ctx));
		Point point13 = AgsTools.locationToMercator(getLocation("122.5,27.8"));
		points[3] = new Graphic(point13, ps3);
		PictureMarkerSymbol ps4 = new PictureMarkerSymbol(AgsTools.createMapBitmap("温外渔场", color, 0, 15,ctx));
		Point point14 = AgsTools.locationToMercator(getLocation("125.5,27.8"));
		points[4] = new Graphic(point14, ps4);
		PictureMarkerSymbol ps5 = new PictureMarkerSymbol(AgsTools.createMapBitmap("鱼外渔场", color, 0, 15,ctx));
		Point point15 = AgsTools.locationToMercator(getLocation("125.7,29.2"));
		points[5] = new Graphic(point15, ps5);
		PictureMarkerSymbol ps6 = new PictureMarkerSymbol(AgsTools.createMapBitmap("鱼山渔场", color, 0, 15,ctx));
		Point point16 = AgsTools.locationToMercator(getLocation("123.2,29.2"));
		points[6] = new Graphic(point16, ps6);
		return points;
	}
	
	
	
	/**
	 * 根据经纬度求gps
	 * @param lonlat 经度，纬度
	 * @return
	 */
	public static Location getLocation(String lonlat) {
		// Expects longitude first: "126,30.2" sets latitude 30.2 and longitude 126. A string
		// without a comma throws ArrayIndexOutOfBoundsException and a non-number throws
		// NumberFormatException.
		Location location = new Location("");
		String[]lonlatStr = lonlat.split(",");
		location.setLatitude(Double.valueOf(lonlatStr[1]));
		location.setLongitude(Double.valueOf(lonlatStr[0]));
		return location;
	}
	
	/**
	 * 根据预报时效获取风圈半径
	 * @param hours
	 * @return
	 */
	public static double getWindRadiusForTime(int hours) {

		// Only the exact lead times 6, 12, 18, 24, 36, 48 and 72 have a radius; any other hour,
		// e.g. 30, returns 0 with no interpolation.
		double windRadiusMetro = 0;

		switch (hours) {
		case 6:
			windRadiusMetro = 30;
			break;
		case 12:
			windRadiusMetro = 50;
			break;
		case 18:
			windRadiusMetro = 70;
			break;
		case 24:
			windRadiusMetro = 110;
			break;
		case 36:
			windRadiusMetro = 150;
			break;
		case 48:
			windRadiusMetro = 200;
			break;
		case 72:
			windRadiusMetro = 300;
			break;
		default:
			break;
		}

		return windRadiusMetro;
	}
	
}
