package com.melrenia.android.main.domain;

import com.j256.ormlite.field.DatabaseField;

/**
 * 插件
 * <p>
 * One row of the plugin table (the DAOs query it by the "code" and "status" columns) and one
 * entry of the server's plugin list, which fastjson maps onto it field by field.
 * status: 0 not installed, any other value installed; 3 means a newer version must be installed.
 */
public class Plugin {
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private String code;
	@DatabaseField
	private String name;
	@DatabaseField
	private String version;
	@DatabaseField
	private int status;
	@DatabaseField
	private String des;
	@DatabaseField
	private String url;
	@DatabaseField
	private String imgs;
	@DatabaseField
	private String apkPath;
	@DatabaseField
	private boolean forceUpdate;

	/**
	 * 主键
	 * */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * 插件代码
	 * */
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * 插件名称
	 * */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 版本号，如 "1.5.8"
	 * */
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * 状态
	 * */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * 描述
	 * */
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	/**
	 * 下载地址
	 * */
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * 图片，JSON 数组文本，每项带 "url"
	 * */
	public String getImgs() {
		return imgs;
	}
	public void setImgs(String imgs) {
		this.imgs = imgs;
	}
	/**
	 * 本地安装包路径
	 * */
	public String getApkPath() {
		return apkPath;
	}
	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}
	/**
	 * 是否强制更新
	 * */
	public boolean isForceUpdate() {
		return forceUpdate;
	}
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

}
