/*
 * Captures a map and another view as bitmaps, combines them with a centred title and saves the
 * result as a JPEG in the app's ScreenImage folder. The three public shoot methods follow the same
 * path: name the file by the current second, capture the map without its bottom 100 px, blend in a
 * downloaded layer if the map's tag is set, capture the other view, compose, save and recycle.
 * They differ only in where the composer places the view bitmap. The map's tag is shared state
 * that is read as the layer key and cleared after use.
 */
package com.melrenia.android.myweatherplugin.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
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

/**
 * 截屏
 * 
 */
public class ScreenShot {

	/**
	 * Captures the map without its bottom 100 px and, if the map's tag is set, overlays the layer
	 * image it names. It then draws normalView and the title on top and writes a JPEG named by the
	 * current second. Two shots within one second get the same name, and the later one overwrites
	 * the earlier. Returns whether the picture was saved.
	 */
	public static boolean mapViewShoot(MapView mapView, View normalView,
			String savetitle) {
		// 根据当前系统时间来设置存储路径
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		// The name has one-second resolution. FileUtil.getAppRootPath() must end with a separator
		// for ScreenImage to become a subfolder.
		String path = FileUtil.getAppRootPath() + "ScreenImage/"
				+ fmt.format(new Date()) + ".jpg";
		File bitFile = new File(path);
		// FileOutputStream in savePic does not create missing folders, so the folder is made here
		// first.
		if (!bitFile.getParentFile().exists()) {
			bitFile.getParentFile().mkdirs();
		}
		// The map capture omits the bottom 100 px, which is the same area getMapViewLayer
		// requests, so the layer lines up at the origin.
		Bitmap mapViewBitmap = getMapViewBitmap(mapView);
		Bitmap b2 = null;
		// setTag(null) consumes the key, so the next shot has no layer unless the tag is set
		// again. The tag is cleared even when the layer fails to load, and then the plain map is
		// kept.
		if (mapView.getTag() != null) {
			b2 = getMapViewLayer(mapView);
			if (b2 != null)
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, b2);
			mapView.setTag(null);
		}

