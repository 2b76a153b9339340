/*
 * Stateless static helpers for screen size, Wi‑Fi and device queries, sizing list and grid views
 * to their content, rotating, saving and loading bitmaps, reading streams into text, and location
 * math such as great-circle distance and Web Mercator conversion. Each method stands alone and
 * none keeps state of its own; only Log and LogTime share a setting, BaseAppConstant.isDebug, and
 * print nothing until it is true.
 */
package com.melrenia.android.core.common;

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

import com.ali.fixHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.ksoap2.serialization.SoapObject;

public class BaseAppMothod {
	
	/**
	 * Radius in metres; gps2m multiplies the central angle in radians by it to get the distance in
	 * metres.
	 */
	private final static double EARTH_RADIUS = 6378137.0;

	// 方法实现由 fixHelper 在运行时绑定
	static {
		fixHelper.fixfunc(new int[]{18422, 1});
	}

	/**
	 * 获取Windows窗口宽、高
	 * 
	 * @param activity
	 * @return windows[0]为宽,windows[1]为高（单位px）
	 */
	public static int[] getWindowPx(Context activity) {
		DisplayMetrics display = activity.getResources().getDisplayMetrics();
		// Width comes first, then height, both in physical pixels of the current display metrics.
		int[] values = { display.widthPixels, display.heightPixels };
		return values;
	}

	/**
	 * 获取当前wifi名称
	 * 
	 * @param act
	 */
	public static String getWifiName(Context act) {
		WifiManager wifiManager = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
		// Returns the SSID as the platform reports it, which may be wrapped in double quotes.
		return wifiManager.getConnectionInfo().getSSID();
	}

	/**
	 * 获取wifi相关信息
	 * 
	 * @param act
	 */
	public static WifiInfo getWifiInfo(Context act) {
		WifiManager wifiManager = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo();
	}

