package com.esri.android.map;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;

import org.xmlpull.v1.XmlPullParser;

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
   * Hides the callout with animation (shown here without one).
   */
  public void animatedHide() {
    hide();
  }

  /**
   * Shows the specified callout view with animation
   *
   * @param coordinates
   *          - The map coordinates at which the callout view should be displayed.
   * @param calloutContent
   *          - The content to display in the view.
   */
  public void animatedShow(Point coordinates, View calloutContent) {
    show(coordinates, calloutContent);
  }

  public native Point getCoordinates();

  public native int getMaxHeight();

  public native int getMaxWidth();

  public native int[] getOffset();

  public native CalloutStyle getStyle();

  /**
   * Hides the view.
   */
  public void hide() {
    calloutView.hideCallout();
  }

  public boolean isShowing() {
    return calloutView.isCalloutShowing();
  }

  public native void move(Point coordinates);

  public native void refresh();

  /**
   * Sets the content view of this Callout.
   *
   * @param content
   */
  public native void setContent(View content);

  public native void setCoordinates(Point coordinates);

  public void setMaxHeight(int height) {
    calloutView.getCalloutStyle().setMaxHeight(height);
    calloutView.requestLayout();
  }

  public void setMaxWidth(int width) {
    calloutView.getCalloutStyle().setMaxWidth(width);
    calloutView.requestLayout();
  }

  /**
   * Sets the x- and y- offset values for this callout view.
   */
  public native void setOffset(int offsetX, int offsetY);

  /**
   * Sets the look of this Callout from an XML resource: the first element with attributes, named
   * after the CalloutStyle fields (titleTextColor, titleTextSize, titleTextStyle, frameColor,
   * backgroundColor, backgroundAlpha, cornerCurve, maxWidth, maxHeight, anchor).
   */
  public void setStyle(int styleResId) {
    Context context = calloutView.mapView.getContext();
    XmlResourceParser parser = context.getResources().getXml(styleResId);
    try {
      int type;
      while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
          && (type != XmlPullParser.START_TAG || parser.getAttributeCount() == 0)) {
      }
      AttributeSet attrs = Xml.asAttributeSet(parser);
      CalloutStyle style = new CalloutStyle(context, attrs);
      CalloutStyle current = calloutView.getCalloutStyle();
      style.setTitleTextColor(attribute(attrs, "titleTextColor", current.getTitleTextColor()));
      style.setTitleTextSize(attribute(attrs, "titleTextSize", current.getTitleTextSize()));
      style.setFrameColor(attribute(attrs, "frameColor", current.getFrameColor()));
      style.setBackgroundColor(attribute(attrs, "backgroundColor", current.getBackgroundColor()));
      style.setBackgroundAlpha(attribute(attrs, "backgroundAlpha", current.getBackgroundAlpha()));
      style.setCornerCurve(attribute(attrs, "cornerCurve", current.getCornerCurve()));
      style.setMaxWidth(attribute(attrs, "maxWidth", current.getMaxWidth()));
      style.setMaxHeight(attribute(attrs, "maxHeight", current.getMaxHeight()));
      style.setAnchor(attribute(attrs, "anchor", current.getAnchor()));
      setStyle(style);
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot read the callout style " + styleResId, e);
    } finally {
      parser.close();
    }
  }

  /**
   * The value of the named attribute (any namespace): a color as #RRGGBB or #AARRGGBB, or an
   * integer; the default when it is missing or unreadable.
   */
  private static int attribute(AttributeSet attrs, String name, int defaultValue) {
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      if (name.equals(attrs.getAttributeName(i))) {
        String value = attrs.getAttributeValue(i);
        try {
          return value.startsWith("#") ? Color.parseColor(value) : Integer.decode(value);
        } catch (RuntimeException e) {
          return attrs.getAttributeIntValue(i, defaultValue);
        }
      }
    }
    return defaultValue;
  }

  /**
   * Sets the |CalloutStyle| on this Callout.
   *
   * @param calloutStyle
   */
  public void setStyle(CalloutStyle calloutStyle) {
    calloutView.setCalloutStyle(calloutStyle);
  }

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
  public void show(Point mapPoint, View calloutContent) {
    calloutView.showAt(mapPoint, calloutContent);
  }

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
    public void setCalloutContent(View calloutContent) {
      if (calloutContent == content) {
        return;
      }
      removeAllViews();
      content = calloutContent;
      if (calloutContent != null) {
        if (calloutContent.getParent() instanceof android.view.ViewGroup) {
          ((android.view.ViewGroup) calloutContent.getParent()).removeView(calloutContent);
        }
        addView(calloutContent);
      }
    }

    /**
     * Sets the CalloutStyle for this callout.
     */
    public void setCalloutStyle(CalloutStyle calloutStyle) {
      style = calloutStyle;
      requestLayout();
      invalidate();
    }

    public native void setCalloutCoordinates(Point coordinates);

    /**
     * Shows the view at the desired map coordinates and sets the content: it joins the map view
     * (above the map) and follows the coordinates when the map moves.
     */
    public void showAt(Point coordinates, View content) {
      this.coordinates = coordinates;
      setCalloutContent(content);
      if (getParent() == null) {
        mapView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT));
      }
      setVisibility(View.VISIBLE);
      updatePosition();
    }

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

    boolean isCalloutShowing() {
      return getParent() != null && getVisibility() == View.VISIBLE;
    }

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
     * Draws the bubble (background and frame of the style, rounded by its corner curve) under the
     * content.
     *
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
      CalloutStyle s = getCalloutStyle();
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      RectF rect = new RectF(0, 0, getWidth(), getHeight());
      paint.setColor(s.getBackgroundColor());
      paint.setAlpha(s.getBackgroundAlpha());
      canvas.drawRoundRect(rect, s.getCornerCurve(), s.getCornerCurve(), paint);
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(s.getFrameColor());
      canvas.drawRoundRect(rect, s.getCornerCurve(), s.getCornerCurve(), paint);
      super.draw(canvas);
    }

    public void hideCallout() {
      setVisibility(View.GONE);
    }

    native void animateShow();

    public native void showCallout();

    public native void refreshCallout();

    public CalloutStyle getCalloutStyle() {
      if (style == null) {
        style = new CalloutStyle();
      }
      return style;
    }

    native void measureContent();

    native void layoutContent();

    protected native void updateContent();

    public native boolean isHiding();

    /**
     * Places the bubble at the screen position of its coordinates, by the style's anchor (0 upper
     * left, clockwise to 7 left middle; 8 floating is centred on the point).
     */
    public void updatePosition() {
      Point screen = coordinates == null ? null : mapView.toScreenPoint(coordinates);
      if (screen == null) {
        return;
      }
      int w = getMeasuredWidth(), h = getMeasuredHeight();
      int anchor = getCalloutStyle().getAnchor();
      float dx = anchor == 0 || anchor == 6 || anchor == 7 ? 0 : anchor >= 2 && anchor <= 4 ? w : w / 2f;
      float dy = anchor <= 2 ? 0 : anchor >= 4 && anchor <= 6 ? h : h / 2f;
      setTranslationX((float) screen.getX() - dx);
      setTranslationY((float) screen.getY() - dy);
    }

    native void cancelHide();

    /**
     * onLayout must position every child. onMeasure below must call setMeasuredDimension, or the
     * framework throws IllegalStateException.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);
      updatePosition();
    }

    /**
     * Measures the content within the style's maximum size (pixels; 0 for no limit).
     *
     * @param widthMeasureSpec
     *          Specification of the width.
     * @param heightMeasureSpec
     *          Specification of the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      CalloutStyle s = getCalloutStyle();
      super.onMeasure(limit(widthMeasureSpec, s.getMaxWidth()), limit(heightMeasureSpec, s.getMaxHeight()));
    }

    private int limit(int spec, int max) {
      if (max <= 0) {
        return spec;
      }
      int size = MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? max : Math.min(max, MeasureSpec.getSize(spec));
      return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    /**
     * Handler's no-argument constructor binds to the Looper of the creating thread. This object must
     * therefore be built on a thread with a Looper, or construction throws.
     */
    static class CalloutMessageHandler extends Handler {
      Callout.CalloutView calloutView;

      // method bodies are bound at runtime by the fix helper
      static {
        fixHelper.fixfunc(new int[]{8043, 8044});
      }

      CalloutMessageHandler(Callout.CalloutView view) {
        this.calloutView = view;
      }

      @Override
      public native void handleMessage(Message msg);
    }

    /**
     * Receives start, repeat and end events of an animation for the stored CalloutView. Repeat fires
     * only for repeating animations.
     */
    static class CalloutAnimationListener implements Animation.AnimationListener {
      Callout.CalloutView calloutView;

      // method bodies are bound at runtime by the fix helper
      static {
        fixHelper.fixfunc(new int[]{7923, 7924, 7925, 7926});
      }

      CalloutAnimationListener(Callout.CalloutView view) {
        this.calloutView = view;
      }

      @Override
      public native void onAnimationEnd(Animation animation);

      @Override
      public native void onAnimationRepeat(Animation animation);

      @Override
      public native void onAnimationStart(Animation animation);
    }

    static class CalloutMessageCallback implements Handler.Callback {
      Callout.CalloutView calloutView;

      // method bodies are bound at runtime by the fix helper
      static {
        fixHelper.fixfunc(new int[]{7817, 7818});
      }

      CalloutMessageCallback(Callout.CalloutView view) {
        this.calloutView = view;
      }

      /**
       * Returning true marks the message handled, so the Handler's own handleMessage is skipped;
       * false passes the message on.
       */
      @Override
      public native boolean handleMessage(Message msg);
    }
  }
}
