package com.melrenia.android.core.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrenia.android.core.clipher.Clipher;
import com.melrenia.android.core.common.BaseAppConstant;
import com.melrenia.android.core.common.BasePathManager;
import com.melrenia.android.core.webapi.JsonDataApi;
import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.myweatherplugin.domain.StationData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

import net.lingala.zip4j.exception.ZipException;

/**
 * 文件工具类: the app's folder on external storage, downloads into the local cache, the data files
 * of the weather products (colour scales, grids, contours, stations, alarms, file lists), bitmaps,
 * deleting, and a few text helpers.
 * <p>
 * Relative data paths are taken under {@link #STATIC_ROOT}. Product archives may be zips; those
 * are unpacked next to the download (".zip" removed) with {@link BaseAppConstant#ZIP_PWD} when they
 * are encrypted, and their first file is read.
 */
public class FileUtil {

	private static final String TAG = "FileUtil";

	/** Static file host of the data: colour scales, grids, contours, stations, alarms. */
	public static final String STATIC_ROOT = "http://www.weather-service.example/smart-app/static/";

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * The app's folder on external storage, "&lt;storage&gt;/melrenia/WeatherForcast/", created
	 * when missing. It always ends with "/", so callers append names directly.
	 */
	public static String getAppRootPath() {
		File root = new File(Environment.getExternalStorageDirectory(), BaseAppConstant.APP_SRC);
		if (!root.exists()) {
			root.mkdirs();
		}
		return root.getPath() + File.separator;
	}

