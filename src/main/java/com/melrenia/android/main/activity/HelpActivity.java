/*
 * Shows the guide pages in a GIViewPager filled by HelpAdapter, with a RadioGroup as the page
 * indicator. onCreate creates the cache, then the views, then GuidePageListener; the listener must
 * come after the views because it reads giViewPager and radioGroup. On each page change,
 * GuidePageListener checks the matching indicator button and closes the activity once the
 * adapter's last page is selected.
 */
package com.melrenia.android.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.LruCache;
import android.view.Window;
import android.widget.RadioButton;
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
	 * Public cache of bitmaps keyed by Integer, holding at most 5 entries, because LruCache's
	 * default sizeOf counts each entry as one.
	 */
	public LruCache<Integer,Bitmap> lruCache;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 11326, 11327, 11328, 11329, 11330, 11331 });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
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
		// addOnPageChangeListener adds to any listeners already on the pager instead of replacing
		// them.
		giViewPager.addOnPageChangeListener(new GuidePageListener(this));
	}

	static class GuidePageListener implements ViewPager.OnPageChangeListener {
		HelpActivity activity;

		// 注册本类的 native 方法
		static {
			fixHelper.fixfunc(new int[] { 17869, 17870, 17871, 17872 });
		}

		GuidePageListener(HelpActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * The page indicator follows the page. The last page is transparent, so reaching it ends the
		 * guide and shows the screen underneath.
		 */
		@Override
		public void onPageSelected(int page) {
			// The bound check lets the pager have more pages than indicator buttons; a page past
			// the last button checks nothing.
			if (activity.radioGroup != null && page < activity.radioGroup.getChildCount()) {
				((RadioButton) activity.radioGroup.getChildAt(page)).setChecked(true);
			}
			// With 5 pages the last index is 4, so selecting page 4 finishes the activity.
			if (page == activity.giViewPager.getAdapter().getCount() - 1) {
				activity.finish();
			}
		}
	}
}
