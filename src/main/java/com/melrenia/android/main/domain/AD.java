package com.melrenia.android.main.domain;

import java.util.List;

/**
 * 启动页广告
 * <p>
 * data holds the advertisement image addresses; the first one is shown on the loading screen.
 */
public class AD {
	private List<String> data;

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

}
