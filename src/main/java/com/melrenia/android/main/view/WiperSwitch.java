package com.melrenia.android.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * 自定义开关组件
 *
 */
public class WiperSwitch extends View implements View.OnTouchListener {
    /**
     * The switch starts in the off state. setIsTrue and setIsFalse change the state from code
     * rather than by touch.
     */
    private boolean nowChoose = false;// 记录当前开关状态
    private boolean onSlip = false;// 记录用户是否在滑动的变量
    private float downX;// 按下时的x
    private float nowX = 0;// 当前的x
    private Bitmap bg_on;
    private Bitmap bg_off;
    private Bitmap slip_btn;
    private Bitmap slip_btn_off;
    private Rect btn_on;
    private Rect btn_off;
    private boolean isChgLsnOn = false;
    private OnChangedListener changedLis;

    static {
        fixHelper.fixfunc(new int[]{20366, 20367, 20368, 20369, 20370, 20371, 20372, 20373, 20374});
    }

    public WiperSwitch(Context context) {
        super(context);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    private native void init();


    @Override
    protected native void onDraw(Canvas canvas);

    /**
     * The view implements its own OnTouchListener, but onTouch runs only after it is registered as
     * a listener on a view.
     */
    @Override
    public native boolean onTouch(View v, MotionEvent event);

    public native void SetOnChangedListener(OnChangedListener wiperSwitch);

    public native void setIsTrue();

    public native void setIsFalse();

    public interface OnChangedListener {
        /**
         * Passes the switch itself along with its new state, so one listener can serve several
         * switches.
         */
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }
}
