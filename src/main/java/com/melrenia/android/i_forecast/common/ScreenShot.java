/*
 * Saves screenshots of a map screen as timestamped JPEG files under ScreenImage/ in the app root.
 * Each public shoot method captures the map's drawing cache. When the map's tag holds a radar file
 * name, it fetches that radar image for the same extent, paints it over the map and clears the
 * tag. It then captures an overlay view and combines it with the map and a caption through one of
 * three layouts before savePic writes the file. The map capture and the radar request both leave
 * out the bottom 100 px, so the two images cover the same area.
 */
package com.melrenia.android.i_forecast.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.tools.UnitChange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenShot {

	/**
	 * 保存所有信息
	 * 
	 * @param mapView
	 * @param overlayView
	 * @param f_dateStr
	 */
	public static void mapViewShoot(MapView mapView, View overlayView,
			String f_dateStr) {
		// The file name has one-second resolution, so two shots within the same second write to
		// the same file.
		SimpleDateFormat sdfile = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);
		String filePath = FileUtil.getAppRootPath() + "ScreenImage/"
				+ sdfile.format(new Date()) + ".jpg";
		File file = new File(filePath);
		// 创建目录
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		Bitmap mapViewBitmap = getMapViewBitmap(mapView);
		Bitmap radarViewBitmap = null;
		// 如果有雷达，则叠加雷达图层
		if (null != mapView.getTag()) {
			radarViewBitmap = getMapViewLayer(mapView);
			if (radarViewBitmap != null) {
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, radarViewBitmap);
			}
			// Clearing the tag means the radar layer is merged into this shot only, until
			// something sets the tag again.
			mapView.setTag(null);
		}
		Bitmap normalViewBitmap = getNormalViewBitmap(overlayView);
		// scaledDensity converts the 15 sp caption size to pixels. A null from either capture
		// makes saveTwoBitmap return null, and savePic then writes nothing.
		savePic(saveTwoBitmap(mapViewBitmap, normalViewBitmap,
				f_dateStr, overlayView.getResources().getDisplayMetrics().scaledDensity), file);

		AppMothod.recycledBitmap(normalViewBitmap);
		AppMothod.recycledBitmap(mapViewBitmap);
		AppMothod.recycledBitmap(radarViewBitmap);
	}

	/**
	 * 保存底图+文字+分享用覆盖图
	 */
	public static void mapViewShootShare(MapView mapView, View normalView,
			String f_dateStr) {
		SimpleDateFormat sdfile = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);
		String filePath = FileUtil.getAppRootPath() + "ScreenImage/"
				+ sdfile.format(new Date()) + ".jpg";
		File file = new File(filePath);
		// 创建目录
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		// Same flow as mapViewShoot, except the overlay is placed at the lower right by
		// saveTwoBitmapShare.
		Bitmap mapViewBitmap = getMapViewBitmap(mapView);
		// 如果有雷达，则叠加雷达图层
		if (null != mapView.getTag()) {
			Bitmap radarViewBitmap = getMapViewLayer(mapView);
			if (radarViewBitmap != null)
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, radarViewBitmap);
			mapView.setTag(null);
		}
		Bitmap normalViewBitmap = getNormalViewBitmap(normalView);

		savePic(saveTwoBitmapShare(mapViewBitmap, normalViewBitmap,
				f_dateStr, normalView.getResources().getDisplayMetrics().scaledDensity), file);

		AppMothod.recycledBitmap(normalViewBitmap);
		AppMothod.recycledBitmap(mapViewBitmap);
	}

	public static void mapViewShootTyphoonShare(MapView mapView,
			View normalView, String f_dateStr) {
		SimpleDateFormat sdfile = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);
		String filePath = FileUtil.getAppRootPath() + "ScreenImage/"
				+ sdfile.format(new Date()) + ".jpg";
		File file = new File(filePath);
		// 创建目录
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		Bitmap mapViewBitmap = getMapViewBitmap(mapView);
		// 如果有雷达，则叠加雷达图层
		if (null != mapView.getTag()) {
			Bitmap radarViewBitmap = getMapViewLayer(mapView);
			if (radarViewBitmap != null)
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, radarViewBitmap);
			mapView.setTag(null);
		}
		Bitmap normalViewBitmap = getNormalViewBitmap(normalView);

		// The overlay goes to the upper left through saveTwoBitmapTyhoonShare.
		savePic(saveTwoBitmapTyhoonShare(mapViewBitmap,
				normalViewBitmap, f_dateStr, normalView.getResources().getDisplayMetrics().scaledDensity), file);

		AppMothod.recycledBitmap(normalViewBitmap);
		AppMothod.recycledBitmap(mapViewBitmap);
	}

	/**
	 * 将覆盖图垂直居中绘制到地图截图上，并在顶部绘制文字
	 * 
	 * @param oneBitmap
	 * @param twoBitmap
	 * @param f_dateStr
	 * @param density
	 * @return
	 */
	private static Bitmap saveTwoBitmap(Bitmap oneBitmap, Bitmap twoBitmap,
			String f_dateStr,float density) {
		Canvas mCanvas = null;
		Bitmap bitmap = null;

		// 初始化宽高
		int oneW = 0, oneH = 0, twoH = 0;
		// 左顶点
		int startX, startY;
		String text;
		Paint paint;

		// 计算宽高
		if (oneBitmap == null || twoBitmap == null) {
			// Either input being null yields null, which savePic accepts without writing.
			return null;
		} else {
			oneW = oneBitmap.getWidth();
			oneH = oneBitmap.getHeight();
			twoH = twoBitmap.getHeight();
			bitmap = Bitmap.createBitmap(oneBitmap);
		}

		mCanvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		mCanvas.drawRect(0, 0, oneBitmap.getWidth(), oneBitmap.getHeight(),
				paint);
		// 画覆盖图
		paint = new Paint();

		// The overlay is pinned to the left edge and centred vertically; a 1000 px map and a 600
		// px overlay give y = 200. abs keeps y at or above zero even when the overlay is taller
		// than the map.
		startX = 0;
		// 居中
		startY = Math.abs(oneH - twoH) / 2;
		mCanvas.drawBitmap(twoBitmap, startX, startY, paint);

		// bg图显示文字
		startX = oneW / 2;
		// CENTER alignment centres the caption on x = oneW / 2, with its baseline 50 px from the
		// top. The Paint is reused after the overlay is drawn, so these settings apply only to the
		// text.
		startY = 50;
		// 文字
		text = f_dateStr;
		// 字体
		paint.setFakeBoldText(true);
		paint.setColor(Color.DKGRAY);
		// 居中
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setTextSize(UnitChange.spToPx(15, density));
		// 阴影
		paint.setShadowLayer(5, 5, 5, Color.WHITE);
		// The white shadow set above, offset 5 px right and down with blur radius 5, is drawn
		// behind this dark grey caption.
		mCanvas.drawText(text, startX, startY, paint);

		mCanvas.save();
		mCanvas.restore();
		return bitmap;

	}

	/**
	 * 将雷达图片与地图底图融合
	 * 
	 * @param oneBitmap
	 * @param twoBitmap
	 * @return
	 */
	private static Bitmap saveTwoMapBitmap(Bitmap oneBitmap, Bitmap twoBitmap) {
		Paint paint = null;
		Bitmap bitmap = null;
		Canvas mCanvas = null;

		if (oneBitmap == null || twoBitmap == null) {
			return null;
		} else {
			bitmap = Bitmap.createBitmap(oneBitmap);
		}

		mCanvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		mCanvas.drawRect(0, 0, oneBitmap.getWidth(), oneBitmap.getHeight(),
				paint);
		// 画雷达图
		paint = new Paint();
		// The radar image is drawn unscaled at the origin. It lines up with the map because
		// getMapViewLayer requests it at the map's width and at its height minus 100, the same
		// size as the map capture.
		mCanvas.drawBitmap(twoBitmap, 0, 0, paint);

		mCanvas.save();
		mCanvas.restore();
		return bitmap;
	}

	/**
	 * 将覆盖图绘制到地图截图右下方，并在顶部绘制文字
	 * 
	 * @param oneBitmap
	 * @param twoBitmap
	 * @param f_dateStr
	 * @param density
	 * @return
	 */
	private static Bitmap saveTwoBitmapShare(Bitmap oneBitmap, Bitmap twoBitmap,
			String f_dateStr,float density) {
		Canvas mCanvas = null;
		Bitmap bitmap = null;

		// 初始化宽高
		int oneW = 0, oneH = 0, twoW = 0, twoH = 0;
		// 左顶点
		int startX, startY;
		String text;
		Paint paint;

		// 计算宽高
		if (oneBitmap == null || twoBitmap == null) {
			return null;
		} else {
			oneW = oneBitmap.getWidth();
			oneH = oneBitmap.getHeight();
			twoW = twoBitmap.getWidth();
			twoH = twoBitmap.getHeight();
			bitmap = Bitmap.createBitmap(oneBitmap);
		}

		mCanvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		mCanvas.drawRect(0, 0, oneBitmap.getWidth(), oneBitmap.getHeight(),
				paint);
		// 画覆盖图
		paint = new Paint();

		// Places the overlay 5 px from the right edge and 80 px above the bottom. A 1080 x 1600
		// map with a 300 x 200 overlay gives (775, 1320).
		startX = oneW - twoW - 5;
		 startY = oneH-twoH-80;

		mCanvas.drawBitmap(twoBitmap, startX, startY, paint);

		// bg图显示文字
		startX = oneW / 2;
		startY = 50;
		// 文字
		text = f_dateStr;
		// 字体
		paint.setFakeBoldText(true);
		paint.setColor(Color.DKGRAY);
		// 居中
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setTextSize(UnitChange.spToPx(15, density));
		// 阴影
		paint.setShadowLayer(5, 5, 5, Color.WHITE);
		mCanvas.drawText(text, startX, startY, paint);

		mCanvas.save();
		mCanvas.restore();
		return bitmap;

	}

	/**
	 * 将覆盖图绘制到地图截图左上方，并在顶部绘制文字
	 * 
	 * @param oneBitmap
	 * @param twoBitmap
	 * @param f_dateStr
	 * @param density
	 * @return
	 */
	private static Bitmap saveTwoBitmapTyhoonShare(Bitmap oneBitmap,
			Bitmap twoBitmap, String f_dateStr,float density) {
		Canvas mCanvas = null;
		Bitmap bitmap = null;

		// 初始化宽高
		int oneW = 0;
		// 左顶点
		int startX, startY;
		String text;
		Paint paint;

		// 计算宽高
		if (oneBitmap == null || twoBitmap == null) {
			return null;
		} else {
			oneW = oneBitmap.getWidth();
			oneBitmap.getHeight();
			bitmap = Bitmap.createBitmap(oneBitmap);
		}

		mCanvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		mCanvas.drawRect(0, 0, oneBitmap.getWidth(), oneBitmap.getHeight(),
				paint);
		// 画覆盖图
		paint = new Paint();

		// The overlay's top sits at y = 50, level with the caption's baseline, and 6 px from the
		// left edge.
		startX = 6;
		startY = 50;

		mCanvas.drawBitmap(twoBitmap, startX, startY, paint);

		// bg图显示文字
		startX = oneW / 2;
		startY = 50;
		// 文字
		text = f_dateStr;
		// 字体
		paint.setFakeBoldText(true);
		paint.setColor(Color.DKGRAY);
		// 居中
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setTextSize(UnitChange.spToPx(15, density));
		// 阴影
		paint.setShadowLayer(5, 5, 5, Color.WHITE);
		mCanvas.drawText(text, startX, startY, paint);

		mCanvas.save();
		mCanvas.restore();
		return bitmap;

	}

	/**
	 * 保存图片至本地
	 * 
	 * @param pic
	 * @param file
	 */
	public static void savePic(Bitmap pic, File file) {
		FileOutputStream outStream = null;
		try {
			// 创建目录
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			// A null pic returns here, before the file is opened.
			if (pic == null) {
				return;
			}
			outStream = new FileOutputStream(file);
			if (outStream != null && pic != null) {
				// Writes JPEG at quality 90. Write and close errors are swallowed, so the caller
				// is not told when a save fails.
				pic.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
				outStream.flush();
				outStream.close();
			}
		} catch (IOException e) {
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
				}
			}
		}

	}

	private static Bitmap getMapViewBitmap(MapView mapView) {
		Bitmap destBitmap = null;
		// Focus and pressed state are cleared first so their highlights are not drawn into the
		// capture. The view's cache flag and background colour are saved and restored afterwards,
		// so the view's own settings are left unchanged.
		mapView.clearFocus();
		mapView.setPressed(false);
		// 获得原始状态
		boolean willNotCache = mapView.willNotCacheDrawing();
		// map view也能占用绘制缓存
		mapView.setWillNotCacheDrawing(false);
		int color = mapView.getDrawingCacheBackgroundColor();
		mapView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
		// A non-zero previous background colour means any existing cache was built with that
		// colour. That cache is dropped so the rebuild uses the transparent background.
		if (color != 0) {
			mapView.destroyDrawingCache();
		}
		mapView.buildDrawingCache();
		Bitmap cacheBitmap = null;
		// Leaves out the bottom 100 px, the same size getMapViewLayer requests; null when no
		// bitmap can be built.
		cacheBitmap = mapView.getDrawingMapCache(0, 0, mapView.getWidth(),
				mapView.getHeight() - 100);

		if (cacheBitmap != null) {
			// The cache bitmap is copied because destroyDrawingCache below releases it.
			destBitmap = Bitmap.createBitmap(cacheBitmap);
		}

		// 释放资源并还原
		mapView.destroyDrawingCache();
		mapView.setWillNotCacheDrawing(willNotCache);
		mapView.setDrawingCacheBackgroundColor(color);
		AppMothod.recycledBitmap(cacheBitmap);
		return destBitmap;
	}

	private static Bitmap getNormalViewBitmap(View view) {
		Bitmap destBitmap = null;
		view.clearFocus();
		view.setPressed(false);
		// 获得原始状态
		boolean willNotCache = view.willNotCacheDrawing();
		// map view也能占用绘制缓存
		view.setWillNotCacheDrawing(false);
		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
		if (color != 0) {
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap cacheBitmap = null;
		// Unlike the map capture, this takes the whole view through getDrawingCache. Its cache
		// bitmap is left to destroyDrawingCache rather than passed to AppMothod.recycledBitmap.
		cacheBitmap = view.getDrawingCache();
		if (cacheBitmap != null) {
			destBitmap = Bitmap.createBitmap(cacheBitmap);
		}
		// 释放资源并还原
		view.destroyDrawingCache();
		view.setWillNotCacheDrawing(willNotCache);
		view.setDrawingCacheBackgroundColor(color);
		return destBitmap;
	}

	/**
	 * 获取雷达图层
	 * 
	 * @param mapView
	 * @return
	 */
	public static Bitmap getMapViewLayer(MapView mapView) {
		// The tag is read as the radar file name. String.valueOf turns a null tag into the text
		// null, so callers check the tag before calling.
		String radarFileName = String.valueOf(mapView.getTag());
		// Corners are converted from screen to map points and then to locations with
		// AgsTools.mercatroToLocation. The top-left uses the view's getX and getY, its position in
		// its parent, and the bottom-right stops 100 px above the view's bottom.
		Point leftUp = mapView.toMapPoint(mapView.getX(), mapView.getY());
		Point rightDown = mapView.toMapPoint(mapView.getWidth(),
				mapView.getHeight() - 100);
		String radarUrl = PathManager.getRadarUrl(AgsTools.mercatroToLocation(leftUp),AgsTools.mercatroToLocation(rightDown), mapView.getWidth(),mapView.getHeight()-100, radarFileName);
		// The cache path comes from the file name, not the full request url. Captures of different
		// extents for the same radar file therefore share one cache path.
		String cachePath = PathManager.getLocalPathByUrl(radarFileName);
		try {
			// A failed download is only printed. The decode below then reads whatever is at the
			// cache path, and callers treat a null result as no radar layer.
			FileUtil.downloadForCache(radarUrl, cachePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmapRadar = FileUtil.getBitmap(cachePath);
		return bitmapRadar;
	}

}
