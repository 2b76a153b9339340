/*
 * Runs the home screen's bottom bar of five radio buttons from a list of BottomMenu rows. Rows are
 * loaded from the local database first, then from the server, and each row goes onto the button
 * matching its ordernum with its name, tag and remote icon. A click reads the row from the
 * button's tag and either opens a web page or dispatches on the row's code. The code can lead to a
 * module activity, the plugin manager, or an external navigation app that is launched if installed
 * or else downloaded and offered for install. refreshData fills plMap so isUpdatePlugin can show a
 * badge over each button whose plugin has status 3.
 */
package com.melrenia.android.main.view.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.melrenia.android.core.common.VioClickListener;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.i_forecast.activity.I_ForecastActivity;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.CommonWebViewActivity;
import com.melrenia.android.main.activity.PluginManageActivity;
import com.melrenia.android.main.api.HomePageDataApi;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.common.DiskBitmapCache;
import com.melrenia.android.main.domain.BottomMenu;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.plugin.PluginManager;
import com.melrenia.android.main.service.HomePageService;
import com.melrenia.android.main.service.PluginDataService;
import com.melrenia.android.main.view.UpdateDialogView;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;
import com.melrenia.android.trafficweather.MainActivity;
import com.melrenia.android.typhoon.activity.TyphoonActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBottomView implements View.OnClickListener {

    /**
     * Shared instance returned by getHomeBottomView; one bar is held at a time.
     */
    private static HomeBottomView		homeBottomView;

    private Activity					activity;

    private View						view;

    /**
     * Button slots for ordernum 0 to 4, in that order, as assigned in setBottomMenu.
     */
    private RadioButton					rb_myweather, rb_iforcast, rb_traffic, rb_typhoon,
            rb_more;

    private UpdateDialogView			mUpdateView;

    private AlertDialog					mDialog;

    private static final String			PACKAGE_NAME	= "com.melrenia.android.safenavi";

    /**
     * Plugins keyed by code, compared with BottomMenu codes in isUpdatePlugin; stays empty until
     * refreshData succeeds, and entries are only added or replaced, never removed.
     */
    private Map<String, Plugin>			plMap;

    /**
     * Badge images tag0 to tag4; the list index equals the ordernum of the button each badge sits
     * on.
     */
    private List<ImageView>				imageViews;
    private RequestQueue mQueue;

    public HomeBottomView(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        initView(view);
    }

    /**
     * Reuses the cached instance only when both activity and view are the same objects; otherwise
     * a fresh one is built, which starts with an empty plMap and no download dialog.
     */
    public static HomeBottomView getHomeBottomView(View view, Activity activity) {
        if (homeBottomView == null || homeBottomView.activity != activity || homeBottomView.view != view) {
            homeBottomView = new HomeBottomView(activity, view);
        }
        return homeBottomView;
    }

    private void initView(View view) {
        mQueue = RequestManager.getRequestQueue();
        // Hidden until setBottomMenu receives a non-empty list.
        view.setVisibility(View.GONE);
        rb_myweather = (RadioButton) view.findViewById(R.id.myweather_id);
        rb_iforcast = (RadioButton) view.findViewById(R.id.iforcast_id);
        rb_traffic = (RadioButton) view.findViewById(R.id.traffic_id);
        rb_typhoon = (RadioButton) view.findViewById(R.id.typhoon_id);
        rb_more = (RadioButton) view.findViewById(R.id.more_id);

        imageViews = new ArrayList<ImageView>();
        imageViews.add((ImageView) view.findViewById(R.id.tag0));
        imageViews.add((ImageView) view.findViewById(R.id.tag1));
        imageViews.add((ImageView) view.findViewById(R.id.tag2));
        imageViews.add((ImageView) view.findViewById(R.id.tag3));
        imageViews.add((ImageView) view.findViewById(R.id.tag4));

        // Each button's clicks pass through a VioClickListener wrapper before reaching onClick
        // here.
        rb_myweather.setOnClickListener(new VioClickListener(this));
        rb_iforcast.setOnClickListener(new VioClickListener(this));
        rb_traffic.setOnClickListener(new VioClickListener(this));
        rb_more.setOnClickListener(new VioClickListener(this));
        rb_typhoon.setOnClickListener(new VioClickListener(this));

        plMap = new HashMap<String, Plugin>();
        // plMap is created before this call because the database callback ends in isUpdatePlugin,
        // which does nothing while plMap is null.
        initDBdata();
    }

    /**
     * 获取底部按钮信息
     */
    private List<BottomMenu>	bottomMenus	= null;

    /**
     * The server's answer arrives in bottomMenuListener.
     */
    private void requestURLBottomMenu() {
        HomePageService
                .requestBottomMenu(activity, bottomMenuListener);
    }

    /**
     * A null or empty server list leaves the bar as loaded from the database. Otherwise the new
     * rows are shown, then the stored table is cleared and the rows are saved. A SQL failure is
     * only printed, and the helper is released in finally so each getHelper call is paired with a
     * release.
     */
    private HomePageService.BottomMenuListener	bottomMenuListener	= new HomePageService.BottomMenuListener() {

        @Override
        public void getBottomMenu(List<BottomMenu> list) {
            if (list == null || list.isEmpty()) {
            } else {
                setBottomMenu(list);
                DatabaseHelper databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
                databaseHelper.clearButtomMenu();
                try {
                    databaseHelper.getBottomMenuDao().saveOrUpdateAll(list);
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    OpenHelperManager.releaseHelper();
                }
            }
        }
    };

    /**
     * Static and shared by all instances; replaced with a new loader over a new DiskBitmapCache on
     * each non-empty setBottomMenu call.
     */
    private static ImageLoader imageLoader;

    private void setBottomMenu(List<BottomMenu> list) {

        if (list == null || list.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            // Stored rows gate onClick and drive isUpdatePlugin; an empty list keeps whatever rows
            // were stored before.
            bottomMenus = list;
            view.setVisibility(View.VISIBLE);
             imageLoader= new ImageLoader(mQueue,new DiskBitmapCache());
            // Rows with ordernum outside 0 to 4 change no button; when two rows share an ordernum,
            // the later one overwrites the text, tag and icon.
            for (BottomMenu bottomMenu : list) {
                if (bottomMenu.getOrdernum() == 0) {
                    setBottomMenuView(rb_myweather, bottomMenu);
                } else if (bottomMenu.getOrdernum() == 1) {
                    setBottomMenuView(rb_iforcast, bottomMenu);
                } else if (bottomMenu.getOrdernum() == 2) {
                    setBottomMenuView(rb_traffic, bottomMenu);
                } else if (bottomMenu.getOrdernum() == 3) {
                    setBottomMenuView(rb_typhoon, bottomMenu);
                } else if (bottomMenu.getOrdernum() == 4) {
                    setBottomMenuView(rb_more, bottomMenu);
                }
            }
        }

        // Runs after every call so badges follow the current rows; it returns early while no rows
        // have been stored.
        isUpdatePlugin();
    }


    private void setBottomMenuView(final RadioButton rb, BottomMenu bottomMenu) {

        final String imgurl = bottomMenu.getNormalImgUrl();
        rb.setText(bottomMenu.getName());
        Log.e("ccc",bottomMenu.getName());
        // The tag carries the whole row to onClick.
        rb.setTag(bottomMenu);

        if (!AppMothod.isEmpty(bottomMenu.getNormalImgUrl())) {
            // Volley's ImageLoader returns a container at once and calls the listener when an
            // image is available; without a bitmap the intrinsic size is not positive, so the
            // width and height check skips it.
            ImageLoader.ImageContainer container=imageLoader.get(imgurl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    try {
                        Drawable drawable = new BitmapDrawable(activity.getResources(), response.getBitmap());
                        int width = drawable.getIntrinsicWidth();
                        int height = drawable.getIntrinsicHeight();
                        int intwidth = UnitChange.dipToPx(30, activity);
                        if (width > 0 && height > 0) {
                            // Scales to a fixed width and keeps the aspect ratio with integer
                            // math. For example, a 60x90 bitmap with intwidth 90px (30dp at 3x
                            // density) gives a height of 90*90/60 = 135.
                            int intheight = height * intwidth / width;
                            drawable.setBounds(0, 0, intwidth, intheight);
                            rb.setCompoundDrawables(null, drawable, null, null);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            // Applies the bitmap the container already holds, such as a cache hit, at 26dp width;
            // when none is held the size check skips it.
            try {
                Drawable drawable = new BitmapDrawable(activity.getResources(), container.getBitmap());
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                int intwidth = UnitChange.dipToPx(26, activity);
                if (width > 0 && height > 0) {
                    int intheight = height * intwidth / width;
                    drawable.setBounds(0, 0, intwidth, intheight);
                    rb.setCompoundDrawables(null, drawable, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks do nothing until some menu list has been stored.
        if (bottomMenus == null) {
            return;
        }

        if (v.getTag() != null) {
            final BottomMenu bottomMenu = (BottomMenu) v.getTag();
            // Only the exact string "true" opens the row's web page; any other value, empty or
            // missing, dispatches on the row's code.
            if (!TextUtils.isEmpty(bottomMenu.getIsWebPage())) {
                if (bottomMenu.getIsWebPage().equals("true")) {
                    Intent intent = new Intent(activity, CommonWebViewActivity.class);
                    intent.putExtra("URL", bottomMenu.getWebpageUr1());
                    activity.startActivity(intent);
                } else {
                    orderMenu(bottomMenu.getCode());
                }
            } else {
                orderMenu(bottomMenu.getCode());
            }

        }
    }

    /**
     * Logs analytics events first by substring match, so one code can log several events. It then
     * dispatches: a code containing "safenavi" goes to the external app, the exact code "more"
     * opens plugin management, and anything else goes to startModule.
     */
    private void orderMenu(String code) {

        if (code.contains("characteristictown")) {
            HomePageDataApi.collect("打开特色服务");
        }

        if (code.contains("safenavi")) {
            HomePageDataApi.collect("打开安全导航");
        }

        if (code.contains("typhoon")) {
            HomePageDataApi.collect("打开台风");
        }

        if (code.contains("more")) {
            HomePageDataApi.collect("打开更多");
        }
        if (code.contains("myweather")) {
            HomePageDataApi.collect(" 打开我的气象台");
        }

        if (bottomMenus == null) {
            return;
        }
        if (code.contains("safenavi")) {
            // Launches the app if its package is installed; otherwise asks for confirmation and
            // downloads it from the URL carried in the code.
            boolean flag = checkInstalled(PACKAGE_NAME);
            if (flag) {
                startApp(PACKAGE_NAME);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("下载安全导航");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // the download url follows the first "_" in the code
                        String url = code.substring(code.indexOf("_") + 1);
                        startDownload(url);
                    }
                });
                // A null listener on the negative button just closes the dialog.
                builder.setNegativeButton("取消", null);
                builder.show();
            }

        } else if (!code.equals("more")) {
            PluginManager pluginManager = new PluginManager(activity);

            Log.e("plmap", new Gson().toJson(plMap));

            // code already failed the "safenavi" match and is not exactly "more".
            startModule(code);

        } else {
            // Plugin management screen, opened only for the exact code "more".
            Intent intent = new Intent(activity, PluginManageActivity.class);
            activity.startActivity(intent);
        }

    }

    /**
     * The first matching substring wins, so the order of checks matters: a code containing both
     * "myweather" and "typhoon" opens the weather screen. A code that matches nothing starts no
     * activity.
     */
    private void startModule(String code) {
        Intent intent = null;

        if (code.contains("i_forecast")) {
            intent = new Intent(activity, I_ForecastActivity.class);
            activity.startActivity(intent);
        } else if (code.contains("myweather")) {
            intent = new Intent(activity, MyWeatherActivity.class);
            activity.startActivity(intent);
        } else if (code.contains("typhoon")) {
            intent = new Intent(activity, TyphoonActivity.class);
            activity.startActivity(intent);
        } else if (code.contains("traffic")) {
            intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        } else if (code.contains("characteristictown")) {

            intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra("URL", "http://smart.zj121.com/town/");
            activity.startActivity(intent);
        } else if (code.contains("emergencyvehicle")) {
            intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra("URL", "http://zt.zjmb.gov.cn/tfzt/db/yj_car/index.html");
            activity.startActivity(intent);
        }

    }

    /**
     * 下载安全导航
     *
     * @param url
     */
    private void startDownload(String url) {
        Toast.makeText(activity, "下载apk", Toast.LENGTH_SHORT).show();
        // Dialog and progress view are built once and reused on later downloads; show() comes
        // before setContentView so the custom view replaces the dialog's content. It cannot be
        // cancelled, so it stays until the download succeeds or fails.
        if (mDialog == null) {
            mUpdateView = new UpdateDialogView(activity);
            mDialog = new AlertDialog.Builder(activity).create();
            mDialog.show();
            mDialog.setContentView(mUpdateView);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        } else {
            mDialog.show();
        }

        // Progress restarts from zero for each new download, even when the dialog is reused.
        mUpdateView.setProgress(0);
        File fplug = new File(Environment.getExternalStorageDirectory(), "melrenia");
        // The timestamp gives each download a new file name under the melrenia directory on
        // external storage.
        final File apkFile = new File(fplug, "update-" + System.currentTimeMillis() + ".apk");
        HttpUtils hu = new HttpUtils();
        hu.download(url,
                apkFile.getAbsolutePath(), new RequestCallBack<File>() {

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Hides rather than dismisses, so the same dialog can be shown again on
                        // the next download.
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // From API 24 the installer gets a content URI from FileProvider, with
                        // authority package name plus ".fileprovider" and a read grant; older
                        // versions get a plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri apkuri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(responseInfo.result.getAbsolutePath()));
                            intent.setDataAndType(apkuri, "application/vnd.android.package-archive");
                            activity.startActivity(intent);
                        } else {
                            intent.setDataAndType(Uri.fromFile(new File(responseInfo.result.getAbsolutePath())), "application/vnd.android.package-archive");
                            activity.startActivity(intent);
                        }



                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                        Log.e("httpexception", error.getMessage());
                        mDialog.hide();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        // Percentage for the progress view, e.g. 512 of 2048 bytes gives
                        // 512*100/2048 = 25.
                        int progress = (int) (current * 100 / total);
                        mUpdateView.setProgress(progress);
                    }

                });

    }

    /**
     * 开启应用
     *
     * @param packageName
     */
    private void startApp(String packageName) {
        // Explicit launcher intent for a named activity in the other package, with an
        // app_start_type extra.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("app_start_type", "zhqx");
        ComponentName cn = new ComponentName(packageName,
                "com.melrenia.android.activity.TripModeActivity");
        intent.setComponent(cn);
        activity.startActivity(intent);
    }

    /**
     * 判断应用是否安装
     *
     * @param packageName
     * @return boolean
     */
    private boolean checkInstalled(String packageName) {
        // Scans every installed package for an exact name match; a null or empty package list
        // yields false.
        PackageManager pm = activity.getPackageManager();
        List<PackageInfo> infos = pm.getInstalledPackages(0);
        List<String> names = new ArrayList<String>();
        if (infos != null && !infos.isEmpty()) {
            for (int i = 0; i < infos.size(); i++) {
                String pn = infos.get(i).packageName;
                names.add(pn);
            }
        }
        return names.contains(packageName);
    }

    /**
     * 数据库中获取底部按钮
     */
    private void initDBdata() {
        // Database rows are shown first, and the server request is started only inside this
        // callback, so server rows are applied after local ones.
        HomePageService.loadingButton(activity,
                new HomePageService.OnBottomMenuListener() {

                    @Override
                    public void onBottomMenus(List<BottomMenu> list) {
                        setBottomMenu(list);
                        requestURLBottomMenu();
                    }
                });

    }

    /**
     * Each row's badge is shown only when plMap holds a plugin with the same code and status 3; a
     * missing plugin or any other status hides it.
     */
    private void isUpdatePlugin() {
        if (bottomMenus == null || plMap == null) {
            return;
        }
        for (BottomMenu bm : bottomMenus) {
            // 角标在该行所在的按钮位置（ordernum），与 setBottomMenu 一致：不在栏内的行跳过
            int i = bm.getOrdernum();
            if (i < 0 || i >= imageViews.size()) {
                continue;
            }
            Plugin plugin = plMap.get(bm.getCode());
            if (plugin != null) {
                //检测插件是否更新
                if (3 == plugin.getStatus()) {
                    imageViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    imageViews.get(i).setVisibility(View.GONE);
                }
            } else {
                imageViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Puts plugins, then firstPlugins, into plMap by code, so on a duplicate code the entry
        // from firstPlugins wins; null lists are skipped. The badges are then recomputed against
        // the stored rows.
        PluginDataService.refreshPluginList(activity, new PluginDataService.PluginDataServiceListener() {
            @Override
            public void onPluginListSuccess(List<Plugin> firstPlugins, List<Plugin> plugins) {

                List<Plugin> onLine = new ArrayList<Plugin>();
                if (plugins != null) {
                    onLine.addAll(plugins);
                }

                if (firstPlugins != null) {
                    onLine.addAll(firstPlugins);
                }

                //获取插件信息
                if (onLine != null) {
                    for (Plugin plugin : onLine) {
                        //更新map
                        plMap.put(plugin.getCode(), plugin);
                    }
                }

                //检测插件状态
                isUpdatePlugin();
            }
        });
    }
}
