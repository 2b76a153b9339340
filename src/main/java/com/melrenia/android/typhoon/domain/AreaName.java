/*
 * Builds a tree of named areas from fastjson objects. The JSON constructor recurses into each
 * element of the "Area" array and links every child back to its parent through superArea. Leaves
 * keep area as null rather than an empty array.
 */
package com.melrenia.android.typhoon.domain;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class AreaName {
	@JSONField(name="Name")
	private String name;
	@JSONField(name="Area")
	private AreaName[] area;
	private AreaName superArea;
	public AreaName(JSONObject obj){
		name = obj.getString("Name");
		try{
			
			Object o = obj.get("Area");
			// A missing "Area", or one that is not an array, simply leaves this node a leaf.
			if(obj.get("Area")!=null && o instanceof JSONArray){
				JSONArray jsonArea = obj.getJSONArray("Area");
				
				if(jsonArea != null && jsonArea.size() > 0){
					area = new AreaName[jsonArea.size()];
					for(int i = 0;i <  jsonArea.size();i ++){
						
						area[i] = new AreaName(jsonArea.getJSONObject(i));
						area[i].setSuperArea(this);
					}
				}
			}
		}catch(Exception exce){
			exce.printStackTrace();
			Log.w("str", obj.getString("Area")+"");
		}
	
	}
	public AreaName(){
		
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public AreaName[] getArea() {
		return area;
	}
	public void setArea(AreaName[] area) {
		this.area = area;
	}
	public AreaName getSuperArea() {
		return superArea;
	}
	public void setSuperArea(AreaName superArea) {
		this.superArea = superArea;
	}
}
