package com.melrenia.android.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.LruCache;
import android.view.Window;
import android.widget.RadioGroup;

import com.ali.fixHelper;
import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.HelpAdapter;
import com.melrenia.android.main.view.GIViewPager;
import com.umeng.analytics.MobclickAgent;

/** 引导页面 */
public class HelpActivity extends FragmentActivity {
	GIViewPager giViewPager;
	RadioGroup radioGroup;
	/**
	 * Public cache keyed by Integer; LruCache evicts the least recently used bitmaps once its size
	 * limit is reached.
	 */
	public LruCache<Integer,Bitmap> lruCache;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 11326, 11327, 11328, 11329, 11330, 11331 });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_layout);
		// 每页一张图片
		lruCache = new LruCache<Integer, Bitmap>(5);
		initView();
		initListener();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initView() {
		giViewPager = (GIViewPager) findViewById(R.id.vPager);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		giViewPager.setAdapter(new HelpAdapter(getSupportFragmentManager()));
	}
	
	/**
	 * 翻页时更新页码指示；翻到最后一页（透明页）时关闭引导
	 */
	private void initListener() {
		giViewPager.addOnPageChangeListener(new HelpActivity$1(this));
	}
}
