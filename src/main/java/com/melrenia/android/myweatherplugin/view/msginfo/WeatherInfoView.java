/*
 * Builds a current-conditions panel from a map of MepointValue entries. It inflates a layout,
 * sorts entries by type into six fixed slots (WT, T, VIS, WIND_IOS, RH, AQI), marks which slots
 * hold a usable value, then fills the six text views in packed order. The click listener is
 * attached to the views only when initWeatherItem runs, so setOnClickListener must come first to
 * take effect. setLocation writes to the address view that initWeatherItem creates, so it does
 * nothing before that call.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.MepointValue;

import java.util.Map;

/**
 * 实况消息
 * 
 *
 */
public class WeatherInfoView {
    protected View view;
    protected TextView tempTv;
    protected TextView weatherTv;
    protected TextView retTv;
    protected TextView windTv;
    protected TextView aqiTv;
    protected TextView visTv;
    /**
     * View order is weather, humidity, temperature, visibility, wind, AQI, which differs from the
     * slot order in data. Views are filled by position, not by slot, so a slot's text can land in
     * a view with another label.
     */
    private TextView[] tvList;
    /**
     * True where a slot has no usable value; indexed like data, one entry per type slot.
     */
    private boolean[] isNullList = new boolean[6];
    private String[] data = new String[6];
    private int dataNumbers = 0;
    private TextView locationAddressTv;
    private View.OnClickListener onClickListener;
    protected Context context;

    public WeatherInfoView(View view) {
        this.view = view;
        if (view != null) {
            this.context = view.getContext();
        }
    }

