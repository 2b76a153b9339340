/*
 * A pager adapter that makes one HomePageItemFragment per City in the given list. The constructor
 * builds one Volley ImageLoader backed by a DiskBitmapCache and one byte-limited LruCache of
 * bitmaps. getItem hands both of them, along with the drawer, the page index and the current
 * listener, to each new fragment. Because FragmentStatePagerAdapter destroys and recreates pages,
 * a recreated page gets whatever listener is set at that moment, so
 * setHomePageItemFragmentListener should be called before pages are created. The instantiateItem
 * and destroyItem overrides only log.
 */
package com.melrenia.android.main.adapter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.LruCache;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.main.common.DiskBitmapCache;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.view.home.HomePageItemFragment;

import java.util.List;

public class HomeFragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<City> cities;

    private DrawerLayout drawerLayout;

    private ImageLoader imageLoader;

    private LruCache<String, Bitmap> biCache;

    private HomePageItemFragment.HomePageItemFragmentListener homePageItemFragmentListener;
    public HomeFragmentPageAdapter(DrawerLayout drawerLayout,FragmentManager fm, List<City> cities) {
        super(fm);
        this.cities = cities;
        this.drawerLayout = drawerLayout;
        // A single loader and a single bitmap cache are created here and handed to every page, so
        // all pages share requests and cached bitmaps. All adapters share one request queue.
        imageLoader = new ImageLoader(RequestManager.getRequestQueue(), new DiskBitmapCache());
        // biCache is an instance field, so it is null here on every construction and each adapter
        // gets its own cache.
        if(null == biCache){
            // sizeOf below counts each entry by its bitmap's bytes, so 2 * 1024 * 1024 is a byte
            // limit, not an entry limit.
            biCache = new LruCache<String, Bitmap>(2 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // A 100x100 ARGB_8888 bitmap counts as 400 * 100 = 40,000 bytes, so about 52
                    // of them fit in the 2,097,152-byte limit before the least recently used entry
                    // is evicted.
                    return value.getRowBytes() * value.getHeight();
                }
            };
        }
    }

    /**
     * Called by the pager with an index below getCount, so cities.get(index) stays in range; every
     * call builds a fresh fragment.
     */
    @Override
    public Fragment getItem(int index) {
        HomePageItemFragment homePageItemFragment = new HomePageItemFragment();
        homePageItemFragment.setInstance(cities.get(index), drawerLayout,index);
        homePageItemFragment.setImageloader(imageLoader);
        homePageItemFragment.setHomePageItemFragmentListener(homePageItemFragmentListener);
        homePageItemFragment.setBitmapCache(biCache);
        return homePageItemFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Log.w("onDestory","viewPagerDestory");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.w("instantiateItem","viewPagerInstantiateItem");
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // A null city list yields zero pages instead of an exception.
        return (null == cities) ? 0 : cities.size();
    }

    public void setHomePageItemFragmentListener(HomePageItemFragment.HomePageItemFragmentListener homePageItemFragmentListener) {
        this.homePageItemFragmentListener = homePageItemFragmentListener;
    }
}
