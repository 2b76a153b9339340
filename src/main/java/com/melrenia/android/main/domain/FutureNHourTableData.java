package com.melrenia.android.main.domain;

import java.util.List;

/**
 * 逐小时预报表
 * <p>
 * The table's titles and its columns, one ForcastTableData per hour, kept in data.list.
 */
public class FutureNHourTableData {
	private String mainTitle;
	private String subTitle;
	private Data data;

	/**
	 * 逐小时数据
	 */
	public static class Data {
		private List<ForcastTableData> list;

		public List<ForcastTableData> getList() {
			return list;
		}

		public void setList(List<ForcastTableData> list) {
			this.list = list;
		}
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	/**
	 * Null until setData or setTableDatas has been called.
	 */
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * The hourly columns, or null when none were set.
	 */
	public List<ForcastTableData> getTableDatas() {
		return data == null ? null : data.getList();
	}

	public void setTableDatas(List<ForcastTableData> tableDatas) {
		if (data == null) {
			data = new Data();
		}
		data.setList(tableDatas);
	}

}
