/*
 * Static helpers for an Android app: screen and Wi-Fi queries, string and version checks, sizing
 * list and grid views to fit their content, bitmap rotation, saving and recycling, great-circle
 * distance, fishery-zone map graphics built on the ArcGIS geometry types, usage-statistics
 * submission, and lookups that turn codes and air-quality readings into labels, colors and
 * drawables. The class holds no fields besides the EARTH_RADIUS constant, so every method works
 * only on its arguments, platform services and the shared AppConfig and AppCache stores.
 * drawFishery parses its coordinate text through getLocation. doSubmit reads stored values from
 * AppConfig before handing one record to AppCache and UserService.
 */
package com.melrenia.android.main.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.os.Build;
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
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.BaseAppConstant;
import com.melrenia.android.core.common.Installation;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.UseStatistics;
import com.melrenia.android.main.service.UserService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class AppMothod {
	/**
	 * Radius in meters that gps2m multiplies by a central angle in radians to get a distance.
	 */
	private final static double EARTH_RADIUS = 6378137.0;

	/**
	 * Returns {width, height} in pixels from the display metrics of the context's resources, so
	 * index 0 is the width.
	 */
	public static int[] getWindowPx(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[]{metrics.widthPixels, metrics.heightPixels};
	}

	/**
	 * Reads the SSID from the current connection info and returns it as the platform gives it.
	 */
	public static String getWifiName(Context c) {
		WifiManager wifiManager = (WifiManager) c
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getSSID();
	}

	public static WifiInfo getWifiInfo(Context c) {
		WifiManager wifiManager = (WifiManager) c
				.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo();
	}

	/**
	 * Whether version server is newer than local, comparing the dot-separated parts as numbers and
	 * counting a missing part as 0: "1.10" is newer than "1.9", and "0.11" older than "1.0". A part
	 * that is not a number throws NumberFormatException.
	 */
	public static boolean isNewerVersion(String server, String local) {
		// The dot is escaped because split takes a regex, where a bare '.' would match every
		// character.
		String[] serverParts = server.trim().split("\\.");
		String[] localParts = local.trim().split("\\.");
		// Example: "1.2" against "1.2.0" compares 1 with 1, 2 with 2, then 0 with 0 for the
		// missing part, so it falls through to false.
		for (int i = 0; i < Math.max(serverParts.length, localParts.length); i++) {
			int s = i < serverParts.length ? Integer.valueOf(serverParts[i].trim()) : 0;
			int l = i < localParts.length ? Integer.valueOf(localParts[i].trim()) : 0;
			if (s != l) {
				return s > l;
			}
		}
		// Every part is equal, so the server version is not newer.
		return false;
	}

	/**
	 * 判断字符串是否为空
	 */
	public static boolean isEmpty(String s) {
		// Counts as empty: null, zero length, any text containing "null" or "anytype{}" after
		// lowercasing (so "NULL", "anyType{}" and also "Annulled"), and whitespace-only text.
		if (s == null) {
			return true;
		}
		try {
			if (s.length() == 0) {
				return true;
			}
			// Lowercasing lets "NULL" and "anyType{}" match the lowercase checks below, and
			// trimming turns whitespace-only input into "".
			s = s.toLowerCase().trim();
			if (s.equals("null")) {
				return true;
			}
			if (s.contains("anytype{}")) {
				return true;
			}
			if (s.contains("null")) {
				return true;
			}
			if (s.equals("")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}

	/**
	 * A width or height of 0 leaves that dimension unchanged, so 0 cannot set a zero size, while
	 * negative constants such as MATCH_PARENT pass through; the view must already have layout
	 * params.
	 */
	public static void setLayoutHeightAndWidth(int width, int height, View view) {
		ViewGroup.LayoutParams para;
		para = view.getLayoutParams();
		if (width != 0) {
			para.width = width;
		}
		if (height != 0) {
			para.height = height;
		}
		view.setLayoutParams(para);
	}

	/**
	 * 设置listview的高度，使其完全显示数据
	 */
	public static void setListViewHeight(ListView listView) {
		// With no adapter the height is left alone. Example: 3 rows of 100 px, 2 px dividers and
		// dipToPx(50) = 150 give 3 * 102 + 150 = 456 px.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		int totalHeight = 0;
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// Every row is inflated once just to be measured, so the cost grows with the item
			// count.
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports the height it wants with
			// no limit.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
			totalHeight += listView.getDividerHeight();
		}
		params.height = totalHeight
				+ UnitChange.dipToPx(50, listView.getContext());

		listView.setLayoutParams(params);
	}

	/**
	 * 设置GridView的高度，使其完全显示数据
	 */
	public static void setListViewHeight(GridView listView) {
		// Measures only items 0, 4, 8 and so on, one per row of four, adding 10 px per row.
		// Example: 9 items measure indices 0, 4 and 8, giving 3 * (h + 10).
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		int totalHeight = 0;
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		for (int i = 0, len = listAdapter.getCount(); i < len; i = i + 4) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
			totalHeight += 10;
		}

		params.height = totalHeight;
		listView.setLayoutParams(params);
	}

	// 重新计算GridView高度
	public static void setGridViewHeight(GridView view, int layoutHeight) {
		int totalHeight = 0;
		ViewGroup.LayoutParams mParams = view.getLayoutParams();
		ListAdapter adapter = view.getAdapter();// 取出item的适配器
		if (adapter == null) {
			return;
		}
		// 每行4个item
		int rowCount = (adapter.getCount() - 1) / 4 + 1;
		totalHeight = rowCount * layoutHeight;
		// Example: 3 rows with layoutHeight 120 give 360 - 10 = 350 px.
		mParams.height = totalHeight - 10;
		view.setLayoutParams(mParams);
	}

	/**
	 * Sends the image as a file URI with fixed text and subject through a chooser.
	 * FLAG_ACTIVITY_NEW_TASK is set on the inner send intent.
	 */
	public static void shareContentInfo(Activity context, File image) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)); // 分享图片
		shareIntent.putExtra(Intent.EXTRA_TEXT, "#分享地图#"); // 分享的文字
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "我也说几句？"); // 标题
		shareIntent.setType("image/*");

		context.startActivity(Intent.createChooser(shareIntent, "分享"));
	}

	/**
	 * 获取手机ID
	 */
	public static String getDeviceId(Activity context) {
		// Reading the device ID needs the phone-state permission; without it the platform throws
		// SecurityException.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/***
	 * 读取图片的旋转角度
	 *
	 * @param filepath 图片路径
	 */
	public static int readPictureDegree(String filepath) {

		try {

			ExifInterface exifInterface = new ExifInterface(filepath);

			int orientation = exifInterface.getAttributeInt(

					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			// Only the three pure rotation tags map to degrees. Normal, missing, flipped or
			// transposed orientations and read failures all give 0, which can be passed straight
			// to rotaingImageView.
			switch (orientation) {

				case ExifInterface.ORIENTATION_ROTATE_90:

					return 90;

				case ExifInterface.ORIENTATION_ROTATE_180:

					return 180;

				case ExifInterface.ORIENTATION_ROTATE_270:

					return 270;

			}

		} catch (IOException e) {

			e.printStackTrace();

		}

		return 0;

	}

	/**
	 * createBitmap with the matrix returns a new bitmap sized to the rotated bounds, so 90 or 270
	 * swap width and height; filter true smooths the pixels. The source bitmap is left for the
	 * caller to recycle.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {

		// 旋转图片 动作

		Matrix matrix = new Matrix();

		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片

		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return resizedBitmap;

	}


	/**
	 * 保存图片缓存
	 *
	 * @throws IOException
	 */
	public static void saveMyBitmap(File imageFile, Bitmap bitmap)
			throws IOException {
		// imageFile must have a parent path, because getParentFile() is dereferenced here.
		if (!imageFile.getParentFile().isDirectory()) {
			imageFile.getParentFile().mkdirs();
		}
		// Any old file is deleted and an empty one created, so the PNG is never appended to stale
		// bytes.
		if (imageFile.exists()) {
			imageFile.delete();
		}
		imageFile.createNewFile();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imageFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
		try {
			// PNG is lossless, so the quality argument 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} finally {
			try {
				// Closing in finally releases the stream even when compress throws.
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The bitmap is recycled after saving, so callers must not draw or reuse it afterwards.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static void Log(Class<? extends Object> object, String message) {
	}

	/**
	 * milliSeconds is a start time from System.currentTimeMillis(). In debug builds it logs the
	 * elapsed seconds to two decimals, for example a start 1500 ms ago gives "load=1.50s".
	 */
	public static void LogTime(String tag, long milliSeconds) {
		if (BaseAppConstant.isDebug) {
			long consumingTime = System.currentTimeMillis() - milliSeconds;
			Log.v("longtime", String.format("%s=%.2fs", tag, consumingTime / 1000.0));
		}
	}

	/**
	 * 计算两点之间真实距离
	 *
	 * @return 米
	 */
	public static double gps2m(Location oldLoc, Location loc) {
		// -1 marks a missing location, since a real distance is never negative.
		if (oldLoc == null || loc == null)
			return -1;

		double lat_a = oldLoc.getLatitude();
		double lng_a = oldLoc.getLongitude();
		double lat_b = loc.getLatitude();
		double lng_b = loc.getLongitude();

		// Haversine on a sphere: a is the latitude difference and b the longitude difference, both
		// in radians, and s becomes the central angle between the points.
		double radLat1 = lat_a * Math.PI / 180.0;
		double radLat2 = lat_b * Math.PI / 180.0;
		double a = radLat1 - radLat2;
		double b = (lng_a - lng_b) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		// Example: points one degree of latitude apart on one meridian give a = 0.0174533, b = 0
		// and s = a, so the distance is about 111319.49 m.
		s = s * EARTH_RADIUS;
		// Rounds to four decimal places of a meter.
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}


	/**
	 * Draws 15 px text on a transparent 400 by 140 bitmap. Left alignment at x = 200 with the
	 * baseline at y = 70 means the text starts at the center and runs to the right.
	 */
	public static Drawable createMapBitmap(Context context, String content,
										   int color) {

		Bitmap bmp = Bitmap.createBitmap(400, 140, Bitmap.Config.ARGB_8888); // 宽400，高140
		Canvas canvasTemp = new Canvas(bmp);
		canvasTemp.drawColor(Color.TRANSPARENT);
		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvasTemp.setDrawFilter(pfd);
		Paint p = new Paint();
		p.setTextSize(15);
		p.setTextAlign(Paint.Align.LEFT);
		p.setColor(color);
		p.setAntiAlias(true);
		canvasTemp.drawText(content, 200, 70, p);// 在 200,70坐标开始画入文字
		canvasTemp.save();
		canvasTemp.restore();
		return new BitmapDrawable(context.getResources(), bmp);
	}

	/**
	 * 绘制渔业分区
	 */
	public static Graphic[] drawFishery(Context c) {
		// All six zone outlines go into one Polyline. '#' separates paths, ';' separates points,
		// and each point is "longitude,latitude" for getLocation, converted to Mercator by
		// AgsTools. Slot 0 holds the lines, and slots 1 to 6 hold one label each at a fixed
		// coordinate, with text sized from 7 sp.
		int lineColor = Color.rgb(106, 27, 129);
		Graphic[] g = new Graphic[7];

		//线对象
		SimpleLineSymbol lineSymbol = new SimpleLineSymbol(lineColor, 0.5f);
		Polyline polyline = new Polyline();
		String[] points = "125,31;128,31;128,29.5;125,29.5#121.9,31;125,31;125,29.5;122,29.5#122,29.5;125,29.5;125,28.5;121.5,28.5#125,29.5;127,29.5;127,28.5;125,28.5#121.5,28.5;125,28.5;125,27;120,27#125,28.5;127,28.5;127,27;125,27"
				.split("#");
		int n = 0;
		for (String line : points) {
			// Resetting n makes the first point of each path call startPath, so a zone is not
			// joined to the end of the previous one.
			n = 0;
			String[] ps = line.split(";");
			for (String point : ps) {
				if (n == 0) {
					polyline.startPath(AgsTools.locationToMercator(getLocation(point)));
				} else {
					polyline.lineTo(AgsTools.locationToMercator(getLocation(point)));
				}
				n++;
			}
		}
		g[0] = new Graphic(polyline, lineSymbol);
		//创建图标
		PictureMarkerSymbol symbol1 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("舟外渔场", lineColor, 0, UnitChange.spToPx(c, 7.0f), c));
		Point point = AgsTools.locationToMercator(getLocation("126,30.2"));
		g[1] = new Graphic(point, symbol1);
		//舟山
		PictureMarkerSymbol symbol2 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("舟山渔场", lineColor, 0, UnitChange.spToPx(c, 7.0f), c));
		point = AgsTools.locationToMercator(getLocation("123,30.2"));
		g[2] = new Graphic(point, symbol2);
		//温台
		PictureMarkerSymbol symbol3 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("温台渔场", lineColor, 0, UnitChange.spToPx(c, 7.0f), c));
		point = AgsTools.locationToMercator(getLocation("122.5,27.8"));
		g[3] = new Graphic(point, symbol3);
		//温外
		PictureMarkerSymbol symbol4 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("温外渔场", lineColor, 0, UnitChange.spToPx(c, 7.0f), c));
		point = AgsTools.locationToMercator(getLocation("125.5,27.8"));
		g[4] = new Graphic(point, symbol4);
		//鱼外
		PictureMarkerSymbol symbol5 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("鱼外渔场", lineColor, 0, UnitChange.spToPx(c, 7.0f), c));
		point = AgsTools.locationToMercator(getLocation("125.7,29.2"));
		g[5] = new Graphic(point, symbol5);
		//鱼山
		PictureMarkerSymbol symbol6 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("鱼山渔场", lineColor, 0, UnitChange.spToPx(c, 7.0f), c));
		point = AgsTools.locationToMercator(getLocation("123.2,29.2"));
		g[6] = new Graphic(point, symbol6);
		return g;
	}

	/**
	 * 绘制渔业分区
	 *
	 * @param drawMarker 是否绘制标签
	 */
	public static Graphic[] drawFishery(Context c, boolean drawMarker) {
		// Same geometry as the one-argument overload, but labels get a size of 15 passed
		// unconverted. When drawMarker is false, slots 1 to 6 stay null, so callers must skip null
		// entries.
		int lineColor = Color.rgb(106, 27, 129);
		Graphic[] g = new Graphic[7];

		//线对象
		SimpleLineSymbol lineSymbol = new SimpleLineSymbol(lineColor, 0.5f);
		Polyline polyline = new Polyline();
		String[] points = "125,31;128,31;128,29.5;125,29.5#121.9,31;125,31;125,29.5;122,29.5#122,29.5;125,29.5;125,28.5;121.5,28.5#125,29.5;127,29.5;127,28.5;125,28.5#121.5,28.5;125,28.5;125,27;120,27#125,28.5;127,28.5;127,27;125,27"
				.split("#");
		int n = 0;
		for (String line : points) {
			n = 0;
			String[] ps = line.split(";");
			for (String point : ps) {
				if (n == 0) {
					polyline.startPath(AgsTools.locationToMercator(getLocation(point)));
				} else {
					polyline.lineTo(AgsTools.locationToMercator(getLocation(point)));
				}
				n++;
			}
		}
		g[0] = new Graphic(polyline, lineSymbol);

		if (!drawMarker) {
			return g;
		}
		//创建图标
		PictureMarkerSymbol symbol1 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("舟外渔场", lineColor, 0, 15, c));
		Point point = AgsTools.locationToMercator(getLocation("126,30.2"));
		g[1] = new Graphic(point, symbol1);
		//舟山
		PictureMarkerSymbol symbol2 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("舟山渔场", lineColor, 0, 15, c));
		point = AgsTools.locationToMercator(getLocation("123,30.2"));
		g[2] = new Graphic(point, symbol2);
		//温台
		PictureMarkerSymbol symbol3 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("温台渔场", lineColor, 0, 15, c));
		point = AgsTools.locationToMercator(getLocation("122.5,27.8"));
		g[3] = new Graphic(point, symbol3);
		//温外
		PictureMarkerSymbol symbol4 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("温外渔场", lineColor, 0, 15, c));
		point = AgsTools.locationToMercator(getLocation("125.5,27.8"));
		g[4] = new Graphic(point, symbol4);
		//鱼外
		PictureMarkerSymbol symbol5 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("鱼外渔场", lineColor, 0, 15, c));
		point = AgsTools.locationToMercator(getLocation("125.7,29.2"));
		g[5] = new Graphic(point, symbol5);
		//鱼山
		PictureMarkerSymbol symbol6 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("鱼山渔场", lineColor, 0, 15, c));
		point = AgsTools.locationToMercator(getLocation("123.2,29.2"));
		g[6] = new Graphic(point, symbol6);
		return g;
	}

	/**
	 * Parses "longitude,latitude", with index 0 as longitude. Text without a comma throws
	 * ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
	 */
	public static Location getLocation(String point) {
		Location loc = new Location("");
		String[] ps = point.split(",");
		loc.setLatitude(Double.valueOf(ps[1]));
		loc.setLongitude(Double.valueOf(ps[0]));
		return loc;
	}

	/**
	 * Builds one usage record from the installation id, channel, fixed sys and count of 1, the
	 * location stored under "loc", the OS release, the app versionCode and the stored address and
	 * mobile number. A location must already be stored, because its latitude is read unchecked.
	 * The record is cached as a one-item list and then saved through UserService.
	 */
	public static void doSubmit(Context context, int channelNum) {
		final SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final String useDate = formats.format(new Date());
		Location loc = AppConfig.getInistance(context).getLocation("loc");
		UseStatistics useStatistic = new UseStatistics();
		useStatistic.setUuid(Installation.id(context));
		useStatistic.setChannelNum(channelNum);
		useStatistic.setSys(1);
		useStatistic.setCount(1);
		useStatistic.setLatitude(loc.getLatitude());
		useStatistic.setLongitude(loc.getLongitude());
		useStatistic.setUseDate(useDate);
		useStatistic.setSysVersion(Build.VERSION.RELEASE);
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			// If the package lookup fails the version stays unset, and the record is still cached
			// and saved.
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			useStatistic.setVersion(pi.versionCode + "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String address = AppConfig.getInistance(context).getStoreValue("submitAddress");
		useStatistic.setAddress(address);
		String mobileNum = AppConfig.getInistance(context)
				.getStoreValue("mobileNum");
		useStatistic.setMobile(mobileNum);
		final Calendar c = Calendar.getInstance();
		final SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Formatted separately from useDate, so the two timestamps can differ by a moment.
		final String createDate = format.format(c.getTime());
		useStatistic.setCreateDate(createDate);
		List<UseStatistics> list = new ArrayList<UseStatistics>();
		list.add(useStatistic);
		AppCache.put("UseStatistics_list", list);
		UserService.saveUserInfo(context, useStatistic);
	}


	/**
	 * 获取文件在asset文件夹的Drawable 对象
	 *
	 * @param context 上下文对象
	 * @param filePath 图片路径
	 */
	public static Drawable getDrawableFromAssetFile(Context context,
													String filePath) {

		// Any failure, such as a missing asset, is logged and returns null, so callers must handle
		// a null drawable.
		Drawable drawable = null;

		InputStream isImg = null;

		try {

			isImg = context.getAssets().open(filePath);

			Bitmap bitmap = BitmapFactory.decodeStream(isImg);
			drawable = new BitmapDrawable(context.getResources(),

					bitmap);
			isImg.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return drawable;

	}

	/**
	 * 获取台风的消息文字
	 */
	public static String getTyphoonMsg(String typhooninfo) {
		// Input is "code;message". Only the first two fields are used, and codes 4.1 to 4.5 choose
		// the wording, with 4.2 putting its label before the message. Input with no ';', fewer
		// than two fields or an unknown code gives "".
		String[] parms = null;
		if (typhooninfo != null && typhooninfo.contains(";"))
			parms = typhooninfo.split(";");
		else
			parms = null;
		if (parms != null && parms.length >= 2) {
			String msg = parms[1];
			String type = parms[0];
			if ("4.1".equals(type)) {
				return msg + "\n 台风消息";
			} else if ("4.2".equals(type)) {
				return "台风 \n" + msg;
			} else if ("4.3".equals(type)) {
				return msg + "\n 海上台风警报";
			} else if ("4.4".equals(type)) {
				return msg + "\n 台风警报";
			} else if ("4.5".equals(type)) {
				return msg + "\n 台风紧急警报";
			}
		}
		return "";
	}

	/**
	 * 获取台风信息的颜色
	 */
	public static String getTyphoonColor(String typhooninfo) {

		// Takes the bare code. 4.1 and any string containing "4.2" give green; every other value,
		// null included, gives red.
		if ("4.1".equals(typhooninfo)) {
			return "#00FF00";
		} else if (null != typhooninfo && typhooninfo.contains("4.2")) {
			return "#00FF00";
		} else if ("4.3".equals(typhooninfo)) {
			return "#FF0000";
		} else if ("4.4".equals(typhooninfo)) {
			return "#FF0000";
		} else if ("4.5".equals(typhooninfo)) {
			return "#FF0000";
		}
		return "#FF0000";
	}

	/**
	 * Bands end at 50, 100, 150, 200 and 300, so 101 falls in the third band. The Long is unboxed,
	 * so null throws NullPointerException; keep these bands in step with getAqiColor.
	 */
	public static String getAqiInfo(Long aqi) {
		if (aqi < 51) {
			return "优";
		} else if (aqi < 101) {
			return "良";
		} else if (aqi < 151) {
			return "轻度污染";
		} else if (aqi < 201) {
			return "中度污染";
		} else if (aqi < 301) {
			return "重度污染";
		} else {
			return "严重污染";
		}
	}

	/**
	 * 获取AQI的颜色
	 */
	public static int getAqiColor(Long aqi) {
		// Same bands as getAqiInfo, mapped to drawables a1 to a6.
		if (aqi < 51) {
			return R.drawable.a1;
		} else if (aqi < 101) {
			return R.drawable.a2;
		} else if (aqi < 151) {
			return R.drawable.a3;
		} else if (aqi < 201) {
			return R.drawable.a4;
		} else if (aqi < 301) {
			return R.drawable.a5;
		} else {
			return R.drawable.a6;
		}
	}

	/**
	 * 获取PM25的颜色
	 */
	public static int getPMColor(Long pm) {
		// PM2.5 bands end at 35, 75, 115, 150 and 250, matching getPMInfo.
		if (pm < 36) {
			return R.drawable.a1;
		} else if (pm < 76) {
			return R.drawable.a2;
		} else if (pm < 116) {
			return R.drawable.a3;
		} else if (pm < 151) {
			return R.drawable.a4;
		} else if (pm < 251) {
			return R.drawable.a5;
		} else {
			return R.drawable.a6;
		}
	}

	/**
	 * Same bands as getPMColor; a null argument throws on unboxing.
	 */
	public static String getPMInfo(Long pm) {
		if (pm < 36) {
			return "优";
		} else if (pm < 76) {
			return "良";
		} else if (pm < 116) {
			return "轻度污染";
		} else if (pm < 151) {
			return "中度污染";
		} else if (pm < 251) {
			return "重度污染";
		} else {
			return "严重污染";
		}
	}

	/**
	 * Codes 1 to 10 map to labels from clear sky to the heaviest rain. Any other value returns
	 * null, and every call logs the value at warn level.
	 */
	public static String getWeaherInfo(int value) {
		Log.w("value", value + "");
		String wstr = null;
		switch (value) {
			case 1:
				wstr = "晴";
				break;
			case 2:
				wstr = "少云";
				break;
			case 3:
				wstr = "多云";
				break;
			case 4:
				wstr = "阴天";
				break;
			case 5:
				wstr = "小雨";
				break;
			case 6:
				wstr = "中雨";
				break;
			case 7:
				wstr = "大雨";
				break;
			case 8:
				wstr = "暴雨";
				break;
			case 9:
				wstr = " 大暴雨";
				break;
			case 10:
				wstr = "特大暴雨";
				break;

		}
		return wstr;
	}

	/**
	 * "1" gives the daytime label, any other non-null value the nighttime label, and null gives
	 * "".
	 */
	public static String getDayOrNignt(String dayType) {
		if (dayType != null) {
			if (dayType.equals("1")) {
				return "白天";
			} else {
				return "晚上";
			}
		} else {
			return "";
		}
	}

	/**
	 * 根据预报时间返回风暴影响半径
	 */
	public static double getWindRadiusForTime(int expTime) {

		// Only the listed forecast hours have a radius; any other hour, such as 30, gives 0.
		double radius = 0;
		switch (expTime) {
			case 6:
				radius = 30;
				break;

			case 12:
				radius = 50;
				break;

			case 18:
				radius = 70;
				break;

			case 24:
				radius = 110;
				break;

			case 36:
				radius = 150;
				break;

			case 48:
				radius = 200;
				break;

			case 72:
				radius = 300;
				break;

			default:
				break;
		}
		return radius;
	}

	public static String getSoapObjectString(SoapObject so, String name) {
		if (so != null && so.hasProperty(name)) {

			// String.valueOf turns a present but null property into the text "null", which isEmpty
			// then treats as empty; a null SoapObject or a missing property gives null instead.
			return String.valueOf(so.getProperty(name));
		} else {
			return null;
		}
	}

	/**
	 * 回收图片缓存数据
	 *
	 * @param bitmap
	 */
	public static void recycledBitmap(Bitmap bitmap) {
		// Calling this on null or on an already recycled bitmap does nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Lines are rejoined with '\n', so "\r\n" endings become '\n' and a trailing newline is always
	 * added. An unknown charset or a read failure returns null. Both the reader and the given
	 * stream are closed in every case, so the caller gives up the stream.
	 */
	public static String inputStreamToString(InputStream is, String code) {
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = null;
		String line = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is, code));
			while ((line = reader.readLine()) != null) {
				builder.append(line);
				builder.append("\n");
			}
			return builder.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Matching is exact and case-sensitive; an unknown code gives "".
	 */
	public static String getLineTitleByCode(String itemType) {
		String lineTitle = "";
		if ("AQI".equals(itemType)) {
			lineTitle = "近24小时AQI趋势图";
		} else if ("PM".equals(itemType)) {
			lineTitle = "近24小时PM2.5趋势图";
		} else if ("wd".equals(itemType)) {
			lineTitle = "温度趋势图(单位:摄氏度)";
		} else if ("rain".equals(itemType)) {
			lineTitle = "降水趋势图(单位:毫米)";
		} else if ("vis".equals(itemType)) {
			lineTitle = "能见度趋势图(单位:千米)";
		} else if ("wind".equals(itemType)) {
			lineTitle = "风趋势图(单位:级)";
		}
		return lineTitle;
	}

	/**
	 * Matching is exact and case-sensitive; an unknown method gives "".
	 */
	public static String getLineTitleByLineMethod(String lineMethod) {
		String lineTitle = "";
		if ("rain".equals(lineMethod)) {
			lineTitle = "未来12小时降水预报(单位:毫米)";
		} else if ("temp".equals(lineMethod)) {
			lineTitle = "未来12小时温度预报(单位:摄氏度)";
		} else if ("wind".equals(lineMethod)) {
			lineTitle = "未来12小时风预报(单位:级)";
		}
		return lineTitle;
	}

}