    /**
     * 初始化数据
     *
     * @param map
     * @return
     */
    public View initWeatherItem(Map<String, MepointValue> map) {
        // These arrays and the counter are reused across calls, so they are reset before anything
        // else, including the early return.
        dataNumbers = 0;
        for (int i = 0; i < isNullList.length; i++) {
            isNullList[i] = true;
            data[i] = null;
        }
        // The context is null only when the constructor got a null view; in that case no layout is
        // built and null is returned.
        if (context == null) {
            return null;
        }
        View vi = LayoutInflater.from(context).inflate(R.layout.msg_weather_info_item, null);
        tempTv = (TextView) vi.findViewById(R.id.temp_id);
        locationAddressTv = (TextView) vi.findViewById(R.id.location_address_tv);
        weatherTv = (TextView) vi.findViewById(R.id.rain_id);
        retTv = (TextView) vi.findViewById(R.id.humidity_id);
        windTv = (TextView) vi.findViewById(R.id.wind_id);
        aqiTv = (TextView) vi.findViewById(R.id.aqi_id);
        visTv = (TextView) vi.findViewById(R.id.vis_id);
        tvList = new TextView[]{weatherTv, retTv, tempTv, visTv, windTv, aqiTv};
        // Attaches the listener held at this moment; one set later reaches these views only on the
        // next call.
        initClickListener();
        // Forces the outer view to 170dp. It is safe to dereference here because a non-null
        // context implies a non-null view.
        view.getLayoutParams().height = UnitChange.dipToPx(170, context);
        // With a null map, the inflated views keep their layout defaults and are returned
        // unfilled.
        if (map != null) {
            // Only the first WT entry in map iteration order fills slot 0; later WT entries are
            // counted and skipped.
            int wCount = 0;
            for (String key : map.keySet()) {
                MepointValue mval = map.get(key);
                if (mval.getType() != null) {
                    if (mval.getType().equals("WT")) {
                        if (wCount == 0) {
                            // The slot text is HTML with the value in white. It is stored even
                            // when the value is unusable, so the all-empty fallback below can
                            // still show it.
                            data[0] = mval.getTitle() + ":" + "<font color='#FFFFFF'>" + mval.getValue() + "</font>";
                            // A value counts as usable only if it is non-null, non-empty and not
                            // the "暂无数据" no-data marker.
                            if (mval.getValue() != null && !mval.getValue().equals("") && !mval.getValue().equals("暂无数据")) {
                                isNullList[0] = false;
                                dataNumbers++;
                            } else {
                                isNullList[0] = true;
                            }
                        }
                        wCount++;
                        continue;
                    } else if (mval.getType().equals("T")) {
                        data[1] = mval.getTitle() + ":" + "<font color='#FFFFFF'>" + mval.getValue() + "</font>";
                        if (mval.getValue() != null && !mval.getValue().equals("") && !mval.getValue().equals("暂无数据")) {
                            isNullList[1] = false;
                            dataNumbers++;
                        } else {
                            isNullList[1] = true;
                        }
                    } else if (mval.getType().equals("VIS")) {
                        data[2] = mval.getTitle() + ":" + "<font color='#FFFFFF'>" + mval.getValue() + "</font>";
                        if (mval.getValue() != null && !mval.getValue().equals("") && !mval.getValue().equals("暂无数据")) {
                            isNullList[2] = false;
                            dataNumbers++;
                        } else {
                            isNullList[2] = true;
                        }
                    } else if (mval.getType().equals("WIND_IOS")) {
                        data[3] = mval.getTitle() + ":" + "<font color='#FFFFFF'>" + mval.getValue() + "</font>";
                        if (mval.getValue() != null && !mval.getValue().equals("") && !mval.getValue().equals("暂无数据")) {
                            isNullList[3] = false;
                            dataNumbers++;
                        } else {
                            isNullList[3] = true;
                        }
                    } else if (mval.getType().contains("RH")) {
                        data[4] = mval.getTitle() + ":" + "<font color='#FFFFFF'>" + mval.getValue() + "</font>";
                        if (mval.getValue() != null && !mval.getValue().equals("") && !mval.getValue().equals("暂无数据")) {
                            isNullList[4] = false;
                            dataNumbers++;
                        } else {
                            isNullList[4] = true;
                        }
                    } else if (mval.getType().contains("AQI")) {
                        data[5] = mval.getTitle() + ":" + "<font color='#FFFFFF'>" + mval.getValue() + "</font>";
                        if (mval.getValue() != null && !mval.getValue().equals("") && !mval.getValue().equals("暂无数据")) {
                            isNullList[5] = false;
                            dataNumbers++;
                        } else {
                            isNullList[5] = true;
                        }
                    }
                }

            }
            // Counts usable slots to choose between the fallback and the packed layout.
            int i1 = 0;
            // 如果6个都没数据
            for (int i = 0; i < 6; i++) {
                if (!isNullList[i]) {
                    i1++;
                }
            }
            // When nothing is usable, each slot shows in the view at its own index, or is hidden
            // if no entry arrived. For example, a lone T entry holding the no-data marker appears
            // in tvList[1], and the other views are hidden.
            if (i1 == 0) {
                for (int i = 0; i < 6; i++) {
                    if (data[i] == null) {
                        tvList[i].setVisibility(View.GONE);
                    } else {
                        tvList[i].setVisibility(View.VISIBLE);
                        tvList[i].setText(Html.fromHtml(data[i]));
                    }
                }
            } else {
                // 如果有数据
                int pos = 0;
                // Usable slots fill the views from index 0 upward. For example, if only T and AQI
                // are usable, tvList[0] shows the T text and tvList[1] shows the AQI text.
                for (int i = 0; i < 6; i++) {
                    if (!isNullList[i]) {
                        tvList[pos].setText(Html.fromHtml(data[i]));
                        tvList[pos].setVisibility(View.VISIBLE);
                        pos++;
                    }
                }
                // The views after the last filled one are hidden, so leftover text from an earlier
                // call never shows.
                for (; pos < 6; pos++) {
                    tvList[pos].setVisibility(View.GONE);
                }
            }
        }
        return vi;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    private void initClickListener() {
        tempTv.setOnClickListener(onClickListener);
        weatherTv.setOnClickListener(onClickListener);
        retTv.setOnClickListener(onClickListener);
        windTv.setOnClickListener(onClickListener);
        aqiTv.setOnClickListener(onClickListener);
        visTv.setOnClickListener(onClickListener);
    }

    /**
     * Works only after initWeatherItem has created the address view.
     */
    public void setLocation(String location) {
        if (locationAddressTv != null) {
            // A non-empty location is saved under "address" in AppConfig and shown; an empty one
            // only hides the view and leaves the saved value as it was.
            if (!AppMothod.isEmpty(location)) {
                AppConfig.getInistance(context).saveStr("address", location);
                locationAddressTv.setText(location);
                locationAddressTv.setVisibility(View.VISIBLE);
            } else {
                locationAddressTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stored only; it is applied to the views on the next initWeatherItem call.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
