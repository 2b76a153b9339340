/*
 * Shows a map with a marked location, a radar image layer and a chart of the short-range
 * precipitation forecast for that location. onCreate builds the views and layers, wires the
 * listeners, and then initData loads a colour legend, the forecast for the intent's coordinates
 * and the list of radar frames. A long press on the map reruns the same location refresh for the
 * pressed point. The forecast reply is split into three item lists, and the radio group listener
 * draws whichever list its checked button selects, so drawing depends on refreshByLocation having
 * filled minuteRain and the lists first. The play button switches between the static radar layer
 * and a RadarFragment that animates the stored frames over the map area it covers, calling back
 * through RadarFragmentListener to update the time text and the progress bar.
 */
package com.melrenia.android.main.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.google.gson.Gson;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.view.GIMapView;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.Futrue1HourHelper;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.HotCity;
import com.melrenia.android.main.domain.MinuteRain;
import com.melrenia.android.main.domain.PlotItem;
import com.melrenia.android.main.domain.TyphoonLineItem;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;
import com.melrenia.android.main.fragment.RadarFragment;
import com.melrenia.android.main.layer.CustomMapLayer;
import com.melrenia.android.main.layer.CustomRadarMapLayer;
import com.melrenia.android.main.plot.AndroidPlotController;
import com.melrenia.android.main.service.HomePageService;
import com.melrenia.android.main.service.LocationService;
import com.melrenia.android.main.service.SelectCityService;
import com.melrenia.android.main.service.TyphoonService;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.androidplot.xy.XYPlot;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 分钟级降水界面
 */
