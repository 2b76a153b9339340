/*
 * Loads region data from the area.zip asset and a local city database off the main thread and
 * hands the results to a SelectCityListener. getAreaName and getAreaDistrictName read zip entries
 * through ZipUtil. The first chooses between JSON area names and binary boundary data by file
 * name, and the second merges all matching polygons into the first AreaRange. installCityDatas
 * fills the ChinaCity table from chinaArea.json once, flattening the nested Area tree through
 * saveCitys, and getChinaCities queries that table. Each database use takes a helper from
 * OpenHelperManager and releases it in finally.
 */
package com.melrenia.android.typhoon.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.esri.core.geometry.Polygon;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.typhoon.common.ZipUtil;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.typhoon.domain.AreaName;
import com.melrenia.android.typhoon.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectCityService {
	/**
	 * 获取区域json字符串或区域范围
	 * @param context
	 * @param areaName 区域文件名称
	 * @param listener
	 */
	public static void getAreaName(final Context context, final String areaName, final SelectCityListener listener){
		
		// The Handler binds to the calling thread's looper, so the listener callbacks run on that
		// thread.
		final Handler handler = new Handler ();
		Thread thread = new Thread (){
			public void run() {
				InputStream is = null;
				try {
					// A null areaName posts nothing, so the listener is never called.
					if(areaName!=null){
						is = context.getAssets().open("area.zip");
						// Any name without "json" is treated as a binary boundary entry. Otherwise
						// the entry's text is parsed and its "Area" object becomes an AreaName.
						if(!areaName.contains("json")){
							final AreaRange areaRange = ZipUtil.loadZipBinaryFile(is,areaName);
							handler.post(new Runnable() {
								
								public void run() {
									if(listener != null){
										
										listener.onPolygonSuccess(areaRange);
									}
								}
							});
							
						}else{
							JSONObject json = JSONObject.parseObject(ZipUtil.loadZipFile(is,areaName)	).getJSONObject("Area");
							final AreaName name = new AreaName(json);
							handler.post(new Runnable() {
								
								public void run() {
									if(listener != null){
										listener.onAreaSuccess(name);
									}
								}
							});
							
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				finally{
					if(is != null){
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			};
		};
			thread.start();
	
	}
	
	/**
	 * 获取区域范围
	 * @param context
	 * @param areaName 区域名称
	 * @param listener
	 */
	public static void getAreaDistrictName(final Context context, final String areaName, final SelectCityListener listener){
		
		new AsyncTask<Void, Integer, AreaRange>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected AreaRange doInBackground(Void... params) {
				AreaRange areaRange=null;
					try {
						// ZipUtil returns every range matching the name. Their polygons are
						// gathered and attached to the first range, so three matches return the
						// first AreaRange carrying three polygons.
						List<AreaRange> areaRanges = ZipUtil.loadZipAreaRange(context.getAssets().open("area.zip"),areaName);
						
						List<Polygon> polygons = new ArrayList<Polygon>();
						for (AreaRange areaRangeT : areaRanges) {
							polygons.add(areaRangeT.getPolygon());
						}
						
						if(areaRanges != null && areaRanges.size()>0){
							areaRange = areaRanges.get(0);
							areaRange.setPolygons(polygons);
						}
							
					} catch (IOException e) {
						e.printStackTrace();
					}
				
				 // The result is null after an IOException or when nothing matched, and
				 // onPostExecute still passes that null to the listener.
				 return areaRange;
			}
			
			@Override
			protected void onPostExecute(AreaRange result) {
				super.onPostExecute(result);
				if(listener != null){
					listener.onPolygonSuccess(result);
				}
			}
			
		}.execute();
	
	}
	
	/**
	 * 安装全国所有城市数据
	 * @param context
	 */
	public static void installCityDatas( final Context context){
		
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
			installDb(context);
			}
		});
		
		thread.start();
	}
	
	private static void installDb(Context context) {
		InputStream inputStream = null;
		DatabaseHelper db = null;

		try {
			db = OpenHelperManager.getHelper(context, DatabaseHelper.class);
			ChinaCityDao chinaCityDao = db.getChinaCityDao();
			// The empty query is used to check whether any city is stored yet, so the JSON import
			// runs only while the table is empty.
			List<ChinaCity> stations = chinaCityDao.getCitiesByString("");
			if (stations == null || stations.size() <= 0) {
				inputStream = context.getAssets().open("chinaArea.json");
				JSONArray jSONArray = JSONArray.parseArray(AppMothod
						.inputStreamToString(inputStream, "utf-8"));
				List<ChinaCity> chinaCities = new ArrayList<ChinaCity>();
				if (jSONArray != null && jSONArray.size() > 0) {

					for (int i = 0; i < jSONArray.size(); i++) {
						// Top-level entries get a null parent, so they are not saved themselves;
						// only their descendants are.
						saveCitys(jSONArray.getJSONObject(i),null,chinaCities);
					}
				}
				if (chinaCities != null && chinaCities.size() > 0) {
					chinaCityDao.saveOrUpdateAll(chinaCities);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally{
			// releaseHelper balances the getHelper call, and it is skipped when getHelper failed.
			if (db != null) OpenHelperManager.releaseHelper();
			if(inputStream!=null){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	public static void saveCitys(JSONObject jSONObject,String parentName ,List<ChinaCity> chinaCities){
		ChinaCity chinaCity = new ChinaCity(jSONObject,parentName,null);
		// Only entries with a non-empty parent name are collected.
		if(parentName !=null && parentName.length()>0){
			chinaCities.add(chinaCity);
		}
		JSONArray areas = jSONObject.getJSONArray("Area");
		if(areas != null && areas.size()>0){
			for (int i = 0; i < areas.size(); i++) {
				// Children receive the parent's getCityName() followed by a comma as their
				// parentName, and recursion follows each nested Area array to any depth.
				saveCitys(areas.getJSONObject(i),chinaCity.getCityName()+",",chinaCities);
			}
		}
	}
	
	public static void getChinaCities(final Context context,final  String cityName,final SelectCityListener selectCityListener){
		final Handler handler = new Handler ();
		
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				DatabaseHelper db = null;
				try {
					db = OpenHelperManager.getHelper(context, DatabaseHelper.class);
					// The matches are delivered on the Handler's thread. On a SQLException the
					// listener is not called at all.
					final List<ChinaCity> chinaCities = db.getChinaCityDao().getCitiesByString(cityName);
					
					
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if (selectCityListener!=null) {
								selectCityListener.searchCitiesSuccess(chinaCities);
							}
						}
					});
					
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (db != null) OpenHelperManager.releaseHelper();
				}
			}
		});
		
		thread.start();
	}
	
	
	public interface SelectCityListener{
		public void onAreaSuccess(AreaName areaName);
		/**
		 * 返回区域范围
		 * @param areaRange
		 */
		public void onPolygonSuccess(AreaRange areaRange);
		
		public void searchCitiesSuccess(List<ChinaCity> chinaCities);
		
		
	}

}
