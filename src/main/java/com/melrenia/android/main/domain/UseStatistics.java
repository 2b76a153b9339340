/*
 * Maps one row of the ORMLite table sm_t_usestatics, which records device and app use: phone
 * number, uuid, address, system type and version, app version, channel, creation date, position,
 * and a use date with a count. ORMLite reads and writes each annotated field by name through the
 * UseStatisticsDaoImpl class named in the table annotation. The getters and setters expose the
 * same values to other code.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.main.daoimpl.UseStatisticsDaoImpl;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * daoClass makes ORMLite create UseStatisticsDaoImpl for this table in place of its default DAO.
 */
@DatabaseTable(tableName = "sm_t_usestatics", daoClass = UseStatisticsDaoImpl.class)
public class UseStatistics {
	
	/**
	 * The database assigns id on insert. Leave it null for a new row, and ORMLite writes the
	 * generated key back into this field.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String mobile;

	@DatabaseField
	private String uuid;

	@DatabaseField
	private String address;

	@DatabaseField
	private Integer sys; // android = 1; others = 2;

	@DatabaseField
	private String sysVersion;

	@DatabaseField
	private String version;

	@DatabaseField
	private Integer channelNum;

	/**
	 * Dates are kept as strings and stored as text. Their format is whatever callers set, and
	 * ORMLite does not check it.
	 */
	@DatabaseField
	private String createDate;

	/**
	 * Longitude and latitude are boxed Doubles, so a row can hold null when no position was
	 * recorded.
	 */
	@DatabaseField
	private Double longitude;

	@DatabaseField
	private Double latitude;

	@DatabaseField
	private String useDate; // uploadDate

	/**
	 * count is a boxed Integer, so it stays null until it is set rather than defaulting to 0.
	 */
	@DatabaseField
	private Integer count; // useCount

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getSys() {
		return sys;
	}

	public void setSys(Integer sys) {
		this.sys = sys;
	}

	public String getSysVersion() {
		return sysVersion;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(Integer channelNum) {
		this.channelNum = channelNum;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getUseDate() {
		return useDate;
	}

	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * ORMLite needs a no-argument constructor to build objects when it reads rows.
	 */
	public UseStatistics() {
		super();
	}

}
