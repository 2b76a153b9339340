/*
 * Touch listener with a native onTouch and two public 4x5 color matrices: BT_NOT_SELECTED starts
 * as the identity matrix, and BT_SELECTED stays null until it is assigned.
 */
package com.melrenia.android.core.common;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

public class TouchLight implements View.OnTouchListener {

	// 选过的暗处理矩阵 Matrix 4X5
	public float[] BT_SELECTED;

	// 没有选择的高亮处理矩阵
	public float[] BT_NOT_SELECTED = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0,
			0, 0, 0, 0, 1, 0 };

	static {
		fixHelper.fixfunc(new int[]{6506, 6507});
	}

	@Override
	public native boolean onTouch(View v, MotionEvent event) ;
}
