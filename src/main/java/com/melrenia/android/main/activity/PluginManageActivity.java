/*
 * Plugin-management screen with a grid of plugins shown as installed, a grid of plugins not
 * installed, and a function grid. initView binds the grids to adapters over empty lists. initData
 * then fetches both lists through PluginDataService and refills those same list objects in place,
 * so the adapters only need notifying. The callback uses the adapters, so initView must run first,
 * and the progress bar stays up until the callback runs.
 */
package com.melrenia.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.PluginManageItemAdapter;
import com.melrenia.android.main.domain.FunctionBean;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;
import com.melrenia.android.main.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PluginManageActivity extends BaseActivity{
	
	public static final int INSTALL_BACK =0x100; 		//已安装的back 
	public static final int UNINSTALL_BACK =0x101;	 //未安装的back 
	private GridView gridview_plugin;		//已经安装的gridview
	private List<Plugin> pluginNames;				//已经安装的插件列表
	private PluginManageItemAdapter installPluginManageItemAdapter;
	
	private GridView gridview_plugin_no; 		//待安装的gridview
	private List<Plugin> pluginNames_no;					//未安装的插件列表
	private PluginManageItemAdapter uninstallPluginManageItemAdapter;
	
	private List<FunctionBean> functionDatas;		//功能列表
	private MyGridView function_gridview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_manage_layout);
		initParentView();
		initView();
		initData();
	}
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void initView(){
		title.setText("更多功能");
		gridview_plugin = (GridView) findViewById(R.id.plugin_gridview);
		gridview_plugin_no = (GridView) findViewById(R.id.plugin_gridview_no);
		function_gridview = (MyGridView) findViewById(R.id.function_gridview);
		initGridView();
		initGridViewListener();
	}
	/**
	 * Lists are created only if still null, and each adapter keeps the list object it is given;
	 * the trailing 1 or 0 is the only difference between the two adapters.
	 */
	private void initGridView(){
		if(pluginNames == null){
			pluginNames = new ArrayList<Plugin>();
		}
		installPluginManageItemAdapter = new PluginManageItemAdapter(this,pluginNames,1);
		gridview_plugin.setAdapter(installPluginManageItemAdapter);
		
		//未安装
		if(pluginNames_no == null){
			pluginNames_no = new ArrayList<Plugin>();
		}
		uninstallPluginManageItemAdapter = new PluginManageItemAdapter(this,pluginNames_no,0);
		gridview_plugin_no.setAdapter(uninstallPluginManageItemAdapter);
	}
	
	/**
	 * 页面数据初始化
	 */
	private void initData(){
		showPrograssBar();
		PluginDataService.getPluginList(this,"","",new PluginDataService.PluginDataServiceListener(){

			@Override
			public void onPluginListSuccess(List<Plugin> plugins,
					List<Plugin> plugins_no) {
				// The first grid gets every plugin from plugins, followed by every plugins_no
				// entry except the one named 气象应急车. For example, plugins [A] and plugins_no [B,
				// 气象应急车] give [A, B] here, while the second grid below gets [B, 气象应急车]. A null
				// plugins_no counts as empty in both.
				pluginNames.clear();
				pluginNames.addAll(plugins);
				for(int i=0;plugins_no!=null && i<plugins_no.size();i++){
					if(!plugins_no.get(i).getName().equals("气象应急车")){//气象应急车隐藏
						pluginNames.add(plugins_no.get(i));
			     	}
				}
				installPluginManageItemAdapter.notifyDataSetChanged();
				pluginNames_no.clear();
				if(plugins_no !=null){
					pluginNames_no.addAll(plugins_no);
				}
				uninstallPluginManageItemAdapter.notifyDataSetChanged();
				dismisPrograssBar();
			}
		});
	}
	
	private void initGridViewListener(){
		gridview_plugin.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> paren, View view,
					int position, long id) {
				// Tapping an item only drops it from the in-memory list; nothing is sent to
				// PluginDataService.
				pluginNames.remove(position);
				installPluginManageItemAdapter.notifyDataSetChanged();
			}
		});
		function_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> paren, View view,
					int position, long id) {
				
				// Opens CommonWebViewActivity with no extras, whichever item was tapped.
				Intent intent = new Intent(PluginManageActivity.this,CommonWebViewActivity.class);
				startActivity(intent);
			}
		});
	}
}
