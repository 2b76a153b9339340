/*
 * Draws a list of numeric strings as a white line across the width, with one evenly spaced point
 * per entry, and lets a tap select a point. setList parses the values and finds the highest and
 * lowest and their indexes. getPerHeightAndWidth then turns the width and the value range into a
 * per-point width and a per-unit height; onLayout recomputes these once the size is known. onDraw
 * maps each value to a y through getCurrentPointHeight and writes the text at the extreme and
 * selected points. onTouchEvent turns a short tap into an index, toggles the selection mode and
 * reports the index through OnClickItem.
 */
package com.melrenia.android.main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

import java.util.List;

public class HourCurve extends View {
    static {
        fixHelper.fixfunc(new int[]{2418, 2419, 2420, 2421, 2422, 2423, 2424, 2425, 2426, 2427, 2428, 2429, 2430, 2431});
    }

    public HourCurve(Context context) {
        super(context);
    }

    public HourCurve(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HourCurve(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HourCurve(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private List<String> list;
    /**
     * Highest and lowest parsed values; they are set only by setList, and only when the list has
     * entries.
     */
    private float maxValue;
    private float minValue;
    /**
     * Horizontal slot per point in pixels, the view width divided by the entry count; 0 when there
     * is no list, which disables drawing and touch handling.
     */
    private float perWidth;
    /**
     * Pixels per value unit; 0 when all values are equal, and onDraw then draws a flat line at
     * mid-height.
     */
    private float perHeigt;
    private int viewHeight;
    private int viewWidth;
    /**
     * Twice the height of one 12sp text line, reserved as a margin above and below the curve.
     */
    private int textHeight;
    /**
     * Index of the first entry holding the highest value; the strict comparison in setList keeps
     * the earlier index on ties.
     */
    private int maxValuePosition;
    private int minValuePosition;
    /**
     * Set to -1 by setList, so no point is selected after new data arrives.
     */
    private int clickPosition;// 当前所选择位置

    /**
     * 是否为选择模式
     */
    private boolean isCheckMod;

    /**
     * May be null; onTouchEvent checks it before calling.
     */
    private OnClickItem onClickItem;

    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private int mLastX;
    private int mLastY;

    /**
     * Paints and path are reused on every draw instead of being created in onDraw.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public List<String> getList() {
        return list;
    }

    /**
     * The values to draw, one point per entry from left to right; an entry that is not a number
     * counts as 0. Finds the highest and the lowest value and redraws.
     */
    public void setList(List<String> list) {
        this.list = list;
        // A new list clears any earlier selection and leaves the selection mode.
        clickPosition = -1;
        isCheckMod = false;
        if (list != null && list.size() > 0) {
            // Starting from the opposite extremes lets the first value set both max and min.
            maxValue = -Float.MAX_VALUE;
            minValue = Float.MAX_VALUE;
            for (int i = 0; i < list.size(); i++) {
                float v = valueAt(i);
                if (v > maxValue) {
                    maxValue = v;
                    maxValuePosition = i;
                }
                if (v < minValue) {
                    minValue = v;
                    minValuePosition = i;
                }
            }
        }
        // The scales depend on both the list and the current size, so they are recomputed here as
        // well as in onLayout.
        getPerHeightAndWidth();
        requestLayout();
        invalidate();
    }

    public void setOnClickTtem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 120dp: resolveSize uses it unless the parent gives an exact
        // height or an AT_MOST limit smaller than 120dp.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The new size is stored first because getPerHeightAndWidth reads viewWidth and
        // viewHeight.
        viewWidth = right - left;
        viewHeight = bottom - top;
        getPerHeightAndWidth();
    }

    /**
     * A tap picks the nearest point: the view enters the selection mode with that point marked
     * and the listener gets its index. A tap on the marked point leaves the selection mode.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing drawn, touches fall back to the default View handling.
        if (list == null || list.size() == 0 || perWidth <= 0) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                // Consuming ACTION_DOWN is what makes the matching ACTION_UP arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                // Movement allowed for a tap is half a slot; for example, 240px wide with 12
                // points gives perWidth 20 and slop 10px.
                int slop = (int) (perWidth / 2);
                if (Math.abs(x - mLastX) <= slop && Math.abs(y - mLastY) <= slop) {
                    // The slot under the finger: with perWidth 20, x 95 gives index 4.
                    int position = (int) (x / perWidth);
                    // A tap at the very right edge (x equal to the width) would give list.size(),
                    // so it is clamped to the last index.
                    if (position >= list.size()) {
                        position = list.size() - 1;
                    }
                    // Tapping the selected point again only leaves the selection mode; the
                    // listener is not called.
                    if (isCheckMod && position == clickPosition) {
                        setCheckMod(false);
                    } else {
                        clickPosition = position;
                        setCheckMod(true);
                        if (onClickItem != null) {
                            onClickItem.OnClickItem(position);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The y of a value: the highest value sits one text line below the top, the lowest one text
     * line above the bottom.
     */
    private float getCurrentPointHeight(float py) {
        // For example, with viewHeight 300, textHeight 40, min 10 and max 30, perHeigt is
        // (300-80)/20 = 11, so 30 maps to y 40 and 10 maps to y 260.
        return viewHeight - textHeight - (py - minValue) * perHeigt;
    }

    /**
     * Splits the width evenly among the points and the height, less a text line above and
     * below, over the range of the values.
     */
    private void getPerHeightAndWidth() {
        // The text size is set here so that textHeight is known before the scales are computed.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent) * 2;
        if (list == null || list.size() == 0) {
            perWidth = 0;
            perHeigt = 0;
            return;
        }
        perWidth = (float) viewWidth / list.size();
        float range = maxValue - minValue;
        // A zero range would divide by zero, so perHeigt becomes 0 instead.
        perHeigt = range > 0 ? (viewHeight - 2f * textHeight) / range : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list == null || list.size() == 0 || perWidth <= 0) {
            return;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        // The shared path is reset so that points from the previous draw are not joined on.
        path.reset();
        for (int i = 0; i < list.size(); i++) {
            // Each point sits at the centre of its slot; the first point is at perWidth/2.
            float px = perWidth * i + perWidth / 2;
            // Equal values (no range) are drawn on the middle line.
            float py = perHeigt > 0 ? getCurrentPointHeight(valueAt(i)) : viewHeight / 2f;
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        canvas.drawPath(path, linePaint);
        // Points are drawn in a second pass so they lie on top of the whole line.
        for (int i = 0; i < list.size(); i++) {
            float px = perWidth * i + perWidth / 2;
            float py = perHeigt > 0 ? getCurrentPointHeight(valueAt(i)) : viewHeight / 2f;
            boolean selected = isCheckMod && i == clickPosition;
            pointPaint.setColor(selected ? Color.YELLOW : Color.WHITE);
            canvas.drawCircle(px, py, selected ? 8 : 5, pointPaint);
            // Values are written at the highest, the lowest and the selected point.
            if (selected || i == maxValuePosition || i == minValuePosition) {
                // The text is lifted a quarter of textHeight above the point so it clears the
                // circle.
                canvas.drawText(list.get(i), px, py - textHeight / 4f, textPaint);
            }
        }
    }

    private void setCheckMod(boolean checkMod) {
        isCheckMod = checkMod;
        // Redraws so that the yellow marking appears or disappears.
        invalidate();
    }

    /**
     * Trims then parses, so " 3.5 " gives 3.5; a null entry or unparseable text such as "--" gives
     * 0, which also takes part in the max and min search.
     */
    private float valueAt(int i) {
        try {
            return Float.parseFloat(list.get(i).trim());
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Receives an index from 0 to list.size()-1 on each tap that selects a point.
     */
    public interface OnClickItem {
        void OnClickItem(int position);
    }


    /**
     * Wraps an HourCurve as a Runnable; run is declared native, so its work is not written in
     * Java.
     */
    static class CurveRunnable implements Runnable {
        HourCurve curve;

        static {
            fixHelper.fixfunc(new int[]{17243, 17244});
        }

        CurveRunnable(HourCurve curve) {
            this.curve = curve;
        }

        @Override
        public native void run();
    }
}
