package com.melrenia.android.main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

import java.util.List;

public class HourCurve extends View {
    static {
        // Runs once when the class is first loaded, ahead of every constructor below.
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

    /**
     * The four-argument View constructor exists only from API 21, so callers must check the
     * platform version before using this one.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HourCurve(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private List<String> list;
    private float maxValue;
    private float minValue;
    private float perWidth;
    private float perHeigt;
    private int viewHeight;
    private int viewWidth;
    private int textHeight;
    private int maxValuePosition;
    private int minValuePosition;
    private int clickPosition;// 当前所选择位置

    /**
     * 是否为选择模式
     */
    private boolean isCheckMod;

    private OnClickItem onClickItem;

    private int mLastX;
    private int mLastY;

    public native List<String> getList();

    public native void setList(List<String> list);

    /**
     * The method name is spelled exactly as declared here, and callers must use that spelling.
     */
    public native void setOnClickTtem(OnClickItem onClickItem);

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    protected native void onLayout(boolean changed, int left, int top, int right, int bottom);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    private native float getCurrentPointHeight(float py);

    private native void getPerHeightAndWidth();

    @Override
    protected native void onDraw(Canvas canvas);

    private native void setCheckMod(boolean b);


    /**
     * Callback that receives an int for the chosen item. It is registered through setOnClickTtem.
     */
    public interface OnClickItem {
        void OnClickItem(int dis);
    }

}
