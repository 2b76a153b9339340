package com.melrenia.android.myweatherplugin.fragment;

import android.annotation.SuppressLint;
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
import com.melrenia.android.myweatherplugin.adapter.I_shareImageAdapter2;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.view.DialogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public class ShareDialogFragment extends DialogFragment implements
		View.OnClickListener {

	/**
	 * Set to the current activity in every onCreateView.
	 */
	private Context context;
	// share layout
	private View view;
	/**
	 * Created on each share click and null until the first one; onPause and onResume use it to
	 * cancel or repost mRunnable.
	 */
	private Handler mHandler;
	private I_shareImageAdapter2 imageAdapter;
	private Gallery i_gallery;
	/**
	 * Absolute paths of the gallery images, filled by getFiles; gallery positions index into this
	 * list, which second relies on. It stays null if the folder is missing or empty.
	 */
	private ArrayList<String> imgpath;
	private TextView address;// 用来显示分享图片的地址信息
	private RelativeLayout reLayout;
	private TextView coypRight, coypLeft;
	private Button button;
	/**
	 * Path of the latest combined image; mapViewShoot sets it before the runnable that passes it
	 * to shareMsg reads it.
	 */
	private String fileName;
	/**
	 * One progress dialog reused across clicks; showPrograssBar creates it lazily, and shareMsg
	 * dismisses it, as does mapViewShoot when there is nothing to share.
	 */
	private Dialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// context must be set before initview, which uses it to read the stored address.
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

	// 初始化组件
	@SuppressLint("NewApi")
	private void initview() {
		coypRight = (TextView) view.findViewById(R.id.copyrigh_right);

		coypLeft = (TextView) view.findViewById(R.id.copyrigh_left);
		button = (Button) view.findViewById(R.id.i_bt_shareimg2);

		address = (TextView) view.findViewById(R.id.address);
		// Reads the value stored under the key "address"; the address view is later drawn onto the
		// combined image.
		String addressStr = AppConfig.getInistance(context).getStoreValue(
				"address");

		address.setText(addressStr);

		button.setOnClickListener(this);
		i_gallery = (Gallery) view.findViewById(R.id.i_share_gallery2);
		reLayout = (RelativeLayout) view.findViewById(R.id.load_er_layout);

	}

	// 加载手动分享图片数据
	@SuppressLint("NewApi")
	private void initImageData() {
		// Listing the files runs off the UI thread; getFiles posts the adapter back to the UI
		// thread itself.
		new Thread() {
			public void run() {
				String path = FileUtil.getAppRootPath() + "ScreenImage/";
				getFiles(path);
			};

		}.start();

	}

	private void getFiles(String path) {
		File file = new File(path);
		// listFiles is called before the existence check; when the folder is missing it is only
		// created, and the gallery stays empty until the view is created again.
		final File[] files = file.listFiles();
		if (!file.exists()) {
			file.mkdir();
		} else {
			if (files.length > 0) {
				imgpath = new ArrayList<String>();
				for (int i = 0; i < files.length; i++) {
					String name = files[i].getName();
					// Skips the combined images written by mapViewShoot, whose names end in
					// _share.jpg, so "a.jpg" is kept and "a_share.jpg" is not.
					if (!name.contains("share") && name.endsWith(".jpg")) {
						imgpath.add(files[i].getPath());
					}
				}
				// 逆序显示
				Collections.reverse(imgpath);

				final Activity activity = getActivity();
				// The fragment may have been detached while the thread ran; getActivity then
				// returns null and the list is not shown.
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The adapter gets the same list object, so a gallery position is an index
						// into imgpath.
						imageAdapter = new I_shareImageAdapter2(activity,
								imgpath);
						i_gallery.setAdapter(imageAdapter);
					}
				});

			}
		}

	}

	/**
	 * 调用系统分享
	 * 
	 */
	public void shareMsg(String activityTitle, String msgTitle, String msgText,
			String imgPath) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// The intent is text only when imgPath is null or empty; otherwise the image is attached
		// as EXTRA_STREAM.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain"); // 纯文本
		} else {
			if (Build.VERSION.SDK_INT >= 24) {
				intent.setType("image/jpg");// 分享图片
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri contentUri = FileProvider.getUriForFile(getContext(),
						getActivity().getPackageName() + ".fileprovider", new File(
						imgPath));
				intent.putExtra(Intent.EXTRA_STREAM, contentUri);
			} else {
				File f = new File(imgPath);
				// Before API 24 the image is attached only if the file exists; otherwise the type
				// is left unset.
				if (f != null && f.exists() && f.isFile()) {
					intent.setType("image/jpg");

					Uri u = Uri.fromFile(f);
					intent.putExtra(Intent.EXTRA_STREAM, u);
				}
			}
		}

		progressDialog.dismiss();
		// Both extras carry download-link strings from resources.
		intent.putExtra("Kdescription", getString(R.string.download_url_mm));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// activityTitle becomes the chooser title.
		startActivity(Intent.createChooser(intent, activityTitle));

	}

	@Override
	public void onClick(View v) {
		showPrograssBar();
		switch (v.getId()) {
		case R.id.i_bt_shareimg2: 
			if (progressDialog == null) {
				progressDialog = DialogUtil.progressDialog(getActivity(),
						"正在分享...");
			}
			progressDialog.show();

			// The bitmap is built and saved on the UI thread, since it reads the views; shareMsg
			// then dismisses the dialog.
			mHandler = new Handler();
			mHandler.post(mRunnable);
			break;
		}

	}

	/**
	 * Shared by onClick and onResume; onPause removes it from mHandler so that a pending image
	 * build does not run while the fragment is paused.
	 */
	Runnable mRunnable = new Runnable() {
		public void run() {

			mapViewShoot();
		}
	};

	public void mapViewShoot() {
		// There is nothing to share when the folder listing found no images or the gallery has no
		// selection (position -1). The dialog is then closed and no file is written.
		if (imgpath == null || i_gallery.getSelectedItemPosition() < 0) {
			progressDialog.dismiss();
			return;
		}
		// Locale.US keeps the timestamp digits ASCII whatever the device locale is; names have
		// one-second resolution and end in the _share suffix that getFiles filters out.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);
		// 将分享屏幕截屏图片放在另外一个文件夹下
		fileName = FileUtil.getAppRootPath() + "ScreenImage/"
				+ sdf.format(new Date()) + "_share.jpg";

		File path = new File(fileName);
		// Creates the ScreenImage folder if getFiles never ran or the folder was removed.
		if (!path.getParentFile().exists()) {
			path.getParentFile().mkdirs();
		}

		// 对图片进行重新绘制
		Bitmap bit2 = second(reLayout, address);
		// The image is written to disk before it is recycled, because shareMsg only receives the
		// path.
		ScreenShot.savePic(bit2, path);
		bit2.recycle();
		// mapViewShoot already runs on the UI thread through mHandler, so runOnUiThread runs
		// shareMsg at once.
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
		if (mHandler != null) {
			mHandler.removeCallbacks(mRunnable);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reposts only if a share was in progress at pause time, shown by the dialog still being
		// visible; the whole image build is repeated.
		if (mHandler != null && progressDialog != null && progressDialog.isShowing()) {
			mHandler.post(mRunnable);
		}
	}

	/**
	 * 将滑动界面当前选中的图片与信息视图、地址和版权信息合成一张图片
	 * 
	 * @param infoView 信息视图
	 * @param addressView 地址视图
	 * @return 合成后的图片
	 */
	public Bitmap second(View infoView, View addressView) {
		// The gallery position is the index into imgpath; mapViewShoot returns early when it is
		// negative.
		int position = i_gallery.getSelectedItemPosition();

		// 解码当前选中的图片
		Bitmap bitCurrent = BitmapFactory.decodeFile(imgpath.get(position));

		// 解析文本地址信息
		Bitmap bitmap3 = getViewBitmap(addressView);

		// 解析view
		Bitmap bitmap2 = getViewBitmap(infoView);
		// 解析copyright
		Bitmap bitmap4 = getViewBitmap(coypLeft);
		Bitmap bitmap5 = getViewBitmap(coypRight);

		// 截取界面数据
		int width = bitCurrent.getWidth();
		int height = bitCurrent.getHeight();
		int height2 = bitmap2.getHeight() + height;// 图片加信息窗口高度
		int height3 = bitmap3.getHeight();// 地址信息高度
		int height4 = bitmap4.getHeight();// 版权信息高度
		// 绘制合成图片
		Bitmap bitmap = Bitmap.createBitmap(width, (height2 + 30 + height4),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		canvas.drawBitmap(bitCurrent, 0, 0, paint); // 以mBitmap固定位置绘制到画布上
		// The address strip overlays the bottom of the photo instead of getting its own row; with
		// a 720 px photo and a 50 px address it starts at y = 670.
		canvas.drawBitmap(bitmap3, 0, height - height3, paint);
		canvas.drawBitmap(bitmap2, 0, height, paint); // 以bmp固定位置绘制到画布上
		canvas.drawBitmap(bitmap4, 0, (height2 + 15), paint); // 以mBitmap固定位置绘制到画布上
		canvas.drawBitmap(bitmap5, bitmap4.getWidth(), (height2 + 15), paint); // 以mBitmap固定位置绘制到画布上
		// 保存
		canvas.save();
		// 重置
		canvas.restore();
		// The source bitmaps are freed once drawn; only the combined bitmap is returned, and
		// mapViewShoot recycles it after saving.
		AppMothod.recycledBitmap(bitCurrent);
		AppMothod.recycledBitmap(bitmap2);
		AppMothod.recycledBitmap(bitmap3);
		AppMothod.recycledBitmap(bitmap4);
		AppMothod.recycledBitmap(bitmap5);
		return bitmap;
	}

	/**
	 * 获取View的绘制缓存图片
	 * 
	 * @param v
	 */
	private Bitmap getViewBitmap(View v) {
		// The drawing cache is built so that the view can be read as it is currently laid out; it
		// is released after the crop is taken.
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap bitmap = v.getDrawingCache();

		Rect frame = new Rect();
		// A new Rect has top 0, so statusBarHeight is 0 and the crop keeps the whole view, width
		// by height.
		int statusBarHeight = frame.top;

		int width = v.getWidth();
		int height = v.getHeight();
		Bitmap b = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width,
				height - statusBarHeight);
		v.destroyDrawingCache();
		return b;
	}

	/**
	 * Creates the dialog with a loading message on first use; later calls, including the share
	 * branch in onClick, reuse that same instance.
	 */
	private void showPrograssBar() {
		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(getActivity(), "正在加载...");
		}
		progressDialog.show();
	}
}
