/*
 * A dialog for choosing a historical precipitation query: the yearly average, a month, or one of
 * 36 ten-day periods. A category button sets downType, downBow and downIndex, reveals its panel
 * through two slide animations and hides the category list. The arrow buttons step downIndex and
 * rewrite the labels and title. The search button sends onSearch with the prefix and the index
 * (the index is left off for the year query), then dismisses. doSearchAgain repeats the last
 * query, and doSelectAction drives the arrows and search from key input. The stored
 * "select_binary" setting can swap a Binary1 or Binary2 part of downType.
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

public class SearchRainDialog extends Dialog implements android.view.View.OnClickListener{

	private ImageView yearBt,mouthBt,xunBt;
	private TextView titleTxt;
	private RelativeLayout yearLayout,mouthLayout,xunLayout;
	private ImageView mouthUp,mouthDown;
	private TextView keywoirdMouth;
	private TextView searchBt;

	/**
	 * In month mode this is the month, 1 to 12. In the ten-day mode it runs from 1 to 36: the
	 * month is (downIndex+2)/3, and remainders 1, 2 and 0 select 上旬, 中旬 and 下旬. For example, 5
	 * gives month 2, 中旬. The year query does not use it.
	 */
	private int downIndex=1;
	private LinearLayout btLayout;
	/**
	 * Query prefix set by a category button. Month and ten-day queries append downIndex to it.
	 */
	private String downType;
	/**
	 * Sent to onSearch as its second argument, searchName.
	 */
	private String downBow;
	private Animation animation1,animation2;
	private ImageView leftBt,rightBt;
	private ImageView upLeft,upRight,downRight,downLeft;
	private TextView keywordLeft,keywordRight;
	private int bairy=1;				//是否显示双偏振
	private Context context;
	private SearchListener searchListener;
	public SearchRainDialog(Context context,SearchListener listener) {
		super(context);
		this.context = context;
		this.searchListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_rain_layout);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		initView();
		// Only the stored value "2" gives 2. Anything else, including a missing value, gives 1.
		String select_binary = AppConfig.getInistance(context).getStoreValue("select_binary");
		if(select_binary!=null&&select_binary.equals("2")){
			bairy=2;
		}else{
			bairy=1;
		}
		initListener();
		Window window = getWindow();
		window.getAttributes();
		window.setGravity(Gravity.CENTER);	
	}
	private void initView(){
		leftBt  =  (ImageView)findViewById(R.id.back_bt);
		rightBt  =  (ImageView)findViewById(R.id.shut_bt);
		titleTxt = (TextView)findViewById(android.support.v4.R.id.title);
		btLayout = (LinearLayout)findViewById(R.id.bt_layout);
		yearLayout = (RelativeLayout)findViewById(R.id.extend_layout_year);
		mouthLayout = (RelativeLayout)findViewById(R.id.extend_layout_mouth);
		xunLayout = (RelativeLayout)findViewById(R.id.extend_layout_xun);
		yearBt  =  (ImageView)findViewById(R.id.year_bt);
		mouthBt  =  (ImageView)findViewById(R.id.mouth_bt);
		xunBt = (ImageView)findViewById(R.id.xun_bt);
		searchBt = (TextView)findViewById(R.id.search_bt);
		mouthUp = (ImageView)findViewById(R.id.mouth_up);
		mouthDown = (ImageView)findViewById(R.id.mouth_down);
		keywoirdMouth = (TextView)findViewById(R.id.keyword_mouth);
		upLeft = (ImageView)findViewById(R.id.xun_up_left);
		downLeft = (ImageView)findViewById(R.id.xun_down_left);
		upRight = (ImageView)findViewById(R.id.xun_up_right);
		downRight = (ImageView)findViewById(R.id.xun_down_right);
		keywordLeft = (TextView)findViewById(R.id.keyword_xun_left);
		keywordRight = (TextView)findViewById(R.id.keyword_xun_right);
		//加载控件动画
		animation1 = AnimationUtils.loadAnimation(context, R.anim.search_slide_left1);
		animation2 = AnimationUtils.loadAnimation(context, R.anim.search_slide_left2);
	}

	public void initListener(){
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
		case R.id.year_bt:
			showAnimation(1);
			downType="RainYear/rain_year";
			downBow="history_rainyear";
			downIndex = 1;
			titleTxt.setText("累年年平均降水查询");
			break;
		case R.id.search_bt:
			// While the category list is visible, no category has been chosen and downType may
			// still be null, so the search is refused.
			if(btLayout.getVisibility()==View.VISIBLE){
				Toast.makeText(context, "请先选择查询项", Toast.LENGTH_LONG).show();
				return;
			}
			//刷新双偏振文件
			String select_binary = AppConfig.getInistance(context).getStoreValue("select_binary");
			if(select_binary!=null&&select_binary.equals("2")){
				bairy=2;
			}else{
				bairy=1;
			}
			// Only changes a downType that contains these substrings. The prefixes set in this
			// class contain neither, so they pass through unchanged.
			if(bairy==2){
				downType = downType.replace("Binary1", "Binary2");
			}else{
				downType = downType.replace("Binary2", "Binary1");
			}
			if(searchListener!=null){
				// Month and ten-day queries append the index, so "RainMonth/rain_month_" with
				// index 3 becomes "RainMonth/rain_month_3". The year query sends the bare prefix.
				// The title is sent without "查询" in both cases.
				if(yearLayout.getVisibility()!=View.VISIBLE){//月和旬度降水
					searchListener.onSearch(downType+downIndex, downBow , titleTxt.getText().toString().replace("查询", ""));
				}else{
					searchListener.onSearch(downType, downBow , titleTxt.getText().toString().replace("查询", ""));
				}
			}

			// Dismisses only after the callback, so the final click in doSelectAction sends the
			// query and then closes the dialog.
			dismiss();
			break;
		case R.id.back_bt:
			// Already showing the category list, so there is nothing to go back from.
			if(btLayout.getVisibility()==View.VISIBLE){
				return;
			}
			Animation animation_left=AnimationUtils.loadAnimation(context, R.anim.search_slide_right2);
			animation_left.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}
				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The panels are hidden only when the animation ends. The category list is
					// made visible right away below, so the search guard applies at once.
					yearLayout.setVisibility(View.GONE);
					mouthLayout.setVisibility(View.GONE);
					xunLayout.setVisibility(View.GONE);
					findViewById(R.id.mouth_bt_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.xun_bt_layout).setVisibility(View.VISIBLE);
				}
			});
			btLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.mouth_bt_layout).setVisibility(android.view.View.INVISIBLE);
			findViewById(R.id.xun_bt_layout).setVisibility(android.view.View.INVISIBLE);
			findViewById(R.id.year_bt_layout).startAnimation(animation_left);
			searchBt.setBackgroundResource(R.drawable.search_bt_gray);
			titleTxt.setText("选择一个查询项");
			break;
		case R.id.shut_bt:
			dismiss();
			break;
		case R.id.mouth_bt:
			showAnimation(2);
			downBow="history_rainmonth_";
			downType="RainMonth/rain_month_";
			downIndex = 1;
			keywoirdMouth.setText("累年1月降水");
			titleTxt.setText("累年1月平均降水查询");
			break;
		case R.id.mouth_up:
			// Steps back a month, wrapping January to December. mouth_down does the opposite,
			// wrapping December to January.
			if(downIndex==1){
				downIndex = 12;
			}else{
				downIndex--;
			}
			keywoirdMouth.setText("累年"+downIndex+"月降水");
			titleTxt.setText("累年"+downIndex+"月平均降水查询");
			break;
		case R.id.mouth_down:
			if(downIndex==12){
				downIndex = 1;
			}else{
				downIndex++;
			}
			keywoirdMouth.setText("累年"+downIndex+"月降水");
			titleTxt.setText("累年"+downIndex+"月平均降水查询");
			break;
		case R.id.xun_bt:
			showAnimation(3);
			downBow="history_rainxun_";
			downType="RainXun/rain_xun_";
			downIndex = 1;
			keywordLeft.setText("1月");
			keywordRight.setText("上旬");
			titleTxt.setText("累年1月上旬平均降水查询");
			break;
		case R.id.xun_up_left:
			// Steps back a month while keeping the ten-day part. Values up to 3 are January, and
			// adding 33 moves to December: 2 becomes 35, so (35+2)/3 = 12 and 35%3 = 2 (中旬).
			if(downIndex<=3){
				downIndex += 33;
			}else{
				downIndex-=3;
			}
			keywordLeft.setText(((downIndex+2)/3)+"月");
			titleTxt.setText("累年"+keywordLeft.getText().toString()+keywordRight.getText().toString()+"平均降水查询");
			break;
		case R.id.xun_down_left:
			// Steps forward a month. Values above 33 are December, and subtracting 33 wraps to
			// January, so 35 becomes 2.
			if(downIndex>33){
				downIndex -= 33;
			}else{
				downIndex+=3;
			}
			keywordLeft.setText(((downIndex+2)/3)+"月");
			titleTxt.setText("累年"+keywordLeft.getText().toString()+keywordRight.getText().toString()+"平均降水查询");
			break;
		case R.id.xun_down_right:
			// Moves to the next ten-day part within the same month. Remainder 0 (下旬) goes back 2
			// to 上旬, so 6 becomes 4. Other remainders add 1.
			int d_xun=downIndex%3;
			if(d_xun==0){
				downIndex-=2;
				keywordRight.setText("上旬");
			}else if(d_xun==1){
				downIndex++;
				keywordRight.setText("中旬");
			}else if(d_xun==2){
				downIndex++;
				keywordRight.setText("下旬");
			}
			titleTxt.setText("累年"+keywordLeft.getText().toString()+keywordRight.getText().toString()+"平均降水查询");
			break;
		case R.id.xun_up_right:
			// Moves to the previous ten-day part within the same month. Remainder 1 (上旬) adds 2 to
			// reach 下旬, so 4 becomes 6. Other remainders subtract 1.
			int a_xun=downIndex%3;
			if(a_xun==0){
				downIndex--;
				keywordRight.setText("中旬");
			}else if(a_xun==1){
				downIndex += 2;
				keywordRight.setText("下旬");
			}else if(a_xun==2){
				downIndex--;
				keywordRight.setText("上旬");
			}
			titleTxt.setText("累年"+keywordLeft.getText().toString()+keywordRight.getText().toString()+"平均降水查询");
			break;
		default:
			break;
		}
	}
	/**保存查询条件再次查询*/
	public void doSearchAgain(){
		// Repeats the last query with the current "select_binary" setting. Unlike the search
		// button, it neither checks the category list nor dismisses. It relies on a category
		// having been chosen, since only the category buttons set downType.
		String select_binary = AppConfig.getInistance(context).getStoreValue("select_binary");
		if(select_binary!=null&&select_binary.equals("2")){
			bairy=2;
		}else{
			bairy=1;
		}
		if(bairy==2){
			downType = downType.replace("Binary1", "Binary2");
		}else{
			downType = downType.replace("Binary2", "Binary1");
		}
		if(searchListener!=null){
			if(yearLayout.getVisibility()!=View.VISIBLE){//月和旬度降水
				searchListener.onSearch(downType+downIndex, downBow , titleTxt.getText().toString().replace("查询", ""));
			}else{
				searchListener.onSearch(downType, downBow,titleTxt.getText().toString().replace("查询", ""));
			}
		}
	}

	/**切换月或旬后再次查询*/
	@SuppressLint("NewApi")
	public void doSelectAction(boolean isKeyHold,int keyCode){
		// A held key drives the month arrows and any other key drives the ten-day arrows. keyCode
		// 1 moves forward and any other code moves back. The search click then sends the query and
		// dismisses, unless the category list is still showing.
		if(isKeyHold){
			if(keyCode==1){
				mouthDown.callOnClick();
			}else{
				mouthUp.callOnClick();
			}
		}else if(keyCode==1){
			downRight.callOnClick();
		}else{
			upRight.callOnClick();
		}
		searchBt.callOnClick();
	}

	/**展开动画*/
	private void showAnimation(int index){
		// 1 opens the year panel, 2 the month panel, and any other value the ten-day panel.
		if(index==1){
			yearLayout.setVisibility(View.VISIBLE);
		}else if(index==2){
			mouthLayout.setVisibility(View.VISIBLE);
		}else{
			xunLayout.setVisibility(View.VISIBLE);
		}
		// Listeners are set again on the same two Animation objects on every call, which replaces
		// the earlier ones. When animation2 ends, the category list collapses, the month row
		// reappears and the search button turns blue.
		animation1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.mouth_bt_layout).setVisibility(android.view.View.INVISIBLE);
			}
		});
		animation2.setAnimationListener(new  Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				btLayout.setVisibility(View.GONE);
				findViewById(R.id.mouth_bt_layout).setVisibility(android.view.View.VISIBLE);
				searchBt.setBackgroundResource(R.drawable.search_bt_blue);
			}
		});
		findViewById(R.id.mouth_bt_layout).startAnimation(animation1);
		findViewById(R.id.xun_bt_layout).startAnimation(animation2);
	}
	/**
	 * 查询回调对象
	 * */
	public interface SearchListener{
		/**
		 * Receives the query path (the prefix, with the index for month and ten-day queries),
		 * downBow, and the title without "查询".
		 */
		void onSearch(String searchType,String searchName,String searchTitle);
	}

}
