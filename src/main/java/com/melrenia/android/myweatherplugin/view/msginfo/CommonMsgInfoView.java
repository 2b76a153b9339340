/*
 * Turns a map of named MepointValue readings into rows of a label and a coloured progress bar
 * inside a LinearLayout passed in by the caller. Colours and the bar maximum come from the
 * ColorBatch thresholds set in the constructor or in refreshColorBatchs. getColorByValue picks
 * each colour, and getNumbers reduces a value string to digits for the progress. showInfo also
 * fixes the height of the bound view and returns null on every path.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.MepointValue;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonMsgInfoView {
    /**
     * May be null, in which case showInfo returns before drawing anything.
     */
    private View view;
    private List<ColorBatch> colorBatchs;
    private Context context;

    public CommonMsgInfoView(View view, List<ColorBatch> colorBatchs) {
        this.view = view;
        this.colorBatchs = colorBatchs;
        if (null != view) {
            context = view.getContext();
        }
    }

    /**
     * 绑定颜色批次数据
     *
     * @param colorBatchs
     */
    public void refreshColorBatchs(List<ColorBatch> colorBatchs) {
        this.colorBatchs = colorBatchs;
    }

    /**
     * 根据MepointValue实化当前视图
     *
     * @param mepointValues
     */
    public MepointValue showInfo(Map<String, MepointValue> mepointValues,
                                 LinearLayout linearLayout, String selectMenusCode, String selectSubMenusCode) {

        if (null == mepointValues || mepointValues.size() <= 0) {
            return null;
        }
        if (null == view) {
            return null;
        }
        // For wind, every threshold is replaced by 2 + index, e.g. five batches become 2 to 6.
        // This changes the shared ColorBatch objects, not a copy.
        if ("wind".equals(selectMenusCode)) {
            for (int i = 0; i < colorBatchs.size(); i++) {
                colorBatchs.get(i).setValue(2 + i);
            }
        }
        // Fixes the bound view at 250 dp; its layout params must already be set.
        view.getLayoutParams().height = UnitChange.dipToPx(250, context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Above three entries, CURRENT, FUTURE1 and anyType{} are left out of the count, since the
        // loop skips them. For example, 5 entries with CURRENT and FUTURE1 give 3 rows of 180 / 3
        // = 60 dp. The count stays at least 1.
        int childCount = mepointValues.size();
        if (childCount > 3) {
            if (null != mepointValues.get("CURRENT")) {
                childCount--;
            }
            if (null != mepointValues.get("FUTURE1")) {
                childCount--;
            }
            if (null != mepointValues.get("anyType{}")) {
                childCount--;
            }
        }
        int h = UnitChange.dipToPx(180 / childCount, context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, h);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Row order follows the map's iteration order.
        for (String key : mepointValues.keySet()) {
            if ("CURRENT".equals(key) || "FUTURE1".equals(key) || "anyType{}".equals(key)) {
                continue;
            }
            MepointValue v = mepointValues.get(key);
            LinearLayout linearLayout1 = (LinearLayout) inflater.inflate(
                    R.layout.msg_info_item, null);
            ProgressBar proValue = (ProgressBar) linearLayout1
                    .findViewById(R.id.value_pro);
            // The last batch's value sets the bar maximum, which matches the reverse scan in
            // getColorByValue when thresholds ascend.
            proValue.setMax((int) colorBatchs.get(colorBatchs.size() - 1)
                    .getValue());
            TextView valueView = (TextView) linearLayout1
                    .findViewById(R.id.txt_pro);
            // A null reading skips the row after it was inflated, so nothing is added for it.
            if (null == v) continue;
            if (null != v.getValue()) {
                valueView.setText(v.getTitle());
                try {
                    String tempValue = v.getValue();
                    // Decimals are rounded first, so "12.6" becomes "13"; getNumbers then keeps
                    // the first run of digits, so "-3" becomes "3". A string with no digits makes
                    // the parse throw, and the catch leaves the bar with its default drawable.
                    if(v.getValue().contains(".")){
                        tempValue = String.format("%.0f",Float.valueOf(v.getValue()));
                    }
                    if (tempValue instanceof String) {
                        tempValue = getNumbers(tempValue);
                    }
                    proValue.setProgress(Math
                            .abs(Integer.valueOf(tempValue)));
                    // The colour uses the unrounded value. Wrapping it in a ClipDrawable under
                    // android.R.id.progress lets the ProgressBar draw only the filled fraction in
                    // that colour.
                    int colorRgb = getColorByValue(Float.valueOf(v.getValue()));
                    ColorDrawable color = new ColorDrawable(colorRgb);
                    ClipDrawable clipDrawable;
                    LayerDrawable layerDrawable;
                    clipDrawable = new ClipDrawable(
                            color,
                            Gravity.LEFT | Gravity.FILL_VERTICAL,
                            ClipDrawable.HORIZONTAL);
                    layerDrawable = new LayerDrawable(
                            new Drawable[]{clipDrawable});
                    layerDrawable.setId(0, android.R.id.progress);
                    proValue.setProgressDrawable(layerDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                proValue.setProgress(0);
                proValue.setVisibility(View.GONE);
            }

            valueView.setText(v.getTitle() + ":" + v.getValue());
            linearLayout1.setLayoutParams(params);
            linearLayout.addView(linearLayout1);

        }
        return null;
    }


    /**
     * 根据值从颜色批次里面匹配返回颜色
     *
     * @param value
     * @return
     */
    public int getColorByValue(float value) {
        ColorBatch colorBatch = null;
        if (null != colorBatchs) {
            for (int i = colorBatchs.size() - 1; i > -1; i--) {
                colorBatch = colorBatchs.get(i);
                if (value > colorBatch.getValue() || value == colorBatch.getValue()) {
                    return Color.rgb(colorBatch.getRed(), colorBatch.getGreen(), colorBatch.getBlue());
                }
            }
            return Color.rgb(colorBatch.getRed(), colorBatch.getGreen(), colorBatch.getBlue());
        } else {
            return 0x00FFFFFF;
        }
    }

    /**
     * 提取字符串里面的数字
     *
     * @param content
     * @return
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

}
