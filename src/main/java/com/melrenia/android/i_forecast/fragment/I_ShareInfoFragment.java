/*
 * Lets the user pick forecast rows and screenshots to share. onCreateView shows a loading dialog
 * and scans the app's ScreenImage folder on a background thread. It then posts the .jpg paths, in
 * reversed listing order, to a Gallery on the UI thread. setLocation requests forecast data; the
 * reply fills the ListView and closes the dialog. The share button collects the rows whose
 * isShare_rain flag is set and hands them to the IShareInfoFragmentLister. The delete button
 * removes the selected screenshot file together with its gallery entry.
 */
package com.melrenia.android.i_forecast.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.i_forecast.adapter.I_ShareForecastAdapter;
import com.melrenia.android.i_forecast.adapter.I_shareImageAdapter;
import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.i_forecast.service.I_RankingRainService;
import com.melrenia.android.i_forecast.view.DialogUtil;
import com.melrenia.android.main.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class I_ShareInfoFragment extends Fragment implements
		View.OnClickListener {

	private View view;

	private Button button;

	private boolean isChecked = false;

	private Gallery i_gallery;

	private ListView lv_share;

	/**
	 * Holds the last forecast reply and is set only through getdata. It stays null until the first
	 * reply arrives, and the share handlers return early while it is null.
	 */
	List<ForcastTableData> forcastDatas;

	/**
	 * The same list instance is cleared, refilled and passed to the listener on every share tap. A
	 * listener that keeps a reference sees it change on the next tap.
	 */
	List<ForcastTableData> share_forcastDatas;

	private ArrayList<String> imgpath;

	private IShareInfoFragmentLister ishareFragmentLister;

	private I_shareImageAdapter imageAdapter;

	private ImageButton img_delete;

	private Dialog progressDialog;

	/**
	 * This is the share button's handler. Clearing first means repeated taps never duplicate rows:
	 * with rows 1 and 3 flagged, every tap passes exactly those two.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			share_forcastDatas.clear();
			if (forcastDatas == null) {
				return;
			}
			for (int i = 0; i < forcastDatas.size(); i++) {
				if (forcastDatas.get(i).isShare_rain()) {
					share_forcastDatas.add(forcastDatas.get(i));
				}
			}
			if (ishareFragmentLister != null) {
				ishareFragmentLister.getForcastDatas(share_forcastDatas);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.i_shareinfo_layout, container, false);
		// initview must come first, because the background scan later reaches img_delete and view
		// from the UI thread.
		initview();
		// The dialog is closed when a forecast reply arrives or when the view is destroyed.
		showPrograssBar();
		initImageData();
		return view;
	}

	private void initview() {
		lv_share = (ListView) view.findViewById(R.id.i_lv_weatherinfo);
		button = (Button) view.findViewById(R.id.i_bt_shareimg);
		button.setOnClickListener(listener);
		share_forcastDatas = new ArrayList<ForcastTableData>();
		i_gallery = (Gallery) view.findViewById(R.id.i_share_gallery);

		img_delete = (ImageButton) view.findViewById(R.id.i_share_delete);
		img_delete.setOnClickListener(this);
	}

	private void initImageData() {
		// Listing files on a separate thread keeps disk access off the UI thread; results come
		// back through runOnUiThread.
		new Thread() {
			public void run() {
				String path = FileUtil.getAppRootPath() + "ScreenImage/";
				getFiles(path);
			};
		}.start();
	}

	private void getFiles(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		// A missing folder is created and the scan stops there, so the gallery stays empty and the
		// delete button keeps its layout visibility.
		if (!file.exists()) {
			file.mkdir();
			return;
		}
		if (files.length > 0) {
			final ArrayList<String> paths = new ArrayList<String>();
			for (int i = 0; i < files.length; i++) {
				String filename = files[i].getName();
				// Only names ending in .jpg that don't contain share are kept. For example, a.jpg
				// is kept, while share_1.jpg and a.png are skipped.
				if (filename.endsWith(".jpg") && filename.contains("share") == false) {
					paths.add(files[i].getPath());
				}
			}
			Collections.reverse(paths);
			// The fragment may have detached while the thread ran; with no activity there is
			// nowhere to post, so nothing happens.
			final Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The paths and the adapter are assigned on the UI thread, so onClick, which
					// also runs there, sees them together.
					imgpath = paths;
					imageAdapter = new I_shareImageAdapter(activity,
							imgpath);
					i_gallery = (Gallery) view.findViewById(R.id.i_share_gallery);
					i_gallery.setAdapter(imageAdapter);
					img_delete.setVisibility(View.VISIBLE);
				}
			});

		} else {
			// An empty folder hides the delete button, since there is nothing to remove.
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					img_delete.setVisibility(View.GONE);
				}
			});
		}

	}

	public void setLocation(Location location) {
		initdata(location);
	}

	private void initdata(Location location) {
		I_RankingRainService.requestData(location, rangingRainServiceListener);
	}

	private void getdata(List<ForcastTableData> forcastDatas) {
		this.forcastDatas = forcastDatas;
	}

	private I_RankingRainService.RangingRainServiceListener rangingRainServiceListener = new I_RankingRainService.RangingRainServiceListener() {

		@Override
		public void onForcastHours(List<ForcastTableData> forcastDatas) {
			// getActivity is checked because the adapter needs a context. The dialog below is
			// dismissed even when the reply is null.
			if (forcastDatas != null && getActivity() != null) {
				getdata(forcastDatas);
				I_ShareForecastAdapter adapter = new I_ShareForecastAdapter(
						getActivity(), forcastDatas);
				lv_share.setAdapter(adapter);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	@Override
	public void onDestroyView() {
		// Dismissing here keeps the dialog from outliving the view. Setting it to null lets
		// showPrograssBar build a new one when the view is recreated.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroyView();
	}

	public interface IShareInfoFragmentLister {
		void getForcastDatas(List<ForcastTableData> forcastDatas);
	}

	public IShareInfoFragmentLister getIShareInfoFragmentLister() {
		return ishareFragmentLister;
	}

	public void setIShareInfoFragmentLister(
			IShareInfoFragmentLister ishareFragmentLister) {
		this.ishareFragmentLister = ishareFragmentLister;
	}

	/**
	 * initview sets this fragment as listener only on img_delete; the share button is handled by
	 * listener above.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.i_bt_shareimg:
			if (forcastDatas == null) {
				return;
			}
			for (int i = 0; i < forcastDatas.size(); i++) {
				if (forcastDatas.get(i).isShare_rain()) {
					share_forcastDatas.add(forcastDatas.get(i));
				}
			}
			if (ishareFragmentLister != null) {
				ishareFragmentLister.getForcastDatas(share_forcastDatas);
			}
			break;
		case R.id.i_share_delete:
			// 截图目录尚未加载或不存在时没有可删除的图片
			if (imgpath == null) {
				break;
			}
			if (imgpath.size() > 0) {
				// The file for the gallery's selected item is deleted, then the same index is
				// removed from the list the adapter reads, so disk and display stay in step. For
				// example, with three paths and item 1 selected, paths 0 and 2 remain.
				int currentItem = i_gallery.getSelectedItemPosition();
				File file1 = new File(imgpath.get(currentItem));
				file1.delete();
				imgpath.remove(currentItem);
				imageAdapter.notifyDataSetChanged();
			}
			// Once the last image is gone, the delete button is hidden, matching the empty-folder
			// case in getFiles.
			if (imgpath.size() == 0) {
				img_delete.setVisibility(View.GONE);
			}

			break;
		}

	}

	/**
	 * Creates the dialog once per view lifetime and reuses it; onDestroyView resets it to null.
	 */
	private void showPrograssBar() {
		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(getActivity(), "正在加载...");
		}
		progressDialog.show();

	}

}
