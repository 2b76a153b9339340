/*
 * Full-screen pager of forecast pages, fed by a serializable forecast15Info list in the launching
 * Intent's "forcastDatas" extra and opened at the "page" extra, which defaults to 0. onCreate must
 * run initData before initViewpager, because the adapter is built from the list and context fields
 * that initData fills. The close icon finishes the screen with a slide-down exit.
 */
package com.melrenia.android.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.Day7WeatherFragmentAdapter;
import com.melrenia.android.main.domain.forecast15Info;
import com.melrenia.android.main.view.pdf.JazzyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewDayWeatherAcitivity extends FragmentActivity implements View.OnClickListener{
	
	private JazzyViewPager viewPager;
	private ImageView cancle_img;
	private Day7WeatherFragmentAdapter day7WeatherFragmentAdapter;
	private List<forecast15Info> forcastDatas;
	private Context context;
	private int page;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.day7_weather);
		initData();
		initViewpager();
	 
	}
	 
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initViewpager(){
		viewPager = (JazzyViewPager) findViewById(R.id.jazzyViewPager3); 
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		day7WeatherFragmentAdapter = new Day7WeatherFragmentAdapter(getSupportFragmentManager(),forcastDatas,context);
		viewPager.setAdapter(day7WeatherFragmentAdapter);
		viewPager.setCurrentItem(page);
		cancle_img = (ImageView) findViewById(R.id.day7_w_cancle);
		cancle_img.setOnClickListener(this);
	}
	@SuppressWarnings("unchecked")
	private void initData(){
		 // getExtras() is dereferenced directly, so this screen must be started with extras; the
		 // cast is unchecked, hence the suppression.
		 forcastDatas = (List<forecast15Info>) getIntent().getExtras().getSerializable("forcastDatas");
		 page = getIntent().getIntExtra("page",0);
		 this.context = this;
		 
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.day7_w_cancle:
			finish();
			// Zero means no enter animation for the screen being revealed; only this one slides
			// down.
			overridePendingTransition(0,R.anim.slide_down_out);
			break;
		default:
			break;
		}
	}
}
