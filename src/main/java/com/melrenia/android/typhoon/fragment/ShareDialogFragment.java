package com.melrenia.android.typhoon.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.ScreenShot;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.i_forecast.adapter.I_shareImageAdapter2;
import com.melrenia.android.typhoon.view.DialogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

	private ArrayList<String> imgpath;
	private I_shareImageAdapter2 imageAdapter;
	private Gallery i_gallery;
	/**
	 * Static, so it holds the activity from the latest onCreateView; initview reads the stored
	 * address with it.
	 */
	private static Context context;
	private Button button;
	private TextView address;
	private RelativeLayout reLayout;
	private String fileName;
	private TextView coypLeft, coypRight;
	private Dialog progressDialog;
	private Handler mHandler;

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		context = getActivity();
		view = inflater.inflate(R.layout.i_shareinfo_layout2, container, false);
		initview();
		initImageData();
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	private void initview() {
		coypRight = (TextView) view.findViewById(R.id.copyrigh_right);
		coypLeft = (TextView) view.findViewById(R.id.copyrigh_left);
		button = (Button) view.findViewById(R.id.i_bt_shareimg2);
		address = (TextView) view.findViewById(R.id.address);
		String adr = AppConfig.getInistance(context).getStoreValue("address");
		address.setText(adr);
		button.setOnClickListener(this);
		i_gallery = (Gallery) view.findViewById(R.id.i_share_gallery2);
		reLayout = (RelativeLayout) view.findViewById(R.id.load_er_layout);
	}
	private void initImageData() {
		new Thread(){
			@Override
			public void run() {
				// The folder is listed on this worker thread; only the adapter swap is moved back
				// to the UI thread.
				String path = FileUtil.getAppRootPath()+"ScreenImage/";
				getFiles(path);
			}
		}.start();
	}
	private void getFiles(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		// A missing folder is created and the gallery stays empty; imgpath stays null, which
		// mapViewShoot treats as nothing to share.
		if(!file.exists()){
			file.mkdir();
			return;
		}
		if (files.length > 0) {
			imgpath = new ArrayList<String>();
			for (int i = 0; i < files.length; i++) {
				String fileName = files[i].getName();
				// Composed files end in "_share.jpg", so this filter keeps mapViewShoot's output
				// out of the gallery; only .jpg names count.
				if (fileName.endsWith(".jpg") && !fileName.contains("share")) {
					imgpath.add(files[i].getPath());
				}
			}
			// Reverses the order listFiles returned; no sort is applied first.
			Collections.reverse(imgpath);
			final Activity activity = getActivity();
			// The dialog may already be detached when listing finishes; the result is then
			// dropped.
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					imageAdapter = new I_shareImageAdapter2(activity, imgpath);
					i_gallery.setAdapter(imageAdapter);
				}
			});
		}
	}



	/**
	 * 截屏分享
	 */
	public void shareMsg(String activityTitle, String msgTitle, String msgText, String imgPath) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		// A null or empty path shares text only, with no stream attached.
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain"); // 纯文本
		} else {
			// From API 24 the file is exposed through the FileProvider authority made of the
			// package name plus ".fileprovider", with read permission granted to the receiver;
			// older versions pass a file URI, and only when the file exists.
			if (Build.VERSION.SDK_INT >= 24) {  //判读版本是否在7.0以上
				intent.setType("image/jpg");
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //附加
				Uri contentUri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileprovider", new File(imgPath));
				intent.putExtra(Intent.EXTRA_STREAM, contentUri);//附加
			} else {
				File f = new File(imgPath);
				if (f != null && f.exists() && f.isFile()) {
					intent.setType("image/jpg");
					Uri u = Uri.fromFile(f);
					intent.putExtra(Intent.EXTRA_STREAM, u);
				}
			}

		}
		progressDialog.dismiss();
		intent.putExtra("Kdescription", getString(R.string.download_url_mm));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, activityTitle));

	}
	@Override
	public void onClick(View arg0) {
		showPrograssBar();
		switch (arg0.getId()) {
			case R.id.i_bt_shareimg2:
				if (progressDialog == null)
					progressDialog = DialogUtil.progressDialog(getActivity(), "正在分享...");
				progressDialog.show();
				// Composing and writing the image are posted to the UI thread, since they read the
				// views.
				mHandler = new Handler();
				mHandler.post(mRunnable);
				break;
		}
	}
	Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			mapViewShoot();

		}
	};
	public void mapViewShoot() {
		// Nothing to compose when no image list was loaded or the gallery has no selection; the
		// dialog is closed and no file is written.
		if (imgpath == null || i_gallery.getSelectedItemPosition() < 0) {
			progressDialog.dismiss();
			return;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);
		// Named from the current time in the pattern yyyy-MM-dd_HH-mm-ss plus "_share.jpg", so
		// each share writes a new file in the folder that getFiles skips.
		fileName = FileUtil.getAppRootPath() + "ScreenImage/"
				+ df.format(new Date()) + "_share.jpg";
		File f = new File(fileName);
		if (!f.getParentFile().exists())
			f.getParentFile().mkdirs();
		Bitmap bitmap = null;
		bitmap = second(reLayout, address);
		ScreenShot.savePic(bitmap, f);

		// shareMsg runs on the UI thread and also closes the progress dialog.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				shareMsg("智慧气象", "分享当前位置气象预报", "", fileName);
			}
		});
	}
	@Override
	public void onPause() {
		super.onPause();
		// Removes a compose that was posted but has not run yet, so it does not run while paused.
		if (mHandler != null)
			mHandler.removeCallbacks(mRunnable);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Posts again only while the share dialog is still showing, so a compose removed in
		// onPause restarts on return.
		if (mHandler != null && progressDialog != null && progressDialog.isShowing())
			mHandler.post(mRunnable);
	}
	/**
	 * Stacks the selected screenshot and the given views into one bitmap as wide as the
	 * screenshot, so wider views are clipped. With a 720x1000 screenshot, a 120 px header and 40
	 * px labels: the footer view is drawn over the bottom of the screenshot at y = 1000 minus its
	 * height, the header at y 1000, both labels at y 1135, the right one starting at the left
	 * one's width. Every source bitmap is recycled after drawing; only the result is returned.
	 */
	public Bitmap second(View headerView, View viewFotter) {
		int posit = i_gallery.getSelectedItemPosition();
		Bitmap bp1 = BitmapFactory.decodeFile(imgpath.get(posit));

		Bitmap bmp2 = getViewBitmap(viewFotter);
		Bitmap head = getViewBitmap(headerView);
		Bitmap m = getViewBitmap(coypLeft);
		Bitmap m1 = getViewBitmap(coypRight);

		int w1 = bp1.getWidth();
		int h = bp1.getHeight();
		int h2 = head.getHeight();
		int h3 = bmp2.getHeight();
		int height = h + h2 + 30 + +m.getHeight();

		Bitmap bmp3 = Bitmap.createBitmap(w1, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp3);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawBitmap(bp1, 0, 0, paint);
		canvas.drawBitmap(bmp2, 0, h - h3, paint);
		canvas.drawBitmap(head, 0, h, paint);
		canvas.drawBitmap(m, 0, h + h2 + 15, paint);
		canvas.drawBitmap(m1, m.getWidth(), h + h2 + 15, paint);
		canvas.save();
		canvas.restore();
		AppMothod.recycledBitmap(bp1);
		AppMothod.recycledBitmap(head);
		AppMothod.recycledBitmap(bmp2);
		AppMothod.recycledBitmap(m);
		AppMothod.recycledBitmap(m1);

		return bmp3;
	}
	/** 截取视图 */
	private Bitmap getViewBitmap(View cacheview) {
		// The view's drawing cache supplies its pixels; the cache is destroyed again after the
		// crop.
		cacheview.setDrawingCacheEnabled(true);
		cacheview.buildDrawingCache();
		Bitmap originBitmap = cacheview.getDrawingCache();
		Rect frame = new Rect();
		// frame is never filled, so this offset is 0 and the crop takes the whole view from its
		// top-left corner.
		int statusBarHeight = frame.top;
		int width = cacheview.getWidth();
		int height = cacheview.getHeight();
		Bitmap b = Bitmap.createBitmap(originBitmap, 0, statusBarHeight, width, height
				- statusBarHeight);
		cacheview.destroyDrawingCache();
		return b;
	}


	private void showPrograssBar() {
		if (progressDialog == null)
			progressDialog = DialogUtil.progressDialog(getActivity(), "正在加载...");
		progressDialog.show();

	}
}
