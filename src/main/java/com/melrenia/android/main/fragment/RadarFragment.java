/*
 * Plays a series of radar images as a looped animation in a Gallery. A caller builds one
 * tile-image URL per radar file from the map bounds and size with freshRadarMapUrl or getRadarUrl,
 * then passes the list to refreshPic. refreshPic downloads every URL into the local cache on a
 * background thread. It then installs the adapter on the handler's thread and steps from the last
 * image toward the first, one per second. isPlaying, currentIndex and paList are shared by that
 * posted runnable, playTick and the handler; stopPlay and onDestroyView end the run, and the
 * listener receives progress, title and end-of-run callbacks.
 */
package com.melrenia.android.main.fragment;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.GIImgPagerAdapter;
import com.melrenia.android.main.common.DiskBitmapCache;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图视图
 * 
 */
public class RadarFragment extends Fragment {
	/**
	 * Disabled so the user cannot fling it; only the handler changes its selection.
	 */
	Gallery gallery;

	private TextView textView;// 雷达图时间

	private DiskBitmapCache bitmapCache;// 磁盘缓存

	private RadarFragmentListener radarFragmentListener;// 界面回调监听

	private List<String> paList;// 视图图片路径（Url）

	/**
	 * Items from the latest freshRadarMapUrl call, which the handler uses to look up the title for
	 * each shown index.
	 */
	private List<FileItem> fileItems = null;

	private boolean isRepeat = true;// 是否循环播放

