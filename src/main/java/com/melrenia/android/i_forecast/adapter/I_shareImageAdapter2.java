/*
 * Reuses the parent share-image adapter unchanged except for item width, which becomes half the
 * display's pixel width; a 1080-pixel-wide screen gives 540-pixel items.
 */
package com.melrenia.android.i_forecast.adapter;

import android.content.Context;

import java.util.List;

/**
 * 分享对话框的截图画廊：每项为半个屏幕宽的缩略图
 */
public class I_shareImageAdapter2 extends I_shareImageAdapter {

	public I_shareImageAdapter2(Context context, List<String> imgPaths) {
		super(context, imgPaths);
	}

	@Override
	protected int getItemWidth() {
		return context.getResources().getDisplayMetrics().widthPixels / 2;
	}
}
