/*
 * Downloads a series of map images and plays them as a timed slideshow in a Gallery. Callers first
 * build one image URL per FileItem with freshRadarMapUrl or freshTianQiUrl, which also keep the
 * items for titles, then pass those URLs to refreshPic. refreshPic fetches each URL into a local
 * cache on a background thread, then binds an adapter and starts playback from the last frame.
 * Each tick is a one-second delayed runnable that, while isPlaying is 1, sends message 0; the
 * handler moves back one frame, reports its title and schedules the next tick.
 */
package com.melrenia.android.myweatherplugin.fragment;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RadarFragment extends Fragment {
	
	Gallery gallery;
	private TextView textView;
	private List<String> paList;
	private List<FileItem> fileItems=null;
	private DiskBitmapCache bitmapCache;
	/**
	 * When true, stepping past frame 0 wraps to the last frame; when false, playback ends and the
	 * listener's disRepeat is called.
	 */
	private boolean isRepeat = true;
	private RadarFragmentListener radarFragmentListener;
	/**
	 * 1 means playing; any other value makes the next pending tick send nothing, which ends the
	 * chain.
	 */
	private int isPlaying = 0;
	
	 int currentIndex = 0;
	 // Steps backwards through the frames, one per message
	 Handler handler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 0){
					currentIndex--;
					// With three frames the index goes 2, 1, 0, then -1 becomes 2 again when
					// repeating.
					if(currentIndex<0){
						if(isRepeat){
							currentIndex = paList.size()-1;
						}else{
							if(radarFragmentListener != null){
								radarFragmentListener.disRepeat();
							}
							// Returning before startToPlay schedules no further tick, so playback
							// stops here with the index left at -1.
							return;
						}
						
					}
					gallery.setSelection(currentIndex ,false);
					// fileItems is replaced by each fresh call and may be null or shorter than
					// paList, so titles are only sent for indexes it covers.
					if(fileItems != null && fileItems.size() > currentIndex){
						if(radarFragmentListener != null){
							String title  = fileItems.get(currentIndex).getTitle();
							// The placeholder becomes the device's current hour of day plus a
							// suffix; at 14:30 it reads "14" and the suffix.
							if(title.indexOf("[MOBILE_NOW]")!=-1){
								Date date = new Date();
						         Calendar calendar = Calendar.getInstance();
						         calendar.setTime(date);
								title = title.replace("[MOBILE_NOW]", calendar.get(Calendar.HOUR_OF_DAY) + "时");
							}
							
							radarFragmentListener.refreshTitle(title);
						}
						
					}
					
					// Each handled message schedules the next one, so frames advance about once
					// per second while isPlaying stays 1.
					startToPlay();
					
				}
				super.handleMessage(msg);
			};
		};
	    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.radar_layout, container,false);
		
		initView(view);
		return view;
	}
	
	private void initView(View view) {
		gallery = (Gallery) view.findViewById(R.id.gallery);
		// Disabled so the user cannot scroll it; only the handler changes the selected frame.
		gallery.setEnabled(false);
		gallery.setSelected(false);
		textView = (TextView) view.findViewById(R.id.textView1);
		
	}
	
	/**
	 * URL i is built from item i, so URLs, frames and titles share indexes; a null or empty list
	 * yields null, which refreshPic ignores.
	 */
	public List<String> freshRadarMapUrl(Location leftTopPoint, Location rightButtomPoint, int width,
			int height,List<FileItem> fileItems,String type) {
		
		this.fileItems = fileItems;
		if(fileItems != null && fileItems.size()>0){
			List<String> urList = new ArrayList<String>();
			for (int i = 0; i < fileItems.size(); i++) {
				String u = getRadarUrl(leftTopPoint, rightButtomPoint, width,
						height,fileItems.get(i),type);
				
				urList.add(u);
			}
			return 	urList ;	
		}else{
			return null;	
		}
	}
	
