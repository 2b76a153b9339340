/*
 * Runs the launch screen and gates the app behind privacy consent, permissions and a network
 * check. Global settings are applied from the cached copy, then refreshed from the network. A
 * previously downloaded ad image becomes the background, and a new one is fetched in the
 * background for the next launch. After consent and a permission grant, init stores defaults and
 * starts location and city loading. Once a real or default location reaches initData(Location) and
 * the service reports onWeatherType, a skippable countdown of about five seconds leads to
 * HomePageActivity with the location and address.
 */
package com.melrenia.android.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.CommonCache;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.R;
import com.melrenia.android.main.api.HomePageDataApi;
import com.melrenia.android.main.api.HttpApiClient_zhqx2;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.common.DeviceStatusInfo;
import com.melrenia.android.main.dao.CityDao;
import com.melrenia.android.main.domain.AD;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.domain.Setting;
import com.melrenia.android.main.fragment.PrivacyFragment;
import com.melrenia.android.main.permission.PermissionHelper;
import com.melrenia.android.main.permission.PermissionInterface;
import com.melrenia.android.main.service.LoadingService;
import com.melrenia.android.main.service.SelectCityService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 启动页
 */
public class LoadingActivity extends ParentActivity implements PermissionInterface {

    /**
     * Current location, written by the location callback, the city list callback or the
     * default-location dialog. It is read when opening the home screen.
     */
    private Location location;
    private String address;
    /**
     * 0 when the first loaded city is named "当前" and 1 otherwise. It is passed to
     * LoadingService.loadingSuccess and stays 0 if no city list arrives.
     */
    private int type;
    private TextView tv;

    RelativeLayout rl;
    /**
     * Set to false when no network is connected, which makes handleNetState and init stop.
     */
    private boolean isOk = true;

    private TextView versiontTv;

    private RequestQueue mQueue;

    private Runnable runnable;

    Timer timer = new Timer();
    private int recLen = 5;

    CountDownTimer cdt;

    //定义文件夹地址
    String path;
    /**
     * Folder named "ad" under the app root path. The ad image add.jpg is cached there between
     * launches.
     */
    File dir;

    /**
     * Written by the ad-fetching worker thread started in onCreate.
     */
    AD ad;

    /**
     * Location saved by an earlier run under the key "loc". When it is null, no ad is fetched on
     * this launch.
     */
    Location loc;

    //申请权限
    PermissionHelper mPermissionHelper;

    /**
     * For a message with what == 1, treats obj as an AD and downloads the first entry of its data
     * list into the ad cache file.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AD ad = (AD) msg.obj;
                getima(ad.getData().get(0));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.loading_layout);
        tv = (TextView) findViewById(R.id.tv);
        rl = (RelativeLayout) findViewById(R.id.rl_load);
        mQueue = Volley.newRequestQueue(this);
        // The cached settings are applied at once. getSettingJson then replaces them
        // asynchronously when the network answers.
        initSetting();
        getSettingJson();

        loc = AppConfig.getInistance(this).getLocation("loc");

        // 得到文件的路径及名称
        path = FileUtil.getAppRootPath();
        dir = new File(path, "ad");
        // add.jpg was written by getima on an earlier launch. Only that cached copy is shown now.
        File fm = new File(dir.getAbsolutePath() + "/add.jpg");

        if (fm.exists()) {
            InputStream in = null;
            Bitmap bitmap = null;
            try {
                in = new FileInputStream(fm);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            rl.setBackground(bd);
        }

        if (loc != null) {
            // The ad is fetched on a worker thread because HomePageDataApi.getAD and getima both
            // use the network. The image is only saved to disk, so it appears on the next launch.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ad = HomePageDataApi.getAD(loc.getLatitude(), loc.getLongitude());
                    if (ad != null && ad.getData() != null && ad.getData().size() > 0) {
                        getima(ad.getData().get(0));
                    }
                }
            }).start();
        }
        // Consent is kept as the boolean "Agree" in the "privacy" preferences, default false.
        // Declining closes the app. Agreeing stores true, so the dialog is not shown again, and
        // then requests permissions. When consent already exists, permissions are requested
        // straight away.
        final SharedPreferences sp = getSharedPreferences("privacy", MODE_PRIVATE);
        boolean isAgree = sp.getBoolean("Agree", false);
        if (!isAgree) {
            final PrivacyFragment pf = new PrivacyFragment();
            pf.show(getFragmentManager().beginTransaction(), "11");
            pf.setSelectListener(new PrivacyFragment.SelectListener() {
                @Override
                public void disagree() {
                    pf.dismiss();
                    finish();
                }

                @Override
                public void agree() {
                    pf.dismiss();
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean("Agree", true);
                    edit.commit();
                    mPermissionHelper = new PermissionHelper(LoadingActivity.this, LoadingActivity.this);
                    mPermissionHelper.requestPermissions();
                }
            });
        } else {
            mPermissionHelper = new PermissionHelper(this, this);
            mPermissionHelper.requestPermissions();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化加载
     */
    private void init() {
        // After a failed network check this stops every later step of the launch.
        if (!isOk) {
            return;
        }

        // The default "2" is written only when no value exists, so an earlier choice is kept.
        String selectBinary = AppConfig.getInistance(this).getStoreValue("select_binary");
        if (selectBinary == null) {
            AppConfig.getInistance(this).saveStr("select_binary", "2");
        }
        versiontTv = (TextView) findViewById(R.id.version_id);
        initData();
        initVersion();
        // 设置DB版本
        AppConfig.getInistance(this).saveStr("db_version", "13");
        SelectCityService.installCityDatas(this);

        MobclickAgent.updateOnlineConfig(this);
    }

