/*
 * Plays a sequence of radar images as an animation in a Gallery the user cannot scroll.
 * freshRadarMapUrl builds one image-service URL per FileItem for a bounding box and pixel size.
 * refreshPic downloads each URL to a local cache path on a background thread, then on the main
 * thread sets the adapter, moves the index to the last frame and starts the loop. Each tick is a
 * runnable posted with this fragment as token one second ahead; it sends message 0, and the
 * handler steps the index backwards, updates the title through the listener and schedules the next
 * tick. stopPlay clears isPlaying, so the next pending tick sends no message and the loop ends.
 */
package com.melrenia.android.i_forecast.fragment;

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
import com.melrenia.android.i_forecast.adapter.GIImgPagerAdapter;
import com.melrenia.android.i_forecast.common.DiskBitmapCache;
import com.melrenia.android.i_forecast.common.PathManager;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RadarFragment extends Fragment{

	private TextView textView;
	/**
	 * When false, playback stops after the first frame instead of wrapping, and the listener's
	 * disRepeat is called.
	 */
	private boolean isRepeat = true;
	private List<String> paList;
	private List<FileItem> fileItems = null;
	
	// 图片循环容器
	Gallery gallery;
	private DiskBitmapCache bitmapCache;
	/**
	 * Used as a flag: 1 while the loop should keep running, 0 after stopPlay.
	 */
	private int isPlaying = 0;
	/**
	 * Frame shown by the last tick; counts down, so frames play from the end of the list toward
	 * its start.
	 */
	int index = 0;
	private RadarFragmentListener radarFragmentListener;
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
		gallery.setEnabled(false);
		gallery.setSelected(false);
		textView = (TextView) view.findViewById(R.id.textView1);
	}
	
	public List<String> freshRadarMapUrl(Location lefttop, Location rightbottom ,int width,int height, List<FileItem> fileItems){
		this.fileItems = fileItems;
		// Stores fileItems even when returning null, so titles later match whatever list was
		// passed last.
		if (fileItems == null || fileItems.size() <= 0) {
			return null;
		}
		List<String> radarUrls = new ArrayList<String>();
		for (int i = 0; i < fileItems.size(); i++) {
			String radarUrl = getRadarUrl(lefttop, rightbottom, width, height, fileItems.get(i));
			radarUrls.add(radarUrl);
		}
		return radarUrls;
	}
	
	/**
	 * 获取雷达图片URL
	 * @param lefttop
	 * @param rightbottom
	 * @param width
	 * @param height
	 * @param fileItem
	 * @return
	 */
	public String getRadarUrl(Location lefttop, Location rightbottom ,int width,int height, FileItem fileItem){
		// Filename part replaces the "_latlon.zip" suffix in the item's dateTime with ".latlon";
		// lefttop supplies north latitude and west longitude, rightbottom south latitude and east
		// longitude.
		StringBuffer sb = new StringBuffer();
		sb.append("http://weather-tiles.example/tile-service/img?Type=Radar&File=");
		sb.append(fileItem.getDateTime().replace("_latlon.zip", ".latlon"));
		sb.append("&Nlat=");
		sb.append(lefttop.getLatitude());
		sb.append("&Wlon=");
		sb.append(lefttop.getLongitude());
		sb.append("&Slat=");
		sb.append(rightbottom.getLatitude());
		sb.append("&Elon=");
		sb.append(rightbottom.getLongitude());
		sb.append("&Width=");
		sb.append(width);
		sb.append("&Height=");
		sb.append(height);
		sb.append("&opacity=1.0");
		
		Log.w("url", sb.toString());
		
		return sb.toString();
	}
	
	
	public void stopPlay(){
		isPlaying = 0;
	}
	
	public void refreshPic(final List<String> pathStrings) {
		if (pathStrings == null) {
			return;
		}
		if (radarFragmentListener != null) {
			radarFragmentListener.showProgressDialog();
		}
		new Thread(){

			@Override
			public void run() {
				// A failed download is only printed; the loop continues and the adapter still
				// receives every path.
				for (final String path : pathStrings) {
					try {
						// 首先下载图片
						FileUtil.downloadForCache(path, PathManager.getLocalPathByUrl(path));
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
						gallery.setAdapter(new GIImgPagerAdapter(getActivity(), pathStrings, bitmapCache));
						paList = pathStrings;
						index = paList.size() - 1;
						// Cancels ticks queued by an earlier playback, which carry this fragment
						// as token, and any pending message 0, so a second refresh never runs two
						// loops at once.
						handler.removeCallbacksAndMessages(RadarFragment.this);
						handler.removeMessages(0);
						isPlaying = 1;
						startToPlay();
					}
				});
				
				
			}
			
		}.start();
		
		
	}
	
	
	private void startToPlay(){
		// The runnable is tagged with this fragment as token so refreshPic can remove it later.
		handler.postAtTime(new Runnable() {
			public void run() {
				if (isPlaying == 1) {
					handler.sendEmptyMessage(0);
				}
			}
		}, RadarFragment.this, SystemClock.uptimeMillis() + 1000);
	}

	
	public void refreshRadarPlay(List<FileItem> fileItems){
	}
	
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// With three frames index starts at 2, and ticks select 1, 0, then wrap to 2 while
				// isRepeat is true.
				index--;
				if (index < 0) {
					if (isRepeat) {
						index = paList.size() - 1;
					} else {
						if (radarFragmentListener != null) {
							radarFragmentListener.disRepeat();
						}
						return;
					}
				}
				gallery.setSelection(index, false);
				// 利用文件名称，动态设置title标题
				if (fileItems != null && fileItems.size() > index) {
					if (radarFragmentListener != null) {
						radarFragmentListener.refreshTitle(fileItems.get(index).getTitle());
					}
				}
				startToPlay();
			}
			super.handleMessage(msg);
		};
	};
	
	
	
	public interface RadarFragmentListener{
		public void refreshTitle(String title);
		public void disRepeat();
		public void showProgressDialog();
		public void dismissProgressDialog();
	}
	
	public void SetRadarFragmentListener(RadarFragmentListener radarFragmentListener) {
		this.radarFragmentListener = radarFragmentListener;
	}
	

	public void setIsRepeat(boolean isRepeat) {
		this.isRepeat = isRepeat;
	}
	
	
}
