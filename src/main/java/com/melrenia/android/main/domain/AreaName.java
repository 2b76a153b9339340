/*
 * Builds a tree of administrative areas (province, city, district) from fastjson objects, each
 * node named by Name with children in its Area array. The JSON constructor recurses into every
 * child and points its superArea back at the parent, so callers walk down with getArea and up with
 * getSuperArea.
 */
package com.melrenia.android.main.domain;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class AreaName {

    /*
    * 依次遍历
    * like this "Name":"北京市","Area":[{"Name":"延庆县"}]}]}]
    *           省             市       区县
    */

    public AreaName(){}
    public AreaName(JSONObject jsonObject){
        this.name = jsonObject.getString("Name");

        // 创建 json 类型不一致，会有个 String 并为空
        Object areaValue;
        try {
            areaValue = jsonObject.get("Area");
            // A missing, non-array or empty Area leaves area null, so leaves carry null rather
            // than an empty array.
            if (jsonObject.get("Area")!=null&&areaValue instanceof JSONArray){
                JSONArray jsonArray = jsonObject.getJSONArray("Area");
                if (jsonArray!=null && jsonArray.size()>0){
                    this.area = new AreaName[jsonArray.size()];
                    for (int i = 0; i < jsonArray.size(); i++) {
                        this.area[i] = new AreaName(jsonArray.getJSONObject(i));
                        this.area[i].superArea=this;
                    }
                }
            }
        }catch (Exception e){
            // A failure in any child is logged and swallowed, leaving this node's area null or
            // partly filled with null entries.
            e.printStackTrace();
            Log.w("str",""+jsonObject.getString("Area"));
        }

    }

    @JSONField(name = "Name")
    private String name;
    @JSONField(name = "Area")
    private AreaName area[];
    
    private AreaName superArea;
    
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
