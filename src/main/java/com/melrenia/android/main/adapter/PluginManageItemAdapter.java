/*
 * A ListView adapter for a list of Plugin entries that shows each plugin's name and a button, and
 * opens the activity that matches the plugin's code. getView reuses rows through a ViewHolder
 * stored in the row's tag, binds the name, gives the button its own PluginClickListener, and tags
 * the image and title with the plugin so the adapter's onClick can find it. Both click paths end
 * in startModule. Only the button path checks network connectivity first. logoutDialog asks for
 * confirmation, and then del records the plugin in selectPlugin and removes it through
 * PluginDataService.
 */
package com.melrenia.android.main.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.common.VioClickListener;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.i_forecast.activity.I_ForecastActivity;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.CommonWebViewActivity;
import com.melrenia.android.main.common.DeviceStatusInfo;
import com.melrenia.android.main.common.DiskBitmapCache;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;
import com.melrenia.android.trafficweather.MainActivity;
import com.melrenia.android.typhoon.activity.TyphoonActivity;

import java.util.List;

//插件管理列表的数据适配器
@SuppressWarnings("all")
public class PluginManageItemAdapter extends BaseAdapter implements View.OnClickListener {
	private Activity context;
	/**
	 * Overwritten on every getView call, so it only ever refers to the row bound last.
	 */
	public ViewHolder viewHolder = null;
	private List<Plugin> pluginNames;

	/**
	 * Chooses which set of button labels getView uses; the constructor always replaces this
	 * default.
	 */
	private int flag= PLUGIN_UNINSTALL;
	private ImageLoader imageLoader;
	
	public final static int PLUGIN_UNINSTALL =0; // 0未安装的插件
	public final static int PLUGIN_INSTALL =1; // 1已安装的插件
			
	/**
	 * Set by del to the plugin being removed; otherwise changed only through the setter.
	 */
	public Plugin selectPlugin;
	
	public PluginManageItemAdapter(Activity context, List<Plugin> pluginNames,int flag) {
		this.context = context;
		this.pluginNames = pluginNames;
		this.flag=flag;
		// All adapter instances share one Volley request queue bound to the application context.
		imageLoader = new ImageLoader(RequestManager.getRequestQueue(), new DiskBitmapCache());
	}

	public int getCount() {
		return pluginNames == null ? 0 : pluginNames.size();
	}

	public Object getItem(int position) {
		return pluginNames.get(position);
	}

