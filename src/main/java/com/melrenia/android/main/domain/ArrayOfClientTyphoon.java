/*
 * Wraps a list of TyphoonBean objects under the property name ClientTyphoon, with a plain getter
 * and setter.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.typhoon.domain.TyphoonBean;

import java.util.List;

public class ArrayOfClientTyphoon {
	List<TyphoonBean> ClientTyphoon;

	public List<TyphoonBean> getClientTyphoon() {
		return ClientTyphoon;
	}

	public void setClientTyphoon(List<TyphoonBean> clientTyphoon) {
		ClientTyphoon = clientTyphoon;
	}
}
