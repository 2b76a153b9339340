package com.esri.android.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;

/**
 * A MapView bubble that displays information about a mapped location. A Callout may be
 * animated in and out of a MapView.
 */
public class Callout {
  /**
   * Anchor positions run clockwise around the callout, from 0 (upper left) through 7 (left
   * middle); 8 means floating. setStyle(int) takes one of these values.
   */
  public static final int ANCHOR_POSITION_UPPER_LEFT_CORNER = 0;

  public static final int ANCHOR_POSITION_UPPER_MIDDLE = 1;

  public static final int ANCHOR_POSITION_UPPER_RIGHT_CORNER = 2;

  public static final int ANCHOR_POSITION_RIGHT_MIDDLE = 3;

  public static final int ANCHOR_POSITION_LOWER_RIGHT_CORNER = 4;

  public static final int ANCHOR_POSITION_LOWER_MIDDLE = 5;

  public static final int ANCHOR_POSITION_LOWER_LEFT_CORNER = 6;

  public static final int ANCHOR_POSITION_LEFT_MIDDLE = 7;

  public static final int ANCHOR_POSITION_FLOATING = 8;

  CalloutView calloutView;

  // method bodies are bound at runtime by the fix helper
  static {
    fixHelper.fixfunc(new int[]{525, 526, 527, 528, 529, 530, 531, 532, 533, 534, 535, 536, 537, 538, 539, 540, 541,
        542, 543, 544, 545, 546, 547});
  }

  /**
   * Constructor that creates a Callout on MapView.
   *
   * @param mapView
   */
  public Callout(MapView mapView) {
    // The view is built first and then given its back reference, so owner is still null while
    // CalloutView's constructor runs.
    this.calloutView = new CalloutView(mapView);
    this.calloutView.owner = this;
  }

  /**
   * Sets various attributes of a Callout from an attribute set.
   *
   * @param attrSet
   */
  native void initAttributes(AttributeSet attrSet);

  /**
   * Hides the callout with animation
   */
  public native void animatedHide();

  /**
   * Shows the specified callout view with animation
   *
   * @param coordinates
   *          - The map coordinates at which the callout view should be displayed.
   * @param calloutContent
   *          - The content to display in the view.
   */
  public native void animatedShow(Point coordinates, View calloutContent);

  public native Point getCoordinates();

  public native int getMaxHeight();

  public native int getMaxWidth();

  public native int[] getOffset();

  public native CalloutStyle getStyle();

  /**
   * Hides the view.
   */
  public native void hide();

  public native boolean isShowing();

  public native void move(Point coordinates);

  public native void refresh();

  /**
   * Sets the content view of this Callout.
   *
   * @param content
   */
  public native void setContent(View content);

  public native void setCoordinates(Point coordinates);

  public native void setMaxHeight(int height);

  public native void setMaxWidth(int width);

  /**
   * Sets the x- and y- offset values for this callout view.
   */
  public native void setOffset(int offsetX, int offsetY);

  /**
   * Sets the anchor position of this Callout.
   */
  public native void setStyle(int anchorPosition);

  /**
   * Sets the |CalloutStyle| on this Callout.
   *
   * @param calloutStyle
   */
  public native void setStyle(CalloutStyle calloutStyle);

  /**
   * Shows the callout.
   */
  public native void show();

  /**
   * Show the Callout at the specified location
   *
   * @param mapPoint
   */
  public native void show(Point mapPoint);

  /**
   * Show the Callout at the specified location with the specified content
   *
   * @param mapPoint
   * @param calloutContent
   */
  public native void show(Point mapPoint, View calloutContent);

  class CalloutView extends FrameLayout {
    /**
     * Animation codes 1 to 3 and visibility states 0 and 1 are separate sets; compare a value only
     * against its own set.
     */
    private static final int ANIMATION_SHOW = 1;

    private static final int ANIMATION_HIDE = 2;

    private static final int ANIMATION_MOVE = 3;

    private static final int STATE_HIDDEN = 0;

    private static final int STATE_VISIBLE = 1;

    private static final int DEFAULT_OFFSET = 0;

    private static final int MARGIN = 20;

    private static final int PADDING = 20;

    private static final int DEFAULT_HEIGHT = 80;

    public Path path;

    Point anchor;

    PointF anchorOffset;

    int anchorPosition;

    RectF bounds;

    String title;

    private TableLayout table;

    private TextView titleView;

    TextView subtitleView;

    private TableRow row;

    View content;

    private LinearLayout contentLayout;

    private ContentFrame contentFrame;

    private Point location;

    CalloutStyle style;

    MapView mapView;

    Point coordinates;

    Handler hideHandler;

    Handler handler;

    /**
     * Back reference, set by Callout's constructor after this view exists.
     */
    Callout owner;