	/**
	 * 1 while playing and 0 when stopped; playTick only posts a step while it is 1.
	 */
	private int isPlaying = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@SuppressWarnings("static-access")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.radar_layout, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Stops playback and clears pending ticks before the view goes, so no step touches a
		// gallery that is being destroyed.
		stopPlay();
		cancelTicks();
		super.onDestroyView();
	}

	private void initView(View view) {
		gallery = (Gallery) view.findViewById(R.id.gallery);
		gallery.setEnabled(false);
		gallery.setSelected(false);
		textView = (TextView) view.findViewById(R.id.textView1);
	}

	/**
	 * 生成雷达图图片链接列表
	 * 
	 * @param southwestLo
	 *            地图左上角经纬度（北纬、西经边界）
	 * @param northeastLo
	 *            地图右下角经纬度（南纬、东经边界）
	 * @param width
	 *            地图宽度
	 * @param height
	 *            地图高度
	 * @param fileItems
	 *            雷达图文件列表
	 */
	public List<String> freshRadarMapUrl(Location southwestLo,
			Location northeastLo, int width, int height,
			List<FileItem> fileItems) {
		// Stored even when null or empty; in that case no URLs are built and null is returned.
		this.fileItems = fileItems;
		if (fileItems != null && fileItems.size() > 0) {
			List<String> urlList = new ArrayList<String>();
			for (int i = 0; i < fileItems.size(); i++) {
				StringBuffer stringBuffer = new StringBuffer().append(
						"http://www.weather.example/smart-app/static/")
						.append(File.separator).append(
								"GetTiledImage/GetTiledImage.ashx?");
				stringBuffer.append("Type=Radar&");
				// The requested file name is the item's getDateTime with _latlon.zip replaced by
				// .latlon, so a name ending in _latlon.zip ends in .latlon instead.
				stringBuffer.append("File=").append(fileItems.get(i).getDateTime().replace("_latlon.zip", ".latlon")).append("&");// 请求数据的文件名
				// Nlat and Wlon come from southwestLo, Slat and Elon from northeastLo; width and
				// height are passed as the requested image size.
				stringBuffer.append("Nlat=").append(southwestLo.getLatitude())
						.append("&");
				stringBuffer.append("Wlon=").append(southwestLo.getLongitude())
						.append("&");
				stringBuffer.append("Slat=").append(northeastLo.getLatitude())
						.append("&");
				stringBuffer.append("Elon=").append(northeastLo.getLongitude())
						.append("&");
				stringBuffer.append("Width=").append(width).append("&");
				stringBuffer.append("Height=").append(height).append("&");
				stringBuffer.append("opacity=1.0");
				urlList.add(stringBuffer.toString());
			}
			return urlList;
		} else {
			return null;
		}
	}

	/**
	 * 
	 * 生成单张雷达图图片链接
	 * 
	 * @param fileItem
	 *            雷达图文件
	 * @return
	 */
	public String getRadarUrl(Location southwestLo, Location northeastLo,
			int width, int height, FileItem fileItem) {
		// Builds the same query as one entry of freshRadarMapUrl, for a single item.
		StringBuffer stringBuffer = new StringBuffer().append(
				"http://www.weather.example/smart-app/static/").append(
				File.separator).append(
				"GetTiledImage/GetTiledImage.ashx?");
		stringBuffer.append("Type=Radar&");
		stringBuffer.append("File=").append(fileItem.getDateTime().replace("_latlon.zip", ".latlon"));
		stringBuffer.append("&");
		stringBuffer.append("Nlat=").append(southwestLo.getLatitude())
				.append("&");
		stringBuffer.append("Wlon=").append(southwestLo.getLongitude())
				.append("&");
		stringBuffer.append("Slat=").append(northeastLo.getLatitude())
				.append("&");
		stringBuffer.append("Elon=").append(northeastLo.getLongitude())
				.append("&");
		stringBuffer.append("Width=").append(width).append("&");
		stringBuffer.append("Height=").append(height).append("&");
		stringBuffer.append("opacity=1.0");
		return stringBuffer.toString();
	}

	/**
	 * Only clears the flag: a pending playTick still runs but sends no step, which ends the chain.
	 */
	public void stopPlay() {
		isPlaying = 0;
	}

	/**
	 * 刷新图片，开始播放
	 * 
	 * @param pathStrings
	 *            雷达图路径（下载路劲Url）
	 */
	public void refreshPic(final List<String> pathStrings) {
		if (pathStrings == null) {
			return;
		}
		if (radarFragmentListener != null) {
			radarFragmentListener.showProgressDialog();
		}
		// Downloads in list order; a URL that throws IOException is logged and skipped, and
		// playback still starts over the whole list.
		new Thread() {
			@Override
			public void run() {
				for (String url : pathStrings) {
					try {
						String path;
						path = PathManager.getLocalPathByUrl(url);
						FileUtil.downloadForCache(url, path);
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

				bitmapCache = new DiskBitmapCache();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (radarFragmentListener != null) {
							radarFragmentListener.dismissProgressDialog();
						}
						// A view destroyed during the downloads starts no playback.
						if (getView() == null) {
							return;
						}
						gallery.setAdapter(new GIImgPagerAdapter(
								getActivity(), pathStrings, bitmapCache));
						paList = pathStrings;
						// Starts at the last image. The handler decrements before selecting, so
						// with 5 images the first step shows index 3, then 2, 1 and 0, after which
						// the index wraps to 4 when repeating.
						currentIndex = paList.size() - 1;
						isPlaying = 1;
						// Clears ticks from an earlier run, so a second refreshPic does not leave
						// two chains stepping the gallery at double speed.
						cancelTicks();
						startToPlay();
					}
				});

			}
		}.start();
	}

	/**
	 * 雷达图视图图片轮播
	 */
	private void startToPlay() {
		handler.postDelayed(playTick, 1000);
	}

	private final Runnable playTick = new Runnable() {

		@Override
		public void run() {
			if (isPlaying == 1) {
				handler.sendEmptyMessage(0);
			}
		}
	};

	private void cancelTicks() {
		handler.removeCallbacks(playTick);
		handler.removeMessages(0);
	}

	/**
	 * 设置一个RadarFragmentListener对象
	 * 
	 * @param listener
	 *            RadarFragmentListener对象
	 */
	public void SetRadarFragmentListener(RadarFragmentListener listener) {
		radarFragmentListener = listener;
	}

	public void setIsRepeat(boolean isRepeat) {
		this.isRepeat = isRepeat;
	}

	int currentIndex = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				currentIndex--;
				// Past the first image: without repeat, the listener is told and no next tick is
				// scheduled, so playback stops with currentIndex at -1. With repeat, the index
				// wraps to the last image.
				if (currentIndex < 0) {
					if (!isRepeat) {
						if (radarFragmentListener != null) {
							radarFragmentListener.disRepeat();
						}
						return;
					}
					currentIndex = paList.size() - 1;
				}

				gallery.setSelection(currentIndex, false);
				// The title is sent only if fileItems has an entry at this index; fileItems comes
				// from freshRadarMapUrl, not from the list given to refreshPic.
				if (fileItems != null && fileItems.size() > currentIndex) {
					if (radarFragmentListener != null) {
						radarFragmentListener.refreshTitle(
								fileItems.get(currentIndex).getTitle(), currentIndex);
					}
				}
				// Each handled step schedules the next tick, which keeps the one-second chain
				// going.
				startToPlay();

			}
			super.handleMessage(msg);
		}
	};
	
	public void refreshRadarPlay(List<FileItem> fileItems ){
	
	}

	public interface RadarFragmentListener {
		public void showProgressDialog();// 显示提示框

		public void dismissProgressDialog();// 隐藏提示框
		
		public void disRepeat();

		public void refreshTitle(String title, int index);
	}
}
