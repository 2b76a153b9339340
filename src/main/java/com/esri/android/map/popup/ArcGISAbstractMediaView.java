package com.esri.android.map.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * <p>
 * This class provides common (abstract) implementation for media type attributes such as images and attachments.
 *</p>
 */
public class ArcGISAbstractMediaView extends LinearLayout {

  protected static final int COLUMN_WIDTH = 150;
  protected static final int VERTICAL_SPACING = 5;
  protected int mAdjustedColumnWidth;
  protected int mNumberOfColumns;
  protected ExpandableHeightGridView mGrid;
  protected TextView mHeader;
  protected View mSeparator;
  Popup popup;

  static {
    fixHelper.fixfunc(new int[]{14370, 1});
  }

  /**
   * Only the popup is stored. The title is not kept here.
   */
  public ArcGISAbstractMediaView(Context context, Popup popup, String title) {
    super(context);
    this.popup = popup;
  }

  /*
   * Grid used by the ArcGISAbstractMediaView to lay out its items.
   */
  public class ExpandableHeightGridView extends GridView {

    ArcGISAbstractMediaView mediaView;

    /**
     * This is an inner class, so every constructor needs an enclosing ArcGISAbstractMediaView
     * instance.
     */
    public ExpandableHeightGridView(Context context) {
      super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
    }

    /**
     * The height spec is replaced by a very large AT_MOST bound, so the grid grows to show every
     * row inside the scrolling popup instead of being cut to the parent's height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int h = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
      super.onMeasure(widthMeasureSpec, h);
    }
  }

}
