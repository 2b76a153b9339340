/*
 * Holds a reverse-geocoded address, built either by fastjson through the annotated field and the
 * setters, or by hand from a JSONObject in the second constructor. That constructor copies the
 * top-level strings and passes the nested "addressComponent" object to the inner AddressComponent,
 * whose toString joins the parts into one line.
 */
package com.melrenia.android.main.domain;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class BaiduAddress {

	@JSONField(name="formatted_address")
	private String fullAddress;
	
	/**
	 * Non-static inner class, so each instance belongs to an enclosing BaiduAddress; the
	 * JSONObject constructor creates it that way.
	 */
	public class AddressComponent {

		String province;
		String city;
		String district;
		String street;
		String street_number;

		public AddressComponent() {

		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getDistrict() {
			return district;
		}

		public void setDistrict(String district) {
			this.district = district;
		}

		public String getStreet() {
			return street;
		}

		public void setStreet(String street) {
			this.street = street;
		}

		public String getStreet_number() {
			return street_number;
		}

		public void setStreet_number(String street_number) {
			this.street_number = street_number;
		}

		@Override
		public String toString() {
			// The empty strings only force string concatenation; parts are joined with no
			// separator and a null part shows as "null", e.g. province "P" with city null gives
			// "Pnull" followed by the rest.
			return province+""+city+""+district+""+street+""+street_number;
		}

		/**
		 * getString yields null for an absent key, so a partial component object leaves those
		 * fields null instead of failing.
		 */
		public AddressComponent(JSONObject jObject) {
			this.province = jObject.getString("province");
			this.city = jObject.getString("city");
			this.district = jObject.getString("district");
			this.street = jObject.getString("street");
			this.street_number = jObject.getString("street_number");
		}
	}

	
	private AddressComponent addressComponent;
	private String cityCode;
	private String business;

	public BaiduAddress() {

	}

	/**
	 * Reads keys by their exact JSON names, including "cityCode" and "business"; a missing key
	 * leaves the matching field null.
	 */
	public BaiduAddress(JSONObject jObject) {

		this.fullAddress = jObject.getString("formatted_address");
		this.cityCode = jObject.getString("cityCode");
		this.business = jObject.getString("business");
		// If "addressComponent" is absent this is null, and the nested constructor then throws
		// NullPointerException on its first lookup.
		JSONObject addressComponentObject = jObject
				.getJSONObject("addressComponent");
		this.addressComponent = new AddressComponent(addressComponentObject);
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public AddressComponent getAddressComponent() {
		return addressComponent;
	}

	public void setAddressComponent(AddressComponent addressComponent) {
		this.addressComponent = addressComponent;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}
}
