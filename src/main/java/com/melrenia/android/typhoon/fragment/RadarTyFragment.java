/*
 * Plays a typhoon radar or cloud-image loop in a disabled Gallery. A caller first builds tile URLs
 * with freshRadarMapUrl or freshTianQiUrl, which also keep the FileItem list used for frame
 * titles, then passes those URLs to refreshPic. refreshPic downloads every URL on a worker thread
 * and then, on the handler's thread, sets the adapter and starts a one-second tick. Each tick
 * moves currentIndex from the last frame down toward 0 and reports the frame's title through
 * RadarFragmentListener. After frame 0 the loop wraps or stops according to isRepeat, and stopPlay
 * or onDestroy ends it.
 */
package com.melrenia.android.typhoon.fragment;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.GIImgPagerAdapter;
import com.melrenia.android.myweatherplugin.common.DiskBitmapCache;
import com.melrenia.android.myweatherplugin.common.PathManager;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 台风雷达图
 * */
public class RadarTyFragment extends Fragment{

	/**
	 * URLs behind the current gallery adapter; their count sets where playback restarts when it
	 * wraps.
	 */
	private List<String> paList;
	private DiskBitmapCache bitmapCache;
	Gallery gallery;
	/**
	 * 1 while the loop runs, 0 once stopped; the pending tick checks it before sending the next
	 * message.
	 */
	private int isPlaying = 0;
	private TextView textView;
	/**
	 * When false, the loop stops after frame 0 and calls disRepeat instead of wrapping to the last
	 * frame.
	 */
	private boolean isRepeat = true;
	/**
	 * Items from the last fresh... call; handleMessage reads the title at currentIndex, so this
	 * list must match the URLs given to refreshPic in order and length.
	 */
	private List<FileItem> fileItems = null;

	private RadarFragmentListener radarFragmentListener;

