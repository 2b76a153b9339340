package com.esri.android.map.popup;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.fixHelper;

/**Adapter used for creating full screen view for ArcGIS media object (attachment or media record). Use 
 * {@link ArcGISMediaFullScreenView} to create the full screen view.
 * 
 */
public class ArcGISMediaFullScreenPageAdapter extends PagerAdapter {
  
  ArcGISMediaAdapter mediaAdapter;
  Context context;
  
  static {
    // Runs once when the class is loaded, before the constructor or any native method of this
    // class can be called.
    fixHelper.fixfunc(new int[]{5947, 5948, 5949, 5950, 5951});
  }
  
  /**
   * Keeps the context and media adapter exactly as passed, with no null check.
   */
  public ArcGISMediaFullScreenPageAdapter(Context context, ArcGISMediaAdapter mediaAdapter) {
    this.context = context;
    this.mediaAdapter = mediaAdapter;
  }
  
  @Override
  public native void destroyItem(ViewGroup container, int position, Object object);
  
  @Override
  public native int getCount();
  
  @Override
  public native Object instantiateItem(ViewGroup container, int position);
  
  @Override
  public native boolean isViewFromObject(View view, Object object);
  
  /**The inner class representing single page view for a media object.*/
  class PageView extends RelativeLayout {
    
    /**
     * One page per position; each page keeps its own scroll, title and info views.
     */
    ScrollView scrollView;
    TextView titleView;
    TextView infoView;
    /**
     * PageView is an inner class, so besides this field it also holds the enclosing adapter
     * implicitly.
     */
    ArcGISMediaFullScreenPageAdapter pageAdapter;
    
    static {
      fixHelper.fixfunc(new int[]{7453, 7454});
    }
    
    public PageView(Context context, int position) {
      super(context);
    }
    
    native View createPageItem(final ArcGISPopupStyle popupStyle, final ArcGISMediaAdapter.MediaView mv, int position);
  }
  
}
