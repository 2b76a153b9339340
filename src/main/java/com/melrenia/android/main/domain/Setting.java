/*
 * Keeps two app settings in one lazily created shared instance, reachable only through getInstance
 * because the constructor is private. The set method overwrites both fields from a JSON string
 * parsed with Gson.
 */
package com.melrenia.android.main.domain;

import android.text.TextUtils;

import com.google.gson.Gson;

public class Setting {
	private boolean hideFirst3FcstWhenShowImminentRain;
	private String tileApiBasePath;
	private Setting() {
		this.hideFirst3FcstWhenShowImminentRain = false;
		this.tileApiBasePath = "";
	}
	public boolean isHideFirst3FcstWhenShowImminentRain() {
		return hideFirst3FcstWhenShowImminentRain;
	}
	public void setHideFirst3FcstWhenShowImminentRain(
			boolean hideFirst3FcstWhenShowImminentRain) {
		this.hideFirst3FcstWhenShowImminentRain = hideFirst3FcstWhenShowImminentRain;
	}
	public String getTileApiBasePath() {
		return tileApiBasePath;
	}
	public void setTileApiBasePath(String tileApiBasePath) {
		this.tileApiBasePath = tileApiBasePath;
	}
	
	static Setting setting;
	public static Setting getInstance(){
		if(setting==null){
			setting=new Setting();
		}
		return setting;
	}
	
	
	/**
	 * A null or empty string leaves the current values unchanged. Otherwise Gson builds a
	 * temporary Setting and both fields are copied into this instance, so a key absent from the
	 * JSON takes the constructor default (false or empty string) instead of keeping the old value.
	 */
	public void set(String json){
		if(!TextUtils.isEmpty(json)){
			Gson gson=new Gson();
			Setting setting= gson.fromJson(json, Setting.class);
			this.hideFirst3FcstWhenShowImminentRain=setting.hideFirst3FcstWhenShowImminentRain;
			this.tileApiBasePath=setting.tileApiBasePath;
		}
	}
}
