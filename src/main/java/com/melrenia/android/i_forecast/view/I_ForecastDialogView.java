/*
 * Runs the first-step address dialog of the forecast screen, shown as a translucent Dialog with an
 * address field, a progress bar and a "next" button. Building it inflates the view and starts a
 * background thread that empties the ScreenImage folder under the app root. "Next" hides the first
 * panel, calls onStartView and closes the dialog. submit() caches the typed text, then either
 * reports the current selection at once or geocodes the address and reports the result. Callbacks
 * go to the GetAddressListener, which onClick needs to be registered before "next" is pressed.
 */
package com.melrenia.android.i_forecast.view;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.i_forecast.service.LocationService;
import com.melrenia.android.main.R;

import java.io.File;

public class I_ForecastDialogView implements View.OnClickListener {
	Context context;
	private ProgressBar progressBar;
	private EditText ed_addressText;
	private LinearLayout layout1;
	private Button bt_next;
	private Dialog popupWindow = null;
	public interface GetAddressListener {
		public void onRefresh(Location selectLocation);
		public void onStartView();
	};
	private Location selectLocation;
	private GetAddressListener getAddressListener;
	private int flag = 0;
	public I_ForecastDialogView(Context context) {
		super();
		this.context = context;
		initview();
		deleteImageData();

	}

	private void initview() {
		LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.i_forecast_dialogview, null);
		// Alpha 205 of 255 leaves the background partly see-through.
		view.getBackground().setAlpha(205);
		popupWindow = new Dialog(context,R.style.iforcast_dialog);
		popupWindow.setContentView(view);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		layout1 = (LinearLayout) view.findViewById(R.id.i_ll_dialog);
		ed_addressText = (EditText) view.findViewById(R.id.address_et_id);
		bt_next = (Button) view.findViewById(R.id.i_bt_next);
		bt_next.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.i_bt_next) {
			layout1.setVisibility(View.GONE);
			// Called without a null check, so getAddressLocationListener must run first.
			getAddressListener.onStartView();// 监听
			dismissDialog();
		}
	}
	public void dismissDialog() {
		popupWindow.dismiss();
	}
	/**
	 * The parent view is not used. The Dialog centres itself.
	 */
	public void show(View parent) {
		popupWindow.show();
	}

	/**
	 * 获取地址--选中监听
	 * 
	 * @param getAddressListener
	 */
	public void getAddressLocationListener(GetAddressListener getAddressListener) {
		this.getAddressListener = getAddressListener;
	}

	/***-------------------------下面是对地址输入框的封装  start---------------------*****/
	// 手动输入请求地理位置回调
	private void showLocation(String address) {
		progressBar.setVisibility(View.VISIBLE);
		// Geocoding is async. The spinner stays visible until onSelection returns, and then the
		// dialog closes itself.
		LocationService.requestLocationByAddress(address,
				new LocationService.AddressLocationListener() {
					@Override
					public void onSelection(Location location) {
						selectLocation = location;
						progressBar.setVisibility(View.GONE);
						if (getAddressListener !=null) {
							getAddressListener.onRefresh(selectLocation);
						}
						dismissDialog();
					}
				});
	}
	/**
	 * 提交
	 */
	public void submit() {
		String address = ed_addressText.getText().toString();
		// The text is saved under "address" before any check, so an empty or one-character entry
		// is cached too.
		AppConfig.getInistance(context).saveStr("address", address);//缓存
		if (AppMothod.isEmpty(address)) {
			// 执行加载默认当前选择
			if (getAddressListener!=null) {
				// selectLocation is only set by an earlier successful search, so this may pass
				// null.
				getAddressListener.onRefresh(selectLocation);
			}
			dismissDialog();
		} else {
			if (address.length() < 2) {
				Toast.makeText(context, "请至少输入两个字符搜索", Toast.LENGTH_LONG).show();
			} else {
				showLocation(address);// 定位城市
			}
		}

	}
	
/***-------------------------下面是对地址输入框的封装  end---------------------*****/
	
	// 清理缓存
	private void deleteImageData() {
		// The ScreenImage folder is cleared off the UI thread, so the constructor does not block
		// on file I/O.
		new Thread() {
			public void run() {
				String appRoot = FileUtil.getAppRootPath();
				String path = appRoot + "ScreenImage/";
				getFiles(path);
			}
		}.start();
	}

	private void getFiles(String filePath) {
		File root = new File(filePath);
		// listFiles is read before the existence check. For a missing folder it yields null, and
		// the folder is made instead.
		File[] files = root.listFiles();
		if (!root.exists()) {
			// mkdir creates only the last path level, so the app root must already exist.
			root.mkdir();
		} else {
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					// Only the direct entries of the folder are passed to FileUtil.deleteFile.
					FileUtil.deleteFile(files[i]);
				}
			}
		}
	}

}
