/*
 * Image browser that reads a list of ImgBean from AppCache, shows one PhotoView per image in a
 * JazzyViewPager with a tablet transition, and loads each picture through Volley's ImageLoader.
 * The index field ties swipes and buttons together: onPageSelected writes it, and the buttons step
 * it and call setCurrentItem, which fires onPageSelected again. The page counter and title follow
 * the selected image.
 */
package com.melrenia.android.typhoon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.common.BitmapCache;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.core.view.photo.PhotoView;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.typhoon.common.PageAnimation;
import com.melrenia.android.main.domain.ImgBean;
import com.melrenia.android.main.view.pdf.JazzyViewPager;
import com.melrenia.android.main.view.pdf.OutlineContainer;

import java.util.List;

/**
 * 图片预览
 * 
 */
public class PhotoViewPagerActivity extends ParentActivity {
	// 分页导航
	private JazzyViewPager mViewPager;
	// 上一页
	private ImageButton preBt;
	// 下一页
	private ImageButton nextBt;
	// 当前页
	private TextView pageTv;
	// 台风路径
	private TextView typhoonRouteTv;
	private int currentIndex = 0;
	private boolean stop = false;
	private LinearLayout layout;
	private Activity activity;
	// Volley
	private ImageLoader loader;
	// 文件对象
	private List<ImgBean> imgBeans;
	/**
	 * Zero-based selected page; the buttons clamp it to 0..size-1 and show a toast at either end.
	 */
	private int index;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.img_browse_layout);
		initParentView();
		activity = this;
		// The pager is created in code and added to the ll_id container, which it fills.
		mViewPager = new JazzyViewPager(this);
		// set to tablet effect
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		layout = (LinearLayout) findViewById(R.id.ll_id);
		LinearLayout.LayoutParams session_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mViewPager.setLayoutParams(session_params);
		layout.addView(mViewPager);
		preBt = (ImageButton) findViewById(R.id.pre_id);
		nextBt = (ImageButton) findViewById(R.id.next_id);
		pageTv = (TextView) findViewById(R.id.page_id);
		typhoonRouteTv = (TextView) findViewById(R.id.typhoon_route_id);
		// The image list is handed over through AppCache under "imgs". It is removed only when the
		// viewer finishes, so a recreated activity finds it again.
		imgBeans = (List<ImgBean>) AppCache.get("imgs");
		// A null list still gets an adapter, which then reports zero pages.
		mViewPager.setAdapter(new SamplePagerAdapter(imgBeans, mViewPager));
		PageAnimation animation = new PageAnimation(-90, 0, 0, 0, 310, true);
		animation.setInterpolator(new AccelerateInterpolator());
		// The counter, title and page-change listener are set only for a non-empty list, so the
		// header starts on image 1.
		if (imgBeans != null && imgBeans.size() > 0) {
			pageTv.setText("1/" + imgBeans.size());
			titleTv.setText(imgBeans.get(0).getTitle());
			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					// 设置标题
					index = arg0;
					titleTv.setText(imgBeans.get(arg0).getTitle());
					// Evaluation runs left to right, so the numbers are added before
					// concatenation: page 2 of 5 gives 2 + 1 = 3, then "3/5".
					String page = PhotoViewPagerActivity.this.index + 1 + "/" + imgBeans.size();
					pageTv.setText(page);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}
		// Must follow initParentView, which binds the left button this uses.
		initParentClickListener();
		nextBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgBeans != null) {
					index++;
					if (index < imgBeans.size()) {
						// setCurrentItem fires onPageSelected, which rewrites index, title and
						// counter.
						mViewPager.setCurrentItem(index);
					} else {
						// Example: on the last of 5 images index goes from 4 to 5, fails the check
						// and is put back to 4.
						index = imgBeans.size() - 1;
						Toast.makeText(activity, "已经是最后一页", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		preBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgBeans == null) {
					return;
				}
				index--;
				if (index > -1) {
					mViewPager.setCurrentItem(index);
				} else {
					// The same clamp applies at the start: from page 0 index drops to -1 and is
					// reset to 0.
					index = 0;
					Toast.makeText(activity, "已经是第一页", Toast.LENGTH_LONG).show();
				}
			}
		});
		typhoonRouteTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, TyphoonActivity.class));
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (isFinishing()) {
			AppCache.remove("imgs");
		}
		super.onDestroy();
	}

	// 图片adapter
	class SamplePagerAdapter extends PagerAdapter {
		/**
		 * Supplies one page per image and registers each page view with the JazzyViewPager, which
		 * its transitions and destroyItem look up by position.
		 */
		private ViewPager viewPager;
		private List<ImgBean> imgBeans = null;

		public SamplePagerAdapter(List<ImgBean> imgBeans, ViewPager viewPager) {
			this.imgBeans = imgBeans;
			this.viewPager = viewPager;
			// Each adapter built gets an ImageLoader on the app's one request queue, which is
			// assigned to the activity's loader field.
			loader = new ImageLoader(RequestManager.getRequestQueue(), new BitmapCache());
		}

		// 获取页数
		@Override
		public int getCount() {
			if (this.imgBeans == null)
				return 0;
			return this.imgBeans.size();
		}

		// 初始化
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// A new view is made for each page, and the view itself is the page key returned to
			// the pager.
			PhotoView imageView = new PhotoView(container.getContext());

			ImgBean imgBean = this.imgBeans.get(position);
			// One drawable serves as both the loading placeholder and the error image.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.tran, R.drawable.tran);
			// The bean's image path is appended as the key query value, and loader reuses bitmaps
			// held in BitmapCache.
			loader.get("http://www.weather-portal.example/oss/res?key=" + imgBean.getImgPath(), listener);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Recording the view under its position lets destroyItem find it again.
			mViewPager.setObjectForPosition(imageView, position);
			return imageView;
		}

		// 删除
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view by position through the pager's record, ignoring the object
			// argument.
			container.removeView(mViewPager.findViewFromObject(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			if (view instanceof OutlineContainer) {
				// Pages may sit inside an OutlineContainer, so its first child is compared with
				// the page key.
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

	}
}
