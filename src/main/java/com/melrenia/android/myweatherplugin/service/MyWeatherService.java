/*
 * Fetches weather map data on background threads and hands the results to listeners: file lists,
 * binary or XML contour files, zipped grid files, colour scales, station points, alarm polygons
 * and AQI labels. Most worker methods post results as Message codes to one Handler, whose
 * handleMessage maps each code to a ServiceListener or AlarmListener callback; some grid and wind
 * callbacks are instead called directly on the worker thread. requestData and requestDataOld pick
 * a time item and then call the matching requstDataByFileItem variant, which in turn triggers the
 * grid and colour-scale downloads. Three pieces of state are shared: isforecastOld records which
 * pipeline produced the last result and steers autoPlay, isStop ends autoPlay's loop, and
 * alarmInfos holds the last alarm load that the alarm filters read.
 */
package com.melrenia.android.myweatherplugin.service;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.esri.android.map.MapView;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.TextSymbol;
import com.google.gson.Gson;
import com.melrenia.android.core.common.AsyncImageLoader;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.AqiId;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.domain.AlarmArea;
import com.melrenia.android.main.domain.AreaObj;
import com.melrenia.android.main.domain.Citysboundary;
import com.melrenia.android.main.domain.PointD;
import com.melrenia.android.myweatherplugin.api.ObersoryDataService;
import com.melrenia.android.main.api.RainbowDataApi;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.common.PathManager;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;
import com.melrenia.android.myweatherplugin.domain.AllAlarm;
import com.melrenia.android.myweatherplugin.domain.Count;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.StationData;
import com.melrenia.android.myweatherplugin.layer.SalliteCloudLayer;
import com.melrenia.android.myweatherplugin.util.TestUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.IOUtils;

public class MyWeatherService {
	/**
	 * Receives most results through handler; it may be null, and every handler case checks it
	 * before calling.
	 */
	private ServiceListener serviceListener;
	/**
	 * Receives alarm lists and counts for codes 6, 10 and 11; a null listener is tolerated the
	 * same way.
	 */
	private AlarmListener alarmListener;
	private AsyncImageLoader loader;
	private  Context mContext;
	/**
	 * Event type codes that isQx treats as meteorological; each constructor fills it through
	 * initQXList.
	 */
	public List<String> qxs;
	/**
	 * The autoPlay worker polls this on every frame, and setting it to 1 from another thread ends
	 * playback; volatile makes that write visible to the worker. It must hold another value before
	 * a new autoPlay starts, or the loop exits at once.
	 */
	public volatile int isStop;
	/**
	 * Set false by the new pipelines and true by requstDataByFileItemOld. handleMessage reads it
	 * when code 3 is delivered, not when it was sent, and autoPlay uses it to choose between
	 * downloadByFileItemOld and downloadByFileItem.
	 */
	public boolean isforecastOld = false;
	/**
	 * Map result callbacks. Those routed through handler run on the handler's thread.
	 * downloadMicaps4 and downloadWindD are called directly from whichever thread runs the grid
	 * download methods, and showWindGridPoint runs on the thread that calls showWindGridPoint.
	 */
	public interface ServiceListener {
		/**
		 * stationData is the second list when the request also fetched station items, and null
		 * otherwise.
		 */
		void onFileItem(List<FileItem> fileItems,List<FileItem> stationData);

		void onSuccessGraphics(GraphicsResult result,boolean isforecastOld);

		void onFileDownSuccess(String localPath);

		void onStopPlay();

		void onError(String msg);

		void onBatchSuccess(List<ColorBatch> colorBatchs);

		void onGridpoint(Graphic[] graphics);

		void downloadMicaps4(Micaps4 micaps4);

		void downloadWindD(Micaps4 micaps4);

		void showMarkerPoint(List<StationData> stationData);

		void onNoDataError(String msg);

		void removeMarkerPoint();

		void showSalliteCloud(FileItem fileItem, String imgType);

		void showWindGridPoint(Graphic[] graphic);

		void loadMenuGroupsSuccess(List<MenuGroup> mGroups);

	}

	public interface GridPointListener{

		void onGraphicsSuccess(Graphic[] gPoints);
		void onDownSuccess(Micaps4 micaps4);
	}

	public interface ShowAQIGridListener{

      void showAQI(List<AqiId> aqi);
      void showGraphic(Graphic[] aqi);
	}

	public interface ShowMarkerListener{

		void showMarker(Graphic[] graphics);
	}

	/**
	 * Alarm callbacks, all delivered through handler codes 6, 10 and 11.
	 */
	public interface AlarmListener {

		void onSuccessGetAlarm(List<AlarmInfo> data);

		void onGetCount(Count count);

		void allAlarm(List<AlarmInfo> allAlarm);

	}

	/**
	 * Both constructors fill qxs first, so isQx works on any later call; the loader is created
	 * here because the field starts out null.
	 */
	public MyWeatherService(ServiceListener serviceListener,AlarmListener listener) {
		this.serviceListener = serviceListener;
		initQXList();
		this.alarmListener = listener;
		if (loader == null) {
			loader = new AsyncImageLoader();
		}
	}
	/**
	 * Same as the two-argument constructor, but it also keeps the context.
	 */
	public MyWeatherService(ServiceListener serviceListener,AlarmListener listener,Context context) {
		this.serviceListener = serviceListener;
		initQXList();
		this.alarmListener = listener;
		this.mContext=context;
		if (loader == null) {
			loader = new AsyncImageLoader();
		}
	}

