/*
 * Wraps a list of TyphoonItem under the property TyphoonItem; the list stays null until
 * setTyphoonItem stores one.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.typhoon.domain.TyphoonItem;

import java.util.List;

public class ForecastPaths {

	private List<TyphoonItem> TyphoonItem;

	public List<TyphoonItem> getTyphoonItem() {
		return TyphoonItem;
	}

	public void setTyphoonItem(List<TyphoonItem> typhoonItem) {
		TyphoonItem = typhoonItem;
	}

	
}
