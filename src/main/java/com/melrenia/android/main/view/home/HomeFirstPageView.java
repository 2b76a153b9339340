/*
 * Fills a home weather screen from data passed in by its host. setView binds the widgets and must
 * run before any show method. showClassInfoView first hides the data views, then shows again each
 * one whose typed entry arrives. The alarm methods show an icon, a horizontal list or a detail
 * dialog. A reminder in msgIv animates in after a delay and fades out before it is hidden. Taps on
 * the bound widgets all reach onClick, which starts other activities or stores a menu code in
 * AppConfig.
 */
package com.melrenia.android.main.view.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.VioClickListener;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.WebContentActivity;
import com.melrenia.android.main.adapter.HfpAdapter;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.domain.HomeMsg;
import com.melrenia.android.main.plugin.PluginManager;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 首页UI
 *
 */
public class HomeFirstPageView implements View.OnClickListener {
    private TextView tipView;
    private ImageView startIv;
    private ImageView iballoonIv;
    private ImageView stickIv;
    private View view;
    private Activity context;
    private TextView tempTv, dataTimetv;
    private TextView lowTempTv;
    private TextView highTempTv;
    private LinearLayout tempLowHighTv;
    private TextView currentWeatherInfoTv;
    private TextView windAndRetTv;
    private TextView currentVisTv;
    private TextView windTv;
    private TextView aqiTv;
    private LinearLayout aqiLayout;
    private TextView pmTv;
    private TextView rainTv;
    public ImageView myWeather;
    private ImageView alertImgTv, provinceAlertImgTv;
    private ShowPageListener showPageListener;
    TextView wind;
    private HomeMsg homeMsg;
    private AppConfig appConfig;
    /**
     * Becomes 1 on the first IS_GO_TYPHOON entry whose value is "1", and nothing here sets it back
     * to 0. It is copied into myWeather's tag when a typhoon level is shown.
     */
    private int isGotoTyphoon = 0;
    private TextView tempSplitTv;
    private OnSnowListener onSnowListener;
    private TextView tg;
    RecyclerView rvalert;
    /**
     * Created with the object, so showAlertInfo(List) has an adapter to fill even before initView
     * attaches it to the RecyclerView.
     */
    HfpAdapter adapter = new HfpAdapter();

    public TextView msgIv;

    /**
     * Colour of the typhoon report text. A TYPHOON_RESPORT_COLOR entry replaces it, and goneView
     * resets it to opaque red on each refresh. Only a colour entry placed before the report entry
     * in the same list affects that report.
     */
    private String typhoonColorString = "#FFFF0000";
    private TextView paText;
    /**
     * Last STATION_PRESS value, kept after it is shown in paText.
     */
    String pressStr;

