/*
 * Drives traffic display on an AMap taken from a MapView. Both public entry points first ask
 * TrafficService for the file items of "grid/SynthesisNew"/"Traffic" and keep the first one in
 * selectFileItem. showZjTraffic then adds a URL tile overlay for that item, while
 * getCurrentTrafficInfo requests line data and calls downloadRoad. downloadRoad fetches the binary
 * road file on an AsyncTask and parses it with getRoadInfoBinary; then, on the UI thread, it
 * splits alarm points from road segments for RoadInfoListener. allZjOverlay holds the current tile
 * overlay, and proDialog is the one progress dialog shared by markTrafficeOverlay and
 * downloadRoad.
 */
package com.melrenia.android.trafficweather.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.melrenia.android.trafficweather.api.TrafficDataApi;
import com.melrenia.android.trafficweather.commnon.AppMethod;
import com.melrenia.android.main.view.DialogUtil;
import com.melrenia.android.trafficweather.commnon.PathManager;
import com.melrenia.android.trafficweather.domain.FileItem;
import com.melrenia.android.trafficweather.domain.RoadInfo;
import com.melrenia.android.trafficweather.domain.RoadPoint;
import com.melrenia.android.trafficweather.service.TrafficService;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrafficMapController {

	private Context context;
	private Dialog proDialog;
	private MapView mapView;
	private AMap aMap;
	private FileItem selectFileItem;
	/**
	 * The tile overlay showZjTraffic last added; removeTraffic and showZjTraffic hide and remove
	 * it.
	 */
	private TileOverlay allZjOverlay;
	private long lastUpdateTime = 0;
	private Map<String, List<PolylineOptions>> trafficMap = null;
	private List<FileItem> fiItems;
	private List<Polyline> polylines;

	/**
	 * The map and the context used for dialogs both come from mapView.
	 */
	public TrafficMapController(MapView mapView) {
		this.mapView = mapView;
		this.context = mapView.getContext();
		this.aMap = mapView.getMap();
	}

	public void removeTraffic() {
		if (allZjOverlay != null) {
			allZjOverlay.setVisible(false);
			allZjOverlay.remove();
		}
	}

	/**
	 * Both callbacks run from onPostExecute on the UI thread; showAlarmImg gets entries with
	 * iLevel -1 and showRoadInfo gets the rest.
	 */
	public interface RoadInfoListener {
		void showRoadInfo(List<RoadInfo> data);

		void showAlarmImg(List<RoadInfo> data);
	}

	// 解析路况二进制文件，返回路段信息及告警点（告警点的iLevel为-1）
	private List<RoadInfo> getRoadInfoBinary(InputStream is) {
		List<RoadInfo> list = new ArrayList<RoadInfo>();
		DataInputStream reader = new DataInputStream(is);
		try {
			// Layout: a length-prefixed UTF-8 type string, then repeated sections while bytes
			// remain, each a road block sized by ll followed by an alarm block with its own size.
			// Every short or int read goes through AppMethod.swap16 or swap32 before use.
			int length = checkLength(AppMethod.swap16(reader.readShort()), reader);
			byte[] btype = new byte[length];
			reader.read(btype, 0, length);
			String type = new String(btype, "UTF-8");
			int ll = AppMethod.swap32(reader.readInt());
			// Each pass reads one road block then one alarm block; parsing ends once available()
			// reports no bytes after an alarm block.
			while (reader.available() != 0) {
				while (ll > 0) {
					RoadInfo item = new RoadInfo();
					List<RoadPoint[]> rlist = new ArrayList<RoadPoint[]>();
					// cl is this record's size; the block size is reduced by it plus the 4-byte
					// size field.
					int cl = AppMethod.swap32(reader.readInt());
					ll = ll - 4;
					ll = ll - cl;
					int nl = checkLength(AppMethod.swap16(reader.readShort()), reader);
					byte[] name = new byte[nl];
					reader.read(name, 0, nl);
					item.setName(new String(name, "UTF-8"));
					int cl1 = checkLength(AppMethod.swap16(reader.readShort()), reader);
					byte[] code = new byte[cl1];
					reader.read(code, 0, cl1);
					item.setCode(new String(code, "UTF-8"));
					int proNameLength = checkLength(AppMethod.swap16(reader.readShort()), reader);
					byte[] provinceName = new byte[proNameLength];
					reader.read(provinceName, 0, proNameLength);
					item.setProvinceName(new String(provinceName, "UTF-8"));
					int cityNameLength = checkLength(AppMethod.swap16(reader.readShort()), reader);
					byte[] cityName = new byte[cityNameLength];
					reader.read(cityName, 0, cityNameLength);
					item.setCityName(new String(cityName, "UTF-8"));
					int countyNameLength = checkLength(AppMethod.swap16(reader.readShort()), reader);
					byte[] countyName = new byte[countyNameLength];
					reader.read(countyName, 0, countyNameLength);
					item.setCountyName(new String(countyName, "UTF-8"));
					// corl is the byte size of this road's point groups; each group spends its own
					// size crl plus 8 bytes for the crl and count fields.
					int corl = AppMethod.swap32(reader.readInt());
					int proNumber = 0;
					while (corl > 0) {
						int crl = AppMethod.swap32(reader.readInt());
						corl = corl - crl - 8;
						// Number of points in the group; the array is sized from it, and the bound
						// check below rejects any extra point.
						int plength = checkLength(AppMethod.swap32(reader.readInt()), reader);
						RoadPoint[] points = new RoadPoint[plength];
						crl = crl - 4;
						int counts = 0;
						// Each point reads 27 bytes plus its weather text: six ints, one level byte
						// and a 16-bit length. The file counts 23 of them per point in a group's
						// size, so crl is reduced by 23 plus the weather text, in pieces.
						while (crl > 0) {
							// Coordinates are stored as integers one hundred times the value, e.g.
							// 12034 becomes 120.34.
							float lng = AppMethod.swap32(reader.readInt()) / 100f;
							crl = crl - 4;
							float lat = AppMethod.swap32(reader.readInt()) / 100f;
							int speed = AppMethod.swap32(reader.readInt());
							int trust = AppMethod.swap32(reader.readInt());
							int leng = AppMethod.swap32(reader.readInt());
							crl = crl - 4 - 8;
							int jamStat = AppMethod.swap32(reader.readInt());
							byte iLevel = reader.readByte();
							int color = getColorByLevel(iLevel);
							// The road's level follows its points. The first point sets it while
							// it still reads 0, and a higher level is adopted only when a later
							// point repeats the level held in proNumber. Example: levels 1,3,3
							// give road level 1, then proNumber 3, then road level 3, while levels
							// 1,3,2 leave the road at 1.
							if (item.getiLevel() == 0) {
								item.setiLevel(iLevel);
								item.setColor(color);
							}
							if (proNumber==iLevel) {
								item.setiLevel(iLevel);
								item.setColor(color);
							}
							if (iLevel > item.getiLevel()) {
								proNumber = iLevel;
							}
							RoadPoint rp = new RoadPoint();
							rp.setLatitude(lat);
							rp.setLongitude(lng);
							rp.setColor(color);
							rp.setiLevel(iLevel);

							// Throwing here makes the whole parse return null.
							if (counts >= points.length) {
								throw new IOException("Point count exceeds declared size: " + points.length);
							}
							points[counts] = rp;
							crl = crl - 4;
							int weatherLength = checkLength(AppMethod.swap16(reader.readShort()), reader);
							crl = crl - 3 - weatherLength;
							byte[] weatherType = new byte[weatherLength];
							reader.read(weatherType, 0, weatherLength);
							String weatherTypes = new String(weatherType, "UTF-8");
							// Each point overwrites the road's weather text, so the road keeps its
							// last point's text.
							item.setWeatherType(weatherTypes);
							counts++;
						}
						rlist.add(points);
					}
					item.setList(rlist);
					list.add(item);
				}
				// Alarm block: its byte size, then records that each spend 4 bytes for a size
				// field plus that size.
				ll = AppMethod.swap32(reader.readInt());
				while (ll > 0) {
					ll -= 4;
					RoadInfo item = new RoadInfo();
					// -1 marks an alarm point; downloadRoad's onPostExecute separates entries by
					// their negative level.
					item.setiLevel(-1);
					int length2 = AppMethod.swap32(reader.readInt());
					ll -= length2;
					float lng = AppMethod.swap32(reader.readInt()) / 100f;
					float lat = AppMethod.swap32(reader.readInt()) / 100f;
					item.setLatitude(lat);
					item.setLongitude(lng);
					int length3 = checkLength(AppMethod.swap16(reader.readShort()), reader);
					byte[] url = new byte[length3];
					reader.read(url, 0, length3);
					item.setImgUrl(new String(url, "UTF-8"));
					list.add(item);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed here in every case, so callers get it back closed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Rejects a negative length or one larger than reader.available() reports, so a bad length
	 * ends the parse as an IOException instead of building a huge or negative array.
	 */
	private static int checkLength(int length, DataInputStream reader) throws IOException {
		if (length < 0 || length > reader.available()) {
			throw new IOException("Invalid length in traffic data: " + length);
		}
		return length;
	}

	public void getCurrentTrafficInfo(final RoadInfoListener roadInfoListener,
			final TrafficService.RoadInfoLineListener roadInfoLineListener) {
		TrafficService.getFileItems("grid/SynthesisNew", "Traffic", new TrafficService.TrafficFileItemListener() {

			@Override
			public void onSuccess(List<FileItem> items) {
				// With no items nothing is requested and no listener is called.
				if (items == null || items.isEmpty()) {
					return;
				}
				// The first item is taken as the current one, and its dateTime feeds both the line
				// request and the road download.
				selectFileItem = items.get(0);
				TrafficService.getCurrentTrafficInfo(selectFileItem.getDateTime(), roadInfoLineListener);
				downloadRoad(selectFileItem.getDateTime(), roadInfoListener);
			}
		});
	}

	public void showZjTraffic() {
		// The old overlay is removed at once; the new one is added only when the file list comes
		// back.
		if (allZjOverlay != null) {
			allZjOverlay.setVisible(false);
			allZjOverlay.remove();
		}
		TrafficService.getFileItems("grid/SynthesisNew", "Traffic", new TrafficService.TrafficFileItemListener() {

			@Override
			public void onSuccess(List<FileItem> items) {
				if (items == null || items.isEmpty()) {
					return;
				}
				selectFileItem = items.get(0);
				showTrafficeTileLine(selectFileItem);
			}
		});
	}

	private void showTrafficeTileLine(final FileItem fileItem) {
		UrlTileProvider tp = new UrlTileProvider(256, 256) {

			@Override
			public URL getTileUrl(int x, int y, int z) {
				// Returning null for zoom 10 and above leaves those levels without tiles from this
				// provider.
				if (z >= 10) {
					return null;
				}
				URL url = null;
				// The PathManager pattern receives x, y and z in that order.
				String url2 = String.format(PathManager.getTrafficTile(fileItem.getDateTime(), "Traffic20141224",
						"grid/SynthesisNew"), x, y, z);
				try {
					url = new URL(url2);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				return url;
			}
		};

		TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
		// Both caches are off, so tiles are fetched again each time they are needed.
		tileOverlayOptions.tileProvider(tp).diskCacheEnabled(false).zIndex(1).memoryCacheEnabled(false);
		allZjOverlay = aMap.addTileOverlay(tileOverlayOptions);
	}

	public void markTrafficeOverlay(String[] types) {
		// Without a selected file item nothing happens; otherwise only the progress dialog opens,
		// and downloadRoad's onPostExecute is where it gets closed.
		if (selectFileItem == null) {
			return;
		}
		showProgressBar();
	}

	public void downloadRoad(String dateTime, final RoadInfoListener roadInfoListener) {
		new AsyncTask<String, Integer, List<RoadInfo>>() {

			@Override
			protected List<RoadInfo> doInBackground(String... params) {
				List<RoadInfo> list = null;
				FileInputStream fis = null;
				try {
					// downloadTraffic returns a local file path, which is opened and parsed on the
					// background thread.
					String path = TrafficDataApi.downloadTraffic("grid/SynthesisNew" + File.separator + "Traffic",
							params[0]);
					fis = new FileInputStream(path);
					list = getRoadInfoBinary(fis);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// A missing file yields null, so onPostExecute calls no listener.
					return null;
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				return list;
			}

			@Override
			protected void onPostExecute(List<RoadInfo> result) {
				// A null or empty result skips both callbacks, but the progress dialog is still
				// dismissed.
				if (result != null && result.size() > 0 && roadInfoListener != null) {
					List<RoadInfo> picTemp = new ArrayList<RoadInfo>();
					for (int i = 0; i < result.size(); i++) {
						RoadInfo item = result.get(i);
						// Alarm points carry a negative level; they are removed from result so
						// showRoadInfo gets road segments only, and showAlarmImg is called only
						// when at least one exists.
						if (item.getiLevel() < 0) {
							picTemp.add(item);
						}
					}
					if (picTemp.size() > 0) {
						result.removeAll(picTemp);
						roadInfoListener.showAlarmImg(picTemp);
					}
					roadInfoListener.showRoadInfo(result);
				}
				dismissProgressBar();
			}

		}.execute(dateTime);
	}

	private void showProgressBar() {
		if (proDialog == null) {
			// One dialog is built lazily from the map's context and reused.
			proDialog = DialogUtil.progressDialog(context, "正在加载，请稍后....");
		}
		proDialog.show();
	}

	private void dismissProgressBar() {
		if (proDialog != null && proDialog.isShowing()) {
			proDialog.dismiss();
		}
	}

	private int getColorByLevel(int level) {
		// Levels 1 and 2 share one green, 3 is pale yellow, 4 magenta and 5 red, all opaque; any
		// other level gives 0, a fully transparent color.
		int color = 0;
		switch (level) {
		case 1:
			color = Color.argb(255, 85, 255, 0);
			break;
		case 2:
			color = Color.argb(255, 85, 255, 0);
			break;
		case 3:
			color = Color.argb(255, 255, 255, 115);
			break;
		case 4:
			color = Color.argb(255, 255, 0, 240);
			break;
		case 5:
			color = Color.argb(255, 255, 0, 0);
			break;
		default:
			break;
		}
		return color;
	}

}
