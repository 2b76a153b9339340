/*
 * Captures the weather map and a second view as bitmaps, composes them into one titled image and
 * writes it as a JPEG under ScreenImage/ in the app root, named by the current timestamp. The
 * three public shoot methods share one pipeline: capture the map with 100 px cut from the bottom,
 * optionally fetch an overlay named by the map view's tag and draw it on top, capture the other
 * view, compose, save and recycle. They differ only in where the composing step places the second
 * view. The map view's tag works as a one-shot overlay request, cleared after each shot.
 */
package com.melrenia.android.typhoon.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.View;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.PathManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 分享截图类
 */
public class ScreenShot {

	/**
	 * 天气地图截屏
	 * 
	 * @param mapView
	 * @param view
	 * @param title
	 */
	public static void mapViewShoot(MapView mapView, View view, String title) {

		// The timestamp has one-second resolution, so two shots in the same second get the same
		// path and the later write overwrites the earlier file.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		String imagePath = FileUtil.getAppRootPath() + "ScreenImage/" + sdf.format(new Date()) + ".jpg";

		File f = new File(imagePath);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}

		// 获取截取底图
		Bitmap mapViewBitmap = getMapViewBitmap(mapView);

		// 叠加动画
		Bitmap maplayBitmap = null;
		// A non-null tag asks for an overlay; if the overlay bitmap comes back null the plain map
		// is kept, and the tag is cleared either way.
		if (mapView.getTag() != null) {
			maplayBitmap = getMapViewLayer(mapView);
			if (maplayBitmap != null)
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, maplayBitmap);
			mapView.setTag(null);
		}

		// 截取普通视图
		Bitmap targetViewBitamp = getNormalViewBitmap(view);

		// 截取两部分拼在一起
		Bitmap bitmap = saveTwoBitmap(mapViewBitmap, targetViewBitamp, title, view.getResources().getDisplayMetrics().scaledDensity);

		savePic(bitmap, f);

		// 释放内存，清除回收
		AppMothod.recycledBitmap(targetViewBitamp);
		AppMothod.recycledBitmap(mapViewBitmap);
		AppMothod.recycledBitmap(maplayBitmap);

	}

	/**
	 * 切换系统分享截图
	 * 
	 * @param mapView
	 * @param view
	 * @param title
	 */
	public static void mapViewShootShare(MapView mapView, View view, String title) {
		// Same pipeline as mapViewShoot; only the composing step differs, placing the view near
		// the bottom-right corner.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		String imagePath = FileUtil.getAppRootPath() + "ScreenImage/" + sdf.format(new Date()) + ".jpg";

		File f = new File(imagePath);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}

		// 获取截取底图
		Bitmap mapViewBitmap = getMapViewBitmap(mapView);

		// 叠加动画
		Bitmap maplayBitmap = null;
		if (mapView.getTag() != null) {
			maplayBitmap = getMapViewLayer(mapView);
			if (maplayBitmap != null)
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, maplayBitmap);
			mapView.setTag(null);
		}

		// 截取普通视图
		Bitmap targetViewBitamp = getNormalViewBitmap(view);

		// 截取两部分拼在一起
		Bitmap bitmap = saveTwoBitmapShare(mapViewBitmap, targetViewBitamp, title, view.getResources().getDisplayMetrics().scaledDensity);

		savePic(bitmap, f);

		// 释放内存，清除回收
		AppMothod.recycledBitmap(targetViewBitamp);
		AppMothod.recycledBitmap(mapViewBitmap);

	}

	/**
	 * Same pipeline again, composing with the view placed at (6, 50) under the title.
	 */
	public static void mapViewShootTyphoonShare(MapView mapView, View view, String title) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		String imagePath = FileUtil.getAppRootPath() + "ScreenImage/" + sdf.format(new Date()) + ".jpg";

		File f = new File(imagePath);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}

		// 获取截取底图
		Bitmap mapViewBitmap = getMapViewBitmap(mapView);

		// 叠加动画
		Bitmap maplayBitmap = null;
		if (mapView.getTag() != null) {
			maplayBitmap = getMapViewLayer(mapView);
			if (maplayBitmap != null)
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, maplayBitmap);
			mapView.setTag(null);
		}

		// 截取普通视图
		Bitmap targetViewBitamp = getNormalViewBitmap(view);

		// 截取两部分拼在一起
		Bitmap bitmap = saveTwoBitmapTyhoonShare(mapViewBitmap, targetViewBitamp, title, view.getResources().getDisplayMetrics().scaledDensity);

		savePic(bitmap, f);
		// 释放内存，清除回收
		AppMothod.recycledBitmap(targetViewBitamp);
		AppMothod.recycledBitmap(mapViewBitmap);

	}

	/**
	 * 拼合两副图片，可变更添加文字
	 * 
	 * @param takeScreenBitmap
	 * @param standardBp
	 * @return
	 */
	private static Bitmap saveTwoBitmap(Bitmap takeScreenBitmap, Bitmap standardBp, String title, float scaledDensity) {
		// Returns null when either bitmap is missing, and savePic then writes nothing. The result
		// has the map bitmap's size; the view is drawn at x = 0, offset down by half the height
		// difference, and the title goes on top of both.
		if (takeScreenBitmap == null || standardBp == null) {
			return null;
		}
		int takeScreenBitmapWidth = takeScreenBitmap.getWidth();
		int takeScreenBitmapHeight = takeScreenBitmap.getHeight();
		int standardBitmapHeight = standardBp.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(takeScreenBitmap);
		Canvas canvas = new Canvas(bitmap);
		Paint paint1 = new Paint();
		paint1.setColor(Color.TRANSPARENT);
		RectF src = new RectF(0, 0, takeScreenBitmap.getWidth(), takeScreenBitmap.getHeight());
		canvas.drawRect(src, paint1);

		Paint paint2 = new Paint();
		// Integer division happens before the float conversion: heights 1820 and 301 give 1519 / 2
		// = 759, not 759.5. Because of abs, a view taller than the map still gets a positive
		// offset and its lower part falls outside the image.
		float w = Math.abs(takeScreenBitmapHeight - standardBitmapHeight) / 2;
		canvas.drawBitmap(standardBp, 0, w, paint2);
		paint2.setFakeBoldText(true);
		paint2.setColor(Color.DKGRAY);
		paint2.setTextAlign(Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setTextSize(UnitChange.spToPx(15, scaledDensity));
		paint2.setShadowLayer(5, 5, 5, Color.WHITE);

		// With center alignment x is the text's midpoint; y = 50 is the baseline, so the glyphs
		// sit just above that line.
		canvas.drawText(title, takeScreenBitmapWidth / 2, 50, paint2);

		canvas.save();
		canvas.restore();
		return bitmap;
	}

	/**
	 * 拼合两个地图图层图片，不做文字添加
	 * 
	 * @param mapViewBitmap
	 * @param maplayBitmap
	 * @return
	 */
	private static Bitmap saveTwoMapBitmap(Bitmap mapViewBitmap, Bitmap maplayBitmap) {
		// The overlay is drawn at (0, 0) without scaling, so it lines up only because
		// getMapViewLayer requests the same width and height minus 100 as the base capture; a
		// 1080×1920 map view gives a 1080×1820 base and a 1080×1820 overlay.
		if (mapViewBitmap == null || maplayBitmap == null) {
			return null;
		}

		Bitmap bitmap = Bitmap.createBitmap(mapViewBitmap);
		Canvas canvas = new Canvas(bitmap);
		Paint paint1 = new Paint();
		paint1.setColor(Color.TRANSPARENT);
		RectF src = new RectF(0, 0, mapViewBitmap.getWidth(), mapViewBitmap.getHeight());
		canvas.drawRect(src, paint1);

		Paint paint2 = new Paint();
		canvas.drawBitmap(maplayBitmap, 0, 0, paint2);

		canvas.save();
		canvas.restore();
		return bitmap;
	}

	private static Bitmap saveTwoBitmapShare(Bitmap takeScreenBitmap, Bitmap standardBp, String title, float scaledDensity) {
		if (takeScreenBitmap == null || standardBp == null) {
			return null;
		}
		int takeScreenBitmapWidth = takeScreenBitmap.getWidth();
		int takeScreenBitmapHeight = takeScreenBitmap.getHeight();
		int standardBitmapWith = standardBp.getWidth();
		int standardBitmapHeight = standardBp.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(takeScreenBitmap);
		Canvas canvas = new Canvas(bitmap);
		Paint paint1 = new Paint();
		paint1.setColor(Color.TRANSPARENT);
		RectF src = new RectF(0, 0, takeScreenBitmap.getWidth(), takeScreenBitmap.getHeight());
		canvas.drawRect(src, paint1);

		Paint paint2 = new Paint();
		// The view's right edge sits 5 px from the image's right edge and its bottom 80 px above
		// the image bottom; a 1080×1820 map and a 400×300 view give x = 1080 − 400 − 5 = 675 and y
		// = 1820 − 300 − 80 = 1440.
		canvas.drawBitmap(standardBp, takeScreenBitmapWidth - standardBitmapWith - 5, takeScreenBitmapHeight - standardBitmapHeight - 80, paint2);
		paint2.setFakeBoldText(true);
		paint2.setColor(Color.DKGRAY);
		paint2.setTextAlign(Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setTextSize(UnitChange.spToPx(15, scaledDensity));
		paint2.setShadowLayer(5, 5, 5, Color.WHITE);

		canvas.drawText(title, takeScreenBitmapWidth / 2, 50, paint2);

		canvas.save();
		canvas.restore();
		return bitmap;
	}

	private static Bitmap saveTwoBitmapTyhoonShare(Bitmap takeScreenBitmap, Bitmap standardBp, String title, float scaledDensity) {
		if (takeScreenBitmap == null || standardBp == null) {
			return null;
		}
		int takeScreenBitmapWidth = takeScreenBitmap.getWidth();
		int takeScreenBitmapHeight = takeScreenBitmap.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(takeScreenBitmap);
		Canvas canvas = new Canvas(bitmap);
		Paint paint1 = new Paint();
		paint1.setColor(Color.TRANSPARENT);
		RectF src = new RectF(0, 0, takeScreenBitmap.getWidth(), takeScreenBitmap.getHeight());
		canvas.drawRect(src, paint1);

		Paint paint2 = new Paint();
		// The view's top edge is at y = 50, the title's baseline, so the title drawn next sits
		// just above it.
		canvas.drawBitmap(standardBp, 6, 50, paint2);
		paint2.setFakeBoldText(true);
		paint2.setColor(Color.DKGRAY);
		paint2.setTextAlign(Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setTextSize(UnitChange.spToPx(15, scaledDensity));
		paint2.setShadowLayer(5, 5, 5, Color.WHITE);

		canvas.drawText(title, takeScreenBitmapWidth / 2, 50, paint2);

		canvas.save();
		canvas.restore();
		return bitmap;
	}

	/**
	 * 将图片保存成文件
	 * 
	 * @param bitmap
	 * @param file
	 */
	public static void savePic(Bitmap bitmap, File file) {
		FileOutputStream fos = null;
		try {
			// Folders are created before the null check, so a null bitmap still leaves the
			// directory behind but writes no file.
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (bitmap == null) {
				return;
			}
			// An IOException from opening, flushing or closing is swallowed, so callers cannot
			// tell whether the file was written; the finally block closes the stream again, which
			// has no effect after the first close.
			fos = new FileOutputStream(file);

			if (null != fos) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
				fos.close();
			}
		} catch (IOException e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 获取地图底图
	 * 
	 * @param mapView
	 * @return
	 */
	private static Bitmap getMapViewBitmap(MapView mapView) {

		mapView.clearFocus();
		mapView.setPressed(false);

		// The caching flag and cache background color are saved here and restored after capture,
		// so the view's own drawing settings end as they began.
		boolean willCacheDrawing = mapView.willNotCacheDrawing();

		mapView.setWillNotCacheDrawing(false);

		int color = mapView.getDrawingCacheBackgroundColor();
		// Background 0 makes the cache transparent; a cache built under a different color is
		// destroyed first so the rebuild uses the new setting.
		mapView.setDrawingCacheBackgroundColor(0);
		if (color != 0) {
			mapView.destroyDrawingCache();
		}
		mapView.buildDrawingCache();
		Bitmap cacheBitmap = null;
		// Null when no bitmap can be built. The bottom 100 px are cut off; getMapViewLayer uses
		// the same height so the overlay lines up.
		cacheBitmap = mapView.getDrawingMapCache(0, 0, mapView.getWidth(), mapView.getHeight() - 100);

		// The result is created from the cache bitmap before the cache is destroyed and that
		// bitmap recycled below; a null cache gives a null result.
		Bitmap bitmap = cacheBitmap == null ? null : Bitmap.createBitmap(cacheBitmap);
		mapView.destroyDrawingCache();
		mapView.setWillNotCacheDrawing(willCacheDrawing);
		mapView.setDrawingCacheBackgroundColor(color);
		AppMothod.recycledBitmap(cacheBitmap);
		return bitmap;
	}

	/**
	 * 获取一般视图的Bitmap
	 * 
	 * @param view
	 * @return
	 */
	private static Bitmap getNormalViewBitmap(View view) {

		view.clearFocus();
		view.setPressed(false);

		boolean willCacheDrawing = view.willNotCacheDrawing();

		view.setWillNotCacheDrawing(false);

		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);
		if (color != 0) {
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap cacheBitmap = null;
		// Unlike the map capture, the whole view is taken without cropping, and its cache bitmap
		// is released only through destroyDrawingCache.
		cacheBitmap = view.getDrawingCache();

		Bitmap bitmap = cacheBitmap == null ? null : Bitmap.createBitmap(cacheBitmap);
		view.destroyDrawingCache();
		view.setWillNotCacheDrawing(willCacheDrawing);
		view.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}

	/**
	 * 获取地图叠加
	 * 
	 * @param mapView
	 * @return
	 */
	public static Bitmap getMapViewLayer(MapView mapView) {

		// The tag's string form is passed both to build the request URL and to pick the local
		// cache path.
		String url = String.valueOf(mapView.getTag());
		Point leftBottom = mapView.toMapPoint(mapView.getX(), mapView.getY());
		// The screen corners are turned into map points and then through
		// AgsTools.mercatroToLocation to bound the request; the height uses the same minus-100
		// crop as getMapViewBitmap so the overlay matches the base capture.
		Point rightTop = mapView.toMapPoint(mapView.getWidth(), mapView.getHeight() - 100);
		String urlString = PathManager.getRadarUrl(AgsTools.mercatroToLocation(leftBottom), AgsTools.mercatroToLocation(rightTop), mapView.getWidth(), mapView.getHeight() - 100, url);
		String localPath = PathManager.getLocalPathByUrl(url);
		try {
			// A failed download is only printed; the bitmap is still read from localPath, so
			// whatever file is already at that path is used.
			FileUtil.downloadForCache(urlString, localPath);
		} catch (IOException e) {

			e.printStackTrace();
		}
		return FileUtil.getBitmap(localPath);
	}
}
