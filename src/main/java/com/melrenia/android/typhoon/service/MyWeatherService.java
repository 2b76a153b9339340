/*
 * Fetches weather product data on worker threads and hands the results to a ServiceListener,
 * mostly through a Handler keyed by message codes. The Handler runs on the thread that constructed
 * the service. A menu selection goes through requestData, which lists file items, picks one, draws
 * its contour result, downloads the gridpoint and wind data, and then loads the colour scale.
 * autoPlay first downloads and unpacks every frame, then cycles through them from the last to the
 * first, about two seconds per frame, until isStop becomes 1. The AQI methods build map symbols
 * off the main thread and post them to a caller-supplied listener, colouring each ring through
 * getColorByValue.
 */
package com.melrenia.android.typhoon.service;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.TextSymbol;
import com.google.gson.Gson;
import com.melrenia.android.core.common.AsyncImageLoader;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.AqiId;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.main.api.RainbowDataApi;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.IOUtils;

public class MyWeatherService {

	/**
	 * 为1时停止播放
	 */
	public volatile int isStop = 0;

	private ServiceListener serviceListener;
	/**
	 * Created without a Looper argument, so it is bound to the looper of the thread that
	 * constructs the service. Codes: 0 error text, 1 file item list, 2 downloaded path, 3
	 * GraphicsResult, 4 colour batches, 5 gridpoint graphics, -1 playback stopped. The casts are
	 * unchecked, so each sender must attach the object type its code expects.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (serviceListener != null) {
					serviceListener.onError(String.valueOf(msg.obj));
				}
				break;
			case 1:
				if (serviceListener != null) {
					serviceListener.onFileItem((List<FileItem>) msg.obj);
				}
				break;
			case 2:
				if (serviceListener != null) {
					serviceListener.onFileDownSuccess(String.valueOf(msg.obj));
				}
				break;
			case 3:
				if (serviceListener != null) {
					serviceListener
							.onSuccessGraphics((GraphicsResult) msg.obj);
				}
				break;
			case 4:
				if (serviceListener != null) {
					serviceListener.onBatchSuccess((List<ColorBatch>) msg.obj);
				}
				break;
			case 5:
				if (serviceListener != null) {
					serviceListener.onGridpoint((Graphic[]) msg.obj);
				}
				break;
			// 停止播放
			case -1:
				if (serviceListener != null) {
					serviceListener.onStopPlay();
				}
				break;
			default:
				break;
			}
		};
	};
	private AsyncImageLoader loader;
	private Integer isDownloading = 0;

	public MyWeatherService(ServiceListener serviceListener) {
		super();
		this.serviceListener = serviceListener;
		if (loader == null) {
			loader = new AsyncImageLoader();
		}
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * The contour result arrives through handler code 3. The downloadMicaps4 and downloadWindD
	 * callbacks, however, are invoked directly on this new thread.
	 */
	public void requestByFileItemInThread(final FileItem fileItem,
			final String key, final MenuGroup menuGroup) {
		new Thread() {
			public void run() {
				requstDataByFileItem(fileItem, key, menuGroup);
			}
		}.start();
	}

