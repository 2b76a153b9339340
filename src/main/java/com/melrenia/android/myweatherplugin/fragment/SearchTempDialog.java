/*
 * Shows a dialog where the user picks one long-term temperature statistic (yearly, monthly or per
 * dekad) and passes the chosen data path, key and title to a SearchRainDialog.SearchListener. A
 * category button calls showAnimation, which reveals that category's panel and slides the category
 * row away. The arrow buttons on the panel then cycle the statistic and the month or dekad, stored
 * in downType, downBow and downIndex. The search button builds the final path from these fields,
 * notifies the listener and dismisses the dialog. The visibility of btLayout is the shared state:
 * VISIBLE means no category has been chosen yet, and the back and search buttons test it. Callers
 * outside the dialog can step the selection and search again with doSelectAction or doSearchAgain.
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
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;

public class SearchTempDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Context context;
	// 标题栏左边的返回按钮
	private ImageView leftBt;
	// 标题栏右边的关闭按钮
	private ImageView rightBt;
	private TextView titleTxt;

	private ImageView yearBt;
	private ImageView mouthBt;
	private ImageView xunBt;

	private LinearLayout btLayout;
	private RelativeLayout yearLayout;
	private RelativeLayout mouthLayout;
	private RelativeLayout xunLayout;

	private ImageView yearUp;
	private ImageView yearDown;
	private TextView keywordYear;

	private ImageView mouthUpLeft;
	private ImageView mouthDownLeft;
	private ImageView mouthUpRight;
	private ImageView mouthDownRight;
	private TextView keywordMouthLeft;
	private TextView keywordMouthRight;

	private ImageView xunUpLeft;
	private ImageView xunDownLeft;
	private ImageView xunUpRight;
	private ImageView xunDownRight;
	private TextView keywordXunLeft;
	private TextView keywordXunRight;

	private TextView searchBt;

	/**
	 * Data path prefix for the current query; it stays null until a category button is pressed.
	 * For month and dekad queries, downIndex is appended to it at search time.
	 */
	private String downType;
	/**
	 * Key passed to the listener with the path. It is never suffixed with downIndex.
	 */
	private String downBow;
	/**
	 * Shared by the month and dekad panels. It means month 1..12 on the month panel and dekad
	 * 1..36 on the dekad panel, where dekad = (month - 1) * 3 + part, with part 1, 2 or 3 for 上旬,
	 * 中旬 or 下旬. Each category button resets it to 1.
	 */
	private int downIndex = 1;
	private SearchRainDialog.SearchListener searchListener;
	private Animation animation1;
	private Animation animation2;

	/**
	 * 2 when the stored "select_binary" value is exactly "2", otherwise 1, including when nothing
	 * is stored. It is re-read on every click.
	 */
	private int bairy = 1;

	/**
	 * The listener may be null; searching then only dismisses the dialog.
	 */
	public SearchTempDialog(Context context, SearchRainDialog.SearchListener searchListener) {
		super(context);
		this.context = context;
		this.searchListener = searchListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_temp_layout);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		// initView must come before initListener, since the listeners are attached to the views it
		// looks up.
		initView();
		initListener();
		Window window = getWindow();
		window.getAttributes();
		window.setGravity(Gravity.CENTER);
	}

	/**
	 * Looks up every view from search_temp_layout and preloads the two slide animations that
	 * showAnimation reuses on each category selection.
	 */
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

		yearUp = (ImageView) findViewById(R.id.year_up);
		yearDown = (ImageView) findViewById(R.id.year_down);
		keywordYear = (TextView) findViewById(R.id.keyword_year);

		mouthUpLeft = (ImageView) findViewById(R.id.mouth_up_left);
		mouthDownLeft = (ImageView) findViewById(R.id.mouth_down_left);
		mouthUpRight = (ImageView) findViewById(R.id.mouth_up_right);
		mouthDownRight = (ImageView) findViewById(R.id.mouth_down_right);
		keywordMouthLeft = (TextView) findViewById(R.id.keyword_mouth_left);
		keywordMouthRight = (TextView) findViewById(R.id.keyword_mouth_right);

		xunUpLeft = (ImageView) findViewById(R.id.xun_up_left);
		xunDownLeft = (ImageView) findViewById(R.id.xun_down_left);
		xunUpRight = (ImageView) findViewById(R.id.xun_up_right);
		xunDownRight = (ImageView) findViewById(R.id.xun_down_right);
		keywordXunLeft = (TextView) findViewById(R.id.keyword_xun_left);
		keywordXunRight = (TextView) findViewById(R.id.keyword_xun_right);

		searchBt.setClickable(false);

		animation1 = AnimationUtils.loadAnimation(context,
				R.anim.search_slide_left1);
		animation2 = AnimationUtils.loadAnimation(context,
				R.anim.search_slide_left2);

	}

	/**
	 * Routes every button to the single onClick below, which dispatches on the view id.
	 */
	public void initListener() {
		leftBt.setOnClickListener(this);
		rightBt.setOnClickListener(this);
		yearBt.setOnClickListener(this);
		mouthBt.setOnClickListener(this);
		xunBt.setOnClickListener(this);
		searchBt.setOnClickListener(this);

		yearUp.setOnClickListener(this);
		yearDown.setOnClickListener(this);
		mouthUpLeft.setOnClickListener(this);
		mouthDownLeft.setOnClickListener(this);
		mouthUpRight.setOnClickListener(this);
		mouthDownRight.setOnClickListener(this);
		xunUpLeft.setOnClickListener(this);
		xunDownLeft.setOnClickListener(this);
		xunUpRight.setOnClickListener(this);
		xunDownRight.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		String value = AppConfig.getInistance(context).getStoreValue(
				"select_binary");
		if (value != null && value.equals("2")) {
			bairy = 2;
		} else {
			bairy = 1;
		}
		// Back and search test btLayout to tell whether a category is already open. Category
		// buttons set the panel and its defaults, and arrow buttons update the fields that search
		// later reads.
		switch (v.getId()) {

		case R.id.back_bt:
			// The category row is still showing, so there is no panel to leave.
			if (btLayout.getVisibility() == View.VISIBLE) {
				break;
			}
			// Reverses showAnimation: the category row becomes visible and the year row slides
			// back in, with the month and dekad rows hidden until the slide ends.
			Animation animation3 = AnimationUtils.loadAnimation(context,
					R.anim.search_slide_right2);
			animation3.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				// Hides every panel only after the slide, so the panel stays visible while it
				// animates out, then restores the month and dekad rows.
				@Override
				public void onAnimationEnd(Animation animation) {
					yearLayout.setVisibility(View.GONE);
					mouthLayout.setVisibility(View.GONE);
					xunLayout.setVisibility(View.GONE);
					findViewById(R.id.mouth_bt_layout).setVisibility(
							View.VISIBLE);
					findViewById(R.id.xun_bt_layout).setVisibility(
							View.VISIBLE);
				}
			});
			btLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.mouth_bt_layout).setVisibility(View.INVISIBLE);
			findViewById(R.id.xun_bt_layout).setVisibility(View.INVISIBLE);
			findViewById(R.id.year_bt_layout).startAnimation(animation3);

			searchBt.setBackgroundResource(R.drawable.search_bt_gray);
			titleTxt.setText("选择一个查询项");
			break;
		case R.id.shut_bt:
			this.dismiss();
			break;
		// Each category starts at its plain-average statistic and index 1, so a previous panel's
		// month or statistic does not carry over.
		case R.id.year_bt:
			showAnimation(1);

			searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			downType = "TempYear/temp_year";
			downBow = "history_tempyear";
			downIndex = 1;
			titleTxt.setText("累年平均气温查询");
			keywordYear.setText("累年平均气温");
			break;

		case R.id.mouth_bt:
			showAnimation(2);

			searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			downBow = "history_tempmonth_";
			downType = "TempMonth/temp_month_";
			downIndex = 1;
			keywordMouthLeft.setText("1月");
			keywordMouthRight.setText("平均气温");
			titleTxt.setText("累年1月平均气温查询");
			break;
		case R.id.xun_bt:
			showAnimation(3);

			searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			downBow = "history_tempxun_";
			downType = "TempXun/temp_xun_";
			downIndex = 1;
			keywordXunLeft.setText("1月");
			keywordXunRight.setText("上旬");
			titleTxt.setText("累年1月上旬平均气温查询");
			break;

		case R.id.mouth_up_left:
			// Steps to the previous month and wraps at the start of the year: from 1 it goes to
			// 12, otherwise 5 becomes 4.
			if (downIndex == 1) {
				downIndex = 12;
			} else {
				downIndex--;
			}
			keywordMouthLeft.setText(downIndex + "月");
			// The plain-average label already reads 平均气温, so only the max and min labels get an
			// extra 平均 in the title. For example, month 3 with 最高气温 gives 累年3月平均最高气温查询.
			if (downBow == "history_tempmonth_") {
				titleTxt.setText("累年" + keywordMouthLeft.getText().toString()
						+ keywordMouthRight.getText().toString() + "查询");
			} else {
				titleTxt.setText("累年" + keywordMouthLeft.getText().toString()
						+ "平均" + keywordMouthRight.getText().toString() + "查询");
			}

			break;
		case R.id.mouth_down_left:
			// Steps to the next month and wraps at the end of the year: 12 becomes 1.
			if (downIndex == 12) {
				downIndex = 1;
			} else {
				downIndex++;
			}
			keywordMouthLeft.setText(downIndex + "月");
			if (downBow == "history_tempmonth_")
				titleTxt.setText("累年" + keywordMouthLeft.getText().toString()
						+ keywordMouthRight.getText().toString() + "查询");
			else
				titleTxt.setText("累年" + keywordMouthLeft.getText().toString()
						+ "平均" + keywordMouthRight.getText().toString() + "查询");

			break;
		case R.id.mouth_down_right:
			// Cycles the statistic 平均 → 最高 → 最低 → 平均, with the path prefix and key kept in step
			// with the label. mouth_up_right cycles the other way.
			if ("平均气温".equals(keywordMouthRight.getText().toString())) {
				downType = "TempMaxMonth/tempmax_month_";
				keywordMouthRight.setText("最高气温");
				downBow = "history_tempmaxmonth_";
			} else if ("最高气温".equals(keywordMouthRight.getText().toString())) {
				downType = "TempMinMonth/tempmin_month_";
				keywordMouthRight.setText("最低气温");
				downBow = "history_tempminmonth_";
			} else {
				downType = "TempMonth/temp_month_";
				keywordMouthRight.setText("平均气温");
				downBow = "history_tempmonth_";
			}
			if (downBow == "history_tempmonth_")
				titleTxt.setText("累年" + keywordMouthLeft.getText().toString()
						+ keywordMouthRight.getText().toString() + "查询");
			else
				titleTxt.setText("累年" + keywordMouthLeft.getText().toString()
						+ "平均" + keywordMouthRight.getText().toString() + "查询");
			break;
		case R.id.mouth_up_right:
			if ("平均气温".equals(keywordMouthRight.getText().toString())) {
				downType = "TempMinMonth/tempmin_month_";
				keywordMouthRight.setText("最低气温");
				downBow = "history_tempminmonth_";
			} else if ("最低气温".equals(keywordMouthRight.getText().toString())) {
				downType = "TempMaxMonth/tempmax_month_";
				keywordMouthRight.setText("最高气温");
				downBow = "history_tempmaxmonth_";
			} else {
				downType = "TempMonth/temp_month_";
				keywordMouthRight.setText("平均气温");
				downBow = "history_tempmonth_";
			}
			if (downBow == "history_tempmonth_")
				titleTxt.setText("累年" + keywordMouthLeft.getText().toString()
						+ keywordMouthRight.getText().toString() + "查询");
			else
				titleTxt.setText("累年" + keywordMouthLeft.getText().toString()
						+ "平均" + keywordMouthRight.getText().toString() + "查询");
			break;

		case R.id.xun_down_left:
			// Moves one month forward and keeps the same part of the month. For example, 35
			// (December 中旬) is over 33, so it becomes 35 - 33 = 2 (January 中旬), while 5 becomes 8.
			if (downIndex <= 33) {
				downIndex += 3;
			} else {
				downIndex -= 33;
			}
			// Recovers the month from the dekad index. For example, (8 + 2) / 3 = 3 gives 3月, and
			// (36 + 2) / 3 = 12.
			keywordXunLeft.setText((downIndex + 2) / 3 + "月");
			titleTxt.setText("累年" + keywordXunLeft.getText().toString()
					+ keywordXunRight.getText().toString() + "平均气温查询");
			break;
		case R.id.xun_up_left:
			// Moves one month back. An index of 3 or less wraps to December: 2 (January 中旬)
			// becomes 35.
			if (downIndex <= 3) {
				downIndex += 33;
			} else {
				downIndex -= 3;
			}
			keywordXunLeft.setText((downIndex + 2) / 3 + "月");
			titleTxt.setText("累年" + keywordXunLeft.getText().toString()
					+ keywordXunRight.getText().toString() + "平均气温查询");

			break;
		case R.id.xun_down_right:
			// The remainder gives the current part: 1 for 上旬, 2 for 中旬, 0 for 下旬. Stepping forward
			// stays inside the same month, so 9 (March 下旬) goes back to 7 (March 上旬).
			int mouth = downIndex % 3;
			if (mouth == 0) {
				downIndex -= 2;
				keywordXunRight.setText("上旬");
			} else if (mouth == 1) {
				downIndex++;
				keywordXunRight.setText("中旬");
			} else if (mouth == 2) {
				downIndex++;
				keywordXunRight.setText("下旬");
			}
			titleTxt.setText("累年" + keywordXunLeft.getText().toString()
					+ keywordXunRight.getText().toString() + "平均气温查询");
			break;
		case R.id.xun_up_right:
			// Steps backward within the same month. 7 (上旬) jumps to 9 (下旬), while 8 or 9 drops by
			// one.
			mouth = downIndex % 3;
			if (mouth == 0) {
				downIndex--;
				keywordXunRight.setText("中旬");
			} else if (mouth == 1) {
				downIndex += 2;
				keywordXunRight.setText("下旬");
			} else if (mouth == 2) {
				downIndex--;
				keywordXunRight.setText("上旬");
			}
			titleTxt.setText("累年" + keywordXunLeft.getText().toString()
					+ keywordXunRight.getText().toString() + "平均气温查询");
			break;

		case R.id.year_up:
			// Cycles the yearly statistic 平均 → 最低 → 最高 → 平均. year_down below runs the same cycle
			// in reverse.
			if ("累年平均气温".equals(keywordYear.getText().toString())) {
				keywordYear.setText("累年平均最低气温");
				downType = "TempMinYear/tempmin_year";
				downBow = "history_tempminyear";
			} else if ("累年平均最低气温".equals(keywordYear.getText().toString())) {
				keywordYear.setText("累年平均最高气温");
				downType = "TempMaxYear/tempmax_year";
				downBow = "history_tempmaxyear";
			} else {
				downType = "TempYear/temp_year";
				downBow = "history_tempyear";
				keywordYear.setText("累年平均气温");
			}
			titleTxt.setText(keywordYear.getText().toString() + "查询");
			break;
		case R.id.year_down:
			if ("累年平均最高气温".equals(keywordYear.getText().toString())) {
				keywordYear.setText("累年平均最低气温");
				downType = "TempMinYear/tempmin_year";
				downBow = "history_tempminyear";
			} else if ("累年平均气温".equals(keywordYear.getText().toString())) {
				keywordYear.setText("累年平均最高气温");
				downType = "TempMaxYear/tempmax_year";
				downBow = "history_tempmaxyear";
			} else {
				downType = "TempYear/temp_year";
				downBow = "history_tempyear";
				keywordYear.setText("累年平均气温");
			}
			titleTxt.setText(keywordYear.getText().toString() + "查询");
			break;

		case R.id.search_bt:
			// A visible category row means nothing has been chosen, so the user is told to pick a
			// query item first.
			if (btLayout.getVisibility() == View.VISIBLE) {
				Toast.makeText(context, "请先选择查询项", Toast.LENGTH_LONG).show();
				break;
			}
			String value1 = AppConfig.getInistance(context).getStoreValue(
					"select_binary");
			// Switches the Binary1 or Binary2 marker in the path to match the stored setting. A
			// path that contains neither marker is left unchanged.
			if (value1 != null && value1.equals("2")) {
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
				// month and dekad queries append the selected index
				if (yearLayout.getVisibility() != View.VISIBLE) {
					searchListener.onSearch(downType + downIndex, downBow,
							titleTxt.getText().toString().replace("查询", ""));
				} else {
					searchListener
							.onSearch(
									downType,
									downBow,
									titleTxt.getText().toString()
											.replace("查询", ""));
				}
			}
			this.dismiss();
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	public void doSelectAction(boolean isMouth, int s) {
		if (isMouth) {
			if (s == 1) {
				mouthDownLeft.callOnClick();
			} else {
				mouthUpLeft.callOnClick();
			}
		} else {
			if (s == 1) {
				xunDownRight.callOnClick();
			} else {
				xunUpRight.callOnClick();
			}
		}
		searchBt.callOnClick();
	}
	
	/**
	 * Repeats the last query without dismissing the dialog and without checking whether a category
	 * is open. It should only run after a category has been chosen, because downType starts null
	 * and calling replace on it would throw NullPointerException.
	 */
	public void doSearchAgain(){
		String value = AppConfig.getInistance(context).getStoreValue(
				"select_binary");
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
			if (yearLayout.getVisibility() != View.VISIBLE) {
				searchListener.onSearch(downType + downIndex, downBow,
						titleTxt.getText().toString().replace("查询", ""));
			} else {
				searchListener
						.onSearch(
								downType,
								downBow,
								titleTxt.getText().toString().replace("查询", ""));
			}
		}
	}

	/**
	 * Reveals the panel for index 1 (year), 2 (month) or anything else (dekad), then starts both
	 * slide animations on the month and dekad rows. Each call replaces the animation listeners,
	 * because the same two preloaded Animation objects are reused.
	 */
	private void showAnimation(int index) {
		if (index == 1) {
			yearLayout.setVisibility(View.VISIBLE);
		} else if (index == 2) {
			mouthLayout.setVisibility(View.VISIBLE);
		} else {
			xunLayout.setVisibility(View.VISIBLE);
		}
		animation1.setAnimationListener(new AnimationListener() {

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
		animation2.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// Removing btLayout here is what later lets the back and search buttons treat a
			// category as chosen. Until the slide ends, the search button still reports that
			// nothing is selected.
			@Override
			public void onAnimationEnd(Animation animation) {
				btLayout.setVisibility(View.GONE);
				findViewById(R.id.mouth_bt_layout).setVisibility(View.VISIBLE);
				searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			}

		});
		findViewById(R.id.mouth_bt_layout).startAnimation(animation1);
		findViewById(R.id.xun_bt_layout).startAnimation(animation2);
	}

}
