package com.esri.android.map.popup;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

/**A {@link ViewPager} which is used for showing ArcGIS media.*/

public class ArcGISMediaFullScreenView extends ViewPager {
	
	static {
		// Runs once at class load, before the first pager of this type is built.
		fixHelper.fixfunc(new int[]{11272, 1});
	}
	
	/**Constructor to create a {@link ArcGISMediaFullScreenView} instance.
	 * 
	 * @param context the application context
	 * @param mediaAdapter the {@link ArcGISMediaAdapter} from which the media used can be retrieved
	 * @param position the initial position of media shown
	 */
	public ArcGISMediaFullScreenView(Context context, ArcGISMediaAdapter mediaAdapter, int position) {
		super(context);
		PagerAdapter pageAdapter = new ArcGISMediaFullScreenPageAdapter(context, mediaAdapter);
		// The adapter must be set before the position: ViewPager ignores setCurrentItem without an
		// adapter or with zero items, and clamps the position into 0..count-1.
		setAdapter(pageAdapter);
		setCurrentItem(position);
	}
}
