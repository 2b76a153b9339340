/*
 * SeekBar subclass that adds no behaviour; its three constructors only forward to SeekBar, so it
 * can be created in code or inflated from XML, with or without a default style.
 */
package com.melrenia.android.myweatherplugin.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 预报时间轴的拖动条（布局 forecast_setting_view 中的 forecast_seekBar）。
 */
public class mSeekbar extends SeekBar {

	public mSeekbar(Context context) {
		super(context);
	}

	public mSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public mSeekbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
