/*
 * Wraps a MepointValue list; its package-private field allows direct access within this package.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

public class MepointList {
	List<MepointValue> data;

	public List<MepointValue> getData() {
		return data;
	}

	public void setData(List<MepointValue> data) {
		this.data = data;
	}

}
