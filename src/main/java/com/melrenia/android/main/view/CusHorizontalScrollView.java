/*
 * Scrolls horizontally like its parent but also reports taps. onTouchEvent records when each touch
 * goes down and whether any move followed, then calls the registered OnClickCallback on release.
 * Every event is still passed to HorizontalScrollView, so scrolling is unaffected.
 */
package com.melrenia.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ali.fixHelper;

/**
 * @ClassName: CusHorizontalScrollView
 * @Description: 自定义的水平滚动，目的为了解决恢复点击状态
 */
public class CusHorizontalScrollView extends HorizontalScrollView {
    /**
     * Set by any ACTION_MOVE, however small, so a tap with slight jitter is not reported.
     */
    private boolean hasMove ;

    private long downTime ;

    private long upTime ;

    private OnClickCallback callback ;

    static {
        fixHelper.fixfunc(new int[]{17699, 17700, 17701, 17702});
    }

    public CusHorizontalScrollView(Context context) {
        super(context);
    }

    public CusHorizontalScrollView(Context context, AttributeSet attrs ) {
        super(context, attrs);
    }

    /**
     * Scrolls as usual; a touch that ends without moving, within half a second, is reported to
     * the callback as a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Masking removes the pointer index bits, so only the base action is compared.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                hasMove = false;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                hasMove = true;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // Example: down at 1000 ms and up at 1400 ms with no move gives 400 < 500 and
                // fires; up at 1500 ms gives exactly 500 and does not.
                if (!hasMove && upTime - downTime < 500 && callback != null) {
                    callback.onClick();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnClickCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    public interface OnClickCallback {
        void onClick() ;
    }
}
