/*
 * Has the same shape as Hourweather but with PlotItem columns. The list is stored and returned as
 * the same instance, not copied.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

public class Hourweathertwo {
 private String alertMessage;
 private List<PlotItem> columns;
public String getAlertMessage() {
	return alertMessage;
}
public void setAlertMessage(String alertMessage) {
	this.alertMessage = alertMessage;
}
public List<PlotItem> getColumns() {
	return columns;
}
public void setColumns(List<PlotItem> columns) {
	this.columns = columns;
}
 
}
