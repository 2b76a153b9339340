/*
 * Static helpers for a weather map app. They cover sizing list and grid views, reading Wi-Fi and
 * device details, and reading EXIF rotation, rotating and saving pictures. They also map weather,
 * air-quality and typhoon codes to labels, colors and drawables, read ksoap2 results, measure GPS
 * distance and build ArcGIS graphics for fishing zones. The methods keep no shared mutable state,
 * and most stand alone. A few chain together: readPictureDegree gives the angle for
 * rotaingImageView, getSoapObjectStrIgnoreEmpty relies on isEmpty, and drawFishery turns "lon,lat"
 * text into points through getLocation.
 */
package com.melrenia.android.myweatherplugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.melrenia.android.core.common.BaseAppMothod;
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

public class AppMothod extends BaseAppMothod {
	/**
	 * Radius in meters used by gps2m to turn a central angle into a distance; 6378137 is the WGS84
	 * equatorial radius.
	 */
	private static final double EARTH_RADIUS = 6378137.0;
	/**
	 * These keys match branches of getLineTitleByLineMethod, so passing one of them yields its
	 * 24-hour chart title.
	 */
	public static final String FORCAST_RH_TYPE = "rh";
	public static final String FORCAST_FORECASETVIS_TYPE = "forecastvis";
	public static final String FORCAST_APTMP_TYPE = "aptmp";
	public static final String FORCAST_COMFORT_TYPE = "comfort";
	public static final String FORCAST_API_TYPE = "aqi";
	public static final String FORCAST_PM25_TYPE = "pm25";

	/**
	 * Reads the current display metrics, so the result is [width, height] in pixels for the
	 * current orientation.
	 */
	public static int[] getWindowPx(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		return new int[] { screenWidth, screenHeight };
	}

	/**
	 * Returns the SSID of the current connection as WifiManager reports it, with no further
	 * formatting.
	 */
	public static String getWifiName(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getSSID();
	}

