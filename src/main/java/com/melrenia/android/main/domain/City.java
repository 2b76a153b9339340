/*
 * Represents a county-level city stored in the sm_t_city table through ORMLite, with CityDaoImpl
 * as its DAO. Instances come from the no-argument constructor the ORM uses, from a legacy JSON
 * object, from an AreaRange or from a ChinaCity, each copying the identifier, names, station and
 * coordinates. The Location accessors convert the stored latitude and longitude to and from an
 * Android Location.
 */
package com.melrenia.android.main.domain;

import android.location.Location;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.melrenia.android.main.daoimpl.CityDaoImpl;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 县级城市实体类
 */
@DatabaseTable(tableName = "sm_t_city", daoClass = CityDaoImpl.class)
public class City implements Serializable{

	/**
	 * Generated by the database on insert, so it stays null until the row is saved.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;
	@DatabaseField(columnName = "area_name")
	private String areaName;
	@DatabaseField(columnName = "station_id")
	private String stationId;
	@DatabaseField(columnName = "city_id")
	private String cityId;
	@DatabaseField(columnName = "city_name")
	private String cityName;
	@DatabaseField(columnName = "latitude")
	private Double latitude;
	@DatabaseField(columnName = "longitude")
	private Double longitude;

	public City() {

	}

	@Deprecated
	public City(JSONObject jobj, String areaId) {

		// The city ID is the area prefix followed by the JSON CityId, e.g. areaId "10" and CityId
		// "05" give "1005".
		this.cityId=areaId+""+jobj.getString("CityId");
		this.cityName=jobj.getString("CityName");
		// getDoubleValue yields 0 when the key is missing, so an absent coordinate becomes 0.0
		// rather than null.
		this.longitude=jobj.getDoubleValue("Longitude");
		this.latitude=jobj.getDoubleValue("Latitude");
		this.areaName=jobj.getString("CityName");
		this.stationId=jobj.getString("StationId");
	}
	
	/**
	 * Takes the ID and name from the range and the coordinates from its center location; areaName
	 * repeats the name and the station ID is the fixed value shown.
	 */
	public City(AreaRange areaRange){
		this.cityId=areaRange.getId();
		this.cityName=areaRange.getName();
		this.longitude=areaRange.getCenterLocation().getLongitude();
		this.latitude=areaRange.getCenterLocation().getLatitude();
		this.cityId=areaRange.getId();
		this.areaName=areaRange.getName();
		this.stationId="02";
	}
	
	public City(ChinaCity chinaCity){
		this.cityId=chinaCity.getCityId();
		this.cityName=chinaCity.getCityName();
		this.longitude=chinaCity.getLongitude();
		this.latitude=chinaCity.getLatitude();
		this.areaName=chinaCity.getAreaName();
		this.stationId=chinaCity.getStationNum();
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	/**
	 * Hidden from fastjson in both directions, so no separate location key is written or read; the
	 * two coordinate fields already carry it.
	 */
	@JSONField(deserialize = false, serialize = false)
	public Location getLocation() {
		// Uses an empty provider name; a null latitude or longitude throws NullPointerException
		// when unboxed here.
		Location location = new Location("");
		location.setLatitude(this.latitude);
		location.setLongitude(this.longitude);
		return location;
	}

	@JSONField(deserialize = false, serialize = false)
	public void setLocation(Location location) {
		// Overwrites both coordinates, and a null Location throws here.
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
	}


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