	/**
	 * Every row reports id 0, so ids can't tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.plugin_manage_item_view, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.imageView =(ImageView) view.findViewById(R.id.plugin_item_img);
			viewHolder.titleTv = (TextView) view.findViewById(R.id.plugin_item_title);
			viewHolder.delTV = (TextView) view.findViewById(R.id.plugin_item_del);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		Plugin plugin=pluginNames.get(position);
		viewHolder.titleTv.setText(plugin.getName());
		// A new listener is made per bind so the button acts on the plugin now in this row, not on
		// the one the recycled row showed before.
		viewHolder.delTV.setOnClickListener(new PluginClickListener(plugin));
		if(flag==PLUGIN_INSTALL){
			if (plugin.getStatus()==3) {
				viewHolder.delTV.setText("更新");
			} else {
				viewHolder.delTV.setText("删除");
			}
		}else if(flag==PLUGIN_UNINSTALL){
			viewHolder.delTV.setText("安装");
		}
		viewHolder.delTV.setText("打开");

		JSONArray jsonArr = JSON.parseArray(plugin.getImgs());
		final ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewHolder.imageView, R.drawable.ic_launcher, R.drawable.ic_launcher);
		if(null != jsonArr && !jsonArr.isEmpty()){
			JSONObject jsonObject = jsonArr.getJSONObject(0);
			String urlImg = jsonObject.getString("url");
			Log.e("sssssss", (imageLoader == null) + "" + (urlImg == null) + (listener == null));

		}
		// These tags are what onClick reads back to find the plugin for a tapped image or title.
		viewHolder.imageView.setTag(plugin);
		viewHolder.titleTv.setTag(plugin);
		viewHolder.imageView.setOnClickListener(new VioClickListener(this));
		viewHolder.titleTv.setOnClickListener(new VioClickListener(this));
		return view;
	}
	
	/**
	 * Checks run in order and the first substring match wins. A code containing both "myweather"
	 * and "traffic" opens MyWeatherActivity, and a code matching none of them does nothing.
	 * getCode must not return null.
	 */
	private void startModule(Plugin plugin){
		if(plugin.getCode().contains("i_forecast")){
			Intent intent = new Intent(context,I_ForecastActivity.class); 
			context.startActivity(intent);
		}else if(plugin.getCode().contains("myweather")){
			Intent intent = new Intent(context,MyWeatherActivity.class); 
			context.startActivity(intent);
		}else if(plugin.getCode().contains("typhoon")){
			Intent intent = new Intent(context,TyphoonActivity.class); 
			context.startActivity(intent);
		}else if(plugin.getCode().contains("traffic")){ 
			Intent intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
		}else if(plugin.getCode().contains("characteristictown")){//特色小镇
			Intent intent = new Intent(context, CommonWebViewActivity.class);
			// Both web-based plugins open the same CommonWebViewActivity and differ only in the
			// "URL" extra.
			intent.putExtra("URL","http://town.weather.example/town/");
			context.startActivity(intent);
		}else if(plugin.getCode().contains("emergencyvehicle")){//应急车辆
			Intent intent = new Intent(context, CommonWebViewActivity.class);
			intent.putExtra("URL","http://topics.weather.example/tfzt/db/yj_car/index.html");
			context.startActivity(intent);
		}
	}

	/**
	 * selectPlugin is set before the removal call, so it holds this plugin even if removal never
	 * reports success; on success only a toast is shown and the adapter's list is not changed
	 * here.
	 */
	public void del(Plugin plugin){
		selectPlugin=plugin;
		PluginDataService.delePluginById(context, plugin, new PluginDataService.PluginDataUninstallListener() {
			@Override
			public void onSuccess(Plugin p) {
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Does nothing when there is no Activity. del runs only from the positive button, and the
	 * negative button just closes the dialog.
	 */
	public void logoutDialog(final Plugin plugin) {
		if (context != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("删除提示");
			builder.setMessage("是否删除对应'"+plugin.getName()+"'插件？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					del(plugin);
				}
			});
			
			builder.setNegativeButton("取消",null);
			builder.create();
			builder.show();
		}
	}
	
	/**
	 * 按钮监听事件
	 */
	class PluginClickListener implements View.OnClickListener {
		/**
		 * Captured per row when getView runs, so a click acts on the plugin that was bound at that
		 * time.
		 */
		Plugin plugin;

		public PluginClickListener(Plugin plugin) {
			this.plugin = plugin;
		}

		public void onClick(View v) {
			// With no network a long toast is shown and nothing is launched.
			if (DeviceStatusInfo.isNetworkConnected(context)==false) {
				Toast.makeText(context, "网络未连接，请先打开网络", Toast.LENGTH_LONG).show();;
				return;
			}else{
				startModule(this.plugin);
			}
		}
	}

	static class ViewHolder {
		ImageView imageView;
		TextView titleTv;
		TextView delTV;
	}

	public Plugin getSelectPlugin() {
		return selectPlugin;
	}

	public void setSelectPlugin(Plugin selectPlugin) {
		this.selectPlugin = selectPlugin;
	}

	@Override
	public void onClick(View v) {

		Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake_y);
		v.startAnimation(shakeAnim);

		Object object = v.getTag();
		if(null != object && object instanceof Plugin){
			Plugin plugin = (Plugin) v.getTag();
			startModule(plugin);
		}

	}
}