    static {
      fixHelper.fixfunc(new int[]{16133, 16134, 16135, 16136, 16137, 16138, 16139, 16140, 16141, 16142, 16143,
          16144, 16145, 16146, 16147, 16148, 16149, 16150, 16151, 16152, 16153, 16154, 16155, 16156, 16157,
          16158, 16159, 16160, 16161, 16162, 16163, 16164, 16165, 16166, 16167, 16168});
    }

    /**
     * ShapeDrawable calls onDraw with its shape, canvas and paint on every draw; setDirection
     * stores direction ahead of those calls.
     */
    private class ArrowDrawable extends ShapeDrawable {
      int direction;

      CalloutView owner;

      static {
        fixHelper.fixfunc(new int[]{19220, 19221, 19222});
      }

      /**
       * Every draw of this drawable goes through the shape passed here.
       */
      public ArrowDrawable(Shape shape) {
        super(shape);
      }

      /**
       * @param direction
       */
      public native void setDirection(int direction);

      @Override
      protected native void onDraw(Shape shape, Canvas canvas, Paint paint);
    }

    /**
     * onLayout is overridden, so this frame places its children itself and FrameLayout's gravity
     * rules do not apply.
     */
    private class ContentFrame extends FrameLayout {
      FrameLayout innerFrame;

      int offsetX;

      int offsetY;

      int height;

      int width;

      CalloutView owner;

      static {
        fixHelper.fixfunc(new int[]{18947, 18948, 18949, 18950, 18951, 18952});
      }

      public ContentFrame(Context context) {
        super(context);
      }

      /**
       * @param arrowOffset
       */
      public native void setArrowOffset(int arrowOffset);

      public native void setSize(int width, int height);

      public native void setContentView(View contentView);

      /**
       * Overriding draw replaces View.draw, so the background and children are drawn only if
       * super.draw is called.
       */
      @Override
      public native void draw(Canvas canvas);

      @Override
      protected native void onLayout(boolean changed, int l, int t, int r, int b);
    }

    /**
     * @param mapView
     */
    CalloutView(MapView mapView) {
      // The superclass needs a Context, so mapView must be non-null; the view takes the map view's
      // context.
      super(mapView.getContext());
      this.mapView = mapView;
    }

    private native boolean isValidPosition(int position);

    private native void initViews();

    private native void setupAnimations();

    private native void resetLayout();

    /**
     * Sets the anchor position for this callout.
     */
    public native void setAnchorPosition(int position);

    public native void setPadding(int leftRight, int topBottom);

    /**
     * Sets the various attributes of a Callout based on the attribute set.
     *
     * @param attrSet
     */
    public native void applyAttributes(AttributeSet attrSet);

    /**
     * Sets the content view.
     *
     * @param calloutContent
     *          The content view in the current callout.
     */
    public native void setCalloutContent(View calloutContent);

    /**
     * Sets the CalloutStyle for this callout.
     */
    public native void setCalloutStyle(CalloutStyle calloutStyle);

    public native void setCalloutCoordinates(Point coordinates);

    /**
     * Shows the view at the desired map coordinates and sets the content.
     */
    public native void showAt(Point coordinates, View content);

    /**
     * @param coordinates
     *          - the location for the callout
     * @param content
     *          - the callout content view
     * @param title
     *          - title of this callout
     */
    public native void showWithTitle(Point coordinates, View content, String title);

    /**
     * Sets the title for this callout.
     *
     * @param title
     *          to be set for this callout
     */
    public native void setTitle(String title);

    native boolean isCalloutShowing();

    native Rect computeBounds();

    native void attachContent(View content);

    /**
     * @param coordinates
     */
    native void moveTo(Point coordinates);

    /**
     * @param coordinates
     * @param content
     */
    public native void moveAnchored(Point coordinates, View content);

    public native Point getCalloutCoordinates();

    public native void updateCoordinates(Point coordinates);

    public native int[] getCalloutOffset();

    /**
     * @param canvas
     */
    @Override
    public native void draw(Canvas canvas);

    public native void hideCallout();

    native void animateShow();

    public native void showCallout();

    public native void refreshCallout();

    public native CalloutStyle getCalloutStyle();

    native void measureContent();

    native void layoutContent();

    protected native void updateContent();

    public native boolean isHiding();

    public native void updatePosition();

    native void cancelHide();

    /**
     * onLayout must position every child. onMeasure below must call setMeasuredDimension, or the
     * framework throws IllegalStateException.
     */
    @Override
    protected native void onLayout(boolean changed, int l, int t, int r, int b);

    /**
     * @param widthMeasureSpec
     *          Specification of the width.
     * @param heightMeasureSpec
     *          Specification of the height.
     */
    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
  }
}