		Bitmap normalViewBitmap = getNormalViewBitmap(normalView);
		float density = normalView.getResources().getDisplayMetrics().scaledDensity;
		Bitmap totalBitmap = saveTwoBitmap(mapViewBitmap, normalViewBitmap,
				savetitle, density);
		// Composing returns null when either capture is null, and savePic then writes nothing.
		savePic(totalBitmap, bitFile);
		AppMothod.recycledBitmap(normalViewBitmap);
		AppMothod.recycledBitmap(mapViewBitmap);
		AppMothod.recycledBitmap(b2);
		return totalBitmap != null && bitFile.exists();
	}
   
	/**
	 * 分享截屏
	 */
	public static void mapViewShootShare(MapView mapView, View normalView,
			String savetitle) {
		// 根据当前系统时间来设置存储路径
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		String path = FileUtil.getAppRootPath() + "ScreenImage/"
				+ fmt.format(new Date()) + ".jpg";
		File bitFile = new File(path);
		if (!bitFile.getParentFile().exists()) {
			bitFile.getParentFile().mkdirs();
		}
		Bitmap mapViewBitmap = getMapViewBitmap(mapView);
		if (mapView.getTag() != null) {
			Bitmap b2 = getMapViewLayer(mapView);
			if (b2 != null)
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, b2);
			mapView.setTag(null);
		}

		Bitmap normalViewBitmap = getNormalViewBitmap(normalView);
		float density = normalView.getResources().getDisplayMetrics().scaledDensity;
		// Composes with the view pinned near the bottom-right corner.
		Bitmap totalBitmap = saveTwoBitmapShare(mapViewBitmap, normalViewBitmap,
				savetitle, density);
		savePic(totalBitmap, bitFile);
		AppMothod.recycledBitmap(normalViewBitmap);
		AppMothod.recycledBitmap(mapViewBitmap);
	}
	
	//台风预报分享截屏
	public static void mapViewShootTyphoonShare(MapView mapView, View normalView,
			String savetitle) {
		// 根据当前系统时间来设置存储路径
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		String path = FileUtil.getAppRootPath() + "ScreenImage/"
				+ fmt.format(new Date()) + ".jpg";
		File bitFile = new File(path);
		if (!bitFile.getParentFile().exists()) {
			bitFile.getParentFile().mkdirs();
		}
		Bitmap mapViewBitmap = getMapViewBitmap(mapView);
		if (mapView.getTag() != null) {
			Bitmap b2 = getMapViewLayer(mapView);
			if (b2 != null)
				mapViewBitmap = saveTwoMapBitmap(mapViewBitmap, b2);
			mapView.setTag(null);
		}

		Bitmap normalViewBitmap = getNormalViewBitmap(normalView);
		float density = normalView.getResources().getDisplayMetrics().scaledDensity;
		// Composes with the view at a fixed offset near the top-left corner.
		Bitmap totalBitmap = saveTwoBitmapTyhoonShare(mapViewBitmap, normalViewBitmap,
				savetitle, density);
		savePic(totalBitmap, bitFile);
		AppMothod.recycledBitmap(normalViewBitmap);
		AppMothod.recycledBitmap(mapViewBitmap);
	}

	/**
	 * Draws bitmap1 at the left edge over a copy of bitmap0, shifted down by half the height
	 * difference. The title is drawn centred with its baseline 50 px from the top. For example, a
	 * 1820 px map and a 1600 px view give y = 110. Math.abs keeps the shift positive when bitmap1
	 * is taller, and its bottom is then cut off.
	 */
	private static Bitmap saveTwoBitmap(Bitmap bitmap0, Bitmap bitmap1,
			String savetitle, float scaledDensity) {
		if (null == bitmap0 || null == bitmap1)
			return null;

		int width0 = bitmap0.getWidth();
		int height0 = bitmap0.getHeight();

		int height1 = bitmap1.getHeight();

		Bitmap mapViewBitmap = Bitmap.createBitmap(bitmap0);
		Canvas canvas = new Canvas(mapViewBitmap);
		// 消空bitmap
		Paint zeroP = new Paint();
		zeroP.setColor(0);
		canvas.drawRect(0, 0, bitmap0.getWidth(),
				bitmap0.getHeight(), zeroP);
		Paint p = new Paint();
		canvas.drawBitmap(bitmap1, 0, Math.abs(height0 - height1) / 2, p);
		Paint paint = new Paint();
		paint.setFakeBoldText(true);// 设置是否为粗体文字
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Align.CENTER);
		paint.setAntiAlias(true); // 抗锯齿
		paint.setTextSize(UnitChange.spToPx(15, scaledDensity));
		// Gives the dark grey title a white shadow offset 5 px right and down, with blur radius 5.
		paint.setShadowLayer(5, 5, 5, Color.WHITE);
		canvas.drawText(savetitle, width0 / 2, 50, paint);
		canvas.save();
		canvas.restore();
		return mapViewBitmap;
	}

	/**
	 * Draws bitmap1 unscaled at the origin, so the layer must match the map bitmap's pixel size to
	 * line up.
	 */
	private static Bitmap saveTwoMapBitmap(Bitmap bitmap0, Bitmap bitmap1) {
		if (null == bitmap0 || null == bitmap1)
			return null;

		Bitmap mapViewBitmap = Bitmap.createBitmap(bitmap0);
		Canvas canvas = new Canvas(mapViewBitmap);
		// 消空bitmap
		Paint zeroP = new Paint();
		zeroP.setColor(0);
		canvas.drawRect(0, 0, bitmap0.getWidth(),
				bitmap0.getHeight(), zeroP);
		
		canvas.drawBitmap(bitmap1, 0, 0, new Paint());
		
		canvas.save();
		canvas.restore();
		return mapViewBitmap;
	}
	
	/**
	 * 分享截屏标题与底图合成一张图
	 */
	private static Bitmap saveTwoBitmapShare(Bitmap bitmap0, Bitmap bitmap1,
			String savetitle, float scaledDensity) {
		if (null == bitmap0 || null == bitmap1)
			return null;

		int width0 = bitmap0.getWidth();
		int height0 = bitmap0.getHeight();
		int width1 = bitmap1.getWidth();
		int height1 = bitmap1.getHeight();

		Bitmap mapViewBitmap = Bitmap.createBitmap(bitmap0);
		Canvas canvas = new Canvas(mapViewBitmap);
		// 消空bitmap
		Paint zeroP = new Paint();
		zeroP.setColor(0);
		canvas.drawRect(0, 0, bitmap0.getWidth(),
				bitmap0.getHeight(), zeroP);
		Paint p = new Paint();
		// Puts bitmap1 5 px from the right edge and 80 px above the bottom. For example, a
		// 1080x1820 map and a 300x200 view give (775, 1540).
		canvas.drawBitmap(bitmap1, width0 - width1 - 5, height0 - height1 - 80, p);
		Paint paint = new Paint();
		paint.setFakeBoldText(true);// 设置是否为粗体文字
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Align.CENTER);
		
		paint.setAntiAlias(true); // 抗锯齿
		paint.setTextSize(UnitChange.spToPx(15, scaledDensity));
		paint.setShadowLayer(5, 5, 5, Color.WHITE);
		canvas.drawText(savetitle, width0 / 2, 50, paint);
		canvas.save();
		canvas.restore();
		return mapViewBitmap;
	}
	//台风预报分享截屏
	private static Bitmap saveTwoBitmapTyhoonShare(Bitmap bitmap0, Bitmap bitmap1,
			String savetitle, float scaledDensity) {
		if (null == bitmap0 || null == bitmap1)
			return null;

		int width0 = bitmap0.getWidth();
		int height0 = bitmap0.getHeight();

		Bitmap mapViewBitmap = Bitmap.createBitmap(bitmap0);
		Canvas canvas = new Canvas(mapViewBitmap);
		// 消空bitmap
		Paint zeroP = new Paint();
		zeroP.setColor(0);
		canvas.drawRect(0, 0, bitmap0.getWidth(),
				bitmap0.getHeight(), zeroP);
		Paint p = new Paint();
		// Places the view's top edge on the title baseline at y = 50.
		canvas.drawBitmap(bitmap1, 6, 50, p);
		Paint paint = new Paint();
		paint.setFakeBoldText(true);// 设置是否为粗体文字
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Align.CENTER);
		paint.setAntiAlias(true); // 抗锯齿
		paint.setTextSize(UnitChange.spToPx(15, scaledDensity));
		paint.setShadowLayer(5, 5, 5, Color.WHITE);
		canvas.drawText(savetitle, width0 / 2, 50, paint);
		canvas.save();
		canvas.restore();
		return mapViewBitmap;
	}

	// 将生成的图片保存到目录
	public static void savePic(Bitmap b, File bitFile) {
		// Writes JPEG at quality 90, which drops the alpha channel. A null bitmap returns before
		// the file is opened. IOException is swallowed, so callers can detect failure only through
		// the file.
		FileOutputStream fos = null;
		try {
			if (!bitFile.getParentFile().exists()) {
				bitFile.getParentFile().mkdirs();
			}
			if (b == null) {
				return;
			}
			fos = new FileOutputStream(bitFile);
			if (null != fos) {
				b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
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

	/***
	 * 将刚拍好的全屏的区域生成图片返回来
	 * 
	 */
	private static Bitmap getMapViewBitmap(MapView mapView) {
		mapView.clearFocus();
		mapView.setPressed(false);
		// The caching flag and background are saved here and restored after the capture.
		boolean willNotCache = mapView.willNotCacheDrawing();
		mapView.setWillNotCacheDrawing(false);
		int color = mapView.getDrawingCacheBackgroundColor();
		mapView.setDrawingCacheBackgroundColor(0);
		// A cache built with another background is destroyed, so the rebuild below uses the
		// transparent one.
		if (color != 0) {
			mapView.destroyDrawingCache();
		}
		Bitmap bmp = null;
		mapView.buildDrawingCache();
		bmp = mapView.getDrawingMapCache(0, 0, mapView.getWidth(),
				mapView.getHeight() - 100);
		// Copies the cache before it is destroyed and recycled below.
		Bitmap bitmap = bmp == null ? null : Bitmap.createBitmap(bmp);
		mapView.destroyDrawingCache();
		mapView.setWillNotCacheDrawing(willNotCache);
		mapView.setDrawingCacheBackgroundColor(color);
		AppMothod.recycledBitmap(bmp);
		return bitmap;
	}

	/**
	 * Uses the same steps as getMapViewBitmap but covers the whole view, and does not recycle the
	 * cache bitmap.
	 */
	private static Bitmap getNormalViewBitmap(View normalView) {
		normalView.clearFocus();
		normalView.setPressed(false);
		boolean willNotCache = normalView.willNotCacheDrawing();
		normalView.setWillNotCacheDrawing(false);
		int color = normalView.getDrawingCacheBackgroundColor();
		normalView.setDrawingCacheBackgroundColor(0);
		if (color != 0) {
			normalView.destroyDrawingCache();
		}
		Bitmap bmp = null;
		normalView.buildDrawingCache();
		bmp = normalView.getDrawingCache();
		Bitmap bitmap = bmp == null ? null : Bitmap.createBitmap(bmp);
		normalView.destroyDrawingCache();
		normalView.setWillNotCacheDrawing(willNotCache);
		normalView.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}

	/**
	 * Converts the screen corners from (getX, getY) to (width, height - 100) into map points, then
	 * asks PathManager for an image of exactly that pixel size. A failed download is only printed,
	 * so any file already at sdPath is still decoded.
	 */
	public static Bitmap getMapViewLayer(MapView mapView) {
		String url = String.valueOf(mapView.getTag());
		Point pleft = mapView.toMapPoint(mapView.getX(), mapView.getY());
		Point pright = mapView.toMapPoint(mapView.getWidth(),
				mapView.getHeight() - 100);
		String imgUrl = PathManager.getRadarUrl(
				AgsTools.mercatroToLocation(pleft),
				AgsTools.mercatroToLocation(pright), mapView.getWidth(),
				mapView.getHeight() - 100, url);
		String sdPath = PathManager.getLocalPathByUrl(url);
		try {
			FileUtil.downloadForCache(imgUrl, sdPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return FileUtil.getBitmap(sdPath);

	}

}