public class MinuteRainActivity extends BaseActivity implements
        RadarFragment.RadarFragmentListener {

    /**
     * Draws the forecast curves into xyPlot. It is created in initView, so refreshByLocation must
     * not run before initView.
     */
    private AndroidPlotController androidPlotController;

    /**
     * Start time in epoch milliseconds, passed to the chart with each list. It is taken from the
     * forecast time when that parses, otherwise from the moment the reply arrived.
     */
    private long beginTime;

    /**
     * 地图视图
     */
    private GIMapView mapView;
    /**
     * 雷达动画容器
     */
    private FrameLayout relativeLayout;
    /**
     * 动画播放按钮
     */
    private ImageButton playBt;
    /**
     * gps定位点
     */
    private GraphicsLayer graphicsLayer;

    /**
     * 边界图层
     */
    private GraphicsLayer boundLayer;
    /**
     * 雷达图层
     */
    private CustomRadarMapLayer customRadarMapLayer;

    /**
     * 雷达视图
     */
    private RadarFragment radarFragment;

    /**
     * Radar frames kept for playback: at most the first six items of the frame reply. It stays
     * null until that reply arrives, and while it is null or empty the play button shows no
     * fragment.
     */
    private List<FileItem> fileItems;

    /**
     * Built from the intent extras "lat" and "lon", each of which defaults to 0 when absent.
     */
    private Location selectLocation;

    /**
     * timeTv shows the current radar frame title or the playback time; plotTitleTv shows the tip
     * text for the hour range being drawn.
     */
    private TextView timeTv, addressTv,plotTitleTv;

    private Dialog proDialog;

    private XYPlot xyPlot;

    /**
     * Its max is set to the number of kept frames, and its progress is set in refreshTitle from
     * the pages still left.
     */
    private ProgressBar radarPro;

    private ProgressBar playRadarProgressBar;

    /**
     * Visible while a forecast request is pending; hidden when the reply arrives, including an
     * empty reply.
     */
    private ProgressBar plotProgressBar;

    private RadioGroup radioGroup;

    /**
     * Checked by code from the forecast type so that the radio group listener draws the matching
     * list.
     */
    private RadioButton hour1Rb, hour2Rb, hour3Rb;

    private LinearLayout colorBatch;

    private TextView yView;

    private TextView unitTv;



    /**
     * 定义是否播放
     */
    private boolean isPlaying = false;


    /**
     * Passed unchanged as the chart title in every initTempPlot call.
     */
    private String titleStr = "";

    /**
     * 雨情数据类
     */
    private MinuteRain minuteRain;

    /**
     * hour1_rb 对应的曲线数据
     */
    private List<PlotItem> hour1List;
    /**
     * hour2_rb 对应的曲线数据
     */
    private List<PlotItem> hour2List;
    /**
     * hour3_rb 对应的曲线数据
     */
    private List<PlotItem> hour3List;

    /**
     * The init calls run in this order because initData starts refreshByLocation, which needs the
     * chart controller, the layers and the widgets created in initView and the listeners set in
     * initListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minute_rain_layout);
        //设置 ArcGIS 客户端 ID
        ArcGISRuntime.setClientId("YOUR_ARCGIS_CLIENT_ID");
        initParentView();
        initView();
        initListener();
        initData();
        // Sets the initial map extent after a delay, then requests and draws the boundary lines.
        showExtand();

        loadSeaArea();


    }


    @Override
    public void onResume() {
        super.onResume();
        //umeng
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //umeng
        MobclickAgent.onPause(this);
    }

    /**
     * Finds the widgets, adds the map layers and creates the chart controller.
     */
    private void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        hour1Rb = (RadioButton) findViewById(R.id.hour1_rb);
        hour2Rb = (RadioButton) findViewById(R.id.hour2_rb);
        hour3Rb = (RadioButton) findViewById(R.id.hour3_rb);

        mapView = (GIMapView) findViewById(R.id.map_id);

        //曲线的名字
        plotTitleTv = (TextView) findViewById(R.id.rain_title);

        //播放雷达
        playBt = (ImageButton) findViewById(R.id.play_bt);

        //进度条

        radarPro = (ProgressBar) findViewById(R.id.play_pro_id);

        //播放雷达的进度条
        playRadarProgressBar = (ProgressBar) findViewById(R.id.progressBar2);

        plotProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        addressTv = (TextView) findViewById(R.id.address_id);
        //播放时间
        timeTv = (TextView) findViewById(R.id.time_id);
        //播放雷达的
        relativeLayout = (FrameLayout) findViewById(R.id.fragment_content_layout);

        //曲线图表
        xyPlot = (XYPlot) findViewById(R.id.mySimpleXYPlot);


        // Layers draw in the order they are added: the base tile layer, then the boundary lines,
        // then the location marker on top. The radar layer is later inserted at index 1, just
        // above the base layer.
        graphicsLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
        CustomMapLayer customMapLayer = new CustomMapLayer();
        boundLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
        mapView.addLayer(customMapLayer);
        mapView.addLayer(boundLayer);
        mapView.addLayer(graphicsLayer);
        // homeBt comes from BaseActivity and is hidden on this screen.
        homeBt.setVisibility(View.GONE);
        //曲线图y轴的单位
        yView = (TextView) findViewById(R.id.y_view);
        unitTv = (TextView) findViewById(R.id.unit_tv);

        //曲线图控制器
        androidPlotController = new AndroidPlotController(xyPlot);
    }

    private void initListener() {
        // Converts the pressed screen point to a map point, then to a Location, and refreshes the
        // marker, the chart and the address for it.
        mapView.setOnLongPressListener(new OnLongPressListener() {
            @Override
            public boolean onLongPress(final float xx, final float yy) {
                Point mP = mapView.toMapPoint(xx, yy);
                Location location = AgsTools.mercatroToLocation(mP);
                refreshByLocation(location);
                Log.w("location", "location=" + location.toString());
                return false;
            }
        });


        //播放或是停止雷达图
        playBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play does nothing until the first radar frame has created the radar layer in
                // refeshRadarAction.
                if (customRadarMapLayer == null)
                    return;
                // Starting flips the state to playing and hides the static layer even when no
                // frames are stored; the fragment is shown only if frames exist.
                if (!isPlaying) {
                    if (fileItems != null && !fileItems.isEmpty()) {
                        showRadarFragment(fileItems);
                    }
                    playBt.setImageResource(R.drawable.stop);
                    isPlaying = true;
                    customRadarMapLayer.setVisible(false);
                } else {
                    if (radarFragment != null) {
                        radarFragment.stopPlay();
                        playBt.setImageResource(R.drawable.play);
                    }
                    isPlaying = false;
                    relativeLayout.setVisibility(View.GONE);
                    customRadarMapLayer.setVisible(true);
                    mapView.setTouch(true);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each case draws its list only when it is non-empty and then shows the matching
                // tip. minuteRain is set in the same reply handler that fills the lists, so it is
                // non-null here. In snow mode every 雨 in the tip becomes 雪. clearCheck fires this
                // listener with an id that matches no case.
                switch (checkedId){
                    case R.id.hour1_rb:
                        if(hour1List != null && hour1List.size() > 0){
                            androidPlotController.initTempPlot(hour1List,
                                    titleStr, beginTime);
                            if(minuteRain.getTip()!= null) {
                                String tip = minuteRain.getTip();
                                if(Futrue1HourHelper.isSnow())
                                    tip = tip.replace("雨","雪");
                                plotTitleTv.setText(tip);
                            }
                        }
                        break;
                    case R.id.hour2_rb:
                        if(hour2List != null && hour2List.size() > 0){
                            androidPlotController.initTempPlot(hour2List,
                                    titleStr, beginTime);
                            if(minuteRain.getTip2()!= null) {
                                String tip = minuteRain.getTip2();
                                if(Futrue1HourHelper.isSnow())
                                    tip = tip.replace("雨","雪");
                                plotTitleTv.setText(tip);
                            }
                        }
                        break;
                    case R.id.hour3_rb:
                        if(hour3List != null && hour3List.size() > 0){
                            androidPlotController.initTempPlot(hour3List,
                                    titleStr, beginTime);
                            if(minuteRain.getTip3()!= null) {
                                String tip = minuteRain.getTip3();
                                if(Futrue1HourHelper.isSnow())
                                    tip = tip.replace("雨","雪");
                                plotTitleTv.setText(tip);
                            }
                        }
                        break;
                }

            }
        });
    }

    /**
     * Sets a fixed rectangle as the map extent. The post with a 100 ms delay runs the call after
     * onCreate has returned. The four vertices form an axis-aligned box whose x and y each run
     * between the two values used.
     */
    private void showExtand() {
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Polygon polygon = new Polygon();
                polygon.startPath(13021089.164168881, 2926673.2120925635);
                polygon.lineTo(13906844.385820476, 2926673.2120925635);
                polygon.lineTo(13906844.385820476, 4321737.686193828);
                polygon.lineTo(13021089.164168881, 4321737.686193828);
                mapView.setExtent(polygon);
            }
        }, 100);


    }

    /**
     * Reads the start location, requests the legend colours, refreshes the chart for the start
     * location and requests the radar frames. The requests run independently.
     */
    private void initData() {
        selectLocation = new Location("");
        selectLocation.setLatitude(getIntent().getDoubleExtra("lat", 0));
        selectLocation.setLongitude(getIntent().getDoubleExtra("lon", 0));
        // A null reply or result leaves the legend empty. Otherwise the controller draws the
        // colour list into color_batch_layout.
        TyphoonService.downloadColorBatch("lonlat/href", "",
                new BaseService.BaseServiceListener<List<ColorBatch>>() {

                    @Override
                    public void onNetSuccess(ResultMsg<List<ColorBatch>> result) {
                        if (result == null || result.getResult() == null) {
                            return;
                        }
                        LinearLayout colorLayout = (LinearLayout) findViewById(R.id.color_batch_layout);
                        GIMapViewController mapViewController = new GIMapViewController(
                                mapView);
                        mapViewController.showColorBatch(colorLayout, result.getResult());
                    }
                });



        refreshByLocation(selectLocation);


        // Only onSalliteCloudSuccess acts. The other callbacks of this listener are left empty.
        TyphoonService
                .getSalliteCloud(new TyphoonService.TyphoonServiceListener() {
                    @Override
                    public void onTyphoonMsgInfoSuccess(TyphoonMsgInfo data) {

                    }

                    @Override
                    public void onSalliteCloudSuccess(
                            List<FileItem> fileItemList) {
                        if (fileItemList == null || fileItemList.isEmpty())
                            return;

                        // The first frame is shown at once as the static radar layer, before
                        // playback is ever started.
                        FileItem item = fileItemList.get(0);
                        refeshRadarAction(item);

                        // Caps the kept frames at six. For example, 10 items give max 6 and
                        // subList(0, 6), and 4 items give max 4 and all four. subList is a view
                        // backed by the reply list.
                        int max = 6;
                        if(fileItemList.size() <6){
                            max = fileItemList.size();
                        }

                        radarPro.setMax(max);
                        fileItems = fileItemList.subList(0, max);

                    }

                    @Override
                    public void onTyphoonLineSuccess(
                            List<TyphoonLineItem> typhoonLineItems) {
                    }

                    @Override
                    public void onTyphoonResport(TyphoonResport report) {

                    }

                    @Override
                    public void onShowGridLine(Graphic[] graphics) {

                    }

                }, "lonlat/href");
    }

    /**
     * Resets the chart, marks the location and shows the progress bar, then starts two independent
     * requests: the forecast, which fills the hour lists and checks a radio button, and the
     * address, which sets the title. Either may finish first.
     */
    private void refreshByLocation(Location location) {
        androidPlotController.initPlotView();
        androidPlotController.setColor();
        marKLocation(location);
        plotProgressBar.setVisibility(View.VISIBLE);
        HomePageService.showPlot(location,
                new BaseService.BaseServiceListener<MinuteRain>() {
                    @Override
                    public void onNetSuccess(ResultMsg<MinuteRain> result) {
                        // Logs the whole reply as JSON before the null check.
                        Log.e("ssssssssssssssssaaa", new Gson().toJson(result));
                        if (result == null || result.getResult() == null) {
                            plotProgressBar.setVisibility(View.GONE);
                            return;
                        }
                        minuteRain = result.getResult();
                        // Fallback start time, kept if the forecast time is missing, too short or
                        // unparsable.
                        beginTime = System.currentTimeMillis();
                        String time = minuteRain.getForecastTime();
                        // Drops the last two characters before parsing with the 19-character
                        // pattern yyyy-MM-dd HH:mm:ss. For example, a 21-character value becomes
                        // 19. A parse failure is only printed, and beginTime keeps the fallback.
                        if(time != null && time.length() > 2) {
                            String newTime = time.substring(0, time.length() - 2);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date date = simpleDateFormat.parse(newTime);
                                if (date != null) {
                                    beginTime = date.getTime();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        List<PlotItem> items = minuteRain.getPlotItems();
                        if(hour3List != null) {
                            hour3List.clear();
                        }
                        if(hour2List != null) {
                            hour2List.clear();
                        }
                        if(hour1List != null) {
                            hour1List.clear();
                        }
                        // Fresh lists replace the previous ones on every reply. With 80 items,
                        // hour1 gets indices 0 to 59 (60 items), hour2 gets 0 to 65 (66 items) and
                        // hour3 gets all 80.
                        hour3List = new ArrayList<PlotItem>();
                        hour2List = new ArrayList<PlotItem>();
                        hour1List = new ArrayList<PlotItem>();
                        // 前60个点进入全部三组，60~65只进入后两组，其余只进入第三组
                        for(int i = 0;i<items.size(); i++){
                            if(i > 65){
                                hour3List.add(items.get(i));
                            }else if(i > 59 && i < 66) {
                                hour3List.add(items.get(i));
                                hour2List.add(items.get(i));
                            }else{
                                hour3List.add(items.get(i));
                                hour2List.add(items.get(i));
                                hour1List.add(items.get(i));
                            }
                        }
                        // The plot is drawn by the radio group listener, reached through
                        // setChecked. A type other than null, "1", "2" or "3" checks no button.
                        // The check is cleared first: checking the button already checked (hour1
                        // from the layout, or the last type after a long press) would not call
                        // the listener, and the new lists would not be drawn.
                        radioGroup.clearCheck();
                        // Type "1", "2" or "3" selects that hour's button; a null type falls back
                        // to hour1.
                        if(minuteRain.getType() != null){
                            if(minuteRain.getType().equals("1")){
                                hour1Rb.setChecked(true);
                            }else if(minuteRain.getType().equals("2")){
                                hour2Rb.setChecked(true);
                            }else if(minuteRain.getType().equals("3")){
                                hour3Rb.setChecked(true);
                            }

                        }else{
                            hour1Rb.setChecked(true);
                        }
                        // The progress bar is hidden only after setChecked, which has already
                        // drawn the chart through the listener.
                        plotProgressBar.setVisibility(View.GONE);
                    }
                });
        // Asks for the address of the location and shows it in BaseActivity's title view.
        LocationService.requestLocationAddress(location,
                new LocationService.BaiduAddressListener() {
                    @Override
                    public void onSuccess(BaiduAddress address) {

                        // A missing address or address component leaves the title as it was.
                        if (address == null || address.getAddressComponent() == null) {
                            return;
                        }

                        BaiduAddress.AddressComponent addressComponent
                                = address.getAddressComponent();

                        StringBuffer shortAddress = new StringBuffer()
                                .append(addressComponent.getCity())
                                .append(addressComponent.getDistrict())
                                .append(addressComponent.getStreet())
                                .append(addressComponent.getStreet_number());

                        // When the full address contains 省 it is replaced by the short form of
                        // city, district, street and street number. Otherwise the full address is
                        // shown.
                        if (!address.getFullAddress().contains("省")) {
                            title.setText(address.getFullAddress());
                        } else {
                            title.setText(shortAddress.toString());
                        }
                    }
                });
    }

    /**
     * Old markers are removed at once, and the new one is added 200 ms later from a posted task.
     * The vertical offset of half the drawable's intrinsic height (24 for a 48-pixel image) moves
     * the picture off-centre from the point.
     */
    private void marKLocation(final Location location) {
        graphicsLayer.removeAll();
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable locationDraw = getResources().getDrawable(
                        R.drawable.current_location_hover);
                PictureMarkerSymbol pRollBackMarkerSymbol = new PictureMarkerSymbol(
                        locationDraw);
                pRollBackMarkerSymbol.setOffsetY(locationDraw
                        .getIntrinsicHeight() / 2);

                Point point = AgsTools.locationToMercator(location);
                Graphic locationGraphic = new Graphic(point,
                        pRollBackMarkerSymbol);
                graphicsLayer.addGraphic(locationGraphic);
            }
        }, 200);
    }

    /**
     * Creates the radar layer once, from the first frame it receives, at 0.6 opacity and index 1.
     * Later calls only switch the file name and clear the cached tiles so that they load for the
     * new frame.
     */
    public void refeshRadarAction(FileItem fileItem) {


        if (customRadarMapLayer == null) {
            customRadarMapLayer = new CustomRadarMapLayer(
                    fileItem.getDateTime());
            customRadarMapLayer.setOpacity(0.6f);
            mapView.addLayer(customRadarMapLayer, 1);
        }
        timeTv.setText(fileItem.getTitle());
        customRadarMapLayer.setFileName(fileItem.getDateTime());
        customRadarMapLayer.clearTiles();
    }

    /**
     * Reuses one RadarFragment instance, puts it into the container with a slide animation, and
     * after 200 ms sizes the radar images to the map area the container covers.
     */
    private void showRadarFragment(List<FileItem> fileItems) {

        relativeLayout.setVisibility(View.VISIBLE);

        if (radarFragment == null)
            radarFragment = new RadarFragment();

        relativeLayout.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.replace(R.id.fragment_content_layout, radarFragment);
        relativeLayout.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.slide_down_in));
        ft.setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out);
        ft.commit();

        final List<FileItem> newFileList = fileItems;
        // 获取当前区域的点坐标地址
        mapView.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 左上角点坐标
                int x = (int) relativeLayout.getX();
                int y = (int) relativeLayout.getY();
                Point sPoint = mapView.toMapPoint(x, y);
                // 右下角点坐标
                int endx = (int) (relativeLayout.getX() + relativeLayout
                        .getWidth());
                int endy = (int) (relativeLayout.getY() + relativeLayout
                        .getHeight());
                Log.w("end", "endx=" + endx + ",endy=" + endy);
                Point ePoint = mapView.toMapPoint(endx, endy);
                // 等于禁止视图移动
                mapView.setTouch(false);

                // 背景透明
                relativeLayout.setBackgroundColor(0);
                radarFragment.SetRadarFragmentListener(MinuteRainActivity.this);
                Location slocation = AgsTools.mercatroToLocation(sPoint);
                Location elocation = AgsTools.mercatroToLocation(ePoint);
                // The fragment builds one URL per frame for the covered area and the container
                // size in pixels, then shows them.
                List<String> rUrls = radarFragment.freshRadarMapUrl(slocation,
                        elocation, relativeLayout.getWidth(),
                        relativeLayout.getHeight(), newFileList);
                radarFragment.refreshPic(rUrls);
            }
        }, 200);
    }

    @Override
    public void refreshTitle(final String time, final int pageCount) {
        timeTv.setText(time);
        radarPro.setProgress(radarPro.getMax() - pageCount);

    }

    @Override
    public void dismissProgressDialog() {
        dismisPrograssBar();
    }

    @Override
    public void showProgressDialog() {
        showPrograssBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (radarFragment != null)
            radarFragment.stopPlay();
    }

    @Override
    public void disRepeat() {

    }

    /**
     * 定位城市边界-装载区域边界
     */
    private void loadSeaArea() {
        //如果有，显示城市边界
        SelectCityService.getAreaDistrictName(MinuteRainActivity.this, "浙江省",
                new SelectCityService.SelectCityListener() {
                    @Override
                    public void searchCitiesSuccess(List<ChinaCity> cities) {

                    }

                    @Override
                    public void onPolygonSuccess(AreaRange areaRange) {
                        if (areaRange == null || areaRange.getPolygons() == null)
                            return;
                        showAreaRangle(areaRange);
                    }

                    @Override
                    public void onAreaSuccess(AreaName name) {

                    }

                    @Override
                    public void getHotCity(HotCity hotCity) {

                    }
                });
    }

    /**
     * 加载区域边界
     *
     * @param range
     */
    public void showAreaRangle(AreaRange range) {
        List<Graphic> boundList = new ArrayList<Graphic>();
        SimpleLineSymbol boundSymbol = new SimpleLineSymbol(
                Color.parseColor("#88ff0000"), 0.2F);
        boundSymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
        Graphic boundgraphic = new Graphic(range.getPolygon(), boundSymbol);
        boundList.add(boundgraphic);
        List<Polygon> allPolys = range.getPolygons();
        if (allPolys != null) {
            SimpleLineSymbol transpbOutline = new SimpleLineSymbol(
                    Color.parseColor("#88ff0000"), 0.2F);
            transpbOutline.setStyle(SimpleLineSymbol.STYLE.DASH);
            for (Polygon currPoly : allPolys) {

                boundList.add(new Graphic(currPoly, transpbOutline));
            }
        }

        // draw the boundlayer
        boundLayer.addGraphics(boundList.toArray(new Graphic[boundList.size()]));
    }

}