	public void refreshRadarPlay(List<FileItem> fileItems){

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Playback ends with the fragment, so no tick updates the title or a gone gallery.
		stopPlay();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.radar_layout, container, false);
		initView(view);
		return view;
	}
	private void initView(View view){
		gallery = (Gallery) view.findViewById(R.id.gallery);
		// Disabled so touches cannot change the selection; only handleMessage moves it.
		gallery.setEnabled(false);
		gallery.setSelected(false);
		textView = (TextView) view.findViewById(R.id.textView1);
	}

	/**
	 * 获取雷达图URL
	 */
	public List<String> freshRadarMapUrl(Location ne, Location sw,
										 int width, int height,
										 List<FileItem> fileItems, String tytype) {
		// Null or empty input returns null, not an empty list. refreshPic ignores null. The list
		// is stored after the check, so a running playback keeps its own titles.
		if(fileItems == null || fileItems.size() == 0){
			return null;
		}
		this.fileItems = fileItems;
		List<String> urlSet = new ArrayList<String>();
		// One URL per item in the same order, so URL index i and fileItems index i describe the
		// same frame.
		for (int i = 0; i < fileItems.size(); i++) {
			FileItem fileItem = fileItems.get(i);
			urlSet.add(getRadarUrl(ne, sw,
					width, height, fileItem, tytype));
		}
		return urlSet;
	}

	public List<String> freshTianQiUrl(Location ne, Location sw,
										 int width, int height, List<FileItem> fileItems ){
		// Same null result and fileItems side effect as freshRadarMapUrl; only the Type parameter
		// is fixed here.
		if(fileItems == null || fileItems.size() == 0){
			return null;
		}
		this.fileItems = fileItems;
		List<String> urlSet = new ArrayList<String>();
		for (int i = 0; i < fileItems.size(); i++) {
			FileItem fileItem = fileItems.get(i);
			urlSet.add(getTianQiUrl(ne, sw,
					width, height, fileItem));
		}
		return urlSet;
	}

	public String getRadarUrl(Location neo, Location swo, int width, int height,
							  FileItem fileItem, String sType) {
		StringBuffer STR_URL_LOAD_Pic1 = new StringBuffer();
		STR_URL_LOAD_Pic1.append("http://tiles.example/smart-app/static/");
		STR_URL_LOAD_Pic1.append(File.separator);
		STR_URL_LOAD_Pic1.append("GetTiledImage/GetTiledImage.ashx?Type="+sType+"&File=");
		// The file name comes from the item's date-time string with each "_latlon.zip" replaced by
		// ".latlon"; a string without it passes unchanged.
		STR_URL_LOAD_Pic1.append(fileItem.getDateTime().replace("_latlon.zip", ".latlon"));
		STR_URL_LOAD_Pic1.append("&Nlat=");
		// The first location supplies the Nlat and Wlon values, the second the Slat and Elon
		// values.
		STR_URL_LOAD_Pic1.append(neo.getLatitude());
		STR_URL_LOAD_Pic1.append("&Wlon=");
		STR_URL_LOAD_Pic1.append(neo.getLongitude());
		STR_URL_LOAD_Pic1.append("&Slat=");
		STR_URL_LOAD_Pic1.append(swo.getLatitude());
		STR_URL_LOAD_Pic1.append("&Elon=");
		STR_URL_LOAD_Pic1.append(swo.getLongitude());
		STR_URL_LOAD_Pic1.append("&Width=");
		STR_URL_LOAD_Pic1.append(width);
		STR_URL_LOAD_Pic1.append("&Height=");
		STR_URL_LOAD_Pic1.append(height);
		STR_URL_LOAD_Pic1.append("&opacity=");
		STR_URL_LOAD_Pic1.append("1.0");
		Log.w("url", STR_URL_LOAD_Pic1.toString());
		return STR_URL_LOAD_Pic1.toString();
	}

	public String getTianQiUrl(Location neo, Location swo, int width, int height,
							 FileItem fileItem) {
		StringBuffer STR_URL_LOAD_Pic1 = new StringBuffer();
		STR_URL_LOAD_Pic1.append("http://tiles.example/smart-app/static/");
		STR_URL_LOAD_Pic1.append(File.separator);
		STR_URL_LOAD_Pic1.append("GetTiledImage/GetTiledImage.ashx?Type=FY2-IR2&File=");
		STR_URL_LOAD_Pic1.append(fileItem.getDateTime().replace("_latlon.zip", ".latlon"));
		STR_URL_LOAD_Pic1.append("&Nlat=");
		STR_URL_LOAD_Pic1.append(neo.getLatitude());
		STR_URL_LOAD_Pic1.append("&Wlon=");
		STR_URL_LOAD_Pic1.append(neo.getLongitude());
		STR_URL_LOAD_Pic1.append("&Slat=");
		STR_URL_LOAD_Pic1.append(swo.getLatitude());
		STR_URL_LOAD_Pic1.append("&Elon=");
		STR_URL_LOAD_Pic1.append(swo.getLongitude());
		STR_URL_LOAD_Pic1.append("&Width=");
		STR_URL_LOAD_Pic1.append(width);
		STR_URL_LOAD_Pic1.append("&Height=");
		STR_URL_LOAD_Pic1.append(height);
		STR_URL_LOAD_Pic1.append("&opacity=");
		STR_URL_LOAD_Pic1.append("1.0");
		return STR_URL_LOAD_Pic1.toString();
	}

	int currentIndex = 0;

	/**
	 * Only clears the flag; a tick already posted still runs but sends no message, so the loop
	 * ends within about a second.
	 */
	public void stopPlay() {
		isPlaying = 0;
	}

	public void refreshPic(List<String> pathStrings) {
		if (pathStrings == null)
			return;
		if (radarFragmentListener != null) {
			radarFragmentListener.showProgress();
		}
		final List<String> fs = pathStrings;
		new Thread() {
			@Override
			public void run() {
				// Downloads run one after another; a failed one is only logged and the rest still
				// run, so the adapter may get a URL with no cached file.
				for (String url : fs) {
					String fileName = PathManager.getLocalPathByUrl(url);
					try {
						FileUtil.downloadForCache(url, fileName);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				bitmapCache = new DiskBitmapCache();
				// UI work is posted to handler, which runs on the thread that created the
				// fragment, so the gallery is only touched there.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (radarFragmentListener != null) {
							radarFragmentListener.dismissProgressDialog();
						}
						GIImgPagerAdapter pagerAdapter = new GIImgPagerAdapter(
								getActivity(), fs, bitmapCache);
						gallery.setAdapter(pagerAdapter);
						paList = fs;
						// Playback starts at the last URL: with 5 URLs, currentIndex is 4 and the
						// first tick selects index 3.
						currentIndex = paList.size() - 1;
						// Drops any tick and message left from an earlier playback so the old loop
						// does not keep running beside the new one.
						handler.removeCallbacksAndMessages(RadarTyFragment.this);
						handler.removeMessages(0);
						isPlaying = 1;
						startToPlay();
					}
				});
			}
		}.start();
	}
	private void startToPlay() {
		// Posts one tick a second ahead, tagged with this fragment as token so refreshPic can
		// remove it by that token.
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				if (isPlaying == 1)
					handler.sendEmptyMessage(0);
			}
		}, RadarTyFragment.this, SystemClock.uptimeMillis() + 1000);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// Frames are shown from the highest index down. With 3 frames and repeat on: 2,
				// then 1, 0, and -1 wraps back to 2.
				currentIndex--;
				if (currentIndex < 0) {
					if (isRepeat == false) {
						if (radarFragmentListener != null) {
							radarFragmentListener.disRepeat();
						}

						// Returning here schedules no further tick, so playback stays stopped
						// until refreshPic is called again.
						return;
					}
					currentIndex = paList.size() - 1;
				}
				gallery.setSelection(currentIndex, false);
				radarFragmentListener.refreshTitle(fileItems.get(currentIndex).getTitle());
				// Each message schedules exactly one next tick, keeping a single one-second chain.
				startToPlay();
			}
			super.handleMessage(msg);
		}
	};
	public void SetRadarFragmentListener(
			RadarFragmentListener radarFragmentListener) {
		this.radarFragmentListener = radarFragmentListener;
	}
	public void setIsRepeat(boolean isRepeat) {
		this.isRepeat = isRepeat;
	}

	public interface RadarFragmentListener {
		public void showProgress();
		public void dismissProgressDialog();
		public void disRepeat();
		public void refreshTitle(String strTitle);
	}

}
