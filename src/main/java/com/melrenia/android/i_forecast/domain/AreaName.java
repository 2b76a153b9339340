/*
 * Builds a tree of area names from fastjson objects: each object gives a name and, under "Area",
 * an array of child objects that are parsed by recursion. Every child gets a link to its parent
 * through setSuperArea, so the tree can be walked both up and down.
 */
package com.melrenia.android.i_forecast.domain;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class AreaName {

    @JSONField(name = "Name")
    private String name;

    @JSONField(name = "Area")
    private AreaName[] area;

    private AreaName superArea;

    public AreaName(JSONObject jsonobj) {
        this.name = jsonobj.getString("Name");
        try {
            Object areasobj = jsonobj.get("Area");
            // area stays null for a leaf, that is when "Area" is missing, is not an array, or
            // (checked below) is empty.
            if (!(jsonobj.get("Area") != null && areasobj instanceof JSONArray)) {
                return;
            }
            JSONArray areas = jsonobj.getJSONArray("Area");
            if (areas != null && areas.size() > 0) {
                this.area = new AreaName[areas.size()];
                for (int i = 0; i < areas.size(); i++) {
                    this.area[i] = new AreaName(areas.getJSONObject(i));
                    // The parent link is set only after the child and its whole subtree are built,
                    // so it is not yet visible while that child's own constructor runs.
                    this.area[i].setSuperArea(this);
                }
            }
        } catch (Exception e) {
            //忽略
            e.printStackTrace();
            Log.w("str", "" + jsonobj.getString("Area"));
        }
    }

    public AreaName() {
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
