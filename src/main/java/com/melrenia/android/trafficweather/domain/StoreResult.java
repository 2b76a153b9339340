/*
 * Is the ORMLite entity for the destination search history. A chosen POI is flattened into its id,
 * title, snippet, city and coordinates, stored as a row of tw_t_store_result, and turned back into
 * a PoiItem by toPoiItem. The database assigns the integer key when the row is created.
 */
package com.melrenia.android.trafficweather.domain;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 目的地搜索历史：选过的 POI 存入数据库，再次打开时作为历史记录显示。
 */
@DatabaseTable(tableName = "tw_t_store_result")
public class StoreResult {
	/**
	 * Null until the row is created; generatedId makes the database assign the value.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;
	@DatabaseField(columnName = "poi_id")
	private String poiId;
	@DatabaseField(columnName = "title")
	private String title;
	@DatabaseField(columnName = "snippet")
	private String snippet;
	@DatabaseField(columnName = "city_name")
	private String cityName;
	/**
	 * Primitive doubles default to 0, so a POI saved without coordinates is restored at latitude
	 * 0, longitude 0.
	 */
	@DatabaseField(columnName = "latitude")
	private double latitude;
	@DatabaseField(columnName = "longitude")
	private double longitude;

	public StoreResult() {
	}

	public StoreResult(PoiItem item) {
		this.poiId = item.getPoiId();
		this.title = item.getTitle();
		this.snippet = item.getSnippet();
		this.cityName = item.getCityName();
		// Without a point, the coordinates are left at 0 instead of failing.
		if (item.getLatLonPoint() != null) {
			this.latitude = item.getLatLonPoint().getLatitude();
			this.longitude = item.getLatLonPoint().getLongitude();
		}
	}

	/**
	 * 还原为 PoiItem，供历史列表和导航起终点使用
	 */
	public PoiItem toPoiItem() {
		// Only the six stored values are carried back, and the same LatLonPoint construction runs
		// whether or not the original POI had coordinates.
		PoiItem item = new PoiItem(poiId, new LatLonPoint(latitude, longitude), title, snippet);
		item.setCityName(cityName);
		return item;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPoiId() {
		return poiId;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