	public static WifiInfo getWifiInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo;
	}

	/**
	 * Treats a string as empty if it is null or has zero length. Otherwise it is lowercased and
	 * trimmed, then counts as empty if it equals "null", contains "null" anywhere, contains
	 * "anytype{}" or is now blank. For example, " NULL " and "anyType{}" both return true, and
	 * "12" returns false. An exception while checking also yields true.
	 */
	public static boolean isEmpty(String bln) {
		if (bln == null) {
			return true;
		}
		try {
			if (bln.length() == 0) {
				return true;
			}
			bln = bln.toLowerCase().trim();
			if (bln.equals("null")) {
				return true;
			} else if (bln.contains("anytype{}")) {
				return true;
			} else if (bln.contains("anyType{}")) {
				return true;
			} else if (bln.contains("null")) {
				return true;
			} else if (bln.equals("")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * A zero width or height leaves that dimension as it was. Only non-zero values overwrite the
	 * existing layout params, which must already be set on the view.
	 */
	public static void setLayoutHeightAndWidth(int width, int height, View view) {
		ViewGroup.LayoutParams linearParams = view.getLayoutParams();
		if (width != 0) {
			linearParams.width = width;

		}

		if (height != 0) {
			linearParams.height = height;
		}
		view.setLayoutParams(linearParams);
	}

	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeight(ListView listView) {
		// The height is the sum of each item's unconstrained measured height plus one divider,
		// plus 50 px. For example, 3 items of 40 px with a 1 px divider give 3×41+50 = 173. Each
		// item is inflated afresh because no convert view is passed.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		ViewGroup.LayoutParams linearParams = listView.getLayoutParams();
		int h = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			// 统计所有子项的总高度
			h += (listItem.getMeasuredHeight() + listView.getDividerHeight());
		}

		// An extra 50 px of padding on top of the summed items and dividers.
		h += 50;
		linearParams.height = h;
		listView.setLayoutParams(linearParams);
	}

	/**
	 * 动态设置GridView的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeight(GridView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		ViewGroup.LayoutParams linearParams = listView.getLayoutParams();
		int h = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i += 4) {
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			// 统计所有子项的总高度
			h += listItem.getMeasuredHeight() + 10;
		}

		linearParams.height = h;
		listView.setLayoutParams(linearParams);
	}

	/**
	 * 根据 gridview的条目数创建其高度 h
	 */
	public static void setGridViewHeight(GridView gridView, final int h) {

		ViewGroup.LayoutParams linearParams = gridView.getLayoutParams();
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int count = listAdapter.getCount();
		// Ceiling division by 4 for counts of 1 or more. For example, 9 items give 8/4+1 = 3 rows,
		// so the height is 3h−10. With 0 items, Java truncation gives (−1)/4 = 0, so it still
		// sizes one row.
		count = (count - 1) / 4 + 1;
		// 设置他的高度
		linearParams.height = count * h - 10;

		gridView.setLayoutParams(linearParams);

	}

	/**
	 * 转发图片
	 * 
	 * @param activity
	 * @param file
	 */
	public static void shareContentInfo(Activity activity, File file) {
		// Sends the file as an image stream with fixed text and subject, and always opens the
		// system chooser instead of a default target.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.putExtra(Intent.EXTRA_TEXT, "#分享地图#");
		intent.putExtra(Intent.EXTRA_SUBJECT, "我也说几句？");
		intent.setType("image/*");
		activity.startActivity(Intent.createChooser(intent, "分享"));

	}

	/**
	 * TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission at runtime.
	 */
	public static String getDeviceId(Activity activity) {
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Activity.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * Description 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片的绝对路径
	 * @return degree图片的旋转角度
	 */
	public static int readPictureDegree(String path) {
		// Maps the EXIF orientation tag to a clockwise angle of 0, 90, 180 or 270. Normal
		// orientation, mirrored variants, a missing tag or an unreadable file all give 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				// default
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				// default
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/*
	 * 旋转图片
	 * 
	 * @param angle
	 * 
	 * @param bitmap
	 * 
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// Angles of 90 or 270 swap the output's width and height. The source bitmap is left as it
		// is, and the caller still owns it.
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * 保存图片为PNG文件
	 * 
	 * @param file
	 * @param bitmap
	 * @throws IOException
	 */
	public static void saveMyBitmap(File file, Bitmap bitmap) throws IOException {

		// Ensures the parent directory exists and replaces any existing file, so the PNG always
		// starts from an empty file.
		if (!file.getParentFile().isDirectory())
			file.getParentFile().mkdirs();
		if (file.exists())
			file.delete();

		file.createNewFile();
		FileOutputStream fOut = null;
		try {

			fOut = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			throw e;
		}
		// PNG is lossless, so the quality value 100 has no effect. A failed flush or close is only
		// printed and does not reach the caller.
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

		// The bitmap is recycled after writing, so callers must not draw or reuse it after this
		// call.
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	// ------Start:外部处理方法获得折线图的标题-----
	public static String getLineTitleByLineMethod(String methodParam) {
		// Matching is exact and case-sensitive. For example, "OCF/T" matches but "ocf/t" does not.
		// "t" and "wd" give the same temperature title. Any unlisted key, including null, yields
		// "".
		if ("rain".equals(methodParam)) {
			return "未来24小时降水预报(单位:毫米)";
		} else if ("t".equals(methodParam)) {
			return "未来24小时温度预报(单位:摄氏度)";
		} else if ("wind".equals(methodParam)) {
			return "未来24小时风预报(单位:级)";
		} else if ("wd".equals(methodParam)) {
			return "未来24小时温度预报(单位:摄氏度)";
		} else if ("rh".equals(methodParam)) {
			return "未来24小时湿度预报(单位:%)";
		} else if ("forecastvis".equals(methodParam)) {
			return "未来24小时能见度预报(单位:米)";

		} else if ("aptmp".equals(methodParam)) {
			return "未来24小时体感温度预报(单位:摄氏度)";

		} else if ("comfort".equals(methodParam)) {
			return "未来24小时舒适度预报(单位:舒适度指数)";

		} else if ("aqi".equals(methodParam)) {
			return "未来24小时AQI预报";

		} else if ("pm25".equals(methodParam)) {
			return "未来24小时PM2.5预报";
		} else if ("OCF/T".equals(methodParam)) {
			return "未来15天温度预报(单位:摄氏度)";

		} else if ("ocf/tmax".equals(methodParam)) {
			return "未来15天最高温度预报(单位:摄氏度)";

		} else if ("ocf/tmin".equals(methodParam)) {
			return "未来15天最低温度预报(单位:摄氏度)";

		} else if ("OCF/RH".equals(methodParam)) {
			return "未来15天湿度预报(单位:%)";

		} else if ("ocf/wind".equals(methodParam)) {
			return "未来15天风预报(单位:级)";

		} else if ("ocf/pr24".equals(methodParam)) {
			return "未来15天降水预报(单位:毫米)";

		} else if ("OCF/SNOWF24".equals(methodParam)) {
			return "未来15天降雪量预报(单位:毫米)";

		} else if ("OCF/SNOWD".equals(methodParam)) {
			return "未来15天积雪深度预报(单位:厘米)";

		} else if ("OCF/surfacet".equals(methodParam)) {
			return "未来15天地表温度预报(单位:摄氏度)";

		}

		return "";
	}

	// ------End:外部处理方法获得折线图的标题-----
	public static String getLineTitleByCode(String codeParam) {
		// Codes are case-sensitive ("AQI" and "PM" are uppercase, the rest lowercase), and an
		// unknown code returns "".
		if ("AQI".equals(codeParam)) {
			return "AQI趋势图";
		} else if ("PM".equals(codeParam)) {
			return "PM2.5趋势图";
		} else if ("wd".equals(codeParam)) {
			return "温度趋势图(单位:摄氏度)";
		} else if ("rain".equals(codeParam)) {
			return "降水趋势图(单位:毫米)";
		} else if ("vis".equals(codeParam)) {
			return "能见度趋势图(单位:米)";
		} else if ("wind".equals(codeParam)) {
			return "风趋势图(单位:级)";

		} else if ("rh".equals(codeParam)) {
			return "相对湿度趋势图(单位:%)";
		}
		return "";
	}

	/**
	 * Only "1" means daytime. Any other non-null value, including "0" or "", gives the night
	 * label, and null gives "".
	 */
	public static String getDayOrNignt(String daynig) {
		String result = "";
		if (daynig != null) {
			if (daynig.equals("1")) {
				result = "白天";
			} else {
				result = "晚上";
			}
		}
		return result;

	}

	public static String getWeaherInfo(int weatherCode) {
		String weatherInfo = null;
		// Logs every code, with no debug check, before the lookup.
		Log.w("value", "" + weatherCode);
		// Codes 1 to 10 map to labels from clear through heavy rainstorm. Any other code returns
		// null, so callers must handle null. The label for 9 carries a leading space.
		switch (weatherCode) {
		case 1:
			weatherInfo = "晴";
			break;
		case 2:
			weatherInfo = "少云";
			break;
		case 3:
			weatherInfo = "多云";
			break;
		case 4:
			weatherInfo = "阴天";
			break;
		case 5:
			weatherInfo = "小雨";
			break;
		case 6:
			weatherInfo = "中雨";
			break;
		case 7:
			weatherInfo = "大雨";
			break;
		case 8:
			weatherInfo = "暴雨";
			break;
		case 9:
			weatherInfo = " 大暴雨";
			break;
		case 10:
			weatherInfo = "特大暴雨";
			break;

		}

		return weatherInfo;
	}

	/**
	 * Bands are 0–50, 51–100, 101–150, 151–200, 201–300 and above 300, each with its own drawable
	 * id. For example, 120 falls in the third band. The Long is auto-unboxed, so null throws
	 * NullPointerException.
	 */
	public static int getAqiColor(Long pm25Value) {
		return pm25Value < 51 ? R.drawable.a1
				: pm25Value < 101 ? R.drawable.a2 : pm25Value < 151 ? R.drawable.a3
						: pm25Value < 201 ? R.drawable.a4
								: pm25Value < 301 ? R.drawable.a5 : R.drawable.a6;
	}

	/**
	 * 根据pm2.5值获得对应的颜色资源
	 * 
	 * @param pm25Value
	 * @return
	 */
	public static int getPMColor(Long pm25Value) {
		// Bands end at 35, 75, 115, 150 and 250. For example, 80 is not below 76 but is below 116,
		// so it gets the third drawable, as it would for AQI 120 in getAqiColor.
		return pm25Value < 36 ? R.drawable.a1 : pm25Value < 76 ? R.drawable.a2
				: pm25Value < 116 ? R.drawable.a3
						: pm25Value < 151 ? R.drawable.a4
								: pm25Value < 251 ? R.drawable.a5 : R.drawable.a6;
	}

	public static String getAqiInfo(Long pm25Value) {
		// Uses the same breakpoints as getAqiColor, so a label and its drawable always agree for
		// the same value.
		return pm25Value < 51 ? "优" : pm25Value < 101 ? "良"
				: pm25Value < 151 ? "轻度污染" : pm25Value < 201 ? "中度污染"
						: pm25Value < 301 ? "重度污染" : "严重污染";
	}

	public static void Log(Class<? extends Object> calzz, String value) {
		// Writes only when the debug flag is set, tagged with the class's full name. Appending ""
		// turns a null value into the text "null".
		if (BaseAppConstant.isDebug) {
			Log.w(calzz.getName(), value + "");
		}

	}

	/**
	 * 
	 * 解析SoapObject对象
	 * 
	 * @param object
	 * @param propertyName
	 * @return
	 */
	public static String getSoapObjectString(SoapObject object,
			String propertyName) {
		// Returns null when the object is null or the property is absent. Otherwise String.valueOf
		// is used, so a present but null or empty value comes back as text, such as "null".
		if (object != null && object.hasProperty(propertyName)) {
			return String.valueOf(object.getProperty(propertyName));
		}
		return null;
	}

	/**
	 * 转化SoapObject对象为字符串
	 * 
	 * @param object
	 * @param propertyName
	 * @return
	 */
	public static String getSoapObjectStrIgnoreEmpty(SoapObject object,
			String propertyName) {
		// Has three outcomes: null if the property is absent, "" if its text passes isEmpty, and
		// otherwise the text itself.
		if (object != null && object.hasProperty(propertyName)) {
			if (isEmpty(String.valueOf(object.getProperty(propertyName)))) {
				return "";
			}
			return String.valueOf(object.getProperty(propertyName));
		}
		return null;
	}

	public static Drawable getDrawableFromAssetFile(Context context,
			String mapLogoFile2) {
		// Any failure, such as a missing asset, leaves the result null. A stream that does not
		// decode gives a drawable wrapping a null bitmap.
		Drawable drawable = null;

		try {

			InputStream is = context.getAssets().open(mapLogoFile2);

			// 根据InputStream对象产生Bitmap对象

			Bitmap bitmap = BitmapFactory.decodeStream(is);

			// 从Bitmap对象生成Drawable对象

			drawable = new BitmapDrawable(context.getResources(), bitmap);
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * Expects "type;text". For example, "4.3;Name" gives "Name\n 海上台风警报", and "4.2;Name" puts the
	 * prefix in front. Input without ';', an unknown type, or an empty text part all give "",
	 * because split drops trailing empty strings, so "4.1;" has one element.
	 */
	public static String getTyphoonMsg(String code) {
		String result = "";
		String[] codes = null;
		if (code != null && code.contains(";")) {
			codes = code.split(";");
		}
		if (codes != null && codes.length >= 2) {
			result = codes[1];

			switch (codes[0]) {
			case "4.1":
				result += "\n" + " 台风消息";
				break;
			case "4.2":
				result = "台风 \n" + result;
				break;
			case "4.3":
				result += "\n" + " 海上台风警报";
				break;
			case "4.4":
				result += "\n" + " 台风警报";
				break;
			case "4.5":
				result += "\n" + " 台风紧急警报";
				break;
			default:
				result = "";
				break;
			}
		}
		return result;
	}

	public static String getTyphoonColor(String code) {
		// Only 4.2 matches by containment, so "4.2;x" is green. The others need an exact match, so
		// "4.1;x", null or any unknown code fall through to red.
		if ("4.1".equals(code)) {
			return "#00FF00";
		} else if (code != null && code.contains("4.2")) {
			return "#00FF00";
		} else if ("4.3".equals(code)) {
			return "#FF0000";
		} else if ("4.4".equals(code)) {
			return "#FF0000";
		} else if ("4.5".equals(code)) {
			return "#FF0000";
		}
		return "#FF0000";

	}

	public static void recycledBitmap(Bitmap bitmap) {

		// Tolerates null and already recycled bitmaps, so it can be called more than once on the
		// same reference.
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Joins lines with "\n" and always ends with one, so CRLF input is normalized and a one-line
	 * input gains a trailing newline. An IOException, including an unsupported charset, returns
	 * null. Both the reader and the given stream are closed in every case.
	 */
	public static String inputStreamToString(InputStream is, String charset) {
		BufferedReader reader = null;
		String data = null;
		StringBuilder sb;
		try {
			sb = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(is, charset));
			String line;

			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");

			}
			data = sb.toString();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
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
		return data;

	}

	/**
	 * Haversine distance in meters, with −1 when either location is null. For example, 1° of
	 * latitude at equal longitude gives s = π/180 ≈ 0.0174533 rad, and ×6378137 ≈ 111319.4908 m.
	 */
	public static double gps2m(Location loction1, Location loction2) {
		if (loction1 == null || loction2 == null) {
			return -1;
		}
		double lat_a = loction1.getLatitude();
		double lng_a = loction1.getLongitude();
		double lat_b = loction2.getLatitude();
		double lng_b = loction2.getLongitude();
		double radLat1 = (lat_a * Math.PI / 180.0);
		double radLat2 = (lat_b * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (lng_a - lng_b) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		// 距离(米)四舍五入保留四位小数
		s = Math.round(s * EARTH_RADIUS * 10 * 1000);
		return s / 10000;
	}

	public static Drawable createMapBitmap(Context context, String labeName,
			int color) {
		// Makes a fixed 400×140 transparent bitmap. The label is left-aligned from x = 200 with
		// its baseline at y = 70, so the text starts at the horizontal center.
		Bitmap bg = Bitmap.createBitmap(400, 140, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bg);
		canvas.drawColor(Color.TRANSPARENT);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		Paint p = new Paint();
		float fontSize = 15;
		p.setTextSize(fontSize);
		// 设置居左对齐
		p.setTextAlign(Paint.Align.LEFT);
		p.setColor(color);
		p.setAntiAlias(true);
		canvas.drawText(labeName, 200, 70, p);
		canvas.save();
		canvas.restore();
		BitmapDrawable bd = new BitmapDrawable(context.getResources(), bg);
		return bd;
	}

	public static Graphic[] drawFishery(Context context, boolean bln) {
		int color = Color.rgb(106, 27, 129);
		// Seven slots hold one polyline and six labels. When bln is false, only slot 0 is filled
		// and the rest stay null, so callers must skip nulls.
		Graphic[] gs = new Graphic[7];
		SimpleLineSymbol sls = new SimpleLineSymbol(color, 0.5f);
		// Groups are separated by '#' and vertices by ';', each as "lon,lat". Every group starts a
		// new path in the same polyline, giving six outlines.
		String test = "125,31;128,31;128,29.5;125,29.5#121.9,31;125,31;125,29.5;122,29.5#122,29.5;125,29.5;125,28.5;121.5,28.5#125,29.5;127,29.5;127,28.5;125,28.5#121.5,28.5;125,28.5;125,27;120,27#125,28.5;127,28.5;127,27;125,27";
		Polyline p = new Polyline();
		for (String str : test.split("#")) {
			int index1 = 0;
			for (String str1 : str.split(";")) {
				if (index1 == 0) {
					// Each vertex is converted to Web Mercator before being added, so the polyline
					// lives in the map's projected coordinates.
					p.startPath(AgsTools.locationToMercator(getLocation(str1)));
				} else {
					p.lineTo(AgsTools.locationToMercator(getLocation(str1)));
				}
				index1++;
			}
		}
		gs[0] = new Graphic(p, sls);
		if (!bln)
			return gs;

		PictureMarkerSymbol psms1 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("舟外渔场", color, 0, 15, context));
		// Each label is anchored at a fixed "lon,lat" point, converted the same way as the outline
		// vertices.
		Point point = AgsTools.locationToMercator(getLocation("126,30.2"));
		gs[1] = new Graphic(point, psms1);

		PictureMarkerSymbol psms2 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("舟山渔场", color, 0, 15, context));
		Point point1 = AgsTools.locationToMercator(getLocation("123,30.2"));
		gs[2] = new Graphic(point1, psms2);

		PictureMarkerSymbol psms3 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("温台渔场", color, 0, 15, context));
		Point point2 = AgsTools.locationToMercator(getLocation("122.5,27.8"));
		gs[3] = new Graphic(point2, psms3);

		PictureMarkerSymbol psms4 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("温外渔场", color, 0, 15, context));
		Point point3 = AgsTools.locationToMercator(getLocation("125.5,27.8"));
		gs[4] = new Graphic(point3, psms4);

		PictureMarkerSymbol psms5 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("鱼外渔场", color, 0, 15, context));
		Point point4 = AgsTools.locationToMercator(getLocation("125.7,29.2"));
		gs[5] = new Graphic(point4, psms5);

		PictureMarkerSymbol psms6 = new PictureMarkerSymbol(
				AgsTools.createMapBitmap("鱼山渔场", color, 0, 15, context));
		Point point5 = AgsTools.locationToMercator(getLocation("123.2,29.2"));
		gs[6] = new Graphic(point5, psms6);

		return gs;

	}

	public static Location getLocation(String value) {
		// Parses "lon,lat", with longitude first. For example, "126,30.2" sets longitude 126 and
		// latitude 30.2. A missing comma throws ArrayIndexOutOfBoundsException, and non-numeric
		// text throws NumberFormatException.
		Location location = new Location("");
		String[] data = value.split(",");
		location.setLatitude(Double.valueOf(data[1]));
		location.setLongitude(Double.valueOf(data[0]));
		return location;
	}

	public static double getWindRadiusForTime(int time) {
		// Only the listed hours have a radius. For example, 36 gives 150. Any other value, such as
		// 30, returns 0.
		switch (time) {
		case 6:
			return 30.0;

		case 12:
			return 50.0;

		case 18:
			return 70.0;

		case 24:
			return 110.0;

		case 36:
			return 150.0;

		case 48:
			return 200;

		case 72:
			return 300;

		default:
			return 0;
		}

	}

}
