/*
 * Hands out one HomePageItemFragment per position, creating it on first request and caching it in
 * an LruCache, so later requests for that position return the same fragment until evicted.
 */
package com.melrenia.android.main.view.home;

import android.support.v4.util.LruCache;

public class HomePageFragmentFactory {

	LruCache<Integer, HomePageItemFragment>	fCache	= new LruCache<Integer, HomePageItemFragment>((int) (Runtime.getRuntime().maxMemory() / 8));
	
	public HomePageItemFragment getHomeFragmentByPosition(Integer position) {
		
		HomePageItemFragment itemFragment = fCache.get(position);
		if (itemFragment == null) {
			itemFragment = new HomePageItemFragment();
			fCache.put(position, itemFragment);
		}
		return itemFragment;
	}
}
