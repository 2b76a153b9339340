/*
 * Swipeable image browser. The list stored in AppCache under "imgs" feeds SamplePagerAdapter,
 * which loads each image from the network into a zoomable PhotoView inside a JazzyViewPager built
 * in code and added to the ll_id layout. The index field is shared by the page listener and the
 * previous/next buttons, so swipes and presses stay in step, and the title and "n/total" label
 * follow the selected page. The adapter constructor creates the Volley queue and loader as
 * activity fields, which onDestroy stops.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.melrenia.android.core.common.BitmapCache;
import com.melrenia.android.core.view.photo.PhotoView;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.domain.ImgBean;
import com.melrenia.android.main.view.pdf.JazzyViewPager;
import com.melrenia.android.main.view.pdf.OutlineContainer;
import com.melrenia.android.typhoon.activity.TyphoonActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Image browser over the list stored in AppCache under "imgs". The entry is removed when the browser
 * finishes, so a recreated browser finds it again.
 */
public class PhotoViewPagerActivity extends ParentActivity {
	private List<ImgBean> imgBeans;// 图片集合
	private int currentIndex = 0;
	/**
	 * Current page, 0-based; set by swipes through onPageSelected and stepped by the buttons.
	 */
	private int index;// 页码
	private ImageLoader loader;
	private RequestQueue requestQueue;
	private JazzyViewPager mViewPager;
	private boolean stop = false;
	private LinearLayout layout;
	private ImageButton preBt;
	private ImageButton nextBt;
	private TextView pageTv;
	private TextView typhoonRouteTv;
	private Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.img_browse_layout);
		initParentView();
		activity = this;
		mViewPager = new JazzyViewPager(this);
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		layout = (LinearLayout) findViewById(R.id.ll_id);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mViewPager.setLayoutParams(params);
		layout.addView(mViewPager);

		preBt = (ImageButton) findViewById(R.id.pre_id);
		nextBt = (ImageButton) findViewById(R.id.next_id);
		pageTv = (TextView) findViewById(R.id.page_id);
		typhoonRouteTv = (TextView) findViewById(R.id.typhoon_route_id);

		// A null list gives an empty pager because getCount returns 0.
		imgBeans = (List<ImgBean>) AppCache.get("imgs");
		mViewPager.setAdapter(new SamplePagerAdapter(imgBeans, mViewPager));

		// With no images, the title and page label keep their layout defaults and no page listener
		// is attached.
		if (imgBeans != null && imgBeans.size() > 0) {
			pageTv.setText("1/" + imgBeans.size());
			titleTv.setText(imgBeans.get(0).getTitle());
			// 翻页时更新标题和页码
			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				public void onPageSelected(int arg0) {
					index = arg0;
					titleTv.setText(imgBeans.get(index).getTitle());
					String pageStr = (index + 1) + "/" + imgBeans.size();
					pageTv.setText(pageStr);
				}

				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}
		initParentClickListener();

		nextBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgBeans == null) {
					return;
				}
				// A step past the end is undone. With 3 images and index 2, index becomes 3, fails
				// the check, is set back to 2, and the last-page toast shows.
				index++;
				if (index < imgBeans.size()) {
					mViewPager.setCurrentItem(index);
				} else {
					index = imgBeans.size() - 1;
					Toast.makeText(activity, "已经是最后一页", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		preBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgBeans == null) {
					return;
				}
				// Same guard at the front: index 0 goes to -1, is reset to 0, and the first-page
				// toast shows.
				index--;
				if (index > -1) {
					mViewPager.setCurrentItem(index);
				} else {
					index = 0;
					Toast.makeText(activity, "已经是第一页", Toast.LENGTH_LONG)
							.show();
				}

			}
		});
		typhoonRouteTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PhotoViewPagerActivity.this,
						TyphoonActivity.class);
				startActivity(intent);
			}
		});
	}

	protected void onRestart() {
		super.onRestart();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The queue exists only once the adapter has been constructed; stopping it halts the
		// Volley dispatchers started for this screen's images.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		if (isFinishing()) {
			AppCache.remove("imgs");
		}
		super.onDestroy();
	}

	class SamplePagerAdapter extends PagerAdapter {
		private List<ImgBean> imgBeans = null;
		private ViewPager viewPager;

		/**
		 * Besides keeping the list, the constructor sets the activity's requestQueue and loader
		 * fields, so the loader exists before instantiateItem first runs.
		 */
		public SamplePagerAdapter(List<ImgBean> imgBeans, ViewPager viewPager) {
			this.imgBeans = imgBeans;
			this.viewPager = viewPager;
			requestQueue = Volley
					.newRequestQueue(PhotoViewPagerActivity.this.activity);
			loader = new ImageLoader(requestQueue,
					new BitmapCache());
		}

		@Override
		public int getCount() {
			if (imgBeans == null)
				return 0;
			return imgBeans.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Each page gets a fresh PhotoView. The transparent placeholder shows both while
			// loading and on failure, and the address is the item's image path appended to a fixed
			// base.
			PhotoView piv = new PhotoView(container.getContext());// 初始化控件
			ImgBean img = imgBeans.get(position);
			ImageLoader.ImageListener imageL = ImageLoader.getImageListener(piv,
					R.drawable.tran, R.drawable.tran);
			String strPath = "http://weather-images.example/smart-app/static/" + img.getImgPath();
			loader.get(strPath, imageL);
			container.addView(piv, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Registering the view by position lets destroyItem find it again through the pager
			// instead of using its object argument.
			mViewPager.setObjectForPosition(piv, position);
			return piv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View v = mViewPager.findViewFromObject(position);
			container.removeView(v);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// When the pager has wrapped a page in an OutlineContainer, the page is that
			// container's first child; otherwise the view itself must be the object.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

	}
}
