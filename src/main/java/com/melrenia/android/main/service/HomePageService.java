/*
 * Fetches home-screen weather data, menus, update info and alarm boundary files on background
 * threads and hands results to listener interfaces back on the main or calling thread. Most
 * methods either wrap one data API call in an AsyncTask or start a Thread that posts back through
 * a Handler created inside the method; those using a Handler must therefore be called on a thread
 * with a Looper. requestData sends each result under its own message code as soon as its call
 * returns, so the callbacks arrive one at a time in the worker's order. getAlarmBoundary keeps
 * local boundary files in step with the server by MD5, unzips the area archive and loads the
 * parsed areas into the AlarmArea singleton, with isInsideDir and Unzip keeping written files
 * inside the target directory. showDefaultData reads back the weather that LoadingService caches.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.autonavi.amap.mapcore.Md5Utility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService.BaseServiceListener;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.api.HomePageDataApi;
import com.melrenia.android.main.api.LocationDataApi;
import com.melrenia.android.main.api.UpdateDataApi;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.AlarmArea;
import com.melrenia.android.main.domain.AlarmBoundary;
import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.AqiItem;
import com.melrenia.android.main.domain.AreaObj;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.domain.BottomMenu;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.domain.FutureNHourTableData;
import com.melrenia.android.main.domain.HomeAlarm;
import com.melrenia.android.main.domain.MinuteRain;
import com.melrenia.android.main.domain.RainSnowCoordinate;
import com.melrenia.android.main.domain.Reminders;
import com.melrenia.android.main.domain.UpdateApk;
import com.melrenia.android.main.domain.forecast15Info;
import com.melrenia.android.main.util.AreaObjParser;

import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HomePageService extends BaseService
{
    static HomePageDataApi api = new HomePageDataApi();
    static Handler handler;

    /**
     * Reads the stored bottom menus on a worker thread and hands them to the listener on the
     * thread that called this. A query failure or a null result gives the listener an empty list,
     * not null.
     */
    public static void loadingButton(final Context context,
            final OnBottomMenuListener onBottomMenusListener)
    {
        final Handler handler = new Handler();
        Thread thread = new Thread()
        {
            public void run()
            {
                final List<BottomMenu> bottomMenus = new ArrayList<BottomMenu>();
                try
                {
                    List<BottomMenu> bm = BaseService.getDatabaseHelper(context)
                            .getBottomMenuDao().queryForAll();
                    if (null != bm)
                    {
                        bottomMenus.addAll(bm);
                    }
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                // The Runnable runs on the thread that called loadingButton, because the Handler
                // was created there.
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if (onBottomMenusListener != null)
                            onBottomMenusListener.onBottomMenus(bottomMenus);
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * @Description 获取本地json数据
     * @param fileName
     * @param context
     * @return
     */
    public static String getJson(String fileName, Context context)
    {
        // Reads the asset line by line and joins the lines with no separator, so line breaks are
        // dropped. If opening or reading fails, whatever was read so far is returned, which may be
        // the empty string.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try
        {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null)
            {
                stringBuilder.append(line);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // closeQuietly also accepts the null left in bf when opening the asset throws.
            IOUtils.closeQuietly(bf);
        }
        return stringBuilder.toString();
    }

    /**
     * 检查更新、获取最新更新包地址
     */
    public static void requestUpdate(final SelectUpdateApkListener selectUpdateApkListener)
    {
        // The update check runs in doInBackground, and the listener gets whatever UpdateDataApi
        // returned on the main thread.
        AsyncTask<String, Integer, UpdateApk> task = new AsyncTask<String, Integer, UpdateApk>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            @Override
            protected UpdateApk doInBackground(String... params)
            {
                return UpdateDataApi.requestUpdateApk();
            }

            @Override
            protected void onPostExecute(UpdateApk result)
            {
                super.onPostExecute(result);
                if (selectUpdateApkListener != null)
                    selectUpdateApkListener.onUpdate(result);
            }
        };
        task.execute("");
    }

    /**
     * 获取雨雪现象 以及当前水量
     */
    public static void getRainSnowCoordinate(final BaseServiceListener listener)
    {
        // The ResultMsg returned by the API goes unchanged to listener.onNetSuccess on the main
        // thread.
        AsyncTask<String, Integer, ResultMsg<List<RainSnowCoordinate>>> task = new AsyncTask<String, Integer, ResultMsg<List<RainSnowCoordinate>>>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            @Override
            protected ResultMsg doInBackground(String... params)
            {
                return HomePageDataApi.getRainType2RainFall();
            }

            @Override
            protected void onPostExecute(ResultMsg result)
            {
                super.onPostExecute(result);
                if (listener != null)
                    listener.onNetSuccess(result);
            }
        };
        task.execute("");
    }

    /**
     * 请求墙头数据
     */
    public static void requestData(final Location location, final String type,
            final String stationId, final String cityId, final boolean ishz, final String areaName,
            final String areaView, final HomePageServiceListener homePageServiceListener)
    {
        // one handler per call: the pages of the home pager load at the same time, each for its city
        final Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Each message code selects one listener callback and msg.obj is cast to that
                // callback's type, so a sender must pair code and object exactly as listed here,
                // for example code 2 with a FutureNHourTableData.
                switch (msg.what)
                {
                case -1:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onShow((boolean)msg.obj);
                    break;
                case 0:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onAddress((BaiduAddress)msg.obj);
                    break;
                case 1:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onCurrentInfo((List<CurrentWeatherInfo>)msg.obj);
                    break;
                case 2:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onForcastHours((FutureNHourTableData)msg.obj);
                    break;
                case 3:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onAqiSuccess((AqiItem)msg.obj);
                    break;
                case 4:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onForcastDay((List<forecast15Info>)msg.obj);
                    break;
                case 5:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onLocationAddress(String.valueOf(msg.obj));
                    break;
                    // 显示气象预警
                case 6:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onShowAlert((HomeAlarm)msg.obj);
                    break;
                case 7:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onRemind((Reminders)msg.obj);
                    break;
                    // 预警列表
                case 8:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onShowAlarmInfos((List<AlarmInfo>)msg.obj);
                    break;
                case 9:
                    if (homePageServiceListener != null)
                        homePageServiceListener.onGetForecastTitle((List<String>)msg.obj);
                    break;
                default:
                    break;
                }
            }
        };
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                List<CurrentWeatherInfo> currentWeatherInfo = null;
                // type "1" asks for current weather by location and cityId; any other value asks
                // by areaName and areaView. type must not be null, since equals is called on it.
                if (type.equals("1"))
                {
                    HomePageDataApi api = new HomePageDataApi();
                    currentWeatherInfo = HomePageDataApi.reqestDetailCurrent(location, "", cityId,
                            type);
                }
                else
                {
                    HomePageDataApi api = new HomePageDataApi();
                    currentWeatherInfo = HomePageDataApi.reqestDetailCurrentOut(areaName, areaView);
                }
                // Current weather is sent first, even when null; each later result follows as soon
                // as its own call returns.
                handler.sendMessage(handler.obtainMessage(1, currentWeatherInfo));
                //获取具体地址
                BaiduAddress address = LocationDataApi.getBaiduAddress(location);
                handler.sendMessage(handler.obtainMessage(0, address));
                // location is dereferenced here, so this method needs a non-null Location.
                AppMothod.Log(getClass(), location.toString() + "address:");
                AppMothod.Log(getClass(), "站号:" + stationId);
                // Reminders are sent even when null, while the alarm list and the hourly forecast
                // below are sent only when non-null, so those callbacks may never fire.
                handler.sendMessage(handler.obtainMessage(7, HomePageDataApi.getReminders(location, stationId)));
                List<AlarmInfo> list = HomePageDataApi.getAlarm(location);
                if (null != list)
                {
                    handler.sendMessage(handler.obtainMessage(8, list));
                }
                // ishz picks requestDetailForecastHoursHZ over requestDetailForecastHours; either
                // result goes out under code 2.
                if (ishz)
                {
                    FutureNHourTableData forecastHourswz = HomePageDataApi
                            .requestDetailForecastHoursHZ(location, "", cityId);
                    if (null != forecastHourswz)
                    {
                        handler.sendMessage(handler.obtainMessage(2, forecastHourswz));
                    }
                }
                else
                {
                    FutureNHourTableData forecastHours = HomePageDataApi.requestDetailForecastHours(
                            location, "", cityId);
                    if (forecastHours != null)
                    {
                        handler.sendMessage(handler.obtainMessage(2, forecastHours));
                    }
                }
                // The 15-day forecast is the last message and is sent even when null.
                List<forecast15Info> list15 = HomePageDataApi.get15DayForecast(location);
                handler.sendMessage(handler.obtainMessage(4, list15));
            }
        };
        thread.start();
    }

    /**
     * Fetches only the alarm list on a worker thread; the listener hears nothing when the list is
     * null.
     */
    public static void getAlarm(final Location location,
            final HomePageServiceListener homePageServiceListener)
    {
        final Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Only code 8 is handled, the one code the worker below sends.
                if (msg.what == 8)
                {
                    if (homePageServiceListener != null)
                    {
                        homePageServiceListener.onShowAlarmInfos((List<AlarmInfo>)msg.obj);
                    }
                }
            }
        };
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<AlarmInfo> list = HomePageDataApi.getAlarm(location);
                if (null != list)
                {
                    handler.sendMessage(handler.obtainMessage(8, list));
                }
            }
        });
        thread.start();
    }

    public static void showplotnew(Location location)
    {

    }

    /**
     ** 分钟降水数据
     */
    public static void showPlot(final Location location,
            final BaseServiceListener<MinuteRain> minuteRainBaseServiceListener)
    {
        // With a null location the method returns at once and the listener is never called.
        if (location == null)
            return;
        AsyncTask<Double, Void, MinuteRain> asnyc = new AsyncTask<Double, Void, MinuteRain>()
        {
            @Override
            protected MinuteRain doInBackground(Double... params)
            {
                // params holds latitude then longitude, in the order passed to execute below.
                return HomePageDataApi.getMinuteRainnew(params[0], params[1]);
            }

            @Override
            protected void onPostExecute(MinuteRain result)
            {
                super.onPostExecute(result);
                // The result is wrapped in a new ResultMsg even when null, so the listener always
                // gets a non-null message whose result may be null.
                ResultMsg<MinuteRain> minuteRainResultMsg = new ResultMsg<MinuteRain>();
                minuteRainResultMsg.setResult(result);
                if (minuteRainBaseServiceListener != null)
                {
                    minuteRainBaseServiceListener.onNetSuccess(minuteRainResultMsg);
                }
            }
        };
        asnyc.execute(location.getLatitude(), location.getLongitude());
    }

    /**
     * 缓存显示
     */
    public static void showDefaultData(final Context context,
            final HomePageServiceListener homePageServiceListener)
    {
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Province and city come from the default store, and the current weather from the
                // "weatherInfo" value of the "temp" store that LoadingService.loadingSuccess
                // writes.
                final String proviceString = AppConfig.getInistance(context).getStoreValue(
                        "province");
                final String cityString = AppConfig.getInistance(context).getStoreValue("city");
                final List<CurrentWeatherInfo> currentWeatherInfos = JSONArray
                        .parseArray(
                                AppConfig
                                        .getInistance(WeatherApplication.getInstance(), "temp")
                                        .getStoreValue("weatherInfo"), CurrentWeatherInfo.class);
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Province and city are joined with "#", so "P" and "C" give "P#C".
                        // homePageServiceListener is called without a null check and must be
                        // given.
                        homePageServiceListener.onLocationAddress(proviceString + "#" + cityString);
                        homePageServiceListener.onCurrentInfo(currentWeatherInfos);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     **生成背景图
     */
    @Deprecated
    public static void GenBg(final String imgPath, final HomePageServiceListener homePageServiceListener)
    {
        final Handler handler = new Handler();
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                String url = "http://www.weather-service.example/smart-app/static/" + imgPath;
                // The download goes to a local path derived from the URL by PathManager. On
                // IOException nothing is posted, so the listener is not told of the failure.
                String path = PathManager.getLocalPathByUrl(url);
                try
                {
                    FileUtil.downloadForCache(url, path);
                    final Bitmap bitmap = FileUtil.getBitmap(path);
                    handler.post(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if (homePageServiceListener != null)
                                homePageServiceListener.onDownloadSuccess(bitmap);
                        }
                    });
                }
                catch (IOException e)
                {
                }

            }
        };
        thread.start();
    }

    public static void requestBottomMenu(Context context,
            final BottomMenuListener onBottomMenuListener)
    {
        final Handler handler = new Handler();
        Thread thread = new Thread()
        {
            public void run()
            {
                // These menus come from the network, not the database as in loadingButton. A null
                // list skips the listener; otherwise it is called without a null check.
                final List<BottomMenu> bottomMenus = HomePageDataApi.getBottomMenus();
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if (bottomMenus != null)
                            onBottomMenuListener.getBottomMenu(bottomMenus);
                    }
                });
            }
        };
        thread.start();
    }

    public static void cleanCache(final OnClearCacheListener onClearCacheListener)
    {
        final Handler handler = new Handler();
        Thread thread = new Thread()
        {
            public void run()
            {
                // Deletes the directory named "81" under the app root, with everything in it.
                FileUtil.deleteFile(new File(FileUtil.getAppRootPath(), "81"));
                // The callback is posted one second after deletion ends, on the thread that called
                // cleanCache.
                handler.postDelayed(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if (onClearCacheListener != null)
                            onClearCacheListener.onSuccess();
                    }
                }, 1000);
            }
        };
        thread.start();
    }

    public interface SelectUpdateApkListener
    {
        public void onUpdate(UpdateApk updateApks);
    }

    /**
     ** 请求预警边界
     */
    public static void getAlarmBoundary(final Context context)
    {
        // Runs entirely on its own thread and reports nothing back; its only results are files on
        // disk and the data set on AlarmArea.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                String res = HomePageDataApi.getAlarmBoundary();
                // A null response ends the thread with nothing done.
                if (res != null)
                {
                    // Gson needs a TypeToken subclass to keep the List<AlarmBoundary> element type
                    // at runtime.
                    Type listType = new TypeToken<List<AlarmBoundary>>()
                    {
                    }.getType();
                    Gson gson = new Gson();
                    List<AlarmBoundary> list = (List<AlarmBoundary>)gson.fromJson(res, listType);
                    String path = FileUtil.getAppRootPath();
                    File mFile = new File(path, "alarmboundary");
                    if (!mFile.exists())
                    {
                        mFile.mkdirs();
                    }
                    // Gson returns null for a JSON null, and then the thread stops after only
                    // making the directory.
                    if (list == null)
                        return;
                    for (int i = 0; i < list.size(); i++)
                    {
                        File mapFile = new File(mFile.getAbsolutePath(), list.get(i).getFilename());
                        // A file name that resolves outside alarmboundary, such as one starting
                        // with "../", is skipped and never downloaded.
                        if (!isInsideDir(mapFile, mFile))
                        {
                            continue;
                        }

                        // A file is fetched when it is missing or when its MD5 differs from the
                        // entry's etag in lower case; a matching file is reused without a request.
                        if (!mapFile.exists() || (!Md5Utility.getFileMD5(mapFile).equals(
                                list.get(i).getEtag().toLowerCase())))
                        {
                            // A new OkHttpClient is built for each file to fetch, and the entry's
                            // key is sent as a query parameter.
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder().url(
                                    "http://www.weather-service.example/oss/res?key=" + list.get(i).getKey())
                                    .build(); // 需要请求的地址服务
                            InputStream is = null;
                            FileOutputStream fos = null;
                            try
                            {
                                // createNewFile does nothing when the file already exists, which
                                // is the case when only the MD5 differs.
                                mapFile.createNewFile(); // 创建文件
                                okhttp3.Response response = client.newCall(request).execute();
                                is = response.body().byteStream();
                                // The body stream is taken before the status check so that the
                                // finally block closes it when a non-success status throws.
                                if (!response.isSuccessful())
                                {
                                    throw new IOException("HTTP " + response.code());
                                }
                                fos = new FileOutputStream(mapFile);
                                // Copies the body in 8 KB chunks until read returns -1.
                                byte[] buffer = new byte[1024 * 8];
                                int length;
                                while ((length = is.read(buffer)) != -1)
                                {
                                    fos.write(buffer, 0, length);
                                }
                                // Flushes before the finally block closes the stream.
                                fos.flush();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                                // A file begun here (created empty or written in part) is dropped
                                // and not unzipped; an earlier file the failure left alone is used.
                                if (fos != null || mapFile.length() == 0)
                                {
                                    mapFile.delete();
                                    continue;
                                }
                            }
                            finally
                            {
                                IOUtils.closeQuietly(fos);
                                try
                                {
                                    if (is != null)
                                        is.close();
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // A name containing "AlarmArea.zip" is unzipped into alarmboundary whether
                        // it was just downloaded or was already current, and the AlarmArea.xml it
                        // should hold is parsed into AlarmArea. If that XML is missing, the
                        // FileNotFoundException is logged and AlarmArea keeps its earlier data.
                        if (mapFile.getName().contains("AlarmArea.zip"))
                        {
                            Unzip(mapFile.getAbsolutePath(), mFile.getAbsolutePath());
                            File areafile = new File(mFile.getAbsolutePath() + "/AlarmArea.xml");
                            FileInputStream areaIn = null;
                            try
                            {
                                areaIn = new FileInputStream(areafile);
                                List<AreaObj> data = AreaObjParser.parse(areaIn);
                                AlarmArea.getInstance().setData(data);
                            }
                            catch (IOException e)
                            {
                                Log.e("exxxxxx", e.getMessage() + " ");
                            }
                            finally
                            {
                                IOUtils.closeQuietly(areaIn);
                            }
                        }
                    }
                }
            }
        }).start();
    }

    private static boolean isInsideDir(File file, File dir)
    {
        try
        {
            // Compares canonical paths, which resolve ".." and symbolic links. The trailing
            // separator makes the directory itself and a sibling such as "alarmboundary2" fail the
            // test, and a path that cannot be resolved counts as outside.
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    private static void Unzip(String zipFile, String targetDir)
    {
        // Extracts each entry of zipFile under targetDir in 4 KB reads, creating parent
        // directories as needed and overwriting existing files. An error in one entry is printed
        // and extraction goes on with the next; an error opening the archive ends it. Closing zis
        // also closes the file stream it wraps.
        int BUFFER = 4096; // 这里缓冲区我们使用4KB，
        String strEntry; // 保存每个zip的条目名称
        ZipInputStream zis = null;

        try
        {
            BufferedOutputStream dest = null; // 缓冲输出流
            FileInputStream fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry; // 每个zip条目的实例

            while ((entry = zis.getNextEntry()) != null)
            {
                try
                {
                    Log.i("Unzip: ", "=" + entry);
                    int count;
                    byte data[] = new byte[BUFFER];
                    strEntry = entry.getName();
                    // Zip entry names use "/", so an entry "sub/a.xml" maps to
                    // targetDir/sub/a.xml.
                    File entryFile = new File(targetDir + "/" + strEntry);
                    // skip entries that would land outside the target directory
                    if (!entryFile.getCanonicalPath().startsWith(
                            new File(targetDir).getCanonicalPath() + File.separator))
                    {
                        continue;
                    }
                    File entryDir = new File(entryFile.getParent());
                    if (!entryDir.exists())
                    {
                        entryDir.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(entryFile);
                    dest = new BufferedOutputStream(fos, BUFFER);
                    // zis.read returns -1 at the end of the current entry, not of the archive, so
                    // each pass of this loop copies exactly one entry.
                    while ((count = zis.read(data, 0, BUFFER)) != -1)
                    {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                finally
                {
                    IOUtils.closeQuietly(dest);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            IOUtils.closeQuietly(zis);
        }
    }

    /**
     * Callbacks for requestData, getAlarm, showDefaultData and GenBg, each run on the thread that
     * called the starting method.
     */
    public interface HomePageServiceListener
    {
        public void onShow(boolean isShow);

        public void onLocationAddress(String address);

        public void onCurrentInfo(List<CurrentWeatherInfo> info);

        public void onAddress(BaiduAddress BaiduAddress);

        public void onAqiSuccess(AqiItem aqiItems);

        public void onForcastHours(FutureNHourTableData minutes);

        public void onForcastDay(List<forecast15Info> infocast15Infos);

        public void onDownloadSuccess(Bitmap bitmap);

        public void onShowAlert(HomeAlarm alarm);

        public void onRemind(Reminders remind);

        public void onShowAlarmInfos(List<AlarmInfo> alarm);

        public void onGetForecastTitle(List<String> addressTitle);

    }

    /**
     * Receives the menus fetched from the network by requestBottomMenu; OnBottomMenuListener below
     * receives those read from the database by loadingButton.
     */
    public interface BottomMenuListener
    {
        public void getBottomMenu(List<BottomMenu> menu);
    }

    public interface OnBottomMenuListener
    {
        public void onBottomMenus(List<BottomMenu> bottomMenus);
    }

    public interface OnClearCacheListener
    {
        public void onSuccess();
    }
}
