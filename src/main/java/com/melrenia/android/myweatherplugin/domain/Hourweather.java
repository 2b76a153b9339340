/*
 * Pairs an alert message with the hourly ForcastTableData rows. setColumns keeps the caller's list
 * itself, so later changes to that list show here.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

public class Hourweather {
	private String  AlertMessage;
	private List<ForcastTableData> Columns;
	public String getAlertMessage() {
		return AlertMessage;
	}
	public void setAlertMessage(String alertMessage) {
		AlertMessage = alertMessage;
	}
	public List<ForcastTableData> getColumns() {
		return Columns;
	}
	public void setColumns(List<ForcastTableData> columns) {
		Columns = columns;
	}
}