	/**
	 * Exposes the handler so that other code can post the same message codes.
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that constructs the service, and callbacks arrive on that thread. Codes: 0 error text, 1
	 * file item lists, -1 playback stopped, 2 local file path, 3 GraphicsResult, 4 colour batches,
	 * 5 grid graphics, 6 alarm list, 7 station data, 8 and 9 remove markers, 10 alarm count, 11
	 * all alarms, -2 satellite cloud item.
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
					//配置了请求站点接口
					List<List<FileItem>> fileItems = (List<List<FileItem>>) msg.obj;
					// msg.obj is the list built in requestData or requestDataOld. Index 0 holds
					// the main items, and index 1, when present, holds the station items.
					if(fileItems!=null&&fileItems.size()>1){
						serviceListener.onFileItem(fileItems.get(0), fileItems.get(1));
					}else {
						serviceListener.onFileItem(fileItems.get(0), null);
					}

				}
				break;
			case -1:
				if (serviceListener != null) {
					serviceListener.onStopPlay();
				}
				break;
				// 二进制
			case 2:
				if (serviceListener != null) {
					serviceListener.onFileDownSuccess(String
							.valueOf(msg.obj));
				}
				break;
			case 3:
				if (serviceListener != null) {
					// isforecastOld is read at delivery time, so it reflects the latest value any
					// worker has set.
					serviceListener.onSuccessGraphics(
							(GraphicsResult) msg.obj,isforecastOld);
				}
				break;
			case 4:
				if (serviceListener != null) {
					serviceListener
							.onBatchSuccess((List<ColorBatch>) msg.obj);
				}
				break;
			case 5:
				if (serviceListener != null) {
					serviceListener.onGridpoint((Graphic[]) msg.obj);
				}
				break;
			case 6:
				if (alarmListener != null) {
					alarmListener.onSuccessGetAlarm((List<AlarmInfo>) msg.obj);

				}
				break;
			case 7:
				if (serviceListener != null) {
					serviceListener.showMarkerPoint((List<StationData>) msg.obj);
				}
				break;
			case 8:
				if (serviceListener != null) {
					serviceListener.removeMarkerPoint();
				}
			case 9:
				if (serviceListener != null) {
					serviceListener.removeMarkerPoint();
				}
				break;
			case 10:
				if (alarmListener != null) {
					alarmListener.onGetCount((Count) msg.obj);

				}
				break;

			case 11:
				if (alarmListener != null) {
					alarmListener.allAlarm((List<AlarmInfo>) msg.obj);
				}
				break;
			case -2:
				if (serviceListener != null) {
					// Code -2 carries the FileItem chosen for the weather-symbol codes or for
					// future_tianqi playback; the item is shown as a satellite cloud image.
					FileItem fileItem=(FileItem ) msg.obj;
					serviceListener.showSalliteCloud(fileItem, SalliteCloudLayer.SALLITETYPE_SALLITE);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 *
	 * @param fileItem
	 *            对应选择的时间
	 * @param menuGroup
	 *            对应选择的类型
	 */
	public void requestByFileItemInThread(final FileItem fileItem,final FileItem stationFileItem, final String codeStr,
										  final MenuGroup menuGroup) {
		// Starts a new thread on every call and keeps no handle to it, so overlapping calls run at
		// the same time and may deliver results in any order.
		new Thread() {
			public void run() {
				requstDataByFileItem(fileItem,stationFileItem, codeStr, menuGroup);
			}
		}.start();
	}
	/**
	 * Same as requestByFileItemInThread, but it runs the zipped-download pipeline, which sets
	 * isforecastOld to true.
	 */
	public void requestByFileItemInThreadOld(final FileItem fileItem,final FileItem stationFileItem, final String codeStr,
										  final MenuGroup menuGroup) {
		new Thread() {
			public void run() {
				requstDataByFileItemOld(fileItem,stationFileItem, codeStr, menuGroup);
			}
		}.start();
	}
	/**
	 * Start time used for the station-parse timing log in requstDataByFileItemOld.
	 */
	private long time = 0;
	/**
	 * Resolves the cache path from the binary URL and downloads the item's contour file to that
	 * path. It returns the path without checking that the file now exists. A null item yields
	 * null, and autoPlay skips null entries.
	 */
	private String downloadByFileItem(FileItem fileItem,MenuGroup menuGroup){
		if (fileItem == null) {
			return null;
		}
		String getBinaryUrlByMenuGroup = PathManager.getBinaryUrlByMenuGroup(menuGroup,
				fileItem);
		String localPath = PathManager
				.getLocalPathByUrl(getBinaryUrlByMenuGroup);
		Log.e("downloadByFileItem", fileItem.getMicaps4()+"~~~"+menuGroup.getDataType());
		// The contour URL is what gets downloaded; the binary URL only names the local cache file.
		FileUtil
				.downloadFile(fileItem.getContour(),menuGroup.getDataType(), localPath);

		return localPath;
	}
	/**
	 * Downloads the item's zipped binary into the cache, extracts it next to the archive (the path
	 * minus ".zip") and returns the first extracted file. It returns null for a null item, a
	 * missing archive, an empty extraction directory, or an IO or zip error.
	 */
	private String downloadByFileItemOld(FileItem fileItem,MenuGroup menuGroup){
		if (fileItem == null) {
			return null;
		}
		String getBinaryUrlByMenuGroup = PathManager.getBinaryUrlByMenuGroup(menuGroup,
				fileItem);
		String localPath = PathManager
				.getLocalPathByUrl(getBinaryUrlByMenuGroup);
		Log.w("local",localPath);
		try {
			FileUtil.downloadForCache(getBinaryUrlByMenuGroup, localPath);
			if (new File(localPath).exists()) {
				String outPath = localPath.replace(".zip", "");
				// The password handed to unzip is this literal with its first and last characters
				// removed.
				String passWord = "[ZIP_PASSWORD]";
				ZipUtil.unzip(localPath, outPath, passWord.substring(1,
						passWord.length() - 1));
				File f = new File(outPath);
				// The platform does not define the order of listFiles, so the extracted directory
				// is expected to hold a single file.
				if (f != null && f.isDirectory() && f.list() != null
						&& f.list().length > 0) {
					f = f.listFiles()[0];
					return f.getPath();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ZipException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Finds the current time item among the search results for codeStr, downloads its contour
	 * stream, parses it as binary and posts code 3. When several items report isNow, the loop does
	 * not break, so the last one wins.
	 */
	public void requstDataforSearchNew(final String codeStr){
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<FileItem> groupList= FileUtil.getSearchFileItem(codeStr);
				FileItem fileItem=null;
				for (int i = 0; i <groupList.size(); i++) {
					if(groupList.get(i).isNow()){
						fileItem=groupList.get(i);
					}

				}
				InputStream inputStream = FileUtil.downloadinputstream(fileItem.getContour(),codeStr);
				GraphicsResult result = null;
				try {
					// The whole stream is buffered in memory before parsing, and closeQuietly in
					// finally closes the network stream on every path.
					byte[] bytes = IOUtils.toByteArray(inputStream);
					ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);

					result = GIMapViewController.readBinary(buffer);

				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					IOUtils.closeQuietly(inputStream);
				}
				// A failed parse posts nothing, so the listener gets no error for this request.
				if (result != null) {
					result.setFileItem(fileItem);
					isforecastOld=false;

					handler.sendMessage(handler.obtainMessage(3, result));
				}
			}
		}).start();

	}
	/**
	 * Runs one time step of the new pipeline on the calling worker thread, in this order: station
	 * points (code 7), alarms (codes 6 and 10), the contour result (code 3), then grid points
	 * through downloadGridPoint and the colour scale (code 4). A null fileItem stops the method
	 * after the station and alarm steps.
	 */
	private void requstDataByFileItem(final FileItem fileItem, final FileItem stationfileItem,final String codeStr,
									  final MenuGroup menuGroup) {


   		String type = menuGroup.getType();
		MenuGroup stationMenuGroup=new MenuGroup();
		stationMenuGroup.setType(menuGroup.getType());

		stationMenuGroup.setSubtype("station");

		FileItem usefileItem;
		// Station points are fetched only for observation layers. The type must not contain
		// "future" or "ocf", and the code must be one of the listed values; for example, code
		// "rain" qualifies unless the type contains one of those words. Any other layer ignores
		// stationfileItem.
		if(type != null && !menuGroup.getType().contains("future") && !menuGroup.getType().contains("ocf")  &&
				("rain".equals(menuGroup.getCode())||"vis".equals(menuGroup.getCode())||"wind".equals(menuGroup.getCode())||
						"wd".equals(menuGroup.getCode()) || "AQI".equals(menuGroup.getCode()) || "PM".equals(menuGroup.getCode()) ||
						"PM2.5M".equals(menuGroup.getCode()) || "NK04".equals(menuGroup.getCode()) || "jixue".equals(menuGroup.getCode()) || "assist".equals(menuGroup.getCode()))){
			usefileItem=stationfileItem;
		}else {
			usefileItem=null;
		}
		if(usefileItem != null && usefileItem.getStations() !=null ){
			List<StationData> stationDatas= FileUtil.downLoadStations(usefileItem.getStations());
			if (stationDatas != null) {
				handler.sendMessage(handler.obtainMessage(7, stationDatas));
			}
		}
		// Every alarm is stored in the shared alarmInfos before anything is posted, so
		// filteAllAlarm can later filter the same list. The alarm list is posted before its count.
		if ("Binary/Alarm".equals(menuGroup.getType())) {
			String allAlarm = FileUtil.getAlarm();
			AllAlarm allAlarmData = new Gson().fromJson(allAlarm, AllAlarm.class);
			alarmInfos = allAlarmData.getData();
			handler.sendMessage(handler.obtainMessage(6, readAlarm(alarmInfos)));
			handler.sendMessage(handler.obtainMessage(10, getCount(alarmInfos)));
		}
		if (fileItem == null) {
			return;
		}
		// Subtypes containing "xml" are parsed as XML from downloadinputstream2; everything else
		// is read as binary.
		if (menuGroup.getSubtype() !=null && menuGroup.getSubtype().contains("xml")){
			InputStream inputStream = FileUtil.downloadinputstream2(fileItem.getContour(),menuGroup.getDataType());
			GraphicsResult result = inputStream == null ? null : GIMapViewController.getGraphicsResultByXml(inputStream);
			if (result != null) {
				result.setFileItem(fileItem);
				isforecastOld=false;
				handler.sendMessage(handler.obtainMessage(3, result));
			}
		}else{
			GraphicsResult result = null;
			// Alarm layers have no contour data, so they stop here and skip the grid and
			// colour-scale steps.
			if( "Binary/Alarm".equals(menuGroup.getType())){
				return;
			}
				if(menuGroup.getSubtype()!=null){
					InputStream inputStream = null;
					// Only subtype "binary1" uses downloadinputstream; other non-XML subtypes use
					// downloadinputstream2. A null subtype downloads nothing and leaves result
					// null.
					if(menuGroup.getSubtype().equals("binary1")){
						inputStream = FileUtil.downloadinputstream(fileItem.getContour(),menuGroup.getDataType());
					} else {
						inputStream = FileUtil.downloadinputstream2(fileItem.getContour(),menuGroup.getDataType());
					}

					try {
						byte[] bytes = IOUtils.toByteArray(inputStream);
						ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);

						// AQI types use the three-argument readBinary overload with fixed extra
						// arguments.
						if (menuGroup.getType().contains("AQI")) {
							result = GIMapViewController.readBinary(buffer,
									-16777216, 2);
						} else {
							result = GIMapViewController.readBinary(buffer);

						}
					} catch (Exception e) {
						// Any failure while reading or parsing is only logged; result stays null
						// and no code 3 is sent.
						e.printStackTrace();
					} finally {
						IOUtils.closeQuietly(inputStream);
					}
					if (result != null) {
							result.setFileItem(fileItem);
						isforecastOld=false;

							handler.sendMessage(handler.obtainMessage(3,
									result));

					}
				}
		}
		try {
			// The weather-symbol codes tianqi and future_tianqi have no grid points. Every other
			// layer downloads its grid before the colour scale.
			if (!"tianqi".equals(menuGroup.getCode()) && !"future_tianqi".equals(menuGroup.getCode())) {
				//请求格点数据和色标
				downloadGridPoint(menuGroup,fileItem);
			}
			// Grid and colour-scale steps share one try, so a grid failure also skips the colour
			// scale, and any exception here is swallowed.
			List<ColorBatch> colorBatchs = RainbowDataApi
					.getRainbowByMenuGroup(FileUtil.downLoadRainbow(menuGroup.getDataType(), fileItem.getMicaps4()));
			// The list is reversed in place before posting, so the listener receives it in the
			// opposite order from the one the parser returned.
			Collections.reverse(colorBatchs);
			Log.e("ssssssss","222222222222");

			handler.sendMessage(handler.obtainMessage(4, colorBatchs));
		} catch (Exception e) {
			// 格点或色标下载失败时忽略
		}

	}


	/**
	 * http 请求
	 *
	 * @param context
	 * @param menuGroup
	 * @param timeHZ
	 *            处理返回集合中对应的分钟
	 * @param timeIndex
	 *            处理返回集合中最后一小时标识
	 */
	public void requestData(final Context context, final MenuGroup menuGroup,
							final String timeHZ, final int timeIndex) {
		// Runs the whole lookup on a new thread: it loads the time items and posts them (code 1),
		// handles alarm layers, chooses one item, fetches its data through requstDataByFileItem,
		// then posts a colour scale. A null context ends the thread before any request is made.
		new Thread(new Runnable() {

			@Override
			public void run() {
					if (context == null) {
						return;
					}
					MenuGroup stationMenuGroup=new MenuGroup();
					stationMenuGroup.setType(menuGroup.getType());
					stationMenuGroup.setSubtype("station");

    				FileItem fileTime = null;
					List<FileItem> fileItems = FileUtil.getFileItem(menuGroup.getDataType());

					List<FileItem> stationfileItems = null;
					FileItem stationfileTime = null;
					List<FileItem>  usefileItems = null;
					// Same observation-layer test as in requstDataByFileItem. Only when it passes
					// are station items loaded, here from the same data type as the main list.
					if(menuGroup.getType() != null && !menuGroup.getType().contains("future") && !menuGroup.getType().contains("ocf")  &&
							("rain".equals(menuGroup.getCode())||"vis".equals(menuGroup.getCode())||"wind".equals(menuGroup.getCode())||
									"wd".equals(menuGroup.getCode()) || "AQI".equals(menuGroup.getCode()) || "PM".equals(menuGroup.getCode()) ||
									"PM2.5M".equals(menuGroup.getCode()) || "NK04".equals(menuGroup.getCode()) || "jixue".equals(menuGroup.getCode()) || "assist".equals(menuGroup.getCode()))){
						stationfileItems = FileUtil.getFileItem(menuGroup.getDataType());
						usefileItems = stationfileItems;
					}

					List<List<FileItem>> allfileItems = new ArrayList<List<FileItem>>();
					allfileItems.add(fileItems);
					if(usefileItems !=null){
						allfileItems.add(usefileItems);
					}
					// Posted before the empty check, so the listener receives code 1 even when the
					// list is null or empty; the code 0 network message then follows.
					handler.sendMessage(handler.obtainMessage(1, allfileItems));

					// Alarm layers skip time selection: requstDataByFileItem called with null
					// items loads only the alarms.
					if ("Binary/Alarm".equals(menuGroup.getType())) {
						requstDataByFileItem(null, null, timeHZ, menuGroup);
						return;
					}
					if (fileItems == null || fileItems.isEmpty()) {
						handler.sendMessage(handler.obtainMessage(0, "网络不稳定,请重试.."));
						 Log.w("menu", "" + menuGroup.getType());
					} else {

						// With hasDataHZ "1" the requested timeIndex is used, clamped to the last
						// item; for example, five items with timeIndex 7 pick index 4. Otherwise
						// the first item is used. A negative timeIndex is not clamped.
						if (menuGroup.getHasDataHZ() != null
								&& menuGroup.getHasDataHZ().equals("1")) {
							if (timeIndex >= fileItems.size()) {
								fileTime = fileItems.get(fileItems.size() - 1);
							} else {
								fileTime = fileItems.get(timeIndex);
							}

						} else {
							fileTime = fileItems.get(0);
						}
						// For this type, the first item flagged isNow replaces the index-based
						// choice; if no item is flagged, the earlier choice stays.
						if ("wt/nhfmobile".equals(menuGroup.getType())) {

							for (FileItem fileItem : fileItems) {
								if (fileItem.isNow()) {
									fileTime = fileItem;
									break;
								}
							}
						}
							// Without station items the chosen item is fetched alone; otherwise
							// the first station item is passed along with it.
							if (stationfileItems == null || stationfileItems.isEmpty()) {
								requstDataByFileItem(fileTime,null, timeHZ, menuGroup);
								if (menuGroup.getCode() != null && (menuGroup.getCode().equals("tianqi")||
										menuGroup.getCode().equals("future_tianqi"))){
									// For the weather-symbol codes, the marker segment is stripped
									// from the date-time before the item is posted as code -2.
									// This changes the same FileItem object that was already
									// posted in code 1.
									fileTime.setDateTime(fileTime.getDateTime().replace("[HOLDER]/",""));
									handler.sendMessage(handler.obtainMessage(-2, fileTime));
								}
							}else {//需要请求站点
								stationfileTime=stationfileItems.get(0);
								requstDataByFileItem(fileTime,stationfileTime, timeHZ, menuGroup);
							}

					    // requstDataByFileItem may already have posted a colour scale for this
					    // item, so code 4 can arrive twice. When the item has no Micaps4 path, the
					    // scale is requested with an empty path, and a code 0 message follows, so
					    // onError also fires.
					    if (fileTime.getMicaps4()==null){
							List<ColorBatch> colorBatchs = RainbowDataApi
									.getRainbowByMenuGroup(FileUtil.downLoadRainbow(menuGroup.getDataType(), ""));
							Collections.reverse(colorBatchs);
							Log.e("sssssssss","11111111");

							handler.sendMessage(handler.obtainMessage(4, colorBatchs));
							handler.sendMessage(handler.obtainMessage(0, "取消progress"));
						}else{
							List<ColorBatch> colorBatchs = RainbowDataApi
									.getRainbowByMenuGroup(FileUtil.downLoadRainbow(menuGroup.getDataType(), fileTime.getMicaps4()));
							Collections.reverse(colorBatchs);
							handler.sendMessage(handler.obtainMessage(4, colorBatchs));
						}


					}

			}
		}).start();
	}
	/**
	 * Older variant of requestData. Items come from ObersoryDataService for the given timeHZ, and
	 * station items come from a copy of the menu group with subtype "station". Data goes through
	 * requstDataByFileItemOld.
	 */
	public void requestDataOld(final Context context, final MenuGroup menuGroup,
							final String timeHZ, final int timeIndex) {
		new Thread(new Runnable() {

			@Override
			public void run() {
					if (context == null) {
						return;
					}
					long begintime = System.currentTimeMillis();
					MenuGroup stationMenuGroup=new MenuGroup();
					stationMenuGroup.setType(menuGroup.getType());
					stationMenuGroup.setSubtype("station");

					FileItem fileTime = null;
					List<FileItem> fileItems = ObersoryDataService.getWebserviceBase().getFileItems(menuGroup, timeHZ);
					Log.e("fileitem",new Gson().toJson(fileItems));

					List<FileItem> stationfileItems = null;
					FileItem stationfileTime = null;
					List<FileItem>  usefileItems = null;
					if(menuGroup.getType() != null && !menuGroup.getType().contains("future") && !menuGroup.getType().contains("ocf")  &&
							("rain".equals(menuGroup.getCode())||"vis".equals(menuGroup.getCode())||"wind".equals(menuGroup.getCode())||
									"wd".equals(menuGroup.getCode()) || "AQI".equals(menuGroup.getCode()) || "PM".equals(menuGroup.getCode()) ||
									"PM2.5M".equals(menuGroup.getCode()) || "NK04".equals(menuGroup.getCode()) || "jixue".equals(menuGroup.getCode()) || "assist".equals(menuGroup.getCode()))){
						stationfileItems = ObersoryDataService.getWebserviceBase().getFileItems(stationMenuGroup, timeHZ);
						usefileItems = stationfileItems;
					}
					// Logs the milliseconds spent fetching both item lists.
					Log.w("time",
							("获取fileItems:" + (System.currentTimeMillis() - begintime)));

					List<List<FileItem>> allfileItems = new ArrayList<List<FileItem>>();
					allfileItems.add(fileItems);
					if(usefileItems !=null){
						allfileItems.add(usefileItems);
					}
					handler.sendMessage(handler.obtainMessage(1, allfileItems));

					if ("Binary/Alarm".equals(menuGroup.getType())) {
						requstDataByFileItemOld(null, null, timeHZ, menuGroup);
						return;
					}
					if (fileItems == null || fileItems.isEmpty()) {
						handler.sendMessage(handler.obtainMessage(0, "网络不稳定,请重试.."));
						Log.w("menu", "" + menuGroup.getType());
					} else {

						if (menuGroup.getHasDataHZ() != null
								&& menuGroup.getHasDataHZ().equals("1")) {
							if (timeIndex >= fileItems.size()) {
								fileTime = fileItems.get(fileItems.size() - 1);
							} else {
								fileTime = fileItems.get(timeIndex);
							}

						} else {
							fileTime = fileItems.get(0);
						}
						if ("wt/nhfmobile".equals(menuGroup.getType())) {

							for (FileItem fileItem : fileItems) {
								if (fileItem.isNow()) {
									fileTime = fileItem;
									break;
								}
							}
						}
						if (stationfileItems == null || stationfileItems.isEmpty()) {
							requstDataByFileItemOld(fileTime,null, timeHZ, menuGroup);
							if (menuGroup.getCode() != null && (menuGroup.getCode().equals("tianqi")||
									menuGroup.getCode().equals("future_tianqi"))){
								fileTime.setDateTime(fileTime.getDateTime().replace("[HOLDER]/",""));
								handler.sendMessage(handler.obtainMessage(-2, fileTime));

							}
						}else {//需要请求站点
							stationfileTime=stationfileItems.get(0);
							requstDataByFileItemOld(fileTime,stationfileTime, timeHZ, menuGroup);
						}

						// This colour scale is keyed by the menu group alone. Types whose scale
						// depends on the item are skipped below and handled inside
						// requstDataByFileItemOld after parsing.
						String dataTypePathBy = PathManager.getRainbowPathBy(menuGroup);
						Log.w("色标路径", dataTypePathBy);

						String localPath = PathManager
								.getLocalPathByUrl(dataTypePathBy);



						Log.w("色标本地路径", localPath);


						try {
							// Skipped when the date-time holds the marker or the type is one of
							// the three forecast weather types, because requstDataByFileItemOld
							// downloads those scales itself. A file missing after download posts
							// one code 0 text, and an IOException posts another.
							if (!fileTime.getDateTime().contains("[HOLDER]")
									&& !"future/wt".equals(menuGroup.getType()) && !"ocf/wt".equals(menuGroup.getType())
									&& !"OCF/WW12".equals(menuGroup.getType())) {
							FileUtil.download(dataTypePathBy, localPath);

							if (new File(localPath).exists()) {
								List<ColorBatch> colorBatchs = RainbowDataApi
										.getRainbowByMenuGroup(localPath);
								handler.sendMessage(handler.obtainMessage(4, colorBatchs));
							} else {
								handler.sendMessage(handler.obtainMessage(0,
										"下载色标不存在"));
							}

						}
						} catch (IOException e) {
							e.printStackTrace();
							handler.sendMessage(handler.obtainMessage(0, "下载色标错误"));
						}


					}

			}
		}).start();
	}
	/**
	 * Plays a sequence of time steps on a new thread. All files are downloaded first, in order.
	 * The last item is then shown, and the loop walks backwards, wrapping to the end, at no more
	 * than one frame per 1500 ms until isStop becomes 1; code -1 is posted when it ends. fileItems
	 * must be non-empty.
	 */
	public void autoPlay(final List<FileItem> fileItems,
			final MenuGroup menuGroup) {
		new Thread() {
			public void run() {
						InputStream is = null;
						GraphicsResult result = null;
							// fils keeps the same indexes as fileItems; a null entry marks a step
							// whose download failed.
							List<String> fils = new ArrayList<String>(fileItems.size());
							if (isforecastOld){
								for (int i = 0; i < fileItems.size(); i++) {
									String string = downloadByFileItemOld(fileItems.get(i),menuGroup);
									fils.add(string);
								}
							}else {
								for (int i = 0; i < fileItems.size(); i++) {
									String string = downloadByFileItem(fileItems.get(i),menuGroup);
									fils.add(string);
								}
							}
						Log.e("Stringsize",""+fils.size());
							// 跟据起始时间显示
							try {
								GraphicsResult grahicResult;

								// The last step is shown first, with no delay. If its download
								// failed, nothing is shown until the loop reaches a valid frame.
								if (fils.get(fileItems.size() - 1) != null) {
									if (menuGroup.getSubtype() != null
											&& "xml".equals(menuGroup.getSubtype())) {
										is = new FileInputStream(fils.get(fileItems.size() - 1));
										result = GIMapViewController.getGraphicsResultByXml(is);
									} else {
										if (menuGroup.getType().contains("AQI")) {
											is = new FileInputStream(fils.get(fileItems.size() - 1));
											result = GIMapViewController.readBinary(is,
													-16777216, 1);
										} else {
										is = new FileInputStream(fils.get(fileItems.size() - 1));
										result = GIMapViewController.readBinary(is);
										}
									}
									result.setFileItem(fileItems.get(fileItems.size() - 1));
									// future_tianqi frames go to the satellite cloud display (code
									// -2) instead of contour graphics.
									if ("future_tianqi".equals(menuGroup.getCode())) {
										handler.sendMessage(handler.obtainMessage(-2, fileItems.get(fileItems.size() - 1)));
									}else {
										handler.sendMessage(handler.obtainMessage(3, result));
									}
								}
								// k is decremented before use, so the frame just shown is not
								// repeated. With three items the order is 2, then 1, 0, 2, 1 and
								// so on.
								int k = fileItems.size() - 1;
								while (isStop != 1) {
									k--;
									try {
									if (k < 0) {
										k = fileItems.size() - 1;
									}
									long begin = System.currentTimeMillis();
									String local = fils.get(k);
									Log.e("jsize",isStop+"@"+local);
									// Steps whose download failed are skipped without sleeping.
									if(local==null){
										continue;
									}
									if (menuGroup.getSubtype() != null
											&& "xml".equals(menuGroup.getSubtype())) {
										is = new FileInputStream(fils.get(k));
										grahicResult = GIMapViewController.getGraphicsResultByXml(is);
									}else {
										if (menuGroup.getType().contains("AQI")){
											is = new FileInputStream(fils.get(k));
											grahicResult = GIMapViewController.readBinary(
													is, -16777216, 1);
										}else {
										is = new FileInputStream(fils.get(k));
										grahicResult = GIMapViewController.readBinary(is);
										}
									}
									grahicResult.setFileItem(fileItems.get(k));
									// Parsing time counts toward the frame interval. A frame that
									// took 400 ms to read sleeps 1100 ms, and one that took over
									// 1500 ms does not sleep at all.
									long costTime = System.currentTimeMillis() - begin;
									if (costTime < 1500) {
										sleep(1500 - costTime);
									}
									long end_time = System.currentTimeMillis();
									Log.w("index", "index=" + k + "time" + costTime + "__"
											+ ((end_time - begin)/1500));

									// isStop is checked again after the sleep, so a stop requested
									// during the wait does not draw one more frame.
									if (isStop == 1) {//精确停止

									}else {
									handler.sendMessage(handler.obtainMessage(3, grahicResult));
									}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								handler.sendEmptyMessage(-1);
							} catch (FileNotFoundException e) {
								// A missing cache file also ends playback and posts -1, the same
								// as a normal stop.
								e.printStackTrace();
								handler.sendEmptyMessage(-1);
							}

					}
		}.start();

	}
	/**
	 * Builds grid point graphics on a new thread and posts them as code 5. The weather-symbol and
	 * comfort codes have no grid points and return without posting.
	 */
	public void showGridPoint(final GIMapViewController mapViewController,
			final Micaps4 micaps4, final MenuGroup menuGroup) {
		new Thread() {
			public void run() {
				if ("tianqi".equals(menuGroup.getCode())
						|| "future_tianqi".equals(menuGroup.getCode())
						|| "comfort".equals(menuGroup.getCode())) {
					return;
				}

				Graphic[] gps = null;
				// wd and t use the overload that also takes a flag and the layer type; both calls
				// pass 10 and null for the shared arguments.
				if ("wd".equals(menuGroup.getCode()) || "t".equals(menuGroup.getCode())) {
					gps = mapViewController.showGridPoint(micaps4, 10,null,true,menuGroup.getType());
				}else {
					gps = mapViewController.showGridPoint(micaps4, 10,null);
				}

				handler.sendMessage(handler.obtainMessage(5, gps));

			}
		}.start();

	}
	/**
	 * 时效风场
	 * @param mapViewController
	 * @param windV
	 * @param windD
	 */
	public void showWindGridPoint(final GIMapViewController mapViewController,
			final Micaps4 windV, final Micaps4 windD) {

			// Runs synchronously and calls the listener directly rather than through handler, so
			// the callback runs on whatever thread calls this method.
			Log.d("MyDebug", "windV = null ? " + (windV == null));
			Log.d("MyDebug", "windD = null ? " + (windD == null));
			Graphic[] gps = mapViewController.showWind(windV, windD);
			if(serviceListener != null){
				serviceListener.showWindGridPoint(gps);
			}
	}

	/**
	 *  下载格点
	 * @param menuGroup
	 * @param fileItem
	 */
	public void downloadGridPoint(final MenuGroup menuGroup, final FileItem fileItem){
		// The direction grid (windD) is loaded first and reported through downloadWindD. The main
		// Micaps4 grid, if present, follows through downloadMicaps4. Both callbacks run on the
		// calling thread, which is a worker thread when requstDataByFileItem is the caller.
		if (fileItem.getWindD()!=null) {
			downloadWindGridPoinNew(fileItem);
		}
		Micaps4 micaps4 = new Micaps4();

		if (fileItem.getMicaps4()!=null) {
			micaps4.inputData(FileUtil.downLoadMicaps4(fileItem.getMicaps4()));
			if (serviceListener != null) {
				serviceListener.downloadMicaps4(micaps4);
			}
		}
	}
	/**
	 * Zipped grid download for the older pipeline. Each wind speed type first loads its matching
	 * direction grid: the type is mapped to its direction name, and "WV" in the date-time is
	 * replaced with "WD" to name the direction file. AQI types return without loading anything.
	 */
	public void downloadGridPointOld(final MenuGroup menuGroup, final FileItem fileItem){

		if(menuGroup.getType() != null && (menuGroup.getType().contains("AQI"))){
			//未处理来自本地的aqi
			return;
		}else if("aws/wv10".equals(menuGroup.getType())){
			MenuGroup wind=new MenuGroup("aws/wd10",menuGroup.getUrl());
			FileItem windFileItem = new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD"));
			downloadWindGridPoint(wind, windFileItem);
		}else if ("aws/wv10HZ".equals(menuGroup.getType())) {
			MenuGroup wind=new MenuGroup("aws/wd10HZ",menuGroup.getUrl());
			FileItem windFileItem = new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD"));
			downloadWindGridPoint(wind, windFileItem);
		}
		else if("ocf/wind".equals(menuGroup.getType())){
			MenuGroup wind=new MenuGroup("ocf/windd",menuGroup.getUrl());
			FileItem windFileItem= new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD"));
			downloadWindGridPoint(wind, windFileItem);
		}else if("future/windv".equals(menuGroup.getType())){
			MenuGroup wind=new MenuGroup("future/windd",menuGroup.getUrl());
			FileItem windFileItem = new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD"));
			downloadWindGridPoint(wind, windFileItem);
		}else if("future/windvHZ".equals(menuGroup.getType())){
			MenuGroup wind=new MenuGroup("future/winddHZ",menuGroup.getUrl());
			FileItem windFileItem = new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD"));
			downloadWindGridPoint(wind, windFileItem);
		}else if("future/windvXH".equals(menuGroup.getType())){
			MenuGroup wind=new MenuGroup("future/winddXH",menuGroup.getUrl());
			FileItem windFileItem = new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD"));
			downloadWindGridPoint(wind, windFileItem);
		}else if("tyreportwind/windv".equals(menuGroup.getType())){
			MenuGroup wind=new MenuGroup("tyreportwind/windd",menuGroup.getUrl());
			FileItem windFileItem = new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD"));
			downloadWindGridPoint(wind, windFileItem);
		}
		// The main grid is unzipped without a password, and the first extracted file is parsed and
		// sent to downloadMicaps4. Errors, including an OutOfMemoryError from a large grid, are
		// only logged.
		Micaps4 micaps4 = new Micaps4();
			String gridPointUrlByMenuGroup = PathManager
					.getGridPointUrlByMenuGroup(menuGroup, fileItem);
			Log.e("格点",gridPointUrlByMenuGroup);
			String localPath = PathManager
					.getLocalPathByUrl(gridPointUrlByMenuGroup);
			try {

				FileUtil.downloadForCache(gridPointUrlByMenuGroup, localPath);

				if (new File(localPath).exists()) {
					String outPath = localPath.replace(".zip", "");
					ZipUtil.unzip(localPath, outPath, null);

					File f = new File(outPath);

					if (f != null && f.isDirectory() && f.list() != null
							&& f.list().length > 0) {

						f = f.listFiles()[0];
						localPath = f.getPath();

						micaps4.inputData(micaps4.string(new FileInputStream(localPath)));
						if (serviceListener != null) {
							serviceListener.downloadMicaps4(micaps4);
							return;
						}

					}

				}

			} catch (Exception e) {

				e.printStackTrace();

			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

	}
	/**
	 *  下载风速格点
	 * @param menuGroup
	 * @param fileItem
	 */
	public void downloadWindGridPoint(final MenuGroup menuGroup, final FileItem fileItem){

		// Same flow as the grid part of downloadGridPointOld, but the parsed grid goes to
		// downloadWindD. AQI types return early.
		if(menuGroup.getType() != null && (menuGroup.getType().contains("AQI"))){
			//未处理来自本地的aqi
			return;
		}

		Micaps4 micaps4 = new Micaps4();
		String gridPointUrlByMenuGroup = PathManager
				.getGridPointUrlByMenuGroup(menuGroup, fileItem);
			String localPath = PathManager
					.getLocalPathByUrl(gridPointUrlByMenuGroup);
			Log.e("一公里风格点",gridPointUrlByMenuGroup);
		try {

				FileUtil.downloadForCache(gridPointUrlByMenuGroup, localPath);

				if (new File(localPath).exists()) {
					String outPath = localPath.replace(".zip", "");
					ZipUtil.unzip(localPath, outPath, null);

					File f = new File(outPath);

					if (f != null && f.isDirectory() && f.list() != null
							&& f.list().length > 0) {

						f = f.listFiles()[0];
						localPath = f.getPath();
						micaps4.inputData(micaps4.string(new FileInputStream(localPath)));
						if (serviceListener != null) {
							serviceListener.downloadWindD(micaps4);
							return;
						}

					}

				}

			} catch (Exception e) {

				e.printStackTrace();

			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

	}

	/**
	 * Direction grid for the new pipeline: it parses the file at the item's windD path and hands
	 * the result to downloadWindD on the calling thread.
	 */
	public void downloadWindGridPoinNew(final FileItem fileItem){
		Micaps4 micaps4 = new Micaps4();
		micaps4.inputData(FileUtil.downLoadMicaps4(fileItem.getWindD()));
		if (serviceListener != null) {
			serviceListener.downloadWindD(micaps4);
		}


	}
	/*
	 *
	 * 下载空气质量
	 */
	public void downloadAQI(final Context context,final String path,final int level,
							 final ShowAQIGridListener showAQIGridListener, final List<ColorBatch> colorBatchs){
		// Reads an AQI JSON array from path on a new thread and builds label graphics. Names
		// without "/" get a ring, coloured from colorBatchs by the AQI value, plus an offset text.
		// Names with "/" get centred text only at level 6 or above. Every parsed AqiId is passed
		// to showAQI, whether or not it produced a graphic.
		new Thread(){

			public void run() {
				// The worker gets its own Looper so h2 can be created here. The posted Runnable,
				// and with it both listener calls, runs on this worker thread. Looper.loop runs
				// until the posted work is done, then the looper quits.
				Looper.prepare();
				final Handler h2 = new Handler();
				String result = FileUtil.getString(path);
					if (result != null && result.length() > 0) {
						final List<AqiId> aqiIds = new ArrayList<AqiId>();
						JSONArray array = JSON.parseArray(result);
						if (array != null && array.size() > 0) {
							List<Graphic> graphics = new ArrayList<Graphic>();
							for (int i = 0; i < array.size(); i++) {
								JSONObject obj = array.getJSONObject(i);
								AqiId aqiid = new AqiId(obj);
								// The text symbol is built before the null check because both
								// branches use it.
								TextSymbol tSymbol = new TextSymbol(20, aqiid.getValue(), Color.BLUE);
								if (aqiid != null && aqiid.getCityName() != null) {
									if (!aqiid.getCityName().contains("/")) {
										CompositeSymbol cSymbol = new CompositeSymbol();
										SimpleMarkerSymbol sym_red_circle = new SimpleMarkerSymbol(Color.TRANSPARENT, UnitChange.dipToPx(10, context), SimpleMarkerSymbol.STYLE.CIRCLE);
										// Float.valueOf needs a numeric AQI value. A non-number
										// throws out of run, ending this worker before anything is
										// posted and before Looper.loop is reached.
										sym_red_circle.setOutline(new SimpleLineSymbol(getColorByValue(colorBatchs, Float.valueOf(aqiid.getValue())), 2));

										tSymbol.setOffsetX(UnitChange.dipToPx(-4, context));
										tSymbol.setOffsetY(UnitChange.dipToPx(-4, context));
										cSymbol.add(sym_red_circle);
										cSymbol.add(tSymbol);
										graphics.add(new Graphic(aqiid.getPoint(), cSymbol));
									} else {
										if (level >= 6) {
											tSymbol.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
											graphics.add(new Graphic(aqiid.getPoint(), tSymbol));
										}
									}
								}
								aqiIds.add(aqiid);
							}
							final Graphic[] agps = graphics.toArray(new Graphic[graphics.size()]);
							// The listener runnable is queued ahead of the quit runnable below, so
							// both listener calls finish before the looper stops. An empty or
							// missing JSON result queues only the quit.
							h2.post(new Runnable() {

								@Override
								public void run() {
									if (showAQIGridListener != null) {
										showAQIGridListener.showAQI(aqiIds);
										showAQIGridListener.showGraphic(agps);
									}
								}
							});

							}
						}

				h2.post(new Runnable() {

					@Override
					public void run() {
						Looper.myLooper().quit();
					}
				});
				Looper.loop();
				};
			}.start();
	}

	/**
	 * 根据值返回色标
	 * @param batchs
	 * @param value
	 * @return
	 */
	public static int getColorByValue(List<ColorBatch> batchs,float value){

		// Returns the colour of the first batch, scanning from the end, whose value is at or below
		// value, so the scan expects ascending values. With values 0, 10, 20: 15 matches 10, 25
		// matches 20, and -5 matches nothing and falls back to the first batch. A null list gives
		// 0xFFFFFF.
		if(batchs != null){
			ColorBatch cb = null;
			for (int i = batchs.size() - 1; i > -1; i--) {
				cb = batchs.get(i);
				if (value > cb.getValue() || value == cb.getValue()) {
					return Color.rgb(cb.getRed(), cb.getGreen(), cb.getBlue());
				}
			}
			// Reached when value is below every batch; cb then holds index 0.
			return Color.rgb(cb.getRed(), cb.getGreen(), cb.getBlue());
		}
		return 0xFFFFFF;
	}

	/**
	 * 根据风速值返回色标
	 * @param batchs
	 * @param value
	 * @return
	 */
	public static int getColorByWindValue(List<ColorBatch> batchs,float value){

		// Uses each batch's name as a wind class instead of its numeric value. "级" is removed;
		// then a ">" name matches values strictly above it, a "≦" name matches values at or below
		// it, and a bare number matches values at or above it. Example with names "≦3级", "4级",
		// ">6级" and value 5: ">6" fails and "4" matches. Any exception, including one from an
		// empty list, returns 0xFFFFFF.
		if(batchs != null){
			ColorBatch cb = null;
			try {
			for (int i = batchs.size() - 1; i > -1; i--) {
				cb = batchs.get(i);
				String name = cb.getName().replace("级", "");
				if(name.contains(">")){
					float temp = Float.valueOf(name.replace(">", ""));
					if (value > temp ) {
						return Color.rgb(cb.getRed(), cb.getGreen(), cb.getBlue());
					}
				}else if(name.contains("≦")){

					float temp = Float.valueOf(name.replace("≦", ""));
					if ( value <= temp) {
						return Color.rgb(cb.getRed(), cb.getGreen(), cb.getBlue());
					}
				}else{
					float temp = Float.valueOf(name);
					if (value > temp || value == temp) {
						return Color.rgb(cb.getRed(), cb.getGreen(), cb.getBlue());
					}

			    }
			}

				// No batch matched, so the colour of the first batch is used.
				return Color.rgb(cb.getRed(), cb.getGreen(), cb.getBlue());

			}catch (Exception e) {

				return 0xFFFFFF;
			}

		}
		return 0xFFFFFF;
	}

	/**
	 * 获取菜单按钮
	 * @param context
	 * @param menuPath
	 */
	public void showMenuButton(final Context context,final String menuPath){

		// Loads and parses the menu on AsyncTask's thread pool. onPostExecute, which AsyncTask
		// runs on the main thread, hands the top group's sub-groups to loadMenuGroupsSuccess.
		final long startTime = System.currentTimeMillis();
		new AsyncTask<Void, Integer, MenuGroup>() {

			@Override
			protected MenuGroup doInBackground(Void... params) {
				InputStream istream = FileUtil.getMenuData();
				if (istream != null) {
					try {

						MenuGroup group = MenuGroup.getMenuGroup(istream);

						// A null parse gets one retry with a fresh stream. The first stream is
						// closed before it is replaced, and finally closes whichever stream is
						// current.
						if (group == null) {
							IOUtils.closeQuietly(istream);
							istream = FileUtil.getMenuData();
							group = MenuGroup.getMenuGroup(istream);
						}

						return group;
					} finally {
						IOUtils.closeQuietly(istream);
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(MenuGroup result) {
				super.onPostExecute(result);
				if (result != null) {
					List<MenuGroup> mGroups = result.getSubMenuGroups();
						if (serviceListener != null) {
							serviceListener.loadMenuGroupsSuccess(mGroups);

						}
				}
				// The elapsed time is logged in seconds even when loading failed.
				Log.i("加载菜单耗时", "解析成功:" + (System.currentTimeMillis() - startTime)
						/ 1000.0 + "s");
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}


	/**
	 * Draws AQI labels for points inside the current map extent, with simple decluttering, and
	 * returns them through showGraphic. h2 is created on the calling thread, which needs a Looper,
	 * so the listener runs there. The extent and level are read before the worker starts; spatial
	 * reference and scale are read on the worker.
	 */
	public void showAqiGridPoint(final List<AqiId> qAqiIds,
			 final ShowAQIGridListener showAQIGridListener,final int level,final List<ColorBatch> colorBatchs,
								 final MapView mapView){
		if(mapView == null) return ;
		final Handler h2 = new Handler();
		// 获取地图状态
		Context context = mapView.getContext();// 上下文
		Polygon extent = mapView.getExtent();
		final Polygon extent2 = extent;
		final int currentLevel = AgsTools.getCurrentLevel(mapView);
		new Thread(){

			public void run() {
				List<Graphic> graphics = new ArrayList<Graphic>();
				if (qAqiIds != null && qAqiIds.size() >0) {
					SpatialReference wm = mapView.getSpatialReference();
					double current = mapView.getScale();
					List<Point> points = new ArrayList<Point>();
					for (com.melrenia.android.gis.domain.AqiId aqiid:qAqiIds){
						// A point is skipped when it has no name, has the value "0", or lies
						// outside the extent captured at call time.
						if(aqiid.getCityName()==null)continue;
						if (aqiid.getValue() != null && aqiid.getValue().equals("0")) {
							continue;
						}
						Point point = aqiid.getPoint();
						if (!GeometryEngine.within(point, extent2, wm)) {
							// 不在当前范围内的剔除
							continue;
						}

						// Names with "/" become plain centred labels at level 6 and above, with no
						// decluttering. Below level 6 they reach the block further down, whose
						// inner check excludes "/", so they are dropped.
						if (aqiid.getCityName().contains("/") && currentLevel >= 6) {
							TextSymbol tSymbol = new TextSymbol(14, aqiid.getValue(), Color.BLUE);
							tSymbol.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
							graphics.add(new Graphic(point, tSymbol));
							continue;
						}

						boolean flag = false;
						for (Point p : points) {
							double distance = GeometryEngine.distance(p, point,
									wm);
							// Dividing the map-unit distance by the map scale gives a relative
							// gap, and a label closer than 0.01 to an existing one is dropped. At
							// scale 100000, 500 units gives 0.005 and is dropped, while 2000 gives
							// 0.02 and is kept. Only labels already placed are compared, so list
							// order decides which of two close stations wins.
							distance = distance / current;
							AppMothod.Log(getClass(), "distance:"
									+ distance);
							if (distance < 0.01) {
								flag = true;
								break;
							}
						}

						if (!flag) {
							TextSymbol tSymbol = new TextSymbol(14, aqiid.getValue(), Color.BLUE);
							if (aqiid != null && aqiid.getCityName() != null) {
								if (!aqiid.getCityName().contains("/")) {
									CompositeSymbol cSymbol = new CompositeSymbol();
									SimpleMarkerSymbol sym_red_circle = new SimpleMarkerSymbol(Color.TRANSPARENT, 32, SimpleMarkerSymbol.STYLE.CIRCLE);
									sym_red_circle.setOutline(new SimpleLineSymbol(getColorByValue(colorBatchs, Float.valueOf(aqiid.getValue())), 2));
									tSymbol.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
									tSymbol.setVerticalAlignment(TextSymbol.VerticalAlignment.MIDDLE);
									cSymbol.add(sym_red_circle);
									cSymbol.add(tSymbol);

									graphics.add(new Graphic(point, cSymbol));
									points.add(point);
								}
							}

						}
					}
					points.clear();
					final Graphic[] agps = graphics.toArray(new Graphic[graphics.size()]);
					// When qAqiIds is null or empty nothing is posted, and the listener is not
					// called at all.
					h2.post(new Runnable() {

						@Override
						public void run() {
							if (showAQIGridListener != null) {
								showAQIGridListener.showGraphic(agps);
							}
						}
					});
				}

			};
		}.start();
	}

	// all 全部，qx 气象，other 其他



	public void filteAllAlarm(String type){

		// Filters the alarms from the last alarm load by type and posts them as code 6. "all"
		// keeps every alarm, "qx" keeps those whose event type passes isQx, and "other" keeps the
		// rest; any other string posts an empty list. alarmInfos must have been loaded first. With
		// "all", the same list object is passed on, and readAlarm updates its entries in place.
		List<AlarmInfo> infos=new ArrayList<>();
		if (type.equals("all")){
			infos=alarmInfos;
		}
		if (type.equals("qx")){
			for (int i = 0; i <alarmInfos.size() ; i++) {
				if (isQx(alarmInfos.get(i).getEventType())){
					infos.add(alarmInfos.get(i));
				}
			}
		}
		if (type.equals("other")){
			for (int i = 0; i <alarmInfos.size() ; i++) {
				if (!isQx(alarmInfos.get(i).getEventType())){
					infos.add(alarmInfos.get(i));
				}
			}
		}
		handler.sendMessage(handler.obtainMessage(6, readAlarm(infos)));
	}
	/**
	 * Set by both alarm pipelines from background threads and read by filteAllAlarm; it is null
	 * until the first alarm load.
	 */
	public List<AlarmInfo> alarmInfos;

	/**
	 * Prepares each alarm for drawing: it copies ch and the coordinates into display fields, picks
	 * a fill colour from the level text and builds a polygon from the address, which is split on
	 * "_" into three parts. "A_B_无" takes the boundary branch for B, "无_无_C" looks up area C, and
	 * "A_无_C" matches neither and gets a graphic with no polygon. Returns the same list.
	 */
	public List<AlarmInfo> readAlarm(List<AlarmInfo> infos){
		List<AreaObj> areaObjs = AlarmArea.getInstance().getData();
		Citysboundary citysboundary = new Citysboundary();
		// The boundary entries are read once and reused for every alarm.
		Set<Map.Entry<String, String>> entries = citysboundary.getMap().entrySet();
		AlarmInfo info = null;
		for (int i = 0; i < infos.size(); i++) {
			Polygon polygon = null;
			 info = infos.get(i);
			info.setChType(info.getCh());
					info.setUnitLat(info.getLat());
					info.setUnitLong(info.getLon());

					// Later checks override earlier ones, and the orange check comes last. If the
					// text holds none of the colour words, the colour stays 0.
					int co=0;
					if (info.getCh().contains("黄色")) {
						co=Color.YELLOW;
					}
					if (info.getCh().contains("蓝色")) {
						co=Color.BLUE;
					}
					if (info.getCh().contains("红色")) {
						co=Color.RED;
					}

			if (info.getCh().contains("橘")||info.getCh().contains("橙色")){
			co=Color.parseColor("#FF6600");
			}
				SimpleFillSymbol sfs = new SimpleFillSymbol(co);

					String unitCode = info.getAddr();

					String[] strings = unitCode.split("_");
				String key = strings[1];
				String key2 = strings[0];
				String key3 = strings[2];
				if (key2.equals("无")||!key.equals("无")) {
					// 全国
					if (key3.equals("无")&&!key.equals("无")) {
						if (!isQx(info.getEventType())) {
							continue;
						}
						for (Map.Entry<String, String> item : entries) {
							if (key.contains(item.getKey())) {
								String b = item.getValue();
								// The boundary string holds lon,lat pairs separated by commas. j
								// steps by two and an odd trailing value is ignored, so five
								// numbers give two vertices. Each pair is projected with
								// x2mercator and y2mercator.
								String[] s = b.split(",");
								polygon = new Polygon();
								for (int j = 0; j < (s.length - 1); j += 2) {
									Double x = Double.parseDouble(s[j]);
									Double y = Double.parseDouble(s[j + 1]);
									Double x1 = x2mercator(x);
									Double y1 = y2mercator(y);
									if (j == 0) {
										polygon.startPath(x1, y1);
									} else {
										polygon.lineTo(x1, y1);
									}
								}
							}
						}
					}

					// 市级或区县级别
					else {
						if (areaObjs != null) {
						for (int k = 0; k < areaObjs.size(); k++) {
							AreaObj areaObj = areaObjs.get(k);
							// Area branch. The area whose id equals the third part supplies one
							// path per coordinate list, each starting a new ring; if no area
							// matches, polygon stays null.
							if (key3.equals(areaObj.getId())) {

								List<List<PointD>> a = areaObj.getCoordsList();
								polygon = new Polygon();
								for (int k2 = 0; k2 < a.size(); k2++) {
									List<PointD> pointDs = a.get(k2);
									for (int k3 = 0; k3 < pointDs.size(); k3++) {

										if (k3 == 0) {
											polygon.startPath(x2mercator(Double
													.valueOf(a.get(k2).get(k3).X)), y2mercator(Double
													.valueOf(a.get(k2).get(k3).Y)));
										} else {
											polygon.lineTo(x2mercator(Double
													.valueOf(a.get(k2).get(k3).X)), y2mercator(Double
													.valueOf(a.get(k2).get(k3).Y)));

										}
									}
								}
							}
						}
						}

					}
				}
				// Reached for every alarm except the skipped non-meteorological boundary ones,
				// even when polygon is null.
				info.setGraphic(new Graphic(polygon,sfs));

			}


		return infos;
	}

	/**
	 * Counts all alarms, those passing isQx, and the rest as all minus qx; for example, 10 alarms
	 * with 3 meteorological give 10, 3 and 7.
	 */
	public Count getCount(List<AlarmInfo> at){
		Count count=new Count();
		count.setAll(at.size());
		int qx=0;
		for (int i = 0; i <at.size() ; i++) {
			if (isQx(at.get(i).getEventType())){
				qx++;
			}
		}
		count.setQx(qx);
		count.setOther(at.size()-qx);
		return count;
	}
	/**
	 * Parses binary alarm records until the stream reports no bytes available. Each record holds a
	 * total size, then the length-prefixed UTF-8 name and level, two coordinates stored as
	 * integers and divided by 1000, a 4-byte colour, the length-prefixed image name, time and
	 * content, and then polygon rings. A bad length throws IOException, which ends parsing and
	 * returns the records read so far. The stream is closed in every case.
	 */
	public List<AlarmInfo> readAlarm(InputStream is){
		AlarmInfo info=null;
		String unitName;
		String chType;
		float unitLong;
		float unitLat;
		SimpleFillSymbol sfs=null;
		Polygon polygon = null;
		Point point = null;
		Graphic graphic = null;
		List<AlarmInfo> infoList=new ArrayList<>();
		DataInputStream din = new DataInputStream (is);
		int blen ;// V_Size
		int nameLen;
		int chTypeLen;
		int imgNameLen;
		int pTimeLen;
		int contentLen;
		byte[] abyte;

		try {
			while (din.available()!=0){
				 info=new AlarmInfo();
				polygon=new Polygon();

				// The record size. Every int in the record goes through AgsTools.swap32 before
				// use.
				blen = AgsTools.swap32(din.readInt()); // V_Size
				nameLen = AgsTools.swap32(din.readInt()); // 单位名称长度
				checkLength(din, nameLen);
				abyte = new byte[nameLen];
				din.read(abyte, 0, abyte.length);// 名称

				unitName = new String(abyte,"utf-8");
				info.setUnitName(unitName);

				chTypeLen = AgsTools.swap32(din.readInt()); // 预警等级名长度
				checkLength(din, chTypeLen);
				abyte = new byte[chTypeLen];
				din.read(abyte, 0, abyte.length);// 预警等级
				chType = new String(abyte, "utf-8");
				info.setChType(chType);

				unitLong = AgsTools.swap32(din.readInt()) / 1000f;
				unitLat = AgsTools.swap32(din.readInt()) / 1000f;
				info.setUnitLat(unitLat);
				info.setUnitLong(unitLong);

				byte[] colortBytes=new byte[4];
				din.read(colortBytes);
				 int markColor = AgsTools.byteArrayToInt(colortBytes);//16进制值
				info.setMarkColor(markColor);
				sfs = new SimpleFillSymbol(markColor);
				imgNameLen = AgsTools.swap32(din.readInt()); // 预警灯图片名称长度
				checkLength(din, imgNameLen);
				abyte = new byte[imgNameLen];
				din.read(abyte, 0, abyte.length);// 预警灯图片名称
				String imgName = new String(abyte, "utf-8");
				info.setImgName(imgName);

				pTimeLen = AgsTools.swap32(din.readInt()); // 发布时间长度
				checkLength(din, pTimeLen);
				abyte = new byte[pTimeLen];
				din.read(abyte, 0, abyte.length);// 发布时间
				String pTime = new String(abyte, "utf-8");
				info.setpTime(pTime);

				contentLen = AgsTools.swap32(din.readInt()); // 内容长度
				checkLength(din, contentLen);
				abyte = new byte[contentLen];
				din.read(abyte, 0, abyte.length);// 内容
				String content = new String(abyte, "utf-8");
				info.setContent(content);

				// Bytes left for rings: the record size minus each string, each string's 4-byte
				// prefix, and a fixed 16. Size 100 with strings of 10, 6, 8, 14 and 20 bytes
				// leaves 100 - 94 = 6. Rings are read while this stays zero or positive, so a
				// remainder of 0 still reads one more ring.
				int surplus=blen-nameLen-4-chTypeLen-4-16-imgNameLen-4-pTimeLen-4-contentLen-4;
				while (surplus>-1){//减去包头剩的
					int verSize = AgsTools.swap32(din.readInt());
					surplus=surplus-verSize-4;
					// verSize is a byte count. Each vertex takes 8 bytes as two ints divided by
					// 100, so verSize 24 gives three vertices, the first of which starts the path.
					for (int j2 = 0; j2 < verSize; j2+=8) {
						float Vx = AgsTools.swap32(din.readInt()) / 100f;
						float Vy = AgsTools.swap32(din.readInt()) / 100f;
						point=new Point(Vx, Vy);
						if (j2==0){
							polygon.startPath(point);
						}else {
							polygon.lineTo(point);
						}

					}
				}

				graphic = new Graphic(polygon, sfs);
				info.setGraphic(graphic);
				infoList.add(info);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (din != null){
				try {
					din.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return infoList;
	}

	/**
	 * Rejects negative lengths and lengths larger than the bytes the stream reports as available,
	 * before a byte array of that size is allocated.
	 */
	private static void checkLength(DataInputStream din, int len) throws IOException {
		if (len < 0 || len > din.available()) {
			throw new IOException("Invalid length: " + len);
		}
	}

	/**
	 * Older pipeline for one time step. It loads alarms (codes 11, 6 and 10), then station points
	 * from a zipped GBK JSON file (code 7), then the zipped main file, which is posted as a path
	 * (code 2), parsed (code 3) and followed by an item-dependent colour scale. It sets
	 * isforecastOld to true. A null fileItem stops the method after the station step.
	 */
	private void requstDataByFileItemOld(final FileItem fileItem,
								   final FileItem stationfileItem, final String codeStr,
								   final MenuGroup menuGroup) {

		MenuGroup stationMenuGroup=new MenuGroup();

		stationMenuGroup.setType(menuGroup.getType());
		stationMenuGroup.setSubtype("station");
		if ("Binary/Alarm".equals(menuGroup.getType())) {
			String allAlarm = FileUtil.getAlarm();
			AllAlarm allAlarmData = new Gson().fromJson(allAlarm, AllAlarm.class);
			alarmInfos = allAlarmData.getData();
			// Order: code 11 with every alarm, then filteAllAlarm("qx") posts only the
			// meteorological alarms as code 6, then the count of all alarms as code 10.
			handler.sendMessage(handler.obtainMessage(11, alarmInfos));
			filteAllAlarm("qx");
			handler.sendMessage(handler.obtainMessage(10, getCount(allAlarmData.getData())));
		}
		String type;
		type=menuGroup.getType();
		FileItem usefileItem;

		if(type != null && !menuGroup.getType().contains("future") && !menuGroup.getType().contains("ocf")  &&
				("rain".equals(menuGroup.getCode())||"vis".equals(menuGroup.getCode())||"wind".equals(menuGroup.getCode())||
						"wd".equals(menuGroup.getCode()) || "AQI".equals(menuGroup.getCode()) || "PM".equals(menuGroup.getCode()) ||
						"PM2.5M".equals(menuGroup.getCode()) || "NK04".equals(menuGroup.getCode()) || "jixue".equals(menuGroup.getCode()) || "assist".equals(menuGroup.getCode()))){
			usefileItem=stationfileItem;
		}else {
			usefileItem=null;
		}
		InputStream istream = null;
		BufferedReader bufferedReader = null;
		String line;
		// Without a station item, code 8 is posted so old station markers are removed.
		if(usefileItem != null){
			try {
				String jsonStation = null;
				List<StationData> stationData = null;

					String getBinaryUrlByMenuGroup = PathManager.getBinaryUrlByMenuGroup(stationMenuGroup,
							usefileItem);
					Log.e("getBinaryUrlByMenuGroup",getBinaryUrlByMenuGroup);
					String localPath = PathManager
							.getLocalPathByUrl(getBinaryUrlByMenuGroup);

					FileUtil.downloadForCache(getBinaryUrlByMenuGroup, localPath);
					if (new File(localPath).exists()) {
						String outPath = localPath.replace(".zip", "");
						String passWord = "[ZIP_PASSWORD]";
						ZipUtil.unzip(localPath, outPath, passWord.substring(1,
								passWord.length() - 1));
						File f = new File(outPath);
						if (f != null && f.isDirectory() && f.list() != null
								&& f.list().length > 0) {
							f = f.listFiles()[0];
							String filePath = f.getPath();
							istream = new FileInputStream(filePath);
							time = System.currentTimeMillis();
							StringBuilder sb = new StringBuilder();
							// The station file is decoded as GBK and read line by line into one
							// string for JSON parsing.
							bufferedReader =new BufferedReader(new InputStreamReader(istream, "GBK"));
							while((line = bufferedReader.readLine()) != null){
								sb.append(line);
								sb.append("\n");
							}
							jsonStation = sb.toString();
						// An empty station file returns here, so the main data for this step is
						// never loaded; finally still closes the streams.
						if(!AppMothod.isEmpty(jsonStation)){
							long stationData_time = System.currentTimeMillis();
							stationData = JSON.parseArray(jsonStation,
									StationData.class);
							Log.w("站点解析时间",(System.currentTimeMillis()-time)+"--ms");
							handler.sendMessage(handler.obtainMessage(7, stationData));
							Log.w("stationData_time",(System.currentTimeMillis()-stationData_time)+"s");
						} else {
							// 站点数据为空时不再加载主数据
							return;
						}

						}

					}

			} catch (IOException e) {
				// Code 9 also removes markers; handleMessage does not pass this text on.
				handler.sendMessage(handler.obtainMessage(9, "站点数据不存在"));
				e.printStackTrace();

			} catch (ZipException e) {
				handler.sendMessage(handler.obtainMessage(0, "解压异常"));
				e.printStackTrace();

			}finally {
				if (istream != null){
					try {
						istream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (bufferedReader !=null){
					try {
						bufferedReader.close();

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}else {

			handler.sendMessage(handler.obtainMessage(8));
		}

		if (fileItem == null) {
			return;
		}
		TestUtil.setStartTime();
		Log.e("datatime",fileItem.getDateTime());
		String getBinaryUrlByMenuGroup = PathManager.getBinaryUrlByMenuGroup(menuGroup,
				fileItem);
		Log.e("BinaryUrl",getBinaryUrlByMenuGroup);


		String localPath = PathManager
				.getLocalPathByUrl(getBinaryUrlByMenuGroup);
		try {

			FileUtil.downloadForCache(getBinaryUrlByMenuGroup, localPath);

			if (new File(localPath).exists()) {
				String outPath = localPath.replace(".zip", "");
				String passWord = "[ZIP_PASSWORD]";
				ZipUtil.unzip(localPath, outPath, passWord.substring(1,
						passWord.length() - 1));

				File f = new File(outPath);

				if (f != null && f.isDirectory() && f.list() != null
						&& f.list().length > 0) {

					f = f.listFiles()[0];
					localPath = f.getPath();

					// The extracted path is posted before parsing, so the listener learns the
					// local file even if parsing fails later.
					handler.sendMessage(handler.obtainMessage(2, localPath));
					istream = new FileInputStream(localPath);
					GraphicsResult result = null;
					// AQI types are checked before the xml subtype, so an AQI type is always read
					// as binary.
					if (menuGroup.getType().contains("AQI")) {
						result = GIMapViewController.readBinary(
								istream, -16777216, 2);
					} else {
						if (menuGroup.getSubtype() != null && menuGroup.getSubtype().contains("xml")) {
							result = GIMapViewController.getGraphicsResultByXml(istream);
						}else{
							// Alarm layers return after code 2 and before code 3.
							if( "Binary/Alarm".equals(menuGroup.getType())){
								return;
							}
							result = GIMapViewController.readBinary(istream);

						}


					}

					result.setFileItem(fileItem);
					isforecastOld=true;
					handler.sendMessage(handler.obtainMessage(3, result));
					 // For date-times with the marker, the colour scale name is built from the
					 // second and third "/" segments; "x/ab/cd" gives "ab_cd". This scale is
					 // posted without reversing, unlike the forecast weather branch below.
					 if(fileItem.getDateTime().contains("[HOLDER]")){
						String dateTime = fileItem.getDateTime();
						 String[] date = dateTime.split("/");
						 StringBuffer stringBuffer = new StringBuffer();
						 String dataTypePathBy = PathManager.getRainbowPathBy(stringBuffer.append(date[1]).append("_").append(date[2]).toString());
						 String localPath1 = PathManager.getLocalPathByUrl(dataTypePathBy);
							FileUtil.download(dataTypePathBy, localPath1);
							 if (new File(localPath1).exists()) {
									List<ColorBatch> colorBatchs = RainbowDataApi
											.getRainbowByMenuGroup(localPath1);
									handler.sendMessage(handler.obtainMessage(4, colorBatchs));
								} else {
									handler.sendMessage(handler.obtainMessage(0, "下载色标不存在"));
								}
					 }else if("future/wt".equals(menuGroup.getType()) || "ocf/wt".equals(menuGroup.getType())
							 || "OCF/WW12".equals(menuGroup.getType())){
						 // Forecast weather types use a scale path derived from the date-time, and
						 // ocf/wt and OCF/WW12 each replace the default choice. These scales are
						 // reversed before posting.
						 String dataTypePathBy=PathManager.getFutureWt(fileItem.getDateTime());
						 if("ocf/wt".equals(menuGroup.getType())){
							 dataTypePathBy = PathManager.getOcfFutureWt(fileItem.getDateTime());
						 }
						if("OCF/WW12".equals(menuGroup.getType())){
							dataTypePathBy = PathManager.getWW12Wt(fileItem.getDateTime());
						}
							String localPath1 = PathManager.getLocalPathByUrl(dataTypePathBy);
							 FileUtil.download(dataTypePathBy, localPath1);
							try {
								if (new File(localPath1).exists()) {
									List<ColorBatch> colorBatchs = RainbowDataApi
											.getRainbowByMenuGroup(localPath1);
									Collections.reverse(colorBatchs);
									handler.sendMessage(handler.obtainMessage(4, colorBatchs));
								} else {
									handler.sendMessage(handler.obtainMessage(0, "下载色标不存在"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						  }
				} else {
					 // The archive existed, but extraction produced no file.
					 Log.w("路劲:", outPath);
					handler.sendMessage(handler.obtainMessage(0, "解压后目标文件不存在:"));
				}

			} else {
				 Log.w("路劲:", localPath);
				handler.sendMessage(handler.obtainMessage(0, "解压文件不存在:" + localPath));
			}

		} catch (IOException e) {
			handler.sendMessage(handler.obtainMessage(0, "下载异常"));
			e.printStackTrace();

		} catch (ZipException e) {
			handler.sendMessage(handler.obtainMessage(0, "解压异常"));
			e.printStackTrace();

		}finally {
			if (istream != null){
				try {
					istream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufferedReader !=null){
				try {
					bufferedReader.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Converts longitude to Web Mercator x by linear scaling: 180 degrees maps to 20037508.34, 90
	 * to about 10018754.17, and 0 to 0.
	 */
	public Double  x2mercator(   Double  lng) {
		Double mercator =lng * 20037508.34 / 180;
		return mercator;
	}
	/**
	 * Converts latitude to Web Mercator y: ln(tan(45 + lat/2 degrees)), converted to degrees, then
	 * scaled like x. Latitude 0 gives tan 45 degrees = 1, so y is 0; values grow without bound
	 * toward ±90.
	 */
	public Double y2mercator(  Double  lat) {
		Double y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI/ 180);
		y = y * 20037508.34 / 180;
		return  y;
	}

	/**
	 * Replaces qxs with a new list on each call; a repeated code in the list does not affect isQx.
	 */
	public void initQXList(){
		qxs=new ArrayList<>();
		qxs.add("11B01");
		qxs.add("11B06");
		qxs.add("11B03");
		qxs.add("11B04");
		qxs.add("11B05");
		qxs.add("11B56");
		qxs.add("11B16");
		qxs.add("11B21");
		qxs.add("11B09");
		qxs.add("11B22");
		qxs.add("11B14");
		qxs.add("11B17");
		qxs.add("11B15");
		qxs.add("11B19");
		qxs.add("11B56");
		qxs.add("11B08");
	}
	/**
	 * Plain list membership; a null type returns false because the list holds no nulls.
	 */
	public boolean isQx(String type){
		if(qxs.contains(type)){
			return true;
		}else {
			return false;
		}
	}


}
