/*
 * Builds a white, padded vertical panel in code with a title line, a horizontal progress bar
 * scaled 0 to 100 and a right-aligned percentage text. Both constructors run init, which creates
 * the three children and shows 0%; each later setProgress call moves the bar and the text
 * together.
 */
package com.melrenia.android.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载进度对话框的内容：标题、横向进度条和百分比。
 * <p>
 * Built in code, so it needs no layout; setProgress takes the percentage downloaded.
 */
public class UpdateDialogView extends LinearLayout {

	private TextView titleTv;
	private ProgressBar progressBar;
	private TextView percentTv;

	public UpdateDialogView(Context context) {
		super(context);
		init(context);
	}

	public UpdateDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// 16 dp of padding, converted to pixels for the screen density.
		int padding = dp(16);
		setPadding(padding, padding, padding, padding);

		titleTv = new TextView(context);
		titleTv.setText("正在下载");
		titleTv.setTextColor(Color.BLACK);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		addView(titleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The horizontal style attribute is needed; without it a ProgressBar draws an
		// indeterminate spinner.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		barParams.topMargin = dp(12);
		addView(progressBar, barParams);

		percentTv = new TextView(context);
		percentTv.setTextColor(Color.DKGRAY);
		percentTv.setGravity(Gravity.RIGHT);
		addView(percentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Starts the text at 0% instead of leaving it empty.
		setProgress(0);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * Shows the percentage downloaded; values outside 0..100 are clamped.
	 */
	public void setProgress(int progress) {
		// Clamping keeps bar and text in step, e.g. 130 shows a full bar and 100%.
		if (progress < 0) {
			progress = 0;
		} else if (progress > 100) {
			progress = 100;
		}
		progressBar.setProgress(progress);
		percentTv.setText(progress + "%");
	}

}
