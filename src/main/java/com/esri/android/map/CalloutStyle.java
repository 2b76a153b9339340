/*
 * Holds the look of a map callout: title text settings, frame and background colors and alpha,
 * corner curve, size limits, auto-sizing and anchor. Every getter and setter is native and is
 * bound during class initialization, so the class must finish loading before any of them run. The
 * two-argument constructor reads only the title text style from XML attributes and leaves the
 * other fields at their Java defaults of zero, null and false.
 */
package com.esri.android.map;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ali.fixHelper;

public class CalloutStyle {
    private Typeface titleTypeFace;
    private int titleTextColor;
    private int frameColor;
    private int backgroundColor;
    private int backgroundAlpha;
    private int maxWidth;
    private int maxHeight;
    private boolean autoSized;
    private int cornerCurve;
    private int anchor;
    private int titleTextSize;
    private int titleTextStyle;
    private static final int DEFAULT_MAX_WIDTH = 300;
    private static final int DEFAULT_MAX_HEIGHT = 150;

    // Binds the native implementations of this class's methods.
    static {
        // Runs once when the class is initialized, which Java guarantees happens before any
        // constructor or method of the class executes.
        fixHelper.fixfunc(new int[]{21070, 21071, 21072, 21073, 21074, 21075, 21076, 21077, 21078, 21079, 21080, 21081,
                21082, 21083, 21084, 21085, 21086, 21087, 21088, 21089, 21090, 21091, 21092, 21093, 21094, 21095, 21096});
    }

    public native int getTitleTextColor();

    public native void setTitleTextColor(int color);

    public native int getTitleTextSize();

    public native void setTitleTextSize(int size);

    public native Typeface getTitleTextTypeFace();

    public native void setTitleTextTypeFace(Typeface typeface);

    public native int getTitleTextStyle();

    public native void setTitleTextStyle(int style);

    public native int getFrameColor();

    public native void setFrameColor(int color);

    public native int getBackgroundColor();

    public native void setBackgroundColor(int color);

    public native int getBackgroundAlpha();

    public native void setBackgroundAlpha(int alpha);

    public native int getCornerCurve();

    public native void setCornerCurve(int curve);

    public native int getMaxWidth();

    public native void setMaxWidth(int width);

    public native int getMaxHeight();

    public native void setMaxHeight(int height);

    public native int getAnchor();

    public native void setAnchor(int anchor);

    public CalloutStyle() {
    }

    public CalloutStyle(Context context, AttributeSet attrs) {
        boolean customized = false;
        // customized is always false here, so the default handed to readAttribute is always 0.
        int titleTextStyle = this.readAttribute(context, attrs, "titleTextStyle", customized ? 1 : 0);
        // A read value of 6 is not kept and is stored as 1, while any other value is stored as
        // read: for example 2 stays 2 and 6 becomes 1.
        if (titleTextStyle != 6) {
            this.titleTextStyle = titleTextStyle;
        } else {
            this.titleTextStyle = 1;
        }
    }

    native int getStyleFlags();

    native void setStyleFlags(int flags);

    private native int readAttribute(Context context, AttributeSet attrs, String name, int defaultValue);
}