    /**
     * Only stores the arguments; no widget is looked up until setView. Calling a show method first
     * therefore meets null fields.
     */
    public HomeFirstPageView(View view, Activity context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Rebinds every widget from the given view and queues the reminder animation. appConfig is
     * fetched first because later methods save to it.
     */
    public void setView(View view) {
        this.view = view;
        appConfig = AppConfig.getInistance(context);
        initView();
        startAnim();
    }


    private void initView() {
        tipView = (TextView) view.findViewById(R.id.tip);
        dataTimetv = (TextView) view.findViewById(R.id.datatime_tv);
        tempTv = (TextView) view.findViewById(R.id.temp);
        tempSplitTv = (TextView) view.findViewById(R.id.temp_split);
        currentWeatherInfoTv = (TextView) view.findViewById(R.id.current_weather_info);
        provinceAlertImgTv = (ImageView) view.findViewById(R.id.province_alert_img_id);
        //专门用于显示预警信息的集合.
        rvalert = (RecyclerView) view.findViewById(R.id.rv_hpfil);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);//横向显示
        rvalert.setLayoutManager(lm);
        rvalert.setAdapter(adapter);

        alertImgTv = (ImageView) view.findViewById(R.id.alert_img_id);
        currentVisTv = (TextView) view.findViewById(R.id.current_vis);
        windAndRetTv = (TextView) view.findViewById(R.id.current_wind_ret);
        aqiLayout = (LinearLayout) view.findViewById(R.id.aqi_layout);
        lowTempTv = (TextView) view.findViewById(R.id.temp_low);
        highTempTv = (TextView) view.findViewById(R.id.temp_high);
        tempLowHighTv = (LinearLayout) view.findViewById(R.id.temp_layout);
        aqiTv = (TextView) view.findViewById(R.id.current_aqi);
        pmTv = (TextView) view.findViewById(R.id.current_pm);
        tg = (TextView) view.findViewById(R.id.tg);
        wind = (TextView) view.findViewById(R.id.wind);
        windTv = (TextView) view.findViewById(R.id.wind_txt);
        stickIv = (ImageView) view.findViewById(R.id.stict_id);
        startIv = (ImageView) view.findViewById(R.id.start_id);
        iballoonIv = (ImageView) view.findViewById(R.id.iballoon_id);
        rainTv = (TextView) view.findViewById(R.id.rain_txt);
        msgIv = (TextView) view.findViewById(R.id.alert_msg_id);//预警信息.
        myWeather = (ImageView) view.findViewById(R.id.my_weather);

        paText = (TextView) view.findViewById(R.id.pa);

        // Each listener wraps this object, so taps on these seven views reach onClick below, which
        // dispatches on the view id.
        tipView.setOnClickListener(new VioClickListener(this));
        msgIv.setOnClickListener(new VioClickListener(this));
        startIv.setOnClickListener(new VioClickListener(this));
        stickIv.setOnClickListener(new VioClickListener(this));
        iballoonIv.setOnClickListener(new VioClickListener(this));
        aqiLayout.setOnClickListener(new VioClickListener(this));
        myWeather.setOnClickListener(new VioClickListener(this));
    }

