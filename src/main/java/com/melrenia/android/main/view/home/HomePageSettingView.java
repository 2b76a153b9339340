/*
 * Drives the actions of the drawer menu. The constructor finds each entry inside the drawer and
 * gives it a VioClickListener built around this object, and onClick switches on the view id to
 * open an activity, clear the cache, check for an update or offer a logout. initPlugin fills the
 * login label from the stored mobile number, and onClick later reads that label to choose between
 * registering and logging out. Refreshing and downloading the update package are handed to a
 * HomePageSettingListener, and both are skipped while none is set. The update flow keeps the
 * package URL in a field from the moment the dialog is built until its positive button fires.
 */
package com.melrenia.android.main.view.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.VioClickListener;
import com.melrenia.android.i_forecast.activity.I_ForecastActivity;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.AboutUsActivity;
import com.melrenia.android.main.activity.FeedBackActivity;
import com.melrenia.android.main.activity.HelpActivity;
import com.melrenia.android.main.activity.PluginManageActivity;
import com.melrenia.android.main.activity.RegisterActivity;
import com.melrenia.android.main.activity.SettingActivity;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.DeviceStatusInfo;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.domain.UpdateApk;
import com.melrenia.android.main.plugin.PluginManager;
import com.melrenia.android.main.service.HomePageService;
import com.melrenia.android.main.view.DialogUtil;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;
import com.melrenia.android.typhoon.activity.TyphoonActivity;

import java.util.ArrayList;
import java.util.List;

public class HomePageSettingView implements View.OnClickListener {
	private TextView settingText;
	private LinearLayout updateTv;
	private LinearLayout refreshTv;
	private TextView helpTv;
	private LinearLayout delCacheTv;

	private RelativeLayout menu_more;
	private TextView loginText;

	private TextView aboutTv;
	private TextView feedTv;

	/**
	 * Kept as an Activity because startActivity and AlertDialog.Builder both need it.
	 */
	private Activity context;
	/**
	 * Every menu view is looked up inside this drawer, and dismissDialog closes its END-side
	 * panel.
	 */
	private DrawerLayout view;

	/**
	 * Created on the first cache clear and reused, so repeated clears show the same dialog object.
	 */
	private Dialog progressDialog;

	private PluginManager pluginManager;
	/**
	 * initPlugin only ever sets this, to an empty list, and only while it is still null.
	 */
	private List<Plugin> pluginNames;

	private LinearLayout myweather_plugin, iforecast_plugin, typhoon_plugin;

	private HomePageSettingListener homePageSettingListener;

	public HomePageSettingView(Activity context, DrawerLayout view) {
		this.context = context;
		this.view = view;
		pluginManager = new PluginManager(context);
		initPopupWindow(view);
	}

	private RelativeLayout userLogin;
	/**
	 * Filled by initPlugin from stored config; logoutDialog reloads it from config only while it
	 * is still null.
	 */
	private String mobileNum;

	private void initPopupWindow(View view) {
		settingText = (TextView) view.findViewById(R.id.setting_tv);
		updateTv = (LinearLayout) view.findViewById(R.id.update_tv);
		helpTv = (TextView) view.findViewById(R.id.help_tv);
		refreshTv = (LinearLayout) view.findViewById(R.id.refresh_tv);
		delCacheTv = (LinearLayout) view.findViewById(R.id.del_cache_tv);
		userLogin = (RelativeLayout) view.findViewById(R.id.user_login);
		menu_more = (RelativeLayout) view
				.findViewById(R.id.main_menu_more_layout);
		loginText = (TextView) view.findViewById(R.id.main_menu_tv_name);
		myweather_plugin = (LinearLayout) view
				.findViewById(R.id.main_plugin_myweather);
		iforecast_plugin = (LinearLayout) view
				.findViewById(R.id.main_plugin_iforecast);
		typhoon_plugin = (LinearLayout) view
				.findViewById(R.id.main_plugin_typhoon);

		feedTv = (TextView) view.findViewById(R.id.feed_tv);
		aboutTv = (TextView) view.findViewById(R.id.about_tv);

		// All twelve entries get their own VioClickListener, each built around this object.
		feedTv.setOnClickListener(new VioClickListener(this));
		aboutTv.setOnClickListener(new VioClickListener(this));

		settingText.setOnClickListener(new VioClickListener(this));
		menu_more.setOnClickListener(new VioClickListener(this));
		updateTv.setOnClickListener(new VioClickListener(this));
		refreshTv.setOnClickListener(new VioClickListener(this));
		helpTv.setOnClickListener(new VioClickListener(this));
		delCacheTv.setOnClickListener(new VioClickListener(this));
		userLogin.setOnClickListener(new VioClickListener(this));
		myweather_plugin.setOnClickListener(new VioClickListener(this));
		iforecast_plugin.setOnClickListener(new VioClickListener(this));
		typhoon_plugin.setOnClickListener(new VioClickListener(this));

	}

