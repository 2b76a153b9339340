/*
 * Wraps typhoon track points as a TyphoonItem list under ClientTyphoonItem; the list is null until
 * the setter stores one.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.typhoon.domain.TyphoonItem;

import java.util.List;

public class LivePaths {

	private List<TyphoonItem> ClientTyphoonItem;

	public List<TyphoonItem> getClientTyphoonItem() {
		return ClientTyphoonItem;
	}

	public void setClientTyphoonItem(List<TyphoonItem> clientTyphoonItem) {
		ClientTyphoonItem = clientTyphoonItem;
	}
	
}
