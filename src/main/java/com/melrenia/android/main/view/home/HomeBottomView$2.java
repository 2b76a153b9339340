package com.melrenia.android.main.view.home;

import android.widget.RadioButton;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * A Volley ImageLoader.ImageListener tied to a HomeBottomView and the RadioButton given at
 * construction; both callbacks are declared native. ImageLoader may call onResponse first with
 * isImmediate true, before the image has loaded.
 */
class HomeBottomView$2 implements ImageLoader.ImageListener {
    HomeBottomView this$0;
    private RadioButton val$rb_b;

    static {
        fixHelper.fixfunc(new int[]{13917, 13918, 13919});
    }

    HomeBottomView$2(HomeBottomView outer, RadioButton rb_b) {
        this.this$0 = outer;
        this.val$rb_b = rb_b;
    }

    @Override
    public native void onResponse(ImageLoader.ImageContainer response, boolean isImmediate);

    @Override
    public native void onErrorResponse(VolleyError error);
}
