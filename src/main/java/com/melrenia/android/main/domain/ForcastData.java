/*
 * Forecast record type that reuses every field and accessor of ForcastTableData.
 */
package com.melrenia.android.main.domain;

import org.ksoap2.serialization.SoapObject;

/**
 * 预报数据实体类
 */
public class ForcastData extends ForcastTableData{

	public ForcastData(SoapObject soapObject) {
		
	}
	
}
