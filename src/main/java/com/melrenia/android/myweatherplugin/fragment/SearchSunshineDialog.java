/*
 * Shows a dialog for picking one of three sunshine-hour queries (yearly average, one month, or one
 * ten-day period of a month) and passes the matching download type, file name prefix and title to
 * a SearchRainDialog.SearchListener. onCreate inflates the layout, initView binds the views and
 * loads the slide animations, and initListener sends the clicks to onClick. onClick keeps the
 * selection in downType, downBow and downIndex; the search button and doSearchAgain read that
 * state to build the request. showAnimation slides the button list out to reveal a section, and
 * the back button reverses it.
 */
package com.melrenia.android.myweatherplugin.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;

/**
 * 日照查询对话框
 */
public class SearchSunshineDialog extends Dialog implements View.OnClickListener {
	/**
	 * Used to load animations, show toasts and read the stored "select_binary" setting.
	 */
	private Context context;
	/** 查询监听 */
	private SearchRainDialog.SearchListener searchListener;
	private ImageView leftBt, rightBt;
	private TextView titleTxt;
	private LinearLayout btLayout;
	private RelativeLayout yearLayout, mouthLayout, xunLayout;
	private ImageView yearBt, mouthBt, xunBt;
	private TextView searchBt;
	/** 加载动画 */
	private Animation animation1, animation2;
	private ImageView mouthUp, mouthDown, upLeft, downLeft, upRight, downRight;
	private TextView keywoirdMouth, keywordLeft, keywordRight;
	/** 下载文件名 */
	private String downBow;
	/** 服务器下载类型 */
	private String downType;
	/** 下载序号 */
	private int downIndex = 1;
	/** 二进制序号 */
	private int bairy = 1;