	/**
	 * A non-empty stored number becomes the label text, otherwise the prompt text is shown.
	 * onClick compares the label against that exact prompt string, so the two literals must stay
	 * identical.
	 */
	public void initPlugin() {
		mobileNum = AppConfig.getInistance(context).getStoreValue("mobileNum");
		if (!AppMothod.isEmpty(mobileNum)) {
			loginText.setText(mobileNum);
		} else {
			loginText.setText("请登录");
		}

		if (pluginNames == null) {
			pluginNames = new ArrayList<Plugin>();
		}
	}

	@Override
	public void onClick(View v) {
		Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_y);
		switch (v.getId()) {
		case R.id.del_cache_tv:
			dismissDialog();
			showPrograssBar();
			// showPrograssBar has already set progressDialog, so onSuccess can cancel it without a
			// null check.
			HomePageService.cleanCache(new HomePageService.OnClearCacheListener() {

				@Override
				public void onSuccess() {
					progressDialog.cancel();
					Toast.makeText(context, "缓存清理完毕...", Toast.LENGTH_LONG)
							.show();
				}
			});

			break;
		case R.id.setting_tv:
			context.startActivity(new Intent(context, SettingActivity.class));
			break;
		case R.id.update_tv:
			dismissDialog();
			isUpdate();
			break;
		case R.id.refresh_tv:
			// Refresh is skipped when no listener has been set, but the drawer still closes.
			if (homePageSettingListener != null) {
				homePageSettingListener.onRefresh();
			}
			dismissDialog();
			break;
		case R.id.help_tv:
			try {
				dismissDialog();
				Intent helpIntent = new Intent(context, HelpActivity.class);
				context.startActivity(helpIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.feed_tv:
			context.startActivity(new Intent(context, FeedBackActivity.class));
			break;
		case R.id.about_tv:
			context.startActivity(new Intent(context, AboutUsActivity.class));
			break;
		case R.id.user_login:
			// Login state is read from the label, not from config. The prompt text opens the
			// register screen and closes the drawer. Any other text opens the logout dialog with
			// the drawer left open behind it.
			if ("请登录".equals(loginText.getText().toString())) {
				context.startActivity(new Intent(context, RegisterActivity.class));
				dismissDialog();
			} else {
				logoutDialog();
			}
			break;
		case R.id.main_plugin_myweather:
			// Plugin entries shake and open their activity at once, without closing the drawer.
			v.startAnimation(shake);
			Intent myWeatherIntent = new Intent(context,
					MyWeatherActivity.class);
			context.startActivity(myWeatherIntent);
			break;
		case R.id.main_plugin_iforecast:
			v.startAnimation(shake);
			Intent iforecastIntent = new Intent(context,
					I_ForecastActivity.class);
			context.startActivity(iforecastIntent);
			break;
		case R.id.main_plugin_typhoon:
			v.startAnimation(shake);
			Intent typhoonIntent = new Intent(context, TyphoonActivity.class);
			context.startActivity(typhoonIntent);
			break;
		case R.id.main_menu_more_layout:
			dismissDialog();
			// With no network a toast is shown and the method returns. The drawer has already been
			// closed by then.
			if (!DeviceStatusInfo.isNetworkConnected(context)) {
				Toast.makeText(context, "网络未连接，请检查网络设置...", Toast.LENGTH_LONG)
						.show();
				return;
			}
			context.startActivity(new Intent(context,PluginManageActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 隐藏面板
	 */
	public void dismissDialog() {
		// A null drawer, or one not open on the END side, is left as is.
		if (view != null && view.isDrawerOpen(Gravity.END)) {
			view.closeDrawer(Gravity.END);
		}
	}

	private void showPrograssBar() {
		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(context, "正在清理..");
		}
		progressDialog.show();
	}

	/**
	 * Set by showUpdateDialog and read by the shared positive-button listener. Until the first
	 * update dialog it is null, and the button does nothing.
	 */
	private String updateUrl = null;

	/**
	 * 查询是否有版本更新
	 */
	public void isUpdate() {
		// A null reply, or one that isUpdate does not judge newer, gives the already-latest toast.
		// Any other reply opens the update dialog.
		HomePageService.requestUpdate(new HomePageService.SelectUpdateApkListener() {

			@Override
			public void onUpdate(UpdateApk updateApk) {
				if (updateApk != null && isUpdate(updateApk)) {
					showUpdateDialog(updateApk);
				} else {
					Toast.makeText(context, "已经最新版本", Toast.LENGTH_LONG).show();
				}
			}

		});
	}

	/**
	 * Compares the versions part by part as numbers, a missing part counting as 0. For example,
	 * "2.1.0" against "2.0.9" returns true, and "0.11" against "1.0" false. If the package is not
	 * found, it returns false.
	 */
	public boolean isUpdate(UpdateApk updateApk) {
		try {
			// The server's version is passed first and the installed versionName second.
			return AppMothod.isNewerVersion(updateApk.getVersion(), context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Example: version "3.2" with notes N gives the product name followed by "(3.2)", then the
	 * update heading and N on new lines. When getIsForceUpdate() is 1 there is no cancel button
	 * and back can't dismiss the dialog. Any other value adds a cancel button that does nothing.
	 */
	public void showUpdateDialog(UpdateApk updateApk) {
		if (context != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("更新提示");
			StringBuffer titleBuff = new StringBuffer();
			titleBuff.append("智慧气象").append("(")
					.append(updateApk.getVersion()).append(")");
			titleBuff.append("\n更新说明.\n").append(updateApk.getDes());
			builder.setMessage(titleBuff.toString());
			// Overwritten on every dialog, so the button always downloads the URL of the latest
			// dialog shown.
			updateUrl = updateApk.getApkUrl();
			builder.setPositiveButton("更新", onClickListener);
			if(updateApk.getIsForceUpdate()==1){
				builder.setCancelable(false);
			}else{
				builder.setNegativeButton("取消", null);
			}
			builder.create();
			builder.show();
		}
	}

	public void logoutDialog() {
		// Lets the dialog name the user even when initPlugin has not run yet.
		if(this.mobileNum==null){
			this.mobileNum= AppConfig.getInistance(context).getStoreValue("mobileNum");
		}
		if (context != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("注销提示");
			builder.setMessage("您是否确定注销'" + mobileNum + "'?");
			builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the stored value is cleared. The label and the mobileNum field keep the
					// old number until initPlugin runs again, so another tap on the entry still
					// offers logout.
					AppConfig.getInistance(context).saveStr("mobileNum", "");
					dismissDialog();
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create();
			builder.show();
		}
	}

	/**
	 * One listener is shared by every update dialog and reads updateUrl when clicked. The download
	 * is dropped if no HomePageSettingListener has been set.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// 下载版本更新apk包
			if (updateUrl != null) {
				if (homePageSettingListener != null) {
					homePageSettingListener.downloadApk(updateUrl);
				}
			}
		}
	};

	public void setHomePageSettingListener(
			HomePageSettingListener homePageSettingListener) {
		this.homePageSettingListener = homePageSettingListener;
	}

	/**
	 * Callbacks to the host for work this view leaves to it: reloading data and downloading the
	 * update package.
	 */
	public interface HomePageSettingListener {
		/**
		 * 刷新数据
		 */
		public void onRefresh();

		/**
		 * 下载版本apk包
		 * 
		 * @param updateUrl
		 */
		public void downloadApk(String updateUrl);
	}
}
