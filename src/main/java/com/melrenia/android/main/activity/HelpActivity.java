package com.melrenia.android.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.LruCache;
import android.widget.RadioGroup;

import com.ali.fixHelper;
import com.melrenia.android.main.view.GIViewPager;

/** 引导页面 */
public class HelpActivity extends FragmentActivity {
	private GIViewPager giViewPager;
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
	protected native void onCreate(Bundle savedInstanceState);
	
	
	@Override
	public native void onResume();
	@Override
	public native void onPause();
	private native void initView();
	
	private native void initListener();
}
