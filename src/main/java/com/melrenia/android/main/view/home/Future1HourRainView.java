/*
 * Builds the home-screen panel for short-term rain or snow. The constructor inflates a detached
 * layout and wires its widgets. initData resets the chart and requests minute-level data for a
 * location. The callback splits the plot points into 1-, 2- and 3-hour lists, chooses rain or snow
 * wording and checks a radio button. The checked-change listener then draws the chart and sets the
 * title, so minuteRain and the lists must be set before any button is checked. Tapping the chart
 * opens the detail activity with the last location, and the response decides the panel's
 * visibility and what a registered listener is told to hide.
 */
package com.melrenia.android.main.view.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.MinuteRainActivity;
import com.melrenia.android.main.common.Futrue1HourHelper;
import com.melrenia.android.main.domain.MinuteRain;
import com.melrenia.android.main.domain.PlotItem;
import com.melrenia.android.main.domain.Setting;
import com.melrenia.android.main.plot.AndroidPlotController;
import com.melrenia.android.main.service.HomePageService;
import com.melrenia.android.main.view.CusHorizontalScrollView;
import com.androidplot.xy.XYPlot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：首页1小时预报  小时降雨
 */
public class Future1HourRainView {

    /**
     * 1小时降雨
     */
    private FrameLayout frameLayout;
    private CusHorizontalScrollView cusHorizontalScrollView;

    private RadioGroup radioGroup;
    private AppConfig appConfig;
    private Location location;
    private AndroidPlotController androidPlotController;
    private RadioButton hour1Rb;
    private RadioButton hour2Rb;
    private RadioButton hour3Rb;
    private XYPlot xyPlot;
    private TextView title;
    /**
     * Set to 1, 2 or 3 only from a response type of "1" to "3". It stays 0 until such a response
     * has been handled.
     */
    int index;

    /**
     * These lists are rebuilt on every response as prefixes of the plot items: hour1List holds
     * indices 0-59, hour2List holds 0-65 and hour3List holds every item.
     */
    private List<PlotItem> hour3List;
    private List<PlotItem> hour2List;
    private List<PlotItem> hour1List;

    /**
     * Optional; it is notified only when set and only after a non-null response.
     */
    hideFirst3Listener listener;

    public void setListener(hideFirst3Listener listener) {
        this.listener = listener;
    }

    public interface hideFirst3Listener {
        void hide(boolean isHide);
    }

    private View view;
    private Activity activity;
    private TextView qiang;
    private TextView yView;
    private TextView unitTv;
    private MinuteRain minuteRain;
    /**
     * Start time handed to the plot. It is the current time unless the response's forecast time
     * parses.
     */
    private long beginTime;
    private TextView titleTv;

    @SuppressLint("InflateParams")
    public Future1HourRainView(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so nothing shows until the caller adds getView() to its own
        // hierarchy.
        view = LayoutInflater.from(activity).inflate(R.layout.future_one_hour_rain_view_layout, null);
        appConfig = AppConfig.getInistance(activity);
        initView();
    }

