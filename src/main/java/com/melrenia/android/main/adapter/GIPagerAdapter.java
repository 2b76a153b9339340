/*
 * Pages a list of ready-made Views in a ViewPager. instantiateItem adds the view at a position to
 * the pager and returns that same view as the page key, so isViewFromObject matches by identity.
 * destroyItem removes the view again, and no state is saved or restored.
 */
package com.melrenia.android.main.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ali.fixHelper;

import java.util.List;

public class GIPagerAdapter extends PagerAdapter {
    /**
     * Callers who change this list must call notifyDataSetChanged so the pager picks up the new
     * count.
     */
    public List<View> mListViews;

    static {
        fixHelper.fixfunc(new int[]{8581, 8582, 8583, 8584, 8585, 8586, 8587, 8588, 8589});
    }

    public GIPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;// 构造方法，参数是要展示的页面（especially
        // View 对象）；
    }

    @Override
    public void destroyItem(View container, int position, Object object) {// 销毁position位置的界面
        ((ViewPager) container).removeView(mListViews.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {// 获得页面的总数
        // A null list counts as zero pages.
        return mListViews == null ? 0 : mListViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {// 返回position位置的界面
        // The View itself doubles as the key object for this position.
        View page = mListViews.get(position);
        ((ViewPager) container).addView(page, 0);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) { // 判断是否由对象生成界面
        // Identity check, which works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {// 恢复状态
    }

    @Override
    public Parcelable saveState() {// 保存状态
        // Returns null, so no pager state is written for this adapter.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