	/**
	 * 字符串是否为空
	 * 
	 * @param str要判断的内容
	 * @return true为空，false为非空
	 */
	public static boolean isEmpty(String str) {
		// Starts as empty and only turns false for text that survives every check: null, "",
		// whitespace-only (trimmed to ""), and any text whose lowercase form contains "null" or
		// "anytype{}" all count as empty, so " " and "Nullable" both return true.
		boolean empty = true;
		if (str != null) {
			try {
				if (str.length() != 0) {
					String s = str.toLowerCase().trim();
					if (!s.equals("null") && !s.contains("anytype{}")
							&& !s.contains("null") && !s.equals("")) {
						empty = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return empty;
	}


	/**
	 * A value of 0 leaves that dimension as it was, so a size of 0 can't be set here; negative
	 * values such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) are applied as given.
	 */
	public static void setLayoutHeightAndWidth(int width, int height,
			View viewGroup) {
		ViewGroup.LayoutParams gLayoutParams = viewGroup.getLayoutParams();
		if (width != 0) {
			gLayoutParams.width = width;
		}
		if (height != 0) {
			gLayoutParams.height = height;
		}
		viewGroup.setLayoutParams(gLayoutParams);
	}

	/**
	 * Builds a fresh view for every adapter item, measures it unconstrained, and adds its height
	 * plus the divider, then 50 px more; three 40 px rows with a 1 px divider give 3 × 41 + 50 =
	 * 173. With no adapter the layout is left as it was.
	 */
	public static void setListViewHeight(ListView lv) {
		int totalHeight = 0;
		ListAdapter listAdapter = lv.getAdapter();
		if (listAdapter == null) {
			return;
		}
		ViewGroup.LayoutParams lp = lv.getLayoutParams();
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, lv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() + lv.getDividerHeight();
		}
		lp.height = totalHeight + 50;
		lv.setLayoutParams(lp);
	}

	public static void setListViewHeight(GridView lv) {

		int totalHeight = 0;
		ListAdapter listAdapter = lv.getAdapter();
		if (listAdapter == null) {
			return;
		}
		ViewGroup.LayoutParams lp = lv.getLayoutParams();
		int len = listAdapter.getCount();
		// 每行4列，每行只取第一项测量高度
		for (int i = 0; i < len; i += 4) {
			View listItem = listAdapter.getView(i, null, lv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() + 10;
		}
		lp.height = totalHeight;
		lv.setLayoutParams(lp);
	}

	public static void setGridViewHeight(GridView grid,int row) {

		ViewGroup.LayoutParams lParams = grid.getLayoutParams();
		ListAdapter listAdapter = grid.getAdapter();
		if (listAdapter != null) {
			// 每行4列，计算行数
			double h = (listAdapter.getCount() - 1) / 4 + 1;
			// row is the height of one row in px; 3 rows of 100 give 3 × 100 − 10 = 290.
			lParams.height = (int) h * row - 10;
			grid.setLayoutParams(lParams);
		}
	}

	public static void shareContentInfo(Activity activity, File file) {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.putExtra(Intent.EXTRA_TEXT, "#\u5206\u4eab\u5730\u56fe#");
		intent.putExtra(Intent.EXTRA_SUBJECT, "\u6211\u4e5f\u8bf4\u51e0\u53e5\uff1f");
		intent.setType("image/*");
		activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab"));
	}

	/**
	 * 获取唯一的标识符
	 * 
	 * @param a
	 */
	public static String getDeviceId(Activity a) {
		TelephonyManager tm = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}



	/**
	 * 读取照片exif信息中的旋转角度
	 * 
	 * @param path
	 *            照片路径
	 * @return角度
	 */
	public static int readPictureDegree(String path) {
		// Only the three pure rotations change the result; every other orientation, including the
		// mirrored ones, and a file that can't be read give 0.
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
	 * 将图片按照某个角度进行旋转
	 * 
	 * bitmap需要旋转的图片
	 * 
	 * angle旋转的角度
	 * 
	 * 经过角度旋转后的图片
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// Returns a new bitmap with the matrix applied, so a 90 or 270 degree turn swaps width and
		// height; the input bitmap is left for the caller to recycle.
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * 存储bitmap对象
	 * 
	 * @param file
	 *            存储期望文件
	 * @param bitmap
	 *            bitmap对象
	 * @throws IOException
	 */
	public static void saveMyBitmap(File file, Bitmap bitmap) throws IOException {
		// Makes the parent folders, replaces any existing file, and writes the bitmap as PNG,
		// where the quality of 100 has no effect on a lossless format. The bitmap is recycled at
		// the end, so the caller must not draw it afterwards. Failures to flush or close are only
		// printed.
		if (!file.getParentFile().isDirectory()) {
			file.getParentFile().mkdirs();
		}
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			throw e;
		}
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}

	}

	/**
	 * 打印log信息
	 * 
	 * @param message
	 */
	public static void Log(Class<? extends Object> mClass, String message) {
		if (BaseAppConstant.isDebug) {
			// The tag is the class's full name, and prefixing "" turns a null message into the
			// text "null".
			Log.w(mClass.getName(), "" + message);
		}
	}

	/**
	 * Returns null when rpc is null or lacks the key; otherwise the property's text form via
	 * String.valueOf.
	 */
	public static String getSoapObjectString(SoapObject rpc, String key) {
		if (rpc == null) {
			return null;
		}

		if (rpc.hasProperty(key)) {
			return String.valueOf(rpc.getProperty(key));
		} else {
			return null;
		}
	}

	public static Drawable getDrawableFromAssetFile(Context mContext,
			String fileName) {
		// Any failure to open or decode the asset is printed and yields null.
		BitmapDrawable bmd = null;
		try {
			AssetManager am = mContext.getAssets();

			InputStream is = am.open(fileName);
			Bitmap bm = BitmapFactory.decodeStream(is);
			bmd = new BitmapDrawable(mContext.getResources(), bm);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bmd;
	}

	/**
	 * Null and already recycled bitmaps are ignored, so repeated calls are harmless.
	 */
	public static void recycledBitmap(Bitmap bitmap4Painte) {
		if (bitmap4Painte != null && !bitmap4Painte.isRecycled()) {
			bitmap4Painte.recycle();
		}
	}

	/**
	 * 从InputStream中读取string
	 * 
	 * @param inputStream
	 * @param charestName
	 *            string的编码类型
	 */

	public static String inputStreamToString(
			final InputStream inputStream, String charestName) {

		String resString = null;
		BufferedReader bufferedReader = null;
		try {
			StringBuilder stringBuilder = new StringBuilder();
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charestName));
			String line;
			// readLine drops each line ending and a "\n" is appended after every line, so "a\r\nb"
			// becomes "a\nb\n" and an empty stream gives "". An IOException, including an
			// unsupported charset name, leaves the result null; both the reader and the caller's
			// stream are closed either way.
			while ((line = bufferedReader.readLine()) != null) {
				stringBuilder.append(line);
				stringBuilder.append("\n");
			}
			resString = stringBuilder.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return resString;
	}
	
	
	/**
	 * Gps 转换为米
	 * @param startLocation
	 * @param endLocation
	 */
	public static double gps2m(Location startLocation, Location endLocation) {
		// Haversine distance in metres, rounded to four decimals, or -1 when either location is
		// null. Points one degree of latitude apart give a = π/180 ≈ 0.0174533 rad, times 6378137
		// ≈ 111319.49.
		double result = -1;
		if(startLocation != null && endLocation != null){
			double lat_a = startLocation.getLatitude();
			double lng_a = startLocation.getLongitude();
			double lat_b = endLocation.getLatitude();
			double lng_b = endLocation.getLongitude();
			double radLat1 = (lat_a * Math.PI / 180.0);
			double radLat2 = (lat_b * Math.PI / 180.0);
			double a = radLat1 - radLat2;
			double b = (lng_a - lng_b) * Math.PI / 180.0;
			double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
					+ Math.cos(radLat1) * Math.cos(radLat2)
					* Math.pow(Math.sin(b / 2), 2)));
			s = s * EARTH_RADIUS;
			result = Math.round(s * 10000) / 10000.0;
		} 
		return result;
	}
	
	/**
	 * Maps the listed hours (6, 12, 18, 24, 36, 48, 72) to fixed radii, for example 24 gives 110;
	 * any other value returns 0.
	 */
	public static double getWindRadiusForTime(int time){
		double r=0;
		switch (time) {
		case 6:
			r=30;
			break;
		case 12:
			r=50;
			break;
		case 18:
			r=70;
			break;
		case 24:
			r=110;
			break;
		case 36:
			r=150;
			break;
		case 48:
			r=200;
			break;
		case 72:
			r=300;
			break;
		}
		return r;
	}
	
	
	/**
	 * Draws desc onto a transparent 400×140 ARGB bitmap in 15 px anti-aliased text, left-aligned
	 * from x = 200 with its baseline at y = 70, so the text starts at the horizontal middle and
	 * runs right.
	 */
	public static Drawable createMapBitmap(Context context,String desc,int color) {
		int width = 400;
		int height = 140;
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		   Canvas canvas = new Canvas(bm);
		   
		   canvas.drawColor(Color.TRANSPARENT);
		   
		   canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
		     Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		   Paint paint = new Paint();

		   int fontHeight = 70;
		   paint.setTextSize(15);
		   paint.setTextAlign(Paint.Align.LEFT);
		   paint.setColor(color);
		   paint.setAntiAlias(true);
		   canvas.drawText(desc, 200, fontHeight, paint);
		   canvas.save(Canvas.ALL_SAVE_FLAG);
		   canvas.restore();
			return new BitmapDrawable(context.getResources(), bm);
	}
	
	public static Location getLocation(String lineStr){
		Location location=new Location("");
		// Expects "longitude,latitude": "116.4,39.9" gives longitude 116.4 and latitude 39.9.
		// Fewer than two fields throws ArrayIndexOutOfBoundsException and non-numeric text throws
		// NumberFormatException.
		String[] strings=lineStr.split(",");
		location.setLatitude(Double.valueOf(strings[1]));
		location.setLongitude(Double.valueOf(strings[0]));
		return location;
	}

	public static Location mercatroToLocation(Location latLng) {
		// The input holds Web Mercator metres, x in the longitude field and y in the latitude
		// field; 20037508.34 m maps to 180, so x = 20037508.34 gives longitude 180 and y = 0 gives
		// latitude 0.
		double lon = (latLng.getLongitude()/20037508.34 )*180;
		double lat = (latLng.getLatitude()/20037508.34) * 180;
		lat = 180/Math.PI*(2*Math.atan(Math.exp(lat*Math.PI/180))-Math.PI/2);
		Location location=new Location("");
		location.setLatitude(lat);
		location.setLongitude(lon);
		return location;
	}
	 
	 
	public static Location locationToMercator(Location location) {
		// Inverse of mercatroToLocation: metres go into the returned Location's latitude (y) and
		// longitude (x) fields. Latitude 0 gives tan(π/4) = 1, log 0, so y = 0.
		double x = location.getLongitude()*20037508.34 / 180;
		double y = Math.log(Math.tan((90 + location.getLatitude()) * Math.PI / 360)) / (Math.PI / 180);
		y = y *20037508.34 / 180;
		Location location2=new Location("");
		location2.setLatitude(y);
		location2.setLongitude(x);
		return location2;
	}	
	
	public static void LogTime(String msg,long time){
		if(BaseAppConstant.isDebug){
			// time must be a System.currentTimeMillis value; 1500 ms elapsed logs as "load=1.50s".
			double second=(System.currentTimeMillis()-time)/1000.0;
			Log.v("longtime", String.format("%s=%.2fs", msg,second));
		}
	}

}