    /**
     * The second isOk test matters because checkNet can clear the flag and finish the activity. In
     * that case init must not run.
     */
    private void handleNetState() {
        if (isOk) {
            checkNet();
        }

        if (isOk) {
            checkServer();
        }
    }

    /**
     * With no connected active network, the network failure screen opens and this activity
     * finishes.
     */
    private void checkNet() {
        NetworkInfo info = getActiveNetwork(this);
        if (info != null && info.isConnected()) {

        } else {
            isOk = false;
            Intent intent = new Intent(LoadingActivity.this, NetConnectFailActivity.class);
            startActivity(intent);

            Log.e("网络状态", "网络连接失败");
            finish();
        }
        Log.e("网络状态", "网络连接成功");
    }

    private void checkServer() {

        init();

    }

    /**
     * 获取当前活动的网络信息
     */
    private NetworkInfo getActiveNetwork(Context context) {
        if (context == null)
            return null;
        ConnectivityManager mConnMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnMgr == null)
            return null;
        return mConnMgr.getActiveNetworkInfo();
    }

    // 设置版本信息
    private void initVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            String versionName = packageInfo.versionName;
            versiontTv.setText("V  " + versionName);
            int versionCode = packageInfo.versionCode;
            String oldVersionCode = AppConfig.getInistance(this)
                    .getStoreValue("versionCode");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts location loading first, then loads the saved cities. A non-empty city list overrides
     * location with the first city's location and sets type. A null or empty list leaves both
     * unchanged.
     */
    private void initData() {
        initLocation();
        LoadingService.loading(this, new LoadingService.OnCitysListener() {

            @Override
            public void onCitys(List<City> cs) {
                if (cs == null || cs.size() <= 0) {
                } else {
                    City city = cs.get(0);
                    location = city.getLocation();
                    if ("当前".equals(city.getAreaName())) {
                        type = 0;
                    } else {
                        type = 1;
                    }
                }
            }
        });
    }

    /**
     * A non-null location from the loader callback is saved under "loc" and cached under "citys"
     * as a one-item list with the city named "当前". It is then passed to initData(Location), which
     * continues the launch. An "打开APP" event is sent afterwards even if that step threw.
     */
    private void initLocation() {
        AsyncLocationLoader loader = new AsyncLocationLoader();
        location = loader.loadLocation(this, new AsyncLocationLoader.LocationCallback() {

            @Override
            public void locationLoaded(Location loc) {
                if (loc != null) {
                    AppConfig.getInistance(LoadingActivity.this).saveLocation("loc",
                            loc);
                    location = loc;
                    try {
                        City city = new City();
                        city.setAreaName("当前");
                        city.setLocation(loc);

                        List<City> list = new ArrayList<City>();
                        list.add(city);
                        CommonCache.put("citys", list);
                        initData(loc);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    HomePageDataApi.collect("打开APP");
                }
            }
        });

        // 启动10秒后提示设置定位
        Handler hander = new Handler();
        hander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (location == null && (!DeviceStatusInfo.isGPSEnable(LoadingActivity.this) || !DeviceStatusInfo.isAGPSEnable(LoadingActivity.this))) {
                    showSettingDialog();
                }
            }
        }, 10000);
    }

    /**
     * 对弹出的没手动开启定位的提示框
     */
    public void showSettingDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("定位超时，你未开启定位服务。选择开启定位，或者使用默认位置？");
        dialog.setPositiveButton("开启定位", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }

        });
        dialog.setNegativeButton("使用默认位置",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        Location loc = new Location("");
                        loc.setLatitude(30.276080);
                        loc.setLongitude(120.204199);
                        location = loc;
                        AppConfig.getInistance(LoadingActivity.this).saveLocation("loc",
                                loc);
                        try {
                            City city = new City();
                            city.setAreaName("当前");
                            city.setLocation(loc);
                            // OpenHelperManager counts helper users, so each getHelper is paired
                            // with releaseHelper in the finally block even if creating the city
                            // fails.
                            DatabaseHelper helper = OpenHelperManager.getHelper(
                                    LoadingActivity.this, DatabaseHelper.class);
                            try {
                                CityDao dao = helper.getCityDao();
                                if (dao != null) {
                                    dao.create(city);
                                }
                            } finally {
                                OpenHelperManager.releaseHelper();
                            }

                            List<City> list = new ArrayList<City>();
                            list.add(city);
                            CommonCache.put("citys", list);

                            initData(loc);//这里初始化数据

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        dialog.create();
        dialog.show();
    }

    /**
     * The address from onAddress is kept for the home screen. It is still null if onWeatherType
     * arrives first. onWeatherType starts the countdown that ends the launch screen.
     */
    private void initData(Location loc) {
        LoadingService.loadingSuccess(this, loc, type,
                new LoadingService.LoadingListener() {

                    @Override
                    public void onWeatherType() {
                        // 4999 ms with 1000 ms ticks. The first tick shows 4999 / 1000 = 4 as
                        // "跳过4", and the count then falls by about one each second. onFinish opens
                        // the home screen.
                        cdt = new CountDownTimer(4999, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Log.e("time", "" + millisUntilFinished);
                                tv.setText("跳过" + millisUntilFinished / 1000);
                            }

                            @Override
                            public void onFinish() {
                                //加载页结束时进入首页
                                tv.setVisibility(View.GONE);
                                startLocation(location, address);
                                cdt.cancel();

                            }
                        };
                        cdt.start();
                        // Tapping the label stops the countdown and opens the home screen at once.
                        // onFinish then does not run, so the home screen is opened only once.
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //只点跳过
                                tv.setVisibility(View.GONE);
                                cdt.cancel();
                                startLocation(location, address);
                            }
                        });
                    }

                    @Override
                    public void onAddress(String address) {
                        LoadingActivity.this.address = address;
                    }
                });
    }

    /**
     * location must not be null here, because its latitude and longitude are read for the "lat"
     * and "lng" extras. Finishing removes the launch screen from the back stack.
     */
    public void startLocation(Location location, String address) {
        Intent intent = new Intent(LoadingActivity.this,
                HomePageActivity.class);
        intent.putExtra("lat", location.getLatitude());
        intent.putExtra("lng", location.getLongitude());
        intent.putExtra("adr", address);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left,
                R.anim.slide_rignt);
        finish();
    }

    @Override
    public int getPermissionsRequestCode() {

        // The request code the permission helper is given for its permission request.
        return 10000;
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //设置了 此框架只需要将结果回调出去
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，已在PermissionHelper中集中处理，可在此写自己的逻辑
            return;
        }
        //可以在此继续其他逻辑
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //需要进行检测的权限数组
    @Override
    public String[] getPermissions() {
        // The permissions this activity hands to PermissionHelper to check and request.
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }

    @Override
    public void requestPermissionsFail() {

    }

    /**
     * A grant is the only path from here into handleNetState and so into init.
     */
    @Override
    public void requestPermissionsSuccess() {
        //授权通过 可以进行一些操作
        handleNetState();
    }

    /**
     * 通过Volley请求Image
     *
     * @param url
     * @param rl  控件
     */
    public void loadImgByVolley(String url, final RelativeLayout rl) {
        //新建图片请求对象
        ImageRequest imageRequest = new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    //请求成功
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        //转为drawable
                        BitmapDrawable bd = new BitmapDrawable(bitmap);
                        rl.setBackground(bd);
                    }

                }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
                    //Volley请求错误
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // The request goes into the queue created in onCreate. Max width and height of 0 ask
        // Volley for the full-size bitmap, which becomes the layout background in the listener.
        mQueue.add(imageRequest);
    }


    /**
     * Downloads the image at address into dir/add.jpg, replacing any earlier copy. It returns null
     * when the connection fails or the response is not HTTP 200. Otherwise it returns the input
     * stream after it has already been closed, so the caller cannot read from it.
     */
    public InputStream getima(String address) {
        InputStream in = null;
        HttpURLConnection conn = null;

        // The ad folder must exist before a FileOutputStream can create add.jpg inside it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            URL url = new URL(address);
            conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
            } else {
                conn.disconnect();
                return null;
            }
        } catch (Exception e) {
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        }

        // 得到文件的路径及名称
        File addFile = new File(dir.getAbsolutePath(), "add.jpg");
        FileOutputStream fos = null;
        try {
            // createNewFile does nothing when the file already exists. The FileOutputStream then
            // truncates it, so the new image fully replaces the old one.
            addFile.createNewFile();
            fos = new FileOutputStream(addFile);
            // Copies through a 1024-byte buffer, writing exactly the c bytes each read returned.
            // For example, a 2500-byte body can arrive as 1024, 1024 and 452 bytes before read
            // returns -1.
            byte[] bytes = new byte[1024];
            int c;
            while ((c = in.read(bytes)) != -1) {
                fos.write(bytes, 0, c);
            }
            fos.flush();
            fos.close();
            in.close();
            return in;
        } catch (Exception e) {
            // A partly written image is not kept for the next launch.
            if (fos != null) {
                IOUtils.closeQuietly(fos);
                addFile.delete();
            }
            return in;
        } finally {
            // Runs on every path after a successful connection. Closing the stream a second time
            // is harmless because closeQuietly swallows errors, and the connection is always
            // released.
            IOUtils.closeQuietly(in);
            conn.disconnect();
        }
    }


    /**
     * 获取全局配置的json
     */
    public void getSettingJson() {

        // The answer arrives asynchronously and failures are ignored. A non-empty body, decoded
        // with the SDK's encoding, is saved as "setting" in the "WeatherForcast" preferences,
        // where initSetting finds it on the next launch, and is applied to the Setting singleton
        // at once.
        HttpApiClient_zhqx2.getInstance().getSettingJson(new ApiCallback() {
            @Override
            public void onFailure(ApiRequest apiRequest, Exception e) {
            }

            @Override
            public void onResponse(ApiRequest apiRequest, ApiResponse apiResponse) {
                byte[] body = apiResponse.getBody();
                if (body == null) {
                    return;
                }
                String retString = new String(body, SdkConstant.CLOUDAPI_ENCODING);
                if (TextUtils.isEmpty(retString)) {
                    return;
                }
                SharedPreferences forecastPreferences = getSharedPreferences("WeatherForcast", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = forecastPreferences.edit();
                editor.putString("setting", retString);
                editor.commit();
                //设置成功 实体类初始化
                Setting.getInstance().set(retString);
            }
        });
    }

    /**
     * 页面加持初时间 查看SharedPreferences中有没有
     */
    private void initSetting() {
        // Uses "" when nothing has been saved yet, so Setting.set always receives a non-null
        // string here.
        SharedPreferences forecastPreferences = getSharedPreferences("WeatherForcast", Activity.MODE_PRIVATE);
        String setting = forecastPreferences.getString("setting", "");
        Setting.getInstance().set(setting);
    }

}
