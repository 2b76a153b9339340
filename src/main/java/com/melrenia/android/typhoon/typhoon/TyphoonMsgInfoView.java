/*
 * Fills the panel that shows the typhoon message text and a location line. showMsgInfo converts
 * full-width characters to their ASCII forms before showing the message in a scrollable TextView.
 * showLocationAddress writes the address and, when given one, a left-side icon.
 */
package com.melrenia.android.typhoon.typhoon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;

/**
 * @类说明：用于台风监测展示台风消息要点信息
 */
public class TyphoonMsgInfoView {
    private Context context;
    private View view;
    TextView tyMsgInfo;
    private TextView locationInfoTv, locationTv;

    public TyphoonMsgInfoView(View view) {
        this.view = view;
        context = view.getContext();
        initView();
    }

    /**
     * 全角字符转为半角字符
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ordinary space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Characters U+FF01 to U+FF5E are shifted down by 0xFEE0; full-width '１' (65297)
            // becomes 65297 - 65248 = 49, which is '1'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public View getView() {
        return view;
    }

    private void initView() {
        tyMsgInfo = (TextView) view.findViewById(R.id.typhoon_msginfo);
        locationInfoTv = (TextView) view.findViewById(R.id.location_info_txt);
        locationTv = (TextView) view.findViewById(R.id.location_txt);
        tyMsgInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void showMsgInfo(String msgString) {
        // A null message leaves the previous text in place.
        if (msgString != null) {
            tyMsgInfo.setText("" + ToDBC(msgString));
        }
    }

    public void showLocationAddress(String address, Drawable drawable) {
        if (!AppMothod.isEmpty(address)) {
            locationTv.setText(address);
        } else {
            locationTv.setText("");
        }
        // A null drawable keeps whatever icon was set before.
        if (drawable != null) {
            locationTv.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
