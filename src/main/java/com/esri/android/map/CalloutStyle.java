/*
 * Holds the look of a map callout: title text settings, frame and background colors and alpha,
 * corner curve, size limits, auto-sizing and anchor. The no-argument constructor gives a white,
 * opaque bubble with a gray frame, anchored at its lower middle, within the default size limits.
 * The two-argument constructor reads only the title text style from XML attributes and leaves the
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

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(int size) {
        this.titleTextSize = size;
    }

    public Typeface getTitleTextTypeFace() {
        return titleTypeFace;
    }

    public void setTitleTextTypeFace(Typeface typeface) {
        this.titleTypeFace = typeface;
    }

    public int getTitleTextStyle() {
        return titleTextStyle;
    }

    public void setTitleTextStyle(int style) {
        this.titleTextStyle = style;
    }

    public int getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(int color) {
        this.frameColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(int alpha) {
        this.backgroundAlpha = alpha;
    }

    public int getCornerCurve() {
        return cornerCurve;
    }

    public void setCornerCurve(int curve) {
        this.cornerCurve = curve;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int width) {
        this.maxWidth = width;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public CalloutStyle() {
        titleTextColor = 0xFF000000;
        frameColor = 0xFF808080;
        backgroundColor = 0xFFFFFFFF;
        backgroundAlpha = 255;
        maxWidth = DEFAULT_MAX_WIDTH;
        maxHeight = DEFAULT_MAX_HEIGHT;
        anchor = Callout.ANCHOR_POSITION_LOWER_MIDDLE;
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

    /** The integer value of the named attribute (any namespace), or the default. */
    private int readAttribute(Context context, AttributeSet attrs, String name, int defaultValue) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                try {
                    return Integer.decode(attrs.getAttributeValue(i));
                } catch (RuntimeException e) {
                    return attrs.getAttributeIntValue(i, defaultValue);
                }
            }
        }
        return defaultValue;
    }
}