    private void stopAnim() {
        // The Handler binds to the calling thread's looper, so this must run on a thread that has
        // one, such as the UI thread. The GONE is posted one second later so out_msg_anim can play
        // before the view disappears.
        Handler handler = new Handler();
        msgIv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.out_msg_anim));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                msgIv.setVisibility(View.GONE);
            }
        }, 1000);
    }


    private void startAnim() {
        Handler handler = new Handler();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(4);
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);

        // Starts msg_anim on msgIv after 1.5 s. Each call posts a new runnable, so several calls
        // within that window restart the animation several times.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                msgIv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.msg_anim));

            }
        }, 1500);


    }


    /**
     * 天气实况显示。
     *
     * @param dataList
     */
    public void showClassInfoView(List<CurrentWeatherInfo> dataList) {
        Log.e("CurrentWeatherInfo", new Gson().toJson(dataList));
        // A null or empty list changes nothing, not even the hiding done by goneView, so the
        // previous values stay on screen.
        if (null != dataList && dataList.size() > 0) {
            // Hides the data views first, so a field missing from this list stays hidden instead
            // of keeping the value from the previous refresh.
            goneView();
            for (CurrentWeatherInfo info : dataList) {
                // Entries with no type are logged and skipped. Each other entry is handled by the
                // first branch whose type fits, and a matched type never reaches the title-based
                // ZGL branch.
                if(info!=null&&info.getType()==null){
                    Log.w("type", "类型为空"+info.getTitle()+"--"+info.getValue()) ;
                    continue;
                }
                // Uses contains, so any type with WeatherType inside it matches. The value is
                // saved under currentWeatherInfo, but the view is left invisible.
                if (info.getType().contains("WeatherType")) {
                    currentWeatherInfoTv.setText(info.getValue() + "\n");
                    appConfig.saveStr("currentWeatherInfo", info.getValue());
                    currentWeatherInfoTv.setVisibility(View.INVISIBLE);
                } else if (info.getType().equals("WindDV")) {//风力
                    wind.setText(info.getValue()+ ",");
                    wind.setVisibility(View.VISIBLE);
                } else if (info.getType().equals("LAST_UPDATE_TIME")) {//更新时间.
                    // Long.valueOf is outside any try, so a non-numeric value throws
                    // NumberFormatException and ends the whole loop.
                    appConfig.saveLong("LastRefreshTime", Long.valueOf(info.getValue()));
                } else if (info.getType().equals("Precipitation")) {
                } else if (info.getType().equals("DryBulTemp")) {//温度
                    // The full string is kept as the tag for getSpeakContent, and the text is
                    // split at the last dot. "23.5" shows "23" with ".5" in tempSplitTv, "23.0"
                    // shows "23" and hides the split, and "23" shows as is with the split still
                    // hidden from goneView.
                    String tempStr = String.valueOf(info.getValue());
                    try {
                        tempTv.setTag(tempStr);
                        tempTv.setVisibility(View.VISIBLE);
                        if (tempStr.contains(".")) {
                            int index = tempStr.lastIndexOf(".");
                            tempTv.setText(tempStr.subSequence(0, index));
                            String tempSplit = tempStr.substring(index);
                            if (tempSplit.equals(".0")) {
                                tempSplitTv.setVisibility(View.GONE);
                            } else {
                                tempSplitTv.setText(tempSplit);
                                tempSplitTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tempTv.setText(tempStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The degree mark is shown only once a temperature arrives; goneView hides it
                    // again on the next refresh.
                    view.findViewById(R.id.du_t).setVisibility(View.VISIBLE);
                } else if (info.getType().equals("VisiA_NEW")) {//能见度
                    if (!AppMothod.isEmpty(info.getValue())) {
                        showTextView(currentVisTv, info.getValue());
                        currentVisTv.setVisibility(View.VISIBLE);
                    } else {
                        currentVisTv.setVisibility(View.GONE);
                    }
                } else if (info.getType().equals("Ni")) {//风速
                    // A value of "anyType{}" is treated as no data and hides the wind speed view.
                    if (!"anyType{}".equals(info.getValue())) {
                        windTv.setText(info.getValue());
                        windTv.setVisibility(View.VISIBLE);
                    } else {
                        windTv.setVisibility(View.GONE);
                    }
                } else if (info.getType().equals("WindDirect")) {//风向
                } else if (info.getType().equals("RelHumidity_NEW")) {//相对湿度

                    if (!AppMothod.isEmpty(info.getValue())) {
                        windAndRetTv.setVisibility(View.VISIBLE);
                        showTextView(windAndRetTv, info.getValue());
                    } else {
                        windAndRetTv.setVisibility(View.GONE);
                    }
                } else if (info.getType().equals("IMAGE")) {//背景图展示.
                    // Without a registered listener the background image URL is dropped.
                    if (showPageListener != null) {
                        showPageListener.startDownloadBackgroundImg(info.getValue());
                    }
                } else if (info.getType().equals("TODAYRAIN_NEW")) {//降水量
                    if (!AppMothod.isEmpty(info.getValue())) {
                        rainTv.setVisibility(View.VISIBLE);
                        showTextView(rainTv, info.getValue());
                    } else {
                        rainTv.setVisibility(View.GONE);
                    }

                } else if (info.getType().equals("AQI") && !AppMothod.isEmpty(info.getValue())) {//AQI集合。
                    Long aqi = Long.valueOf(info.getValue().trim());
                    Drawable drawable = context.getResources().getDrawable(AppMothod.getAqiColor(aqi));
                    aqiTv.setText(" AQI " + aqi + " " + AppMothod.getAqiInfo(aqi));
                    String tempString = "空气质量指数" + aqi + "、" + AppMothod.getAqiInfo(aqi);
                    aqiTv.setTag(tempString);
                    // setCompoundDrawables needs explicit bounds. These give a strip 10 pixels
                    // wide and 27 pixels tall, starting 3 pixels down.
                    drawable.setBounds(0, 3, 10, 30);
                    aqiTv.setVisibility(View.VISIBLE);
                    aqiTv.setCompoundDrawables(drawable, null, null, null);
                    aqiLayout.setVisibility(View.VISIBLE);
                } else if (info.getType().equals("PM25") && !AppMothod.isEmpty(info.getValue())) {//PM2.5
                    Long pm = Long.valueOf(info.getValue());
                    // A zero reading blanks the PM text and skips the rest of this entry, leaving
                    // pmTv hidden as goneView left it.
                    if (pm.longValue() == 0L) {
                        pmTv.setText("");
                        continue;
                    }
                    Drawable drawable = context.getResources().getDrawable(AppMothod.getPMColor(pm));
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(" PM2.5 " + pm);
                    // In " PM2.5 42", indices 3 to 6 cover "2.5", which is drawn at 60% size; the
                    // number after it keeps full size.
                    builder.setSpan(new RelativeSizeSpan(0.6f), 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pmTv.setText(builder);
                    drawable.setBounds(0, 3, 10, 30);
                    pmTv.setCompoundDrawables(drawable, null, null, null);
                    pmTv.setVisibility(View.VISIBLE);
                    aqiLayout.setVisibility(View.VISIBLE);
                } else if (info.getType().equals("IS_GO_TYPHOON")) {//是否有进入台风
                    String isGo = info.getValue();
                    // Only ever moves from 0 to 1; a later "0" or a missing entry does not clear
                    // it.
                    if (null != isGo && isGo.equals("1") && isGotoTyphoon == 0) {
                        isGotoTyphoon = 1;
                    }

                } else if (info.getType().equals("TYPHOON_REPORT_NEW_MDY")) {
                    //台风报准

                    final String value = info.getValue();
                    final LinearLayout typhoonReport = (LinearLayout) view.findViewById(R.id.province_typhoon_report_id);
                    final String titleString = info.getTitle();
                    // A null value or "-1" hides the whole report panel.
                    if (null != value && !value.equals("-1")) {

                        TextView typhoonReportId = (TextView) typhoonReport.findViewById(R.id.typhoon_resport_id);
                        typhoonReport.setVisibility(View.VISIBLE);
                        typhoonReportId.setVisibility(View.VISIBLE);
                        typhoonReportId.setText(value);
                        try {
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // colour string. The exception is swallowed and the text keeps its
                            // current colour.
                            typhoonReportId.setTextColor(Color.parseColor(typhoonColorString));
                        } catch (Exception e) {

                        }
                        //这里默认跳转到台风实况图
                        String defaultType = TyphoonKkip.report.toString();
                        // Scans the whole list, not just the entries after this one, for the first
                        // Skip entry. A non-null value there replaces the default report type
                        // passed to onTyphoonAlert.
                        for (CurrentWeatherInfo typeTwo : dataList) {
                            if ("Skip".equals(typeTwo.getType())) {
                                Log.e("defaultType", defaultType);
                                if (typeTwo.getValue() != null) {
                                    defaultType = typeTwo.getValue();
                                }
                                break;
                            }
                        }
                        final String type = defaultType;
                        // Replaces any earlier listener. Title and type are captured as final
                        // locals, so a tap sends this refresh's values.
                        typhoonReport.setOnClickListener(new VioClickListener(this) {
                            @Override
                            public void onClick(View v) {
                                if (showPageListener != null) {
                                    showPageListener.onTyphoonAlert(titleString, type);
                                }
                            }


                        });
                    } else {
                        typhoonReport.setVisibility(View.GONE);
                    }

                } else if (info.getType().equals("TYPHOONLEVEL")) {//查询是否有台风
                    String show = info.getValue();
                    ImageView typhoonView = (ImageView) view.findViewById(R.id.typhoon_id);
                    if (null != show && !show.equals("-1")) {
                        // The asset name is built from the level, so level "3" loads
                        // typhoon_3b.png.
                        Drawable img_typhoon = AppMothod.getDrawableFromAssetFile(context, "typhoon_" + show + "b.png");
                        typhoonView.setImageDrawable(img_typhoon);
                        typhoonView.setVisibility(View.VISIBLE);
                        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
                        Animation typhoonAnim = AnimationUtils.loadAnimation(context, R.anim.typhoon_animation);//加载动画资源文件
                        typhoonAnim.setInterpolator(lin);
                        typhoonView.startAnimation(typhoonAnim);
                        // A tap only constructs a PluginManager with this activity; nothing else
                        // happens here.
                        typhoonView.setOnClickListener(new VioClickListener(this) {
                            @Override
                            public void onClick(View v) {
                                new PluginManager(context);
                            }
                        });
                        // Tags myWeather with isGotoTyphoon as it stands at this point in the
                        // list. An IS_GO_TYPHOON entry later in the same list shows up only on the
                        // next call.
                        myWeather.setTag(isGotoTyphoon);

                    } else {
                        typhoonView.setVisibility(View.GONE);
                    }
                } else if (info.getType().equals("TYPHOON_IS_RED")) {//是否为重大台风
                    // Saved raw; goneView removes this key at the start of every non-empty
                    // refresh.
                    appConfig.saveStr("isHaveTyphoon", info.getValue());
                } else if (info.getType().equals("TODAY_TG_TD_NEW")) {//今日高温低温.
                    if (!AppMothod.isEmpty(info.getValue())) {
                        // The combined high/low text goes into highTempTv; lowTempTv is not
                        // written here.
                        showTextView(highTempTv, info.getValue());
                        tempLowHighTv.setVisibility(View.VISIBLE);
                    } else {
                        tempLowHighTv.setVisibility(View.GONE);
                    }
                } else if ("TYPHOON_RESPORT_COLOR".equals(info.getType())) {//台风报告字体颜色.
                    typhoonColorString = info.getValue();
                    Log.w("typhoonColor", typhoonColorString);
                } else if (info.getTitle().equals("ZGL")) {
                    String ZGLGif = info.getValue();

                    // Every name, including unknown ones, sets a static drawable. Unknown names
                    // get the same drawable as the first case.
                    switch (ZGLGif) {
                        case "首页.gif":
                            myWeather.setBackgroundResource(R.drawable.shouye); //换成静态的.
                            break;
                        case "下雨.gif":
                            myWeather.setBackgroundResource(R.drawable.xiayu); //换成静态的.
                            break;
                        case "空气污染.gif":
                            myWeather.setBackgroundResource(R.drawable.kqwr); //换成静态的.
                            break;
                        case "热.gif":
                            myWeather.setBackgroundResource(R.drawable.re); //换成静态的.
                            break;
                        case "大风.gif":
                            myWeather.setBackgroundResource(R.drawable.df); //换成静态的.
                            break;
                        case "冷.gif":
                            myWeather.setBackgroundResource(R.drawable.leng); //换成静态的.
                            break;
                        default:
                            myWeather.setBackgroundResource(R.drawable.shouye); //换成静态的.
                    }
                } else if ("STATION_PRESS".equals(info.getType())) {
                    pressStr = info.getValue();
                    showTextView(paText, pressStr);
                } else if ("TG4".equals(info.getType())) {
                    showTextView(tg, info.getValue() + "  ");
                }else if("DataTime".equals(info.getType())){
                    // goneView does not hide the data time text, so it keeps its last value until
                    // a DataTime entry replaces it.
                    dataTimetv.setText(info.getValue());
                }
            }
        }

    }

    /**
     * 省级预警。
     *
     * @param alarmInfo
     */
    public void showAlertInfo(final AlarmInfo alarmInfo) {
        // With no alarm the icon is hidden; otherwise its image is the asset named by getImgName.
        if (null != alarmInfo) {

            AssetManager assetManager = view.getContext().getAssets();
            try {
                InputStream in = assetManager.open(alarmInfo.getImgName());
                Bitmap bitmap;
                // The inner finally closes the stream even when decoding fails. An IOException
                // from open or close is only printed and leaves the icon as it was.
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                alertImgTv.setImageBitmap(bitmap);
                alertImgTv.setVisibility(View.VISIBLE);
                // Each call replaces the click listener, so the dialog shows the latest alarm.
                alertImgTv.setOnClickListener(new VioClickListener(this) {
                    @Override
                    public void onClick(View v) {
                        showAlertDialog(alarmInfo);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            alertImgTv.setVisibility(View.GONE);

        }

    }

    /**
     * @param alarmInfo
     */
    public void showAlertInfo(final List<AlarmInfo> alarmInfo) {
        //流程：1， 将所有的预警省级和全国的信息都展示在首页底部。
        adapter.addData(alarmInfo);
        // The listener is set again on every call. A tapped item opens the same detail dialog the
        // icons use.
        adapter.setListener(new HfpAdapter.HfpClickListener() {
            @Override
            public void click(AlarmInfo alarmInfo) {
                //展示详情。
                showAlertDialog(alarmInfo);
            }
        });

        //2，当点击首页底部、则显示详情。


    }

    /**
     * The icon comes from the asset named by getPic without its leading "/", as in HfpAdapter. If
     * it cannot be opened, the dialog still shows without an icon. The stream is closed in every
     * path.
     */
    private void showAlertDialog(AlarmInfo alarmInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(alarmInfo.getUnitName());
        builder.setMessage(alarmInfo.getContent());
        InputStream is = null;
        try {
            is = context.getAssets().open(alarmInfo.getPic().substring(1));
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            builder.setIcon(new BitmapDrawable(context.getResources(), bitmap));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null listener on the negative button still dismisses the dialog when the button is
        // tapped.
        builder.setNegativeButton("关闭", null);
        builder.show();
    }

    public void showStyj(final AlarmInfo alarmInfo) {
        if (null != alarmInfo) {
            String content = alarmInfo.getContent();
            // Content that marks a lifted warning or no warning today hides the icon and returns
            // without attaching a listener.
            if (content.contains("解除") || content.contains("今日无预警")) {
                provinceAlertImgTv.setVisibility(View.GONE);
                return;
            }

            // The icon ends hidden in this path too. The listener attached next opens the detail
            // dialog only when the view is visible to be tapped.
            provinceAlertImgTv.setVisibility(View.GONE);
            provinceAlertImgTv.setOnClickListener(new VioClickListener(this) {
                @Override
                public void onClick(View v) {
                    showAlertDialog(alarmInfo);

                }
            });

        } else {
            provinceAlertImgTv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the callback used for background images and typhoon report taps; with none stored,
     * the null checks drop those events.
     */
    public void ShowPageListener(ShowPageListener showPageListener) {
        this.showPageListener = showPageListener;

    }

    /**
     * A message is shown and animates in; the message is kept for the click handler. No message
     * hides msgIv.
     */
    public void getRemindersData(HomeMsg homeMsg) {
        if (null != homeMsg) {
            this.homeMsg = homeMsg;
            msgIv.setText(homeMsg.getContent());//设置预警内容
            msgIv.setVisibility(View.VISIBLE);
            startAnim();
        } else {
            // homeMsg is not cleared, so a tap during the fade-out still acts on the previous
            // message.
            stopAnim();
        }
    }


    @Override
    public void onClick(View v) {
        // Loaded on every click, though only the aqi, balloon and my-weather cases play it.
        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_y);
        switch (v.getId()) {
            case R.id.alert_msg_id:
                if (homeMsg != null) {
                    // Type 1 hides the message. Type 2 opens its URL in WebContentActivity under
                    // the homeMsgUrl extra. Type 3 stores its other field as selectMenuCode when
                    // non-empty. Other types do nothing.
                    switch (homeMsg.getType()) {
                        case 1:
                            stopAnim();
                            break;
                        case 2:
                            Intent intent = new Intent(context, WebContentActivity.class);
                            intent.putExtra("homeMsgUrl", homeMsg.getUrl());
                            context.startActivity(intent);
                            break;
                        case 3:
                            if (homeMsg.getOther() != null && !homeMsg.getOther().equals("")) {
                                appConfig.saveStr("selectMenuCode", homeMsg.getOther());
                            }


                            break;
                    }
                }
                break;
            case R.id.aqi_layout:
                // The menu code AQI is saved before MyWeatherActivity starts; the my_weather case
                // saves an empty code instead.
                appConfig.saveStr("selectMenuCode", "AQI");
                v.startAnimation(shakeAnimation);
                Intent intent = new Intent(context, MyWeatherActivity.class);
                context.startActivity(intent);
                break;
            case R.id.iballoon_id:
                v.startAnimation(shakeAnimation);
                PluginManager manager = new PluginManager(context);
                break;
            case R.id.my_weather:
                appConfig.saveStr("selectMenuCode", "");
                v.startAnimation(shakeAnimation);
                // This is the intent variable declared in the aqi_layout case, since all cases of
                // a switch share one scope.
                intent = new Intent(context, MyWeatherActivity.class);
                context.startActivity(intent);
                // 继续执行下面的提示隐藏动画
            case R.id.tip:
                // Shrinks the tip from full size to nothing about its centre over two seconds,
                // then hides it when the animation ends.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(2000L);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tipView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                tipView.startAnimation(scaleAnimation);
                break;
            default:
                // startIv and stickIv have no case of their own, so taps on them land here and
                // replay the message animation.
                startAnim();
        }
    }


    /**
     * 提示显示
     */
    private void showTip() {
        // AppCache.hasShowTip is set after the first run, so later calls do nothing while that
        // flag stays true.
        if (!AppCache.hasShowTip) {
            tipView.setVisibility(View.VISIBLE);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1000L);
            // A repeat count of 10 gives 11 one-second pulses between 80% and 120% size before the
            // tip is hidden.
            scaleAnimation.setRepeatCount(10);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tipView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tipView.startAnimation(scaleAnimation);
            AppCache.hasShowTip = true;

        }

    }

    /**
     * 隐藏一些试图再重新请求的时候。
     */
    private void goneView() {
        // Views not listed here, such as the date, pressure and tg text, keep their previous
        // content across refreshes.
        wind.setVisibility(View.GONE);
        tempLowHighTv.setVisibility(View.GONE);
        currentVisTv.setVisibility(View.GONE);
        windAndRetTv.setVisibility(View.GONE);
        rainTv.setVisibility(View.GONE);
        aqiTv.setVisibility(View.GONE);
        aqiLayout.setVisibility(View.GONE);
        tempTv.setVisibility(View.GONE);
        tempSplitTv.setVisibility(View.GONE);
        windTv.setVisibility(View.GONE);
        pmTv.setVisibility(View.GONE);
        currentWeatherInfoTv.setVisibility(View.GONE);
        view.findViewById(R.id.province_typhoon_report_id).setVisibility(View.GONE);
        view.findViewById(R.id.typhoon_id).setVisibility(View.GONE);
        view.findViewById(R.id.typhoon_resport_id).setVisibility(View.GONE);
        // The typhoon flag and colour are reset here, so a refresh without those entries falls
        // back to no stored flag and red text.
        appConfig.removeStoreValue("isHaveTyphoon");
        typhoonColorString = "#FFFF0000";
        view.findViewById(R.id.du_t).setVisibility(View.GONE);


    }


    private void showTextView(TextView textView, String text) {
        textView.setVisibility(View.VISIBLE);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(text);
        // Shrinks only the second character to 60% size; in "x12", only "1" is smaller. Text
        // shorter than two characters makes setSpan throw IndexOutOfBoundsException.
        stringBuilder.setSpan(new RelativeSizeSpan(0.6f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(stringBuilder);
    }

    /**
     * 获取语音播报的字符串。
     *
     * @return
     */
    public String getSpeakContent() {
        // Joins, with commas: the tagged temperature, the high/low text with TD and TG removed,
        // humidity, visibility and the AQI tag. The final replace strips RH, VI and TP wherever
        // they occur in the result.
        StringBuffer buffer = new StringBuffer();
        buffer.append("，");
        buffer.append("，温度 ");
        // The tag is set only by a DryBulTemp entry. Before one arrives it is null, and
        // String.valueOf writes the word "null".
        buffer.append(String.valueOf(tempTv.getTag()));
        buffer.append("摄氏度");
        buffer.append("，");
        buffer.append(highTempTv.getText().toString().replaceAll("TD", "").replace("TG",""));
        buffer.append("，");
        buffer.append(windAndRetTv.getText().toString());
        buffer.append("，");
        buffer.append(currentVisTv.getText().toString());
        buffer.append("，");
        if(aqiTv.getTag()!=null){
            buffer.append(aqiTv.getTag().toString());
        }


        return buffer.toString().replace("RH", "").replace("VI", "").replace("TP", "");
    }

    public void setSnowListener(OnSnowListener onSnowListener) {
        this.onSnowListener = onSnowListener;

    }

    /**
     * Callbacks to the host. startDownloadBackgroundImg receives IMAGE entry values, and
     * onTyphoonAlert receives the report title with the skip type.
     */
    public interface ShowPageListener {
        void showPublishData(String publishDate);

        void startDownloadBackgroundImg(String url);

        void onTyphoonAlert(String title, String type);
    }

    /**
     * Names for the typhoon jump target; report is the default sent when the list has no Skip
     * entry.
     */
    public enum TyphoonKkip {
        report,//台风卫星图
        plugin,//台风预警类型。

    }

    public interface OnSnowListener {
        void onSnow(String str);
    }
}
