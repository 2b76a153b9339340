package com.melrenia.android.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.main.R;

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
        init();
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The switch is as large as its background bitmap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bg_on.getWidth(), bg_on.getHeight());
    }

    private void init() {
        bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.on_off_bg);
        bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.on_off_bg);
        slip_btn = BitmapFactory.decodeResource(getResources(), R.drawable.on_bt);
        slip_btn_off = BitmapFactory.decodeResource(getResources(), R.drawable.off_bt);
        // Knob rectangles at the left (off) and the right (on) end of the background.
        btn_on = new Rect(0, 0, slip_btn.getWidth(), slip_btn.getHeight());
        btn_off = new Rect(bg_off.getWidth() - slip_btn_off.getWidth(), 0, bg_off.getWidth(),
                slip_btn_off.getHeight());
        setOnTouchListener(this);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // While sliding the knob follows the finger, otherwise it sits at the chosen end.
        float x;
        if (onSlip) {
            if (nowX >= bg_on.getWidth()) {
                x = bg_on.getWidth() - slip_btn.getWidth() / 2;
            } else {
                x = nowX - slip_btn.getWidth() / 2;
            }
        } else {
            x = nowChoose ? btn_off.left : btn_on.left;
        }
        if (x < 0) {
            x = 0;
        } else if (x > bg_on.getWidth() - slip_btn.getWidth()) {
            x = bg_on.getWidth() - slip_btn.getWidth();
        }
        // The on knob is drawn in the right half, the off knob in the left half.
        if (x >= (bg_on.getWidth() - slip_btn.getWidth()) / 2f) {
            canvas.drawBitmap(bg_on, 0, 0, paint);
            canvas.drawBitmap(slip_btn, x, 0, paint);
        } else {
            canvas.drawBitmap(bg_off, 0, 0, paint);
            canvas.drawBitmap(slip_btn_off, x, 0, paint);
        }
    }

    /**
     * The view is its own OnTouchListener; init registers it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                nowX = event.getX();
                break;
            case MotionEvent.ACTION_DOWN:
                // A press outside the background is left to other handlers.
                if (event.getX() > bg_on.getWidth() || event.getY() > bg_on.getHeight()) {
                    return false;
                }
                onSlip = true;
                downX = event.getX();
                nowX = downX;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onSlip = false;
                boolean lastChoose = nowChoose;
                // Released in the right half means on.
                nowChoose = event.getX() >= (bg_on.getWidth() / 2);
                // The listener is told only when the state really changed.
                if (isChgLsnOn && lastChoose != nowChoose) {
                    changedLis.OnChanged(this, nowChoose);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void SetOnChangedListener(OnChangedListener wiperSwitch) {
        isChgLsnOn = true;
        changedLis = wiperSwitch;
    }

    /**
     * Turns the switch on without telling the listener.
     */
    public void setIsTrue() {
        nowChoose = true;
        invalidate();
    }

    /**
     * Turns the switch off without telling the listener.
     */
    public void setIsFalse() {
        nowChoose = false;
        invalidate();
    }

    public interface OnChangedListener {
        /**
         * Passes the switch itself along with its new state, so one listener can serve several
         * switches.
         */
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }
}
