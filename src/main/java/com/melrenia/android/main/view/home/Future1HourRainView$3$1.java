package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;
import com.melrenia.android.main.domain.MinuteRain;

/**
 * A BaseServiceListener typed for MinuteRain results, created from a Future1HourRainView$3 that it
 * keeps in this$1; onNetSuccess receives a ResultMsg of MinuteRain and is declared native.
 */
class Future1HourRainView$3$1 implements BaseService.BaseServiceListener<MinuteRain> {
    Future1HourRainView$3 this$1;

    static {
        fixHelper.fixfunc(new int[]{12949, 12950});
    }

    Future1HourRainView$3$1(Future1HourRainView$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public native void onNetSuccess(ResultMsg<MinuteRain> resultMsg);
}