	/**
	 * Builds the URL from the menu group and item, maps it to a local path, downloads it and
	 * unzips it into a directory named after the archive without ".zip". For example, ".../a.zip"
	 * unpacks into ".../a". It returns the path of whichever entry listFiles yields first. It
	 * returns null if the download leaves no file, the directory is empty, or the download or
	 * unzip throws.
	 */
	private String downloadByFileItem(FileItem fileItem, MenuGroup menuGroup) {
		String url = PathManager.getBinaryUrlByMenuGroup(menuGroup, fileItem);
		String path = PathManager.getLocalPathByUrl(url);
		try {
			FileUtil.downloadForCache(url, path);
			if (new File(path).exists()) {
				String targetDir = path.replace(".zip", "");
				ZipUtil.unzip(path, targetDir, "ZIP_PASSWORD");
				File file = new File(targetDir);
				if (file != null && file.isDirectory()) {
					if (file.list() != null && file.list().length > 0) {
						return file.listFiles()[0].getPath();
					}
				}
			}
		} catch (IOException e) {
			Log.e("异常1", e.getMessage());
			e.printStackTrace();
		} catch (ZipException e) {
			Log.e("异常2", e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * An IOException skips both the code 3 message and the gridpoint download, and no error
	 * message is sent. The stream is closed in finally either way.
	 */
	public void requstDataByFileItem(FileItem fileItem, String key,
			MenuGroup menuGroup) {
		/* 画等值线 */
		Log.e("menugroup2", new Gson().toJson(menuGroup));
		InputStream is = FileUtil.downloadinputstream2(
				fileItem.getContour(), menuGroup.getDatatype());
		GraphicsResult result = null;
		try {
			// Buffers the whole contour download in memory, so the parser reads from a byte array
			// rather than the network stream.
			byte[] bytes = IOUtils.toByteArray(is);
			result = GIMapViewController.readBinary(new ByteArrayInputStream(
					bytes));
			result.setFileItem(fileItem);
			handler.sendMessage(handler.obtainMessage(3, result));
			/* 下载格点数据 */
			downloadGridPoint(menuGroup, fileItem);
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	/**
	 * 点击菜单的时候请求数据
	 * 
	 * @param context
	 * @param menuGroup
	 * @param key
	 */
	public void requestData(final Context context, final MenuGroup menuGroup,
			final String key) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				long sysTime = System.currentTimeMillis();
				List<FileItem> fileItems = FileUtil.getFileItem2(
						menuGroup.getDatatype());
				sysTime = System.currentTimeMillis();
				// Code 1 is sent even when the list is null or empty, so onFileItem must accept
				// null. An error message with code 0 follows in that case.
				handler.sendMessage(handler.obtainMessage(1, fileItems));
				if (fileItems == null || fileItems.isEmpty()) {
					handler.sendMessage(handler.obtainMessage(0,
							"网络不稳定,请重试.."));
				} else {
					// Defaults to the first item. For type "wt/nhf" it takes the first item whose
					// isNow() equals the string "true"; if none matches, the first item stays.
					FileItem fileItem = fileItems.get(0);
					if("wt/nhf".equals(menuGroup.getType())){
						for (FileItem fileItem2 : fileItems) {
							if("true".equals(fileItem2.isNow())){
								fileItem = fileItem2;
								break;
							}
						}
					}				
					// Runs synchronously on this same thread, so the colour scale below is
					// requested only after the contour and gridpoint downloads have finished.
					requstDataByFileItem(fileItem, key, menuGroup);
					/* 读取色标数据 */
					if (fileItem.getMicaps4() != null) {

						List<ColorBatch> batchs = RainbowDataApi
								.getRainbowByMenuGroup(FileUtil.downLoadRainbow(
										menuGroup.getDatatype(),
										fileItem.getMicaps4()));
						Collections.reverse(batchs);
						handler.sendMessage(handler.obtainMessage(4, batchs));
					} else {
						List<ColorBatch> batchs = RainbowDataApi
								.getRainbowByMenuGroup(FileUtil.downLoadRainbow(
										menuGroup.getDatatype(),
										""));
						Collections.reverse(batchs);
						
						handler.sendMessage(handler.obtainMessage(4, batchs));
						// Sent only in the no-micaps4 branch, so here onError also receives the
						// "cancel progress" text.
						handler.sendMessage(handler.obtainMessage(0, "取消progress"));
					}

				}
			}
		}).start();

	}

	/**
	 * 轮询之后播放
	 * 
	 * @param fileItems
	 * @param menuGroup
	 */
	public void autoPlay(final List<FileItem> fileItems,
			final MenuGroup menuGroup) {
		new Thread() {
			public void run() {
				// 先下载所有要播放的文件
				final List<String> asynImgs = new ArrayList<String>(
						fileItems.size());
				for (int i = 0; i < fileItems.size(); i++) {
					// The path list stays index-aligned with fileItems, holding null for each
					// frame whose download or unpack failed.
					String url = downloadByFileItem(fileItems.get(i), menuGroup);
					asynImgs.add(url);
				}

				try {
					// The last item is shown at once. The loop then steps backwards and wraps
					// around: with 3 items the order is 2, 1, 0, 2, 1, and so on.
					int index = fileItems.size() - 1;
					String path = asynImgs.get(index);
					if (path != null) {
						GraphicsResult result = readFrame(menuGroup, path);
						result.setFileItem(fileItems.get(index));
						handler.sendMessage(handler.obtainMessage(3, result));
					}
					while (isStop != 1) {
						index--;
						try {
							if (index < 0) {
								index = fileItems.size() - 1;
							}
							long time = System.currentTimeMillis();
							GraphicsResult result2;
							path = asynImgs.get(index);
							// A failed frame is skipped at once, without the two-second wait.
							if (path == null) {
								continue;
							}
							result2 = readFrame(menuGroup, path);
							result2.setFileItem(fileItems.get(index));
							long currentTime = System.currentTimeMillis()
									- time;
							// Pads each frame to at least 2000 ms, counted from the start of the
							// read. A read that takes 500 ms sleeps 1500 ms; a read that takes
							// 2500 ms does not sleep.
							if (currentTime < 2000) {
								sleep(2000 - currentTime);
							}

							Log.w("index",
									"index=" + index + "time" + currentTime
											+ "__"
											+ (System.currentTimeMillis() - time)
											/ 1500);

							// Rechecked after the sleep, so a stop requested during the wait does
							// not show one more frame.
							if (isStop != 1) {
								handler.sendMessage(handler
										.obtainMessage(3, result2));
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Reaches onStopPlay through code -1 once the loop ends.
					handler.sendEmptyMessage(-1);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	/**
	 * The "xml" subtype is tested first, so it wins over an "AQI" type. AQI types use the binary
	 * reader with black and 1; all other types use the default binary reader.
	 */
	private static GraphicsResult readFrame(MenuGroup menuGroup, String path) throws FileNotFoundException {
		if (menuGroup.getSubtype() != null
				&& "xml".equals(menuGroup.getSubtype())) {
			return GIMapViewController.getGraphicsResultByXml(new FileInputStream(path));
		}else if(menuGroup.getType().contains("AQI")){
			return GIMapViewController
					.readBinary(new FileInputStream(path),Color.BLACK,1);
		}
		return GIMapViewController
				.readBinary(new FileInputStream(path));
	}

	/**
	 * 展示格点数据
	 * 
	 * @param mapViewController
	 * @param micaps4
	 * @param menuGroup
	 */
	public void showGridPoint(final GIMapViewController mapViewController,
			final Micaps4 micaps4, final MenuGroup menuGroup) {
		new Thread() {
			public void run() {

				Graphic graphic[] = null;
				// For code "tianqi" the array stays null, but code 5 is still sent, so onGridpoint
				// receives null.
				if (menuGroup.getCode() != null
						&& menuGroup.getCode().equals("tianqi")) {

				} else {
					graphic = mapViewController.showGridPoint(micaps4, 10,
							null);
				}
				handler.sendMessage(handler.obtainMessage(5, graphic));
			}
		}.start();
	}

	/**
	 * 展示风向标
	 * 
	 * @param mapViewController
	 * @param windV
	 * @param windD
	 */
	public void showWindGridPoint(final GIMapViewController mapViewController,
			final Micaps4 windV, final Micaps4 windD) {
		new Thread(new Runnable() {
			public void run() {
				final Graphic[] graphics = mapViewController.showWind(windV,
						windD);
				// Posting to the handler makes the listener run on the handler's thread rather
				// than on this worker thread.
				handler.post(new Runnable() {
					public void run() {
						if (serviceListener != null) {
							serviceListener.showWindGridPoint(graphics);
						}

					}
				});
			}
		}).start();
	}

	/**
	 * 下载格点数据
	 * 
	 * @param fileItem
	 */
	public void downloadGridPoint(MenuGroup menuGroup, FileItem fileItem) {
		if (fileItem.getWindD() != null) {
			downloadWindGridPoint(menuGroup, fileItem);
		}

		Micaps4 micaps4 = new Micaps4();
		if (fileItem.getMicaps4() != null) {
			micaps4.inputData(FileUtil.downLoadMicaps4(fileItem
					.getMicaps4()));
			if (serviceListener != null) {
				serviceListener.downloadMicaps4(micaps4);
			}
		}
	}

	/**
	 * 下载风向标格点数据
	 * 
	 * @param fileItem
	 */
	public void downloadWindGridPoint(MenuGroup menuGroup, FileItem fileItem) {
		Log.e("ssss", new Gson().toJson(fileItem));
		// Repeats the check, because this method is public and can be called directly.
		if (fileItem.getWindD() != null) {
			Micaps4 windD = new Micaps4();
			windD.inputData(FileUtil.downLoadMicaps4(fileItem
					.getWindD()));
			if (serviceListener != null) {
				serviceListener.downloadWindD(windD);
			}
		}
	}

	/**
	 * 下载aqi数据
	 * 
	 * @param context
	 * @param url
	 *            下载路径
	 * @param zoomLevel
	 *            缩放级别
	 * @param showAQIGridListener
	 *            去任务执行完成之后的监听
	 */
	public void downloadAQI(final Context context, final String url,
			int zoomLevel, ShowAQIGridListener showAQIGridListener,
			final List<ColorBatch> batchs) {
		// This local Handler shadows the field. It binds to the calling thread's looper, so this
		// method must be called from a thread with a Looper.
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				final List<AqiId> aqiIds = new ArrayList<AqiId>();
				String json = FileUtil.getString(url);
				// An empty body or an empty array returns silently, so the listener is never
				// called.
				if (json == null || json.length() <= 0) {
					return;
				}
				JSONArray jsonObjects = JSON.parseArray(json);
				if (jsonObjects == null || jsonObjects.size() <= 0) {
					return;
				}
				final List<Graphic> graphics = new ArrayList<Graphic>();
				for (int i = 0; i < jsonObjects.size(); i++) {
					JSONObject jsonObject = jsonObjects.getJSONObject(i);
					AqiId aqiId = new AqiId(jsonObject);
					TextSymbol textSymbol = new TextSymbol(20,
							aqiId.getValue(), Color.BLUE);
					if (aqiId != null && aqiId.getCityName() != null) {
						// City names containing "/" get only a centred text label, and only when
						// zoomLevel is at least 6. All other cities get a 10 dp transparent
						// circle, outlined by value colour, with the text offset by -4 dp.
						if (aqiId.getCityName().contains("/")) {
							// 仅在缩放级别不小于6时显示
							if(zoomLevel>=6){
								textSymbol
										.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
								graphics.add(new Graphic(aqiId.getPoint(),
										textSymbol));
							}
						} else {
							
							CompositeSymbol sym = new CompositeSymbol();
							SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(
									Color.TRANSPARENT,UnitChange.dipToPx(10, context),
									SimpleMarkerSymbol.STYLE.CIRCLE);
							SimpleLineSymbol l = new SimpleLineSymbol(getColorByValue(
									batchs, Float.valueOf(aqiId.getValue())), 2);
							simpleMarkerSymbol.setOutline(l);
							textSymbol.setOffsetX(UnitChange.dipToPx(-4, context));
							textSymbol.setOffsetY(UnitChange.dipToPx(-4, context));
							sym.add(simpleMarkerSymbol);
							sym.add(textSymbol);
							graphics.add(new Graphic(aqiId.getPoint(), sym));
						}
					}
					// Every parsed entry is kept, including those not drawn, so showAQI gets the
					// full list while showGraphic gets only the drawn symbols.
					aqiIds.add(aqiId);
				}
				final Graphic[] graphicsArray = graphics.toArray(new Graphic[graphics
						.size()]);
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (showAQIGridListener != null) {
							showAQIGridListener.showAQI(aqiIds);
							showAQIGridListener.showGraphic(graphicsArray);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Returns the colour of the first batch, walking from the end of the list, whose threshold is
	 * at most the value. For a list ordered by thresholds 0, 50, 100, a value of 75 skips 100 and
	 * takes 50. A value of -5 matches none and falls back to the entry at index 0. A null or empty
	 * list returns 0xFFFFFF, whose alpha byte is zero in Android's ARGB colour ints.
	 */
	public static int getColorByValue(List<ColorBatch> batchs, float value) {
		int returnColor = 0xFFFFFF;
		if (batchs != null) {
			ColorBatch colorBatch = null;
			for (int i = batchs.size() - 1; i > -1; i--) {
				colorBatch = batchs.get(i);
				if (value > colorBatch.getValue()
						|| value == colorBatch.getValue()) {
					returnColor = Color.rgb(colorBatch.getRed(),
							colorBatch.getGreen(), colorBatch.getBlue());
					return returnColor;
				}
			}
			// 值小于所有色标时取最小一档的颜色
			if (colorBatch != null) {
				returnColor = Color.rgb(colorBatch.getRed(),
						colorBatch.getGreen(), colorBatch.getBlue());
			}
		}
		return returnColor;
	}

	/**
	 * 显示menugroup
	 * 
	 * @param context
	 * @param fileName
	 */
	public void showMenuButton(final Context context, final String fileName) {
		// Reads the asset named by fileName off the main thread; on read failure or a null result
		// the listener is not called.
		new AsyncTask<Void, Integer, MenuGroup>() {

			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected MenuGroup doInBackground(Void... params) {
				try {
					InputStream inputStream = context.getAssets().open(fileName);
					MenuGroup menuGroup = MenuGroup.getMenuGroup(inputStream);
					return menuGroup;
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(MenuGroup result) {
				super.onPostExecute(result);
				if (result != null) {
					List<MenuGroup> list = result.getSubMenuGroups();
					if (serviceListener != null) {
						serviceListener.loadMenuGroupsSuccess(list);
					}
				}
			}
		}.execute();
	}

	/**
	 * Draws the same symbols as downloadAQI, but from a list already parsed, with text size 18,
	 * and it calls only showGraphic. A null or empty list returns without calling the listener.
	 */
	public void showAqiGridPoint(final List<AqiId> qAqiIds,
			final ShowAQIGridListener showAQIGridListener, int zoomLevel,
			final List<ColorBatch> batchs, final Context context) {
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				final List<Graphic> graphics = new ArrayList<Graphic>();
				if (qAqiIds == null || qAqiIds.size() <= 0) {
					return;
				}
				for (AqiId aqiId : qAqiIds) {
					TextSymbol textSymbol = new TextSymbol(18,
							aqiId.getValue(), Color.BLUE);
					if (aqiId != null && aqiId.getCityName() != null) {
						if (aqiId.getCityName().contains("/")) {
							// Below zoom 6, entries whose city name contains "/" are dropped
							// entirely.
							if(zoomLevel<6){
								continue;
							}
							textSymbol
									.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
							graphics.add(new Graphic(aqiId.getPoint(),
									textSymbol));
						} else {
							CompositeSymbol sym = new CompositeSymbol();
							SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(
									Color.TRANSPARENT,UnitChange.dipToPx(10, context),
									SimpleMarkerSymbol.STYLE.CIRCLE);
							SimpleLineSymbol l = new SimpleLineSymbol(getColorByValue(
									batchs, Float.valueOf(aqiId.getValue())), 2);
							simpleMarkerSymbol.setOutline(l);
							textSymbol.setOffsetX(UnitChange.dipToPx(-4, context));
							textSymbol.setOffsetY(UnitChange.dipToPx(-4, context));
							sym.add(simpleMarkerSymbol);
							sym.add(textSymbol);
							graphics.add(new Graphic(aqiId.getPoint(), sym));
						}
					}
				}
				final Graphic[] graphicsArray = graphics.toArray(new Graphic[graphics
						.size()]);
				handler.post(new Runnable() {
					public void run() {
						if (showAQIGridListener != null) {
							showAQIGridListener.showGraphic(graphicsArray);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * 展示AQI的监听
	 */
	public interface ShowAQIGridListener {

		public void showAQI(List<AqiId> aqiIds);

		public void showGraphic(Graphic[] printPoints);
	}

	/**
	 * 数据服务的回调
	 */
	public interface ServiceListener {

		/**
		 * Receives the sub-groups of the asset's root group.
		 */
		public void loadMenuGroupsSuccess(List<MenuGroup> menuGroups);

		public void onFileItem(List<FileItem> fileItems);

		/**
		 * Also receives the "cancel progress" text from requestData, not only errors.
		 */
		public void onError(String msg);

		public void onFileDownSuccess(String url);

		public void onSuccessGraphics(GraphicsResult result);

		public void onBatchSuccess(List<ColorBatch> batchs);

		public void onGridpoint(Graphic[] graphic);

		public void onStopPlay();

		/**
		 * Called on a worker thread, not through the handler.
		 */
		public void downloadMicaps4(Micaps4 micaps4);

		public void downloadWindD(Micaps4 micaps4);

		public void showWindGridPoint(Graphic[] graphic);
	}

	public interface GridPointListener {

		public void onDownSuccess(Micaps4 micaps4);

		public void onGraphicsSuccess(Graphic[] graphics);
	}

}
