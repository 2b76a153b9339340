/*
 * Shows a forecast list passed in the intent as a swipeable pager of fragments, opening at the
 * "page" extra. initData must run before initViewpager, because the adapter is built from the list
 * and location that initData reads. The close image finishes the screen with a slide-down exit.
 */
package com.melrenia.android.main.activity;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.C24HoursWeatherFragmentAdapter;
import com.melrenia.android.main.domain.ForcastTableData;
import com.melrenia.android.main.view.pdf.JazzyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class C24HoursActivity extends FragmentActivity implements
		OnClickListener {

	private JazzyViewPager viewPager;
	private C24HoursWeatherFragmentAdapter c24HoursWeatherFragmentAdapter;

	private List<ForcastTableData> forcastDatas;
	private int page;
	private Context context;
	private ImageView cancle_imgButton;
	private Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.c24hours);
		initData();
		initViewpager();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** 取代原来的onPause()方法，记录退出的页面 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras holding a serializable list under "forcastDatas";
		// getExtras returns null without extras and this line would then throw.
		forcastDatas = (List<ForcastTableData>) bundle
				.getSerializable("forcastDatas");
		location=bundle.getParcelable("Location");
		// Without a "page" extra the pager opens on the first page, index 0.
		page = getIntent().getIntExtra("page", 0);
		context = this;

		// Wired here rather than in a view method, so this relies on setContentView having run
		// first.
		cancle_imgButton = (ImageView) findViewById(R.id.day_w_cancle);
		cancle_imgButton.setOnClickListener(this);

	}

	private void initViewpager() {
		viewPager = (JazzyViewPager) findViewById(R.id.jazzyViewPager2);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		c24HoursWeatherFragmentAdapter = new C24HoursWeatherFragmentAdapter(
				getSupportFragmentManager(), this.location, forcastDatas, context);
		viewPager.setAdapter(c24HoursWeatherFragmentAdapter);
		// Set after setAdapter, since the pager has no pages to select before it has an adapter.
		viewPager.setCurrentItem(page);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.day_w_cancle) {
			finish();
			// No enter animation (0) for the screen beneath, and slide_down_out for this one as it
			// leaves.
			overridePendingTransition(0, R.anim.slide_down_out);
		}
	}

}