    private void initView() {
        frameLayout = (FrameLayout) view.findViewById(R.id.plot_layout);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        hour1Rb = (RadioButton) view.findViewById(R.id.hour1_rb);
        hour2Rb = (RadioButton) view.findViewById(R.id.hour2_rb);
        hour3Rb = (RadioButton) view.findViewById(R.id.hour3_rb);
        xyPlot = (XYPlot) view.findViewById(R.id.mySimpleXYPlot);
        // One controller wraps the chart and is reused for every reset and redraw.
        androidPlotController = new AndroidPlotController(xyPlot);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MinuteRainActivity.class);
                // The location is null before initData runs, and then the activity starts without
                // coordinates.
                if (location != null) {
                    intent.putExtra("lat", location.getLatitude());
                    intent.putExtra("lon", location.getLongitude());
                }
                activity.startActivity(intent);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unbuilt or empty list returns early, leaving the chart and title as they
                // were. The lists are only filled after a response is stored in minuteRain, so
                // minuteRain is set whenever a plot call runs.
                switch (checkedId) {
                    case R.id.hour1_rb:
                        if (hour1List == null || hour1List.size() <= 0) {
                            return;
                        }

                        androidPlotController.initTempPlot(hour1List, minuteRain.getTip(), beginTime);
                        // A null tip keeps the title text from the previous selection.
                        if (minuteRain.getTip() != null) {
                            titleTv.setText(minuteRain.getTip());
                        }
                        break;
                    case R.id.hour2_rb:
                        if (hour2List == null || hour2List.size() <= 0) {
                            return;
                        }
                        androidPlotController.initTempPlot(hour2List, minuteRain.getTip(), beginTime);
                        if (minuteRain.getTip2() != null) {
                            titleTv.setText(minuteRain.getTip2());
                        }
                        break;
                    case R.id.hour3_rb:
                        if (hour3List == null || hour3List.size() <= 0) {
                            return;
                        }
                        androidPlotController.initTempPlot(hour3List, minuteRain.getTip(), beginTime);
                        if (minuteRain.getTip3() != null) {
                            titleTv.setText(minuteRain.getTip3());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        title = (TextView) view.findViewById(R.id.title);
        qiang = (TextView) view.findViewById(R.id.qiang);
        yView = (TextView) view.findViewById(R.id.y_view);
        unitTv = (TextView) view.findViewById(R.id.unit_tv);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
    }
    public int  initData(Location location) {
        // The chart, y-axis label, unit text and rain/snow coordinates are cleared before the
        // request, so stale content is not shown.
        androidPlotController.initPlotView();
        this.location = location;
        yView.setVisibility(View.GONE);
        unitTv.setVisibility(View.GONE);
        androidPlotController.setRainSnowCoordinates(null);
        HomePageService.showPlot(location, new BaseService.BaseServiceListener<MinuteRain>() {
            @Override
            public void onNetSuccess(ResultMsg<MinuteRain> result) {
                Log.e("wwwwwww", new Gson().toJson(result));
                // A null result or a null payload hides the whole panel through the else branch.
                if (result != null && result.getResult() != null) {
                    minuteRain = result.getResult();
                    beginTime = System.currentTimeMillis();
                    String forecastTime = minuteRain.getForecastTime();
                    // The last two characters are dropped before parsing. For example, a
                    // 21-character value is cut to 19, the length of "yyyy-MM-dd HH:mm:ss" output.
                    // Values of two characters or fewer are skipped, and a parse failure keeps the
                    // current time.
                    if (forecastTime != null && forecastTime.length() > 2) {
                        forecastTime = forecastTime.substring(0, forecastTime.length() - 2);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date forecastDate = simpleDateFormat.parse(forecastTime);
                            if (forecastDate != null) {
                                beginTime = forecastDate.getTime();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    String tip = minuteRain.getTip();
                    // Any tip containing the snow character switches to snow mode through a static
                    // helper call, so the flag is not tied to this instance. A null or rain tip
                    // switches it off.
                    if (tip != null && tip.contains("雪")) {
                        Futrue1HourHelper.setSnow(true);
                        qiang.setText("瞬时雪强");
                    } else {
                        Futrue1HourHelper.setSnow(false);
                        qiang.setText("瞬时雨强");
                    }
                    if (Futrue1HourHelper.isSnow()) {
                        tip = tip.replace("雨", "雪");
                    }
                    List<PlotItem> plotItems = minuteRain.getPlotItems();
                    if (hour3List != null) {
                        hour3List.clear();
                    }
                    if (hour2List != null) {
                        hour2List.clear();
                    }
                    if (hour1List != null) {
                        hour1List.clear();
                    }
                    hour3List = new ArrayList<>();
                    hour2List = new ArrayList<>();
                    hour1List = new ArrayList<>();
                    // With 120 items, indices 0-59 go to all three lists, 60-65 go to hour2List
                    // and hour3List, and 66-119 go only to hour3List. That gives 60, 66 and 120
                    // items.
                    for (int i = 0; i < plotItems.size(); i++) {
                        if (i > 65) {
                            hour3List.add(plotItems.get(i));
                        } else if (i > 59 && i < 66) {
                            hour3List.add(plotItems.get(i));
                            hour2List.add(plotItems.get(i));
                        } else {
                            hour3List.add(plotItems.get(i));
                            hour2List.add(plotItems.get(i));
                            hour1List.add(plotItems.get(i));
                        }
                    }

                    // Checking a button fires onCheckedChanged, which plots and sets the title, so
                    // the lists must be filled first. The check is cleared first so that checking
                    // the button already checked fires it too. A type other than "1" to "3" leaves
                    // no button checked and index unchanged. A null type checks hour1 without
                    // setting index.
                    radioGroup.clearCheck();
                    if (minuteRain.getType() != null) {
                        if (minuteRain.getType().equals("1")) {
                            hour1Rb.setChecked(true);
                            index=1;
                        } else if (minuteRain.getType().equals("2")) {
                            hour2Rb.setChecked(true);
                            index=2;
                        } else if (minuteRain.getType().equals("3")) {
                            hour3Rb.setChecked(true);
                            index=3;
                        }
                    } else {
                        hour1Rb.setChecked(true);
                    }

                    //是否要显示该功能的布局
                    if (minuteRain.isVisiable()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    //是否要隐藏前三小时预报
                    if (listener != null) {
                        // The listener is told to hide only when this panel is visible and the
                        // user setting asks for that.
                        listener.hide(minuteRain.isVisiable() && Setting.getInstance().isHideFirst3FcstWhenShowImminentRain());
                    }

                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    // This returns whatever index holds when showPlot returns.
    return index;
    }
    /**
     * Every call returns the same root inflated in the constructor.
     */
    public View getView() {
        return view;
    }

}