	public SearchSunshineDialog(Context context, SearchRainDialog.SearchListener searchListener) {
		super(context);
		this.context = context;
		this.searchListener = searchListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_sunshine_layout);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		initView();
		// bairy is read here and read again on every search, so a setting changed while the dialog
		// is open is still honoured.
		String value = AppConfig.getInistance(context).getStoreValue("select_binary");
		if (value != null && value.equals("2")) {
			bairy = 2;
		} else {
			bairy = 1;
		}
		initListener();
		// Centres the dialog on screen once the content and listeners are in place.
		Window window = this.getWindow();
		window.getAttributes();
		window.setGravity(Gravity.CENTER);
	}

	private void initView() {
		leftBt = (ImageView) findViewById(R.id.back_bt);
		rightBt = (ImageView) findViewById(R.id.shut_bt);
		titleTxt = (TextView) findViewById(android.support.v4.R.id.title);
		btLayout = (LinearLayout) findViewById(R.id.bt_layout);
		yearLayout = (RelativeLayout) findViewById(R.id.extend_layout_year);
		mouthLayout = (RelativeLayout) findViewById(R.id.extend_layout_mouth);
		xunLayout = (RelativeLayout) findViewById(R.id.extend_layout_xun);
		yearBt = (ImageView) findViewById(R.id.year_bt);
		mouthBt = (ImageView) findViewById(R.id.mouth_bt);
		xunBt = (ImageView) findViewById(R.id.xun_bt);
		searchBt = (TextView) findViewById(R.id.search_bt);
		mouthUp = (ImageView) findViewById(R.id.mouth_up);
		mouthDown = (ImageView) findViewById(R.id.mouth_down);
		keywoirdMouth = (TextView) findViewById(R.id.keyword_mouth);

		upLeft = (ImageView) findViewById(R.id.xun_up_left);
		downLeft = (ImageView) findViewById(R.id.xun_down_left);
		upRight = (ImageView) findViewById(R.id.xun_up_right);
		downRight = (ImageView) findViewById(R.id.xun_down_right);
		keywordLeft = (TextView) findViewById(R.id.keyword_xun_left);
		keywordRight = (TextView) findViewById(R.id.keyword_xun_right);
		searchBt.setClickable(false);
		// Both slides are loaded once and reused each time a section is opened.
		animation1 = AnimationUtils.loadAnimation(context, R.anim.search_slide_left1);
		animation2 = AnimationUtils.loadAnimation(context, R.anim.search_slide_left2);
	}

	public void initListener() {
		leftBt.setOnClickListener(this);
		rightBt.setOnClickListener(this);
		yearBt.setOnClickListener(this);
		mouthBt.setOnClickListener(this);
		xunBt.setOnClickListener(this);
		searchBt.setOnClickListener(this);
		mouthUp.setOnClickListener(this);
		mouthDown.setOnClickListener(this);
		keywoirdMouth.setOnClickListener(this);
		upLeft.setOnClickListener(this);
		downLeft.setOnClickListener(this);
		upRight.setOnClickListener(this);
		downRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shut_bt:
			this.dismiss();
			break;
		case R.id.back_bt:
			// The button list being visible means no section is open, so there is nothing to go
			// back from.
			if (btLayout.getVisibility() == View.VISIBLE) {
				return;
			}
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.search_slide_right2);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					yearLayout.setVisibility(View.GONE);
					mouthLayout.setVisibility(View.GONE);
					xunLayout.setVisibility(View.GONE);
					findViewById(R.id.mouth_bt_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.xun_bt_layout).setVisibility(View.VISIBLE);
				}
			});
			// The button list is shown before the slide starts so it is visible during the
			// animation; the sections are hidden only when it ends.
			btLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.mouth_bt_layout).setVisibility(View.INVISIBLE);
			findViewById(R.id.xun_bt_layout).setVisibility(View.INVISIBLE);
			findViewById(R.id.year_bt_layout).startAnimation(animation);
			// The gray background marks the search button as having no selection until a section
			// is chosen again.
			searchBt.setBackgroundResource(R.drawable.search_bt_gray);
			titleTxt.setText("选择一个查询项");
			break;
		case R.id.year_bt:
			showAnimation(1);
			searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			// The year query needs no index, so the search button sends downType without
			// downIndex.
			downType = "SunshineYear/sunshine_year";
			downBow = "history_sunshineyear";
			downIndex = 1;
			titleTxt.setText("累年年平均日照时数查询");
			break;
		case R.id.mouth_bt:
			showAnimation(2);
			searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			downBow = "history_sunshinemonth_";
			downType = "SunshineMonth/sunshine_month_";
			downIndex = 1;
			keywoirdMouth.setText("累年1月日照");
			titleTxt.setText("累年1月平均日照时数查询");
			break;
		case R.id.mouth_up:
			// Wraps backwards, e.g. from 1 to 12.
			if (downIndex == 1) {
				downIndex = 12;
			} else {
				downIndex--;
			}
			keywoirdMouth.setText("累年" + downIndex + "月日照");
			titleTxt.setText("累年" + downIndex + "月平均日照时数查询");
			break;
		case R.id.mouth_down:
			if (downIndex == 12) {
				downIndex = 1;
			} else {
				downIndex++;
			}
			keywoirdMouth.setText("累年" + downIndex + "月日照");
			titleTxt.setText("累年" + downIndex + "月平均日照时数查询");
			break;
		case R.id.xun_bt:
			showAnimation(3);
			searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			downBow = "history_sunshinexun_";
			downType = "SunshineXun/sunshine_xun_";
			downIndex = 1;
			keywordLeft.setText("1月");
			keywordRight.setText("上旬");
			titleTxt.setText("累年1月上旬平均日照时数查询");
			break;
		case R.id.xun_up_left:
			// Steps back one month and keeps the same period, wrapping January to December:
			// downIndex 2 (January middle) becomes 35, and (35 + 2) / 3 = 12.
			if (downIndex <= 3) {
				downIndex = downIndex + 33;
			} else {
				downIndex = downIndex - 3;
			}
			int mouth2 = (downIndex + 2) / 3;
			keywordLeft.setText(mouth2 + "月");
			titleTxt.setText("累年" + keywordLeft.getText().toString() + keywordRight.getText().toString()
					+ "平均日照时数查询");
			break;
		case R.id.xun_down_left:
			// Steps forward one month and keeps the period, wrapping December to January: 36
			// becomes 3, which is still the last period, in month 1.
			if (downIndex > 33) {
				downIndex = downIndex - 33;
			} else {
				downIndex = downIndex + 3;
			}
			int mouth3 = (downIndex + 2) / 3;
			keywordLeft.setText(mouth3 + "月");
			titleTxt.setText("累年" + keywordLeft.getText().toString() + keywordRight.getText().toString()
					+ "平均日照时数查询");
			break;
		case R.id.xun_up_right:
			// Moves back one period and stays in the same month: remainder 0 (last) goes to
			// middle, 2 (middle) goes to first, and 1 (first) jumps +2 to last.
			int rem1 = downIndex % 3;
			if (rem1 == 0) {
				downIndex--;
				keywordRight.setText("中旬");
			} else if (rem1 == 1) {
				downIndex = downIndex + 2;
				keywordRight.setText("下旬");
			} else if (rem1 == 2) {
				downIndex--;
				keywordRight.setText("上旬");
			}
			titleTxt.setText("累年" + keywordLeft.getText().toString() + keywordRight.getText().toString()
					+ "平均日照时数查询");
			break;
		case R.id.xun_down_right:
			// Moves forward one period and stays in the same month: first goes to middle, middle
			// to last, and last drops back by 2 to first.
			int rem2 = downIndex % 3;
			if (rem2 == 0) {
				downIndex = downIndex - 2;
				keywordRight.setText("上旬");
			} else if (rem2 == 1) {
				downIndex++;
				keywordRight.setText("中旬");
			} else if (rem2 == 2) {
				downIndex++;
				keywordRight.setText("下旬");
			}
			titleTxt.setText("累年" + keywordLeft.getText().toString() + keywordRight.getText().toString()
					+ "平均日照时数查询");
			break;
		case R.id.search_bt:
			// A visible button list means no section has been chosen, so downType is still unset.
			if (btLayout.getVisibility() == View.VISIBLE) {
				Toast.makeText(context, "请先选择查询项", Toast.LENGTH_LONG).show();
				return;
			}
			String value = AppConfig.getInistance(context).getStoreValue("select_binary");
			if (value != null && value.equals("2")) {
				bairy = 2;
			} else {
				bairy = 1;
			}
			// Swaps the "Binary1"/"Binary2" segment of downType to match the stored setting,
			// whichever one it held before.
			if (bairy == 2) {
				downType = downType.replace("Binary1", "Binary2");
			} else {
				downType = downType.replace("Binary2", "Binary1");
			}
			if (searchListener != null) {
				// Only the year section is sent without an index; otherwise downIndex is appended,
				// e.g. "SunshineMonth/sunshine_month_" with 3 gives
				// "SunshineMonth/sunshine_month_3".
				if (yearLayout.getVisibility() == View.VISIBLE) {
					// The title minus "查询" becomes the display label, e.g. "累年3月平均日照时数".
					searchListener
							.onSearch(downType, downBow, titleTxt.getText().toString().replace("查询",
									""));
				} else {
					searchListener.onSearch(downType + downIndex, downBow, titleTxt
							.getText().toString().replace("查询", ""));
				}
			}
			this.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Drives the month or period arrows as if tapped and then taps search, so the listener gets
	 * the neighbouring query and the dialog is dismissed. Direction 1 moves forward and anything
	 * else moves back; outside the month section only the right-hand period arrows are used, which
	 * cycle within the current month.
	 */
	@SuppressLint("NewApi")
	public void doSelectAction(boolean isMouth, int direction) {//direction=1 N++  direction=0 N--
		if (isMouth) {
			if (direction == 1) {
				mouthDown.callOnClick();
			} else {
				mouthUp.callOnClick();
			}
		} else {
			if (direction == 1) {
				downRight.callOnClick();
			} else {
				upRight.callOnClick();
			}
		}
		searchBt.callOnClick();
	}
	/**
	 * Sends the current selection to the listener again without checking the button list or
	 * dismissing. It expects a section to have been chosen earlier, because it uses the downType
	 * set by onClick.
	 */
	public void doSearchAgain() {
		String value = AppConfig.getInistance(context).getStoreValue("select_binary");
		if (value != null && value.equals("2")) {
			bairy = 2;
		} else {
			bairy = 1;
		}
		if (bairy == 2) {
			downType = downType.replace("Binary1", "Binary2");
		} else {
			downType = downType.replace("Binary2", "Binary1");
		}
		if (searchListener != null) {
			if (yearLayout.getVisibility() == View.VISIBLE) {
				searchListener
						.onSearch(downType, downBow, titleTxt.getText().toString().replace("查询",
								""));
			} else {
				searchListener.onSearch(downType + downIndex, downBow, titleTxt
						.getText().toString().replace("查询", ""));
			}
		}
	}
	/**
	 * 显示动画
	 */
	private void showAnimation(int section) {
		// Section 1 opens the year panel, 2 the month panel, and any other value the ten-day
		// panel.
		if (section == 1) {
			yearLayout.setVisibility(View.VISIBLE);
		} else if (section == 2) {
			mouthLayout.setVisibility(View.VISIBLE);
		} else {
			xunLayout.setVisibility(View.VISIBLE);
		}
		// The listeners are attached again on each call, replacing the ones set by the previous
		// call on the same shared animation objects.
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.mouth_bt_layout).setVisibility(View.INVISIBLE);
			}
		});
		animation2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// The button list is removed only after the second slide finishes, so it stays visible
			// while the slides run.
			@Override
			public void onAnimationEnd(Animation animation) {
				btLayout.setVisibility(View.GONE);
				findViewById(R.id.mouth_bt_layout).setVisibility(View.VISIBLE);
				searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			}
		});
		// Both button rows slide out together; the year row is not animated here.
		findViewById(R.id.mouth_bt_layout).startAnimation(animation1);
		findViewById(R.id.xun_bt_layout).startAnimation(animation2);
	}
}
