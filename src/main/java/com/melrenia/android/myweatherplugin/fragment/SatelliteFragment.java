/*
 * Shows up to five satellite images in a Gallery with a row of page dots, opens a tapped image
 * full screen, and can play the images in a loop. initData asks SatelliteService for items, and
 * its callback passes them to showSatelliteFileItem before notifying the host listener.
 * showSatelliteFileItem reverses the list in place, shows its first five filenames and rebuilds
 * the dots. autoPlay downloads every item's zip in the background and starts play once two are
 * done. play, the Handler and stop then share fileIndex, max and isPlaying to step the selection
 * once a second.
 */
package com.melrenia.android.myweatherplugin.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.activity.PhotoViewActivity;
import com.melrenia.android.myweatherplugin.activity.webActivity;
import com.melrenia.android.myweatherplugin.adapter.SatelliteGIImgPagerAdapter;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.common.DiskBitmapCache;
import com.melrenia.android.myweatherplugin.common.PathManager;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.myweatherplugin.service.SatelliteService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SatelliteFragment extends Fragment implements
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	
	Gallery gallery;
	Button btn;
	DisplayMetrics displayMetrics;

	/**
	 * Current gallery position. onItemSelected, showFileItem and the playback handler all write
	 * it, and the handler reads it as the next position to show.
	 */
	private int fileIndex;
	/**
	 * Number of positions playback cycles through. showSatelliteFileItem sets it to min(size, 5),
	 * so 3 items give positions 0 to 2.
	 */
	int max = 5;
	/**
	 * Set to 1 while playback should continue. Each delayed step in play checks it, and stop
	 * clears it.
	 */
	private int isPlaying = 0;
	private List<FileItem> fileItems;
	private SatelliteGIImgPagerAdapter giImgPagerAdapter;
	private RadioGroup radioGroup;
	private DiskBitmapCache diskBitmapCache;

	public interface SatelliteFragmentListener {
		public void dismissDialog();
		public void showFileItems(List<FileItem> fileItems);
		public void showTitle(String title);
		public void showFileItem(FileItem fileItem);
	}
	/**
	 * Optional host callback. Every use below checks it for null first.
	 */
	SatelliteFragment.SatelliteFragmentListener listener;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.satellite_layout, container, false);
		initView(layout);
		return layout;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	private void initView(View v) {
		gallery = (Gallery) v.findViewById(R.id.gallery);
		displayMetrics = getResources().getDisplayMetrics();
		// 设置Gallery的宽和高
		AppMothod.setLayoutHeightAndWidth(displayMetrics.widthPixels - UnitChange.dipToPx(30, getActivity()), 0, gallery);
		//加载底部分页
		radioGroup = (RadioGroup) v.findViewById(R.id.index_selector);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		btn = (Button) v.findViewById(R.id.btn_satellite);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(getActivity(), webActivity.class);
				intent.putExtra("path", "http://satellite.example/fy4a/public/#/home");
				startActivity(intent);
				
				
			}
		});
	}

	public void showSatelliteFileItem(List<FileItem> fileItems) { 
		List<String> filenames = new ArrayList<String>();
		this.fileItems=fileItems;
		if (fileItems != null) {
			max = Math.min(fileItems.size(), 5);
			int j = 0;
			// The caller's list is reversed in place and kept in fileItems. Gallery position i
			// therefore equals index i in fileItems for the five shown items.
			Collections.reverse(fileItems);
			for (FileItem satelliteItem : fileItems) {
				
				if (j < 5) {
					filenames.add(satelliteItem.getFilename());
					j++;
				} else {
					break;
				}
			}
			
			if (diskBitmapCache == null) {
				diskBitmapCache = new DiskBitmapCache();
			}
			giImgPagerAdapter = new SatelliteGIImgPagerAdapter(getActivity(), filenames, diskBitmapCache);
			gallery.setAdapter(giImgPagerAdapter);
			//添加分页
			showBottomTag(filenames.size());
			// Selects the last shown image, which matches the dot that showBottomTag checks.
			gallery.setSelection(filenames.size() -1);
		}

	}
	
	
	
	public void initData(String type){
		SatelliteService.SatelliteServiceListener listener = new SatelliteService.SatelliteServiceListener() {

			@Override
			public void onShowSatelliteSuccess(List<FileItem> fileItems) {

				// This runs before the host is notified, so showFileItems receives the list
				// already reversed.
				showSatelliteFileItem(fileItems);
				if (SatelliteFragment.this.listener != null){
					SatelliteFragment.this.listener.dismissDialog();
					SatelliteFragment.this.listener.showFileItems(fileItems);
				}
			}
		};
		// 调用服务显示卫星云图
		SatelliteService.getSatelliteData(listener, type);

	}

	public void setSatelliteFragmentListener(SatelliteFragment.SatelliteFragmentListener listener){
		this.listener = listener;
	}
	
	/**
	 * Selects the item among the shown ones (the gallery's). If filenames repeat, the last match
	 * wins.
	 */
	public void showFileItem(FileItem fileItem) {
		if (fileItems != null && fileItems.size() > 0) {
			int i = 0;
			for (FileItem item : fileItems) {
				// The gallery.getCount bound means only items actually in the gallery can match.
				// With no match, both the selection and fileIndex stay unchanged.
				if (i < gallery.getCount() && item.getFilename().equals(fileItem.getFilename())) { 
					fileIndex = i;
					gallery.setSelection(fileIndex, false);
				}
				i++;
			}
		}
	}

	public void autoPlay() {
		new AsyncTask<Void, Integer, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// Walks every item, not only the five shown, and names each download after the
				// item's date-time plus ".zip".
				if (fileItems != null && fileItems.size() > 0) {
					int i = 0;
					for (FileItem item : fileItems) {
						String dateTime = item.getDateTime() + ".zip";
						String path = PathManager.getSatelliteUrl(dateTime);
						String fileName = PathManager.getLocalPathByUrl(path);
						try {
							FileUtil.downloadForCache(path, fileName);
						} catch (IOException e) {
							// A failed download is only logged, so the loop goes on and the item
							// still counts toward progress.
							e.printStackTrace();
						}
						i++;
						this.publishProgress(i);
					}
				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// 下载完第二个文件后开始播放
				if (values[0] == 2){
					isPlaying = 1;
					fileIndex = 0;
					play();
				}
				if(listener != null) {
					listener.dismissDialog();
				}
				
			}
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
			}

		}.execute();
	}
	
	public void play(){
    	// Each call schedules a single step 1000 ms later. Because the step only fires while
    	// isPlaying is 1, stop ends the loop at the next tick.
    	handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
		    	AppMothod.Log(getClass(), "isPlaying:"+isPlaying);
		    	if (isPlaying == 1){
		    		handler.sendEmptyMessage(0);
		    	}
			}
		}, 1000);
    }
	public void stop(){
		isPlaying = 0;
	}
    private Handler handler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			
			if(msg.what==0){
				// Wraps around. With max 5, fileIndex reaches 5 after position 4 is shown, and the
				// next step resets it to 0.
				if (fileIndex > max -1 )
					fileIndex = 0;
				gallery.setSelection(fileIndex, false);
				fileIndex++;
				// 继续循环播放
				play();
			}
		};
		
	};

    /**
     * Adds one dot per shown image, with ids 0 to count-1 equal to gallery positions so
     * onItemSelected can check one by index. Old dots are removed first so repeated loads don't
     * pile up.
     */
    public void showBottomTag(int count) {
    	radioGroup.removeAllViews();
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = UnitChange.dipToPx(5, getActivity());
		layoutParams.rightMargin = UnitChange.dipToPx(5, getActivity());

		for (int i = 0; i < count; i++) {
			RadioButton rb = new RadioButton(getActivity());
			rb.setButtonDrawable(R.drawable.satellite_bottom_selector);
			rb.setText("");
			rb.setId(i);
			rb.setLayoutParams(layoutParams);
			radioGroup.addView(rb);
			if (i == count - 1) {
				rb.setChecked(true);
			}
		}
	}
    @Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int fileIndex,
			long id) {
    	// The parameter shadows the field, so the field is set through this. The get is in range
    	// because gallery positions come from the first items of fileItems.
    	this.fileIndex = fileIndex;
    	if (this.listener != null && fileItems != null){
    		this.listener.showFileItem(fileItems.get(this.fileIndex));
    	}
		// 当Gallery选中项发生变化时，底部分页标记也发生相同的变化
		if (fileIndex < radioGroup.getChildCount()) {
			((RadioButton) radioGroup.getChildAt(fileIndex)).setChecked(true);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int fileIndex, long id) {
		// Maps the tapped position straight to fileItems, then resolves the filename to its
		// satellite URL and then to a local cache path, which PhotoViewActivity receives.
		if (fileItems != null && fileIndex < fileItems.size()){
			String fileName = fileItems.get(fileIndex).getFilename();
			String path = PathManager.getSatelliteUrl(fileName);
			String fileName1 = PathManager.getLocalPathByUrl(path);
			Intent intent = new Intent(getActivity(),PhotoViewActivity.class);
			intent.putExtra("path", fileName1);
			Log.e("path", fileName1+" ,");
			startActivity(intent);
		}
	}

}
