package com.esri.android.map.popup;

import android.content.Context;
import android.widget.GridView;

import com.ali.fixHelper;

/**
 * A viewer for ArcGIS media such as attachments and media records. 
 *
 */
public class ArcGISMediaView extends ArcGISAbstractMediaView implements PopupEditable, PopupRefreshable {
  
  protected ArcGISMediaAdapter mMediaAdapter;
  
  static {
    // Runs once at class load, before the constructor or any native method of this class can be
    // called.
    fixHelper.fixfunc(new int[]{2516, 2517, 2518, 2519, 2520, 2521, 2522});
  }
  
  /**Constructor to create a ArcGIS media view.
   * @param context Context in which the view is shown.
   * @param popup The popup hosting current view
   * */
  public ArcGISMediaView(Context context, Popup popup) {
    super(context, popup);
    
    GridView gridView = new GridView(context);
    // get the width+spacing of the media thumbnail
    int itemSize = (int) ((THUMBNAIL_SIZE + 2 * THMUBNAIL_SPACING) * context.getResources().getDisplayMetrics().density);
    int minThumbnailCount = 2;
    
    // Sizes the grid to hold 2 x 2 thumbnails; an itemSize of 116 gives a 232 x 232 box.
    gridView.setLayoutParams(new LayoutParams(itemSize * minThumbnailCount, itemSize * minThumbnailCount));
    // Columns keep their set width instead of widening to fill spare space.
    gridView.setStretchMode(GridView.NO_STRETCH);
    gridView.setOnItemClickListener(new ArcGISMediaView$1(this));
    this.addView(gridView);
  }
  
  /**Sets the {@link ArcGISMediaAdapter} used to display the attachments/media.
   * @param mediaAdapter the adapter containing the information about attachments.
   * */
  public native void setMediaAdapter(ArcGISMediaAdapter mediaAdapter);
  
  /**Get the {@link ArcGISMediaAdapter} being used to create current media view.
   * @return The media adapter used.
   * */
  public native ArcGISMediaAdapter getMediaAdapter();
  
  @Override
  public native void refresh();
  
  @Override
  public native void setEditMode(boolean isEditable);
  
  @Override
  public native void setVisibility(int visibility);
  
  @Override
  protected native void onMeasure (int widthMeasureSpec, int heightMeasureSpec);
  
}