public List<String> freshTianQiUrl(Location leftTopPoint, Location rightButtomPoint, int width,
			int height,List<FileItem> fileItems2) {
		
		this.fileItems = fileItems2;
		if(fileItems2 != null && fileItems2.size()>0){
			List<String> urList = new ArrayList<String>();
			for (int i = 0; i < fileItems2.size(); i++) {
				String u = getTianQiUrl(leftTopPoint, rightButtomPoint, width,
						height,fileItems2.get(i));
				
				urList.add(u);
			}
			return 	urList ;	
		}else{
			return null;	
		}
	}
	
	
	/**
	 * North latitude and west longitude come from the top-left corner, south and east from the
	 * bottom-right; a dateTime of "x_latlon.zip" becomes File=x.latlon.
	 */
	public String getRadarUrl(Location leftTopPoint , Location rightButtomPoint,int width,int height,FileItem fileItem,String type){
		StringBuffer sb = new StringBuffer();
		sb.append("http://www.weather-tiles.example/tile-service/img?Type="+type+"&File=");
		sb.append(fileItem.getDateTime().replace("_latlon.zip",".latlon"));
		sb.append("&Nlat=");
		sb.append(leftTopPoint.getLatitude());
		
		sb.append("&Wlon=");
		sb.append(leftTopPoint.getLongitude());
		
		sb.append("&Slat=");
		sb.append(rightButtomPoint.getLatitude());
		
		sb.append("&Elon=");
		sb.append(rightButtomPoint.getLongitude());
		
		sb.append("&Width=");
		sb.append(width);
		
		sb.append("&Height=");
		sb.append(height);
		
		sb.append("&opacity=1.0");
		Log.e("url",sb.toString());
		return sb.toString();
				
		
	}

	/**
	 * Same query as getRadarUrl except that Type is fixed to WT.
	 */
	public String getTianQiUrl(Location leftTopPoint , Location rightButtomPoint,int width,int height,FileItem fileItem){
		StringBuffer sb = new StringBuffer();
		sb.append("http://www.weather-tiles.example/tile-service/img?Type=WT&File=");
		sb.append(fileItem.getDateTime().replace("_latlon.zip",".latlon"));
		sb.append("&Nlat=");
		sb.append(leftTopPoint.getLatitude());
		
		sb.append("&Wlon=");
		sb.append(leftTopPoint.getLongitude());
		
		sb.append("&Slat=");
		sb.append(rightButtomPoint.getLatitude());
		
		sb.append("&Elon=");
		sb.append(rightButtomPoint.getLongitude());
		
		sb.append("&Width=");
		sb.append(width);
		
		sb.append("&Height=");
		sb.append(height);
		
		sb.append("&opacity=1.0");
		
		Log.e("tianqi url",sb.toString());
		return sb.toString();
				
		
	}
	
	/**
	 * Only clears the flag; the already posted runnable still runs but sends no message.
	 */
	public void stopPlay(){
		isPlaying = 0;
	}
	
	@Override
	public void onDestroy() {
		isPlaying = 0;
		// Drops pending ticks and posted work so nothing touches the gallery after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	public void refreshPic(List<String> pathStrings) {
		if(pathStrings == null ) return;
		if(radarFragmentListener !=null ){
			radarFragmentListener.showProgressDialog();
		}
		
		
		new Thread(){
			@Override
			public void run() {
				for (String pathString : pathStrings) {
					try {
						
						// A failed download is printed and the loop goes on, so that frame may
						// have no cached file.
						FileUtil.downloadForCache(pathString, PathManager.getLocalPathByUrl(pathString));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				bitmapCache = new DiskBitmapCache();
				// Posts to the handler's thread so the adapter and gallery are changed there, not
				// on the download thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(radarFragmentListener !=null ){
							radarFragmentListener.dismissProgressDialog();
						}
						// A view destroyed during the downloads starts no playback.
						if (getView() == null) {
							return;
						}
						gallery.setAdapter(new GIImgPagerAdapter(getActivity(), pathStrings, bitmapCache));
						
						paList = pathStrings;
						// Playback begins at the last frame; with four URLs the first tick selects
						// index 2.
						currentIndex = paList.size()-1;
						isPlaying = 1;
						// Ticks of an earlier playback are dropped, so only one chain runs.
						handler.removeCallbacksAndMessages(null);
						startToPlay();
					}
					
				});
			};
		}.start();
	}
	 
	private void startToPlay(){
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(isPlaying == 1){
					handler.sendEmptyMessage(0);
				}
			}
		}, 1000);
	}

	
    /**
     * Callbacks for the progress dialog around downloads, the title of each shown frame, and the
     * end of a non-repeating playback.
     */
    public interface RadarFragmentListener{
    	  public void dismissProgressDialog();
    	  public void showProgressDialog();
    	  public void refreshTitle(String title);
    	  public void disRepeat();
    	
    }

	/**
	 * May be left unset; every callback site checks for null.
	 */
	public void SetRadarFragmentListener (RadarFragmentListener radarFragmentListener){
		this.radarFragmentListener = radarFragmentListener;
	}
	
	public void refreshRadarPlay(List<FileItem> fileItems){
		
		
		
	}
	 
	 /**
	  * Read on each tick, so a change during playback applies the next time the index passes frame
	  * 0.
	  */
	 public void setIsRepeat(boolean isRepeat){
		 this.isRepeat = isRepeat;
	 }
	 
}