	/** Folder of the offline map tiles (no trailing separator), created when missing. */
	public static String getMapCachePath() {
		File dir = new File(getAppRootPath() + "mapcache");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	/** Local path of a small image: "&lt;root&gt;img/&lt;host and path of the url&gt;". */
	public static String getImgLocalPath(String url) {
		return getAppRootPath() + "img" + File.separator + urlToName(url);
	}

	/** Local path of a large image: "&lt;root&gt;bigimg/&lt;host and path of the url&gt;". */
	public static String getBigImgLocalPath(String url) {
		return getAppRootPath() + "bigimg" + File.separator + urlToName(url);
	}

	/** Local path of a shared (weibo) image: "&lt;root&gt;weiboimg/&lt;host and path of the url&gt;". */
	public static String getWeiboImgLocalPath(String url) {
		return getAppRootPath() + "weiboimg" + File.separator + urlToName(url);
	}

	/** "http://h:81/a/b.png?x=1" gives "h81/a/b.pngx1". */
	private static String urlToName(String url) {
		String name = url;
		int scheme = name.indexOf("://");
		if (scheme >= 0) {
			name = name.substring(scheme + 3);
		}
		return name.replace(":", "").replace("?", "").replace("=", "").replace("&", "");
	}

	/**
	 * Adds the request signature to a url: "currentTime" and "encrypt" (see Clipher) over the url
	 * with the static host prefix removed, appended with "?" or "&amp;".
	 */
	public static String addEncryptParams(String url) {
		long time = System.currentTimeMillis();
		String signed = url.replace(STATIC_ROOT, "");
		StringBuffer sb = new StringBuffer(url);
		sb.append(url.indexOf('?') >= 0 ? "&" : "?");
		sb.append("currentTime=").append(time);
		sb.append("&encrypt=").append(Clipher.encrypt(signed, time));
		return sb.toString();
	}

	/**
	 * Downloads url to localPath unless a non-empty file is already there. The body goes to a
	 * temp file of the downloading thread first and is renamed when complete; any status but 200
	 * is an IOException.
	 */
	public static void downloadForCache(String url, String localPath) throws IOException {
		File file = new File(localPath);
		if (file.exists() && file.isFile() && file.length() > 0) {
			return;
		}
		download(url, localPath);
	}

	/** As downloadForCache, with the request signature added to url first when isEncrypt is true. */
	public static void downloadForCacheBySerect(String url, String localPath, boolean isEncrypt)
			throws IOException {
		downloadForCache(isEncrypt ? addEncryptParams(url) : url, localPath);
	}

	/** As downloadForCache, into the path BasePathManager gives for the url. */
	public static void defaultDownloadForCache(String url) throws IOException {
		downloadForCache(url, BasePathManager.getLocalPathByUrl(url));
	}

	/** Downloads url to localPath, replacing what is there. */
	public static void download(String url, String localPath) throws IOException {
		File file = new File(localPath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// one temp file per thread: two threads may fetch the same file at once
		File temp = new File(localPath + "." + Thread.currentThread().getId() + ".temp");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setDoInput(true);
		InputStream is = null;
		OutputStream os = null;
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			is = conn.getInputStream();
			os = new FileOutputStream(temp);
			copy(is, os);
			os.close();
			os = null;
			if (file.exists()) {
				file.delete();
			}
			if (!temp.renameTo(file)) {
				throw new IOException("cannot rename " + temp + " to " + file);
			}
		} finally {
			if (os != null) {
				os.close();
			}
			if (is != null) {
				is.close();
			}
			if (temp.exists()) {
				temp.delete();
			}
			conn.disconnect();
		}
	}

	/**
	 * Downloads the data file at path (a url, or a path under the static host) to localPath.
	 * type only names the product in the log. A failure is logged and leaves no file.
	 */
	public static void downloadFile(String path, String type, String localPath) {
		try {
			download(toUrl(path), localPath);
		} catch (IOException e) {
			Log.e(TAG, "downloadFile " + type + " " + path + ": " + e.getMessage());
		}
	}

	/**
	 * The contour file at path (a url, or a path under the static host), through the local cache;
	 * a zip is unpacked and its first file read. type only names the product in the log. Null
	 * when it cannot be had.
	 */
	public static InputStream downloadinputstream(String path, String type) {
		try {
			String url = toUrl(path);
			String localPath = BasePathManager.getLocalPathByUrl(url);
			downloadForCache(url, localPath);
			return new FileInputStream(unpacked(localPath));
		} catch (Exception e) {
			Log.e(TAG, "downloadinputstream " + type + " " + path + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * As downloadinputstream, but always fetched again (a contour that the server renews under the
	 * same name), and read into memory.
	 */
	public static InputStream downloadinputstream2(String path, String type) {
		try {
			String url = toUrl(path);
			String localPath = BasePathManager.getLocalPathByUrl(url);
			download(url, localPath);
			InputStream in = new FileInputStream(unpacked(localPath));
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				copy(in, bos);
				return new ByteArrayInputStream(bos.toByteArray());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "downloadinputstream2 " + type + " " + path + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * Downloads the colour scale of a product, "rainbows/&lt;type with / as _&gt;.txt" on the static
	 * host (kept in the cache), and returns its local path. sub (an area code or the file of the
	 * time shown) does not change the scale. The path is returned even when the download failed,
	 * so readers find no file.
	 */
	public static String downLoadRainbow(String type, String sub) {
		String url = STATIC_ROOT + "rainbows/" + (type == null ? "" : type.replace("/", "_")) + ".txt";
		String localPath = BasePathManager.getLocalPathByUrl(url);
		try {
			downloadForCache(url, localPath);
		} catch (IOException e) {
			Log.e(TAG, "downLoadRainbow " + type + " " + sub + ": " + e.getMessage());
		}
		return localPath;
	}

	/**
	 * The text of a Micaps type-4 grid file (path: a url, or a path under the static host), through
	 * the cache and unpacked when zipped; null when it cannot be had.
	 */
	public static String downLoadMicaps4(String path) {
		try {
			String url = toUrl(path);
			String localPath = BasePathManager.getLocalPathByUrl(url);
			downloadForCache(url, localPath);
			return new Micaps4().string(new FileInputStream(unpacked(localPath)));
		} catch (Exception e) {
			Log.e(TAG, "downLoadMicaps4 " + path + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * The stations of a product: a JSON array file (path: a url, or a path under the static host),
	 * through the cache and unpacked when zipped, mapped onto StationData; null when it cannot be
	 * had.
	 */
	public static List<StationData> downLoadStations(String path) {
		try {
			String url = toUrl(path);
			String localPath = BasePathManager.getLocalPathByUrl(url);
			downloadForCache(url, localPath);
			String json = new Micaps4().string(new FileInputStream(unpacked(localPath)));
			if (json == null || json.trim().length() == 0) {
				return null;
			}
			return JSON.parseArray(json, StationData.class);
		} catch (Exception e) {
			Log.e(TAG, "downLoadStations " + path + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * The alarms in force as JSON ({"data":[...]}), from "data/alarm/alarm.json" on the static host.
	 * The download refreshes the cached copy; when it fails the cached copy is read. Null when there
	 * is neither.
	 */
	public static String getAlarm() {
		String url = STATIC_ROOT + "data/alarm/alarm.json";
		String localPath = BasePathManager.getLocalPathByUrl(url);
		try {
			download(url, localPath);
		} catch (IOException e) {
			Log.e(TAG, "getAlarm: " + e.getMessage());
		}
		if (!new File(localPath).exists()) {
			return null;
		}
		return read(localPath);
	}

	/**
	 * The weather-products menu (XML) of BasePathManager.getMyWeatherMenu(): downloaded again into
	 * the cache, the cached copy when that fails, null when there is neither.
	 */
	public static InputStream getMenuData() {
		String url = BasePathManager.getMyWeatherMenu();
		String localPath = BasePathManager.getLocalPathByUrl(url);
		try {
			download(url, localPath);
		} catch (IOException e) {
			Log.e(TAG, "getMenuData: " + e.getMessage());
		}
		try {
			return new FileInputStream(localPath);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The text (UTF-8) behind path: fetched when it is an http(s) url, read when it is a local file.
	 * Null when it cannot be had.
	 */
	public static String getString(String path) {
		if (path == null) {
			return null;
		}
		if (path.startsWith("http://") || path.startsWith("https://")) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(path).openConnection();
				conn.setConnectTimeout(CONNECT_TIMEOUT);
				conn.setReadTimeout(READ_TIMEOUT);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				try {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					copy(in, bos);
					return bos.toString("UTF-8");
				} finally {
					in.close();
				}
			} catch (IOException e) {
				Log.e(TAG, "getString " + path + ": " + e.getMessage());
				return null;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		return new File(path).exists() ? read(path) : null;
	}

	/**
	 * The files of a product type, oldest first, from the JSON api "product!fileItems.action"
	 * (parameter "type"): an array of objects with the FileItem fields (dateTime, title, filename,
	 * isNow, contour, micaps4, windD, stations, clippedContour). Null when the request fails.
	 */
	public static List<FileItem> getFileItem(String type) {
		return requestFileItems("type", type);
	}

	/** The same list as getFileItem; the typhoon module's name for it. */
	public static List<FileItem> getFileItem2(String type) {
		return getFileItem(type);
	}

	/** As getFileItem, for the files that a search code names (parameter "code"). */
	public static List<FileItem> getSearchFileItem(String code) {
		return requestFileItems("code", code);
	}

	private static List<FileItem> requestFileItems(String key, String value) {
		JsonDataApi api = JsonDataApi.getInstance();
		api.addParam(key, value);
		String url = WebDataApi.getUrl(BasePathManager.JAVA_WEBAPI_ROOT, "product", "fileItems");
		try {
			String json = api.postForStringResult(url);
			if (json == null) {
				return null;
			}
			return new Gson().fromJson(json, new TypeToken<List<FileItem>>() {
			}.getType());
		} catch (Exception e) {
			Log.e(TAG, "fileItems " + key + "=" + value + ": " + e.getMessage());
			return null;
		}
	}

	/** Decodes the image file at path; null when there is none or it is no image. */
	public static Bitmap getBitmap(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/** Deletes a file, or a folder with everything in it. */
	public static void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFile(f);
				}
			}
		}
		file.delete();
	}

	/** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && MOBILE.matcher(mobiles).matches();
	}

	/**
	 * Opens the package installer for the apk at path, through the app's FileProvider
	 * ("&lt;package&gt;.fileprovider") from Android 7 on.
	 */
	public static void installApk(String path, Activity activity, Context context) {
		File file = new File(path);
		if (!file.exists()) {
			Log.e(TAG, "installApk: no file " + path);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** The whole file as UTF-8 text; null when it cannot be read. */
	public static String read(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			copy(in, bos);
			return bos.toString("UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "read " + path + ": " + e.getMessage());
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Splits on a one-character separator; null when the separator does not occur. */
	public static List<String> strSplit(String str, String split) {
		return Micaps4.strSplit(str, split);
	}

	/** A url as given, or a path under the static host. */
	private static String toUrl(String path) {
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return STATIC_ROOT + (path.startsWith("/") ? path.substring(1) : path);
	}

	/**
	 * The file to read for a downloaded data file: the file itself, or for a zip the first file
	 * unpacked from it (into the path without ".zip").
	 */
	private static File unpacked(String localPath) throws IOException, ZipException {
		File file = new File(localPath);
		if (!isZip(file)) {
			return file;
		}
		String outDir = localPath.endsWith(".zip") ? localPath.substring(0, localPath.length() - 4)
				: localPath + "_unzip";
		ZipUtil.unzip(localPath, outDir, BaseAppConstant.ZIP_PWD);
		File[] files = new File(outDir).listFiles();
		if (files == null || files.length == 0) {
			throw new IOException("empty archive " + localPath);
		}
		return files[0];
	}

	private static boolean isZip(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] magic = new byte[4];
			int n = in.read(magic);
			return n == 4 && magic[0] == 'P' && magic[1] == 'K' && magic[2] == 3 && magic[3] == 4;
		} finally {
			in.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
