/*
 * Fetches forecast product file lists, contour and grid files and color scales on background
 * threads and hands the results to a ServiceListener, mostly through the handler's numbered
 * messages and partly by direct calls from worker threads. requestData picks one FileItem and runs
 * requstDataByFileItem, which parses contour graphics, then downloads grid points (plus wind
 * direction for the wind-speed types) and finally sends the reversed color scale. autoPlay
 * downloads every item first and then cycles through the frames backward on a timer until the
 * shared volatile isStop is 1. The AQI methods and showMenuButton build map symbols or menu groups
 * and deliver them through their own Handler or AsyncTask rather than the field handler.
 */
package com.melrenia.android.i_forecast.service;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.TextSymbol;
import com.melrenia.android.core.common.AsyncImageLoader;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.AqiId;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.i_forecast.common.PathManager;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.main.api.RainbowDataApi;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.IOUtils;

public class MyWeatherService {
    /**
     * Stop flag for autoPlay: its loop runs while this is not 1, and a frame already built is
     * dropped if the flag turns 1 during the wait. This class never resets it, so it has to be set
     * to something other than 1 before autoPlay is called again, otherwise only the first frame is
     * shown before onStopPlay.
     */
    public volatile int isStop;
    private AsyncImageLoader loader;
    /**
     * Created in a field initializer with the no-argument constructor, so it is bound to the
     * Looper of the thread that constructs the service, and every listener call below runs on that
     * thread. Codes: 0 error text, 1 file list, 2 downloaded path, 3 parsed graphics, 4 color
     * scale, 5 grid graphics, -1 playback stopped. Each case ignores the message when no listener
     * is set.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (serviceListener != null) {
                        serviceListener.onError(String.valueOf(msg.obj));
                    }
                    break;
                case 1:
                    if (serviceListener != null) {
                        serviceListener.onFileItem((List<FileItem>) msg.obj);
                    }
                    break;
                case 2:
                    if (serviceListener != null) {
                        serviceListener.onFileDownSuccess(String.valueOf(msg.obj));
                    }
                    break;
                case 3:
                    if (serviceListener != null) {
                        serviceListener.onSuccessGraphics((GraphicsResult) msg.obj);
                    }
                    break;
                case 4:
                    if (serviceListener != null) {
                        serviceListener.onBatchSuccess((List<ColorBatch>) msg.obj);
                    }
                    break;
                case -1:
                    if (serviceListener != null) {
                        serviceListener.onStopPlay();
                    }
                    break;
                case 5:
                    if (serviceListener != null) {
                        serviceListener.onGridpoint((Graphic[]) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * onError, onFileItem, onFileDownSuccess, onSuccessGraphics, onBatchSuccess, onGridpoint and
     * onStopPlay arrive through handler messages, and showWindGridPoint is posted to the same
     * handler. loadMenuGroupsSuccess arrives in AsyncTask.onPostExecute. downloadMicaps4 and
     * downloadWindD are called directly on whichever worker thread ran the download.
     */
    public interface ServiceListener {
        void onError(String msg);

        /***
         * 文件索引
         */
        void onFileItem(List<FileItem> fileItems);

        /**
         * 格点图形
         */
        void onGridpoint(Graphic[] graphics);

        /***
         * 文件下载完成
         */
        void onFileDownSuccess(String localPath);

        /**
         * 文件解析成功
         */
        void onSuccessGraphics(GraphicsResult graphicsResult);

        /**
         * 色标
         */
        void onBatchSuccess(List<ColorBatch> colorBatch);


        /**
         * 加载菜单组成功
         */
        void loadMenuGroupsSuccess(List<MenuGroup> menuGroups);

        void onStopPlay();

        /**
         * 下载格点风数据
         */
        void downloadWindD(Micaps4 windD);

        /**
         * 下载格点数据成功
         */
        void downloadMicaps4(Micaps4 m4);

        void showWindGridPoint(Graphic[] graphics);
    }

    public interface GridPointListener {
        void onDownSuccess(Micaps4 m4);

        void onGraphicsSuccess(Graphic[] graphics);
    }

    public Handler getHandler() {
        return handler;
    }

    private ServiceListener serviceListener;

    /**
     * The listener may be null; every callback site in this class checks for that before calling
     * it.
     */
    public MyWeatherService(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;
        if (loader == null) {
            loader = new AsyncImageLoader();
        }
    }

    private Integer isDownloading = 0;

    /**
     * Runs requstDataByFileItem on a new thread, so results arrive only through handler messages
     * and the direct grid-point callbacks.
     */
    public void requestByFileItemInThread(final FileItem fileItem, final String param, final MenuGroup menuGroup) {
        new Thread() {
            public void run() {
                requstDataByFileItem(fileItem, param, menuGroup);
            }
        }.start();
    }

    /**
     * Builds the remote URL with this package's PathManager but the local path with the
     * myweatherplugin PathManager. It then downloads the file named by getMicaps4() for the group
     * type to that path and returns the path without checking that a file was written. A null
     * fileItem returns null.
     */
    private String downloadByFileItemNew(FileItem fileItem, MenuGroup menuGroup) {
        if (fileItem == null) {
            return null;
        }
        String url = PathManager.getBinaryUrlByMenuGroup(menuGroup, fileItem);
        String localPath = com.melrenia.android.myweatherplugin.common.PathManager.getLocalPathByUrl(url);
        FileUtil.downloadFile(fileItem.getMicaps4(), menuGroup.getType(), localPath);
        return localPath;
    }

    /****
     * 根据FileItem 下载文件并解压，返回解压后的第一个文件路径
     */
    private String downloadByFileItem(FileItem fileItem, MenuGroup menuGroup) {

        // The archive is unzipped into a directory named by removing every ".zip" from the local
        // path, so ".../a.zip" becomes ".../a". The result is the first entry of File.listFiles(),
        // whose order the platform does not guarantee. Null is returned when the archive is
        // missing, the directory is empty, or an IOException or ZipException occurs.
        String url = PathManager.getBinaryUrlByMenuGroup(menuGroup, fileItem);
        String localPath = PathManager.getLocalPathByUrl(url);
        Log.w("local", localPath);
        try {
            FileUtil.downloadForCache(url, localPath);
            if (new File(localPath).exists()) {
                String targetLocal = localPath.replace(".zip", "");
                ZipUtil.unzip(localPath, targetLocal, "ZIP_PASSWORD");
                File file = new File(targetLocal);
                if (file != null && file.isDirectory() && file.list() != null && file.list().length > 0) {
                    return file.listFiles()[0].getPath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ZipException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs three steps in order on the caller's thread: message 3 (only if parsing worked), then
     * the direct grid callbacks, then message 4. Callers run it on a worker thread because every
     * step downloads.
     */
    private void requstDataByFileItem(FileItem fileItem, String param, MenuGroup menuGroup) {
        String localPath = PathManager.getLocalPathByUrl(PathManager.getBinaryUrlByMenuGroup(menuGroup, fileItem));
        GraphicsResult result = null;
        {//解析Contour
            // Contour parsing happens only when the group has a subtype. With no subtype, no
            // graphics message is sent and the method goes straight to grid points.
            if (menuGroup.getSubtype() != null) {
                InputStream inputStream;
                // Subtype "binary1" fetches by the item's Micaps4 name; every other subtype
                // fetches by the group type.
                if (menuGroup.getSubtype().equals("binary1")) {
                    inputStream = FileUtil.downloadinputstream(fileItem.getContour(), fileItem.getMicaps4());
                } else {
                    inputStream = FileUtil.downloadinputstream2(fileItem.getContour(), menuGroup.getType());
                }
                try {
                    // The whole stream is read into memory first, so the parser gets a
                    // ByteArrayInputStream instead of the download stream.
                    byte[] bytes = IOUtils.toByteArray(inputStream);
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                    // Types containing "AQI" are parsed with black and a third argument of 2;
                    // autoPlay passes 1 for the same case.
                    if (menuGroup.getType().contains("AQI")) {
                        result = GIMapViewController.readBinary(byteArrayInputStream, Color.BLACK, 2);
                    } else {
                        result = GIMapViewController.readBinary(byteArrayInputStream);
                    }

                } catch (Exception e) {
                    // Any failure leaves result null, which only suppresses message 3; grid points
                    // and the color scale are still fetched.
                    e.printStackTrace();
                } finally {
                    IOUtils.closeQuietly(inputStream);
                }

            }
            if (result != null) {
                result.setFileItem(fileItem);
                handler.sendMessage(handler.obtainMessage(3, result));
            }

        }

        // Blocks until the grid file, and for wind-speed types the direction file, has been
        // downloaded and parsed, so message 4 follows those callbacks.
        downloadGridPoint(menuGroup, fileItem);
        List<ColorBatch> batch = RainbowDataApi
                .getRainbowByMenuGroup(FileUtil.downLoadRainbow(menuGroup.getType(), fileItem.getMicaps4()));
        // The scale is reversed in place before sending, so listeners get it in the opposite order
        // from what RainbowDataApi returned.
        Collections.reverse(batch);
        handler.sendMessage(handler.obtainMessage(4, batch));
    }

    /****
     * 请求菜单组对应的文件列表并加载数据
     */
    public void requestData(Context context, final MenuGroup menuGroup, final String param) {
        Log.e("assssssssss", menuGroup.getType());
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The list is sent as message 1 even when it is null or empty, so in that case the
                // listener sees it before the message-0 error.
                List<FileItem> listFileItems = FileUtil.getFileItem(menuGroup.getType());
                handler.sendMessage(handler.obtainMessage(1, listFileItems));
                if (listFileItems != null && !listFileItems.isEmpty()) {
                    FileItem fileItem = listFileItems.get(0);
                    // wt/nhf 取标记为当前时次的数据
                    if ("wt/nhf".equals(menuGroup.getType())) {
                        // Falls back to the first item when no entry's isNow() equals "true";
                        // other types always use the first item.
                        for (FileItem item : listFileItems) {
                            if ("true".equals(item.isNow())) {
                                fileItem = item;
                                break;
                            }
                        }
                    }
                    requstDataByFileItem(fileItem, param, menuGroup);

                } else {
                    handler.sendMessage(handler.obtainMessage(0, "没有获取到数据"));
                    Log.w("menu", "" + menuGroup.getType());
                }

            }
        });
        thread.start();

    }


    /**
     * Downloads every item before showing anything, so startup time grows with list length.
     * Playback starts at the last item and steps backward, wrapping from index 0 to the last
     * index. With 3 items the frames go 2, 1, 0, 2, 1 and so on, and a single item is redrawn
     * every 1.5 s.
     */
    public void autoPlay(final List<FileItem> fileItems, final MenuGroup menuGroup) {
        Log.i("", "" + String.valueOf(new ArrayList<String>(fileItems.size()
        )));
        Thread thread = new Thread() {
            public void run() {
                // A null path from downloadByFileItemNew is still added, so positions in filePaths
                // match fileItems.
                List<String> filePaths = new ArrayList<String>(fileItems.size());
                for (int i = 0; i < fileItems.size(); i++) {
                    String url = downloadByFileItemNew(fileItems.get(i), menuGroup);
                    filePaths.add(url);
                }
                try {
                    int index = fileItems.size() - 1;
                    // 先显示最后一个文件
                    GraphicsResult firstResult;
                    // The first frame is parsed and sent at once, without the 1500 ms wait and
                    // without setFileItem being called on it.
                    FileInputStream firstIn = new FileInputStream(filePaths.get(index));
                    try {
                        // Parser choice, repeated for later frames: subtype "xml" uses the XML
                        // reader, types containing "AQI" use black with third argument 1, and
                        // everything else uses the default binary reader.
                        if (menuGroup.getSubtype() != null && "xml".equals(menuGroup.getSubtype())) {
                            firstResult = GIMapViewController
                                    .getGraphicsResultByXml(firstIn);
                        } else if (menuGroup.getType().contains("AQI")) {
                            firstResult = GIMapViewController.readBinary(firstIn, Color.BLACK, 1);
                        } else {
                            firstResult = GIMapViewController.readBinary(firstIn);
                        }
                    } finally {
                        IOUtils.closeQuietly(firstIn);
                    }
                    handler.sendMessage(handler.obtainMessage(3, firstResult));
                    while (isStop != 1) {
                        index--;
                        try {
                            if (index < 0) {
                                index = fileItems.size() - 1;
                            }
                            // Timing starts before parsing, so parse time counts toward the frame
                            // interval.
                            Long start = System.currentTimeMillis();// 获取当前系统时间
                            GraphicsResult graphicsResult = null;
                            FileInputStream frameIn = new FileInputStream(filePaths.get(index));
                            try {
                                if (menuGroup.getSubtype() != null && "xml".equals(menuGroup.getSubtype())) {
                                    graphicsResult = GIMapViewController
                                            .getGraphicsResultByXml(frameIn);
                                } else if (menuGroup.getType().contains("AQI")) {
                                    graphicsResult = GIMapViewController.readBinary(frameIn, Color.BLACK, 1);
                                } else {
                                    graphicsResult = GIMapViewController.readBinary(frameIn);
                                }
                            } finally {
                                IOUtils.closeQuietly(frameIn);
                            }
                            graphicsResult.setFileItem(fileItems.get(index));
                            Long elapsed = System.currentTimeMillis() - start;

                            // Pads each frame to at least 1500 ms. A 400 ms parse sleeps 1100 ms,
                            // while a 2000 ms parse is sent at once with no sleep.
                            if (elapsed < 1500) {
                                sleep(1500 - elapsed);
                            }
                            Long end = System.currentTimeMillis();

                            Log.w("index", "index=" + index + "time" + elapsed + "__" + (end - start) / 1500);


                            // Checked again after the sleep, so a stop requested during the wait
                            // drops this frame; continue then re-tests the loop condition and
                            // exits.
                            if (isStop == 1) {
                                continue;
                            }
                            handler.sendMessage(handler.obtainMessage(3, graphicsResult));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    // onStopPlay is signalled both after a normal stop and when any file cannot be
                    // opened.
                    handler.sendEmptyMessage(-1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }
            }
        };
        thread.start();

    }


    /**
     * 显示格点数据
     */
    public void showGridPoint(final GIMapViewController gIMapViewController, final Micaps4 m, final MenuGroup menuGroup) {
        Thread micaps = new Thread() {
            public void run() {
                Graphic[] gps = null;
                // For the "tianqi" code no grid is drawn, and message 5 carries null graphics.
                if (menuGroup.getCode() != null && menuGroup.getCode().equals("tianqi")) {

                } else {
                    gps = gIMapViewController.showGridPoint(m, 10, null);
                }
                handler.sendMessage(handler.obtainMessage(5, gps));
            }
        };
        micaps.start();

    }


    public void showWindGridPoint(final GIMapViewController gIMapViewController, final Micaps4 windV, final Micaps4 windD) {
        Thread thread = new Thread() {
            public void run() {

                // Graphics are built on the worker thread; only the listener call is posted to the
                // service handler's thread.
                final Graphic[] graphics = gIMapViewController.showWind(windV, windD);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (serviceListener != null) {
                            serviceListener.showWindGridPoint(graphics);
                        }
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * 下载格点数据，风速类型时同时下载风向格点
     */
    public void downloadGridPoint(MenuGroup menuGroup, FileItem fileItem) {
        // Types containing "AQI" download no grid at all, so no Micaps4 callback fires for them.
        if (menuGroup.getType() != null && menuGroup.getType().contains("AQI")) {
            return;
        }
        // For the two wind-speed types, the group's type is switched to the matching direction
        // type only while the direction grid is fetched, because PathManager builds the URL from
        // the type. The item date has "WV" replaced by "WD". The MenuGroup object is shared, so
        // another thread reading its type during this window sees the direction type.
        if ("aws/wv10".equals(menuGroup.getType())) {
            menuGroup.setType("aws/wd10");
            downloadWindGridPoint(menuGroup, new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD")));
            menuGroup.setType("aws/wv10");
        } else if ("tyreportwind/windv".equals(menuGroup.getType())) {
            menuGroup.setType("tyreportwind/windd");
            downloadWindGridPoint(menuGroup, new FileItem(fileItem.getTitle(), fileItem.getDateTime().replace("WV", "WD")));
            menuGroup.setType("tyreportwind/windv");
        }
        // The main grid is fetched after any direction grid, so downloadWindD reaches the listener
        // before downloadMicaps4.
        Micaps4 micaps4 = new Micaps4();
        String url = PathManager.getGridPointUrlByMenuGroup(menuGroup, fileItem);
        String localPath = PathManager.getLocalPathByUrl(url);
        try {
            FileUtil.downloadForCache(url, localPath);
            if (new File(localPath).exists()) {
                String targetLocal = localPath.replace(".zip", "");
                // Grid archives are unzipped without a password, unlike downloadByFileItem, and
                // the first listed file is parsed as Micaps4 text.
                ZipUtil.unzip(localPath, targetLocal, null);
                File file = new File(targetLocal);
                if (file != null && file.isDirectory() && file.list() != null && file.list().length > 0) {
                    File file2 = file.listFiles()[0];
                    micaps4.inputData(micaps4.string(new FileInputStream(file2)));
                    if (serviceListener != null) {
                        // Called directly on this worker thread, not through the handler, so the
                        // listener runs off the handler's thread here.
                        serviceListener.downloadMicaps4(micaps4);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

    }

    /**
     * 下载风场格点的风向
     */
    public void downloadWindGridPoint(MenuGroup menuGroup, FileItem fileItem) {
        // Relies on the caller having already set the group's type to the direction type. It
        // fetches whatever grid the current type and item point to and reports it as
        // downloadWindD.
        if (menuGroup.getType() != null && menuGroup.getType().contains("AQI")) {
            return;
        }
        Micaps4 micaps4 = new Micaps4();
        String url = PathManager.getGridPointUrlByMenuGroup(menuGroup, fileItem);
        String localPath = PathManager.getLocalPathByUrl(url);
        try {
            FileUtil.downloadForCache(url, localPath);
            if (new File(localPath).exists()) {
                String targetLocal = localPath.replace(".zip", "");
                ZipUtil.unzip(localPath, targetLocal, null);
                File file = new File(targetLocal);
                if (file != null && file.isDirectory() && file.list() != null && file.list().length > 0) {
                    File file2 = file.listFiles()[0];
                    micaps4.inputData(micaps4.string(new FileInputStream(file2)));
                    if (serviceListener != null) {
                        serviceListener.downloadWindD(micaps4);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }


    public void downloadAQI(final Context context, final String path, final int level,
                            final ShowAQIGridListener showAQIGridListener, final List<ColorBatch> colorBatchs) {
        // This local Handler shadows the field and binds to the calling thread's Looper, so the
        // listener runs on the caller's thread, and the caller must be on a thread with a Looper.
        final Handler handler = new Handler();
        Thread aqi = new Thread() {
            public void run() {
                String json = FileUtil.getString(path);
                if (json != null && json.length() > 0) {
                    final List<AqiId> aqiIds = new ArrayList<AqiId>();
                    JSONArray jsonArray = JSON.parseArray(json);
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<Graphic> graphics = new ArrayList<Graphic>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            AqiId aqiId = new AqiId(jsonObject);
                            TextSymbol symbol = new TextSymbol(20, aqiId.getValue(), Color.BLUE);
                            // Records with a null city name produce no graphic but are still added
                            // to aqiIds.
                            if (aqiId != null && aqiId.getCityName() != null) {
                                // Names without "/" get a 10 dp circle whose outline color comes
                                // from the value's place in colorBatchs, with the text offset by
                                // -4 dp on both axes. Names with "/" get centered plain text, and
                                // only at level 6 or above.
                                if (!aqiId.getCityName().contains("/")) {
                                    CompositeSymbol composite = new CompositeSymbol();
                                    SimpleMarkerSymbol ms = new SimpleMarkerSymbol(Color.TRANSPARENT,
                                            UnitChange.dipToPx(10, context), SimpleMarkerSymbol.STYLE.CIRCLE);
                                    // The value string is parsed as a float to choose the outline
                                    // color.
                                    ms.setOutline(new SimpleLineSymbol(getColorByValue(colorBatchs, Float.valueOf(aqiId.getValue())), 2));
                                    symbol.setOffsetX(UnitChange.dipToPx(-4, context));
                                    symbol.setOffsetY(UnitChange.dipToPx(-4, context));
                                    composite.add(ms);
                                    composite.add(symbol);
                                    graphics.add(new Graphic(aqiId.getPoint(), composite));
                                } else {
                                    //级别不小于6时才显示
                                    if (level >= 6) {
                                        symbol.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
                                        graphics.add(new Graphic(aqiId.getPoint(), symbol));
                                    }
                                }
                            }
                            aqiIds.add(aqiId);
                        }
                        final Graphic[] graphicsArray = graphics.toArray(new Graphic[graphics.size()]);
                        // Nothing is posted when the file is empty or its array has no elements;
                        // otherwise showAQI is called before showGraphic.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (showAQIGridListener != null) {
                                    showAQIGridListener.showAQI(aqiIds);
                                    showAQIGridListener.showGraphic(graphicsArray);
                                }
                            }
                        });
                    }
                }

            }
        };
        aqi.start();
    }

    /**
     * Receives AQI results on the thread that called downloadAQI or showAqiGridPoint; only
     * downloadAQI calls showAQI.
     */
    public interface ShowAQIGridListener {
        void showAQI(List<AqiId> aqiIds);

        void showGraphic(Graphic[] graphics);
    }


    /**
     * Scans from the last entry to the first and takes the first entry whose value is at or below
     * val; with values 0, 50 and 100 and val 75, that is the 50 entry. When no entry matches, the
     * scan ends on entry 0 and its color is returned, so 0xFFFFFF comes back only for a null or
     * empty list.
     */
    public static int getColorByValue(List<ColorBatch> list, float val) {
        int color = 0xFFFFFF;
        if (list != null) {
            ColorBatch colorBatch = null;
            for (int i = list.size() - 1; i > -1; i--) {
                colorBatch = list.get(i);
                if (val > colorBatch.getValue() || val == colorBatch.getValue()) {
                    color = Color.rgb(colorBatch.getRed(), colorBatch.getGreen(), colorBatch.getBlue());
                    break;
                }
            }
            if (colorBatch != null) {
                color = Color.rgb(colorBatch.getRed(), colorBatch.getGreen(), colorBatch.getBlue());
            }
        }
        return color;
    }

    /**
     * 显示左侧的按钮
     */
    public void showMenuButton(final Context context, final String fileName) {
        // Parses the asset on the AsyncTask background thread and delivers only the root group's
        // sub-groups on the main thread; a read failure delivers nothing.
        new AsyncTask<Void, Integer, MenuGroup>() {
            @Override
            protected MenuGroup doInBackground(Void... params) {
                try {
                    InputStream in = context.getAssets().open(fileName);
                    try {
                        MenuGroup menuGroup = MenuGroup.getMenuGroup(in);
                        return menuGroup;
                    } finally {
                        IOUtils.closeQuietly(in);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            }

            @Override
            protected void onPostExecute(MenuGroup menuGroup) {
                super.onPostExecute(menuGroup);
                if (menuGroup != null) {
                    List<MenuGroup> menuGroups = menuGroup.getSubMenuGroups();
                    if (serviceListener != null) {
                        serviceListener.loadMenuGroupsSuccess(menuGroups);
                    }

                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }
        }.execute();
    }


    /***
     * 显示空气质量站的数据
     *
     * @param level 级别不小于6时，才显示城市名含"/"的站点数值
     */
    public void showAqiGridPoint(final List<AqiId> qAqiIds, final ShowAQIGridListener showAQIGridListener,
                                 final int level, final List<ColorBatch> colorBatchs, final Context context) {
        // Same shadowing Handler as in downloadAQI: the listener runs on the caller's Looper
        // thread.
        final Handler handler = new Handler();
        Thread aqi = new Thread() {
            public void run() {
                // Builds the same symbols as downloadAQI from an already-parsed list, but with
                // 18-point text, and calls only showGraphic; nothing is posted for a null or empty
                // list.
                List<Graphic> graphics = new ArrayList<Graphic>();
                if (qAqiIds != null && qAqiIds.size() > 0) {
                    TextSymbol symbol;
                    for (AqiId aqiId : qAqiIds) {
                        symbol = new TextSymbol(18, aqiId.getValue(), Color.BLUE);
                        if (aqiId != null && aqiId.getCityName() != null) {
                            if (!aqiId.getCityName().contains("/")) {
                                CompositeSymbol composite = new CompositeSymbol();
                                SimpleMarkerSymbol ms = new SimpleMarkerSymbol(Color.TRANSPARENT,
                                        UnitChange.dipToPx(10, context), SimpleMarkerSymbol.STYLE.CIRCLE);
                                ms.setOutline(new SimpleLineSymbol(getColorByValue(colorBatchs, Float.valueOf(aqiId.getValue())), 2));
                                symbol.setOffsetX(UnitChange.dipToPx(-4, context));
                                symbol.setOffsetY(UnitChange.dipToPx(-4, context));
                                composite.add(ms);
                                composite.add(symbol);
                                graphics.add(new Graphic(aqiId.getPoint(), composite));

                            } else {
                                //级别不小于6时才显示
                                if (level >= 6) {
                                    symbol.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
                                    graphics.add(new Graphic(aqiId.getPoint(), symbol));
                                }
                            }
                        }
                    }
                    final Graphic[] graphicsArray = graphics.toArray(new Graphic[graphics.size()]);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showAQIGridListener != null) {
                                showAQIGridListener.showGraphic(graphicsArray);
                            }
                        }
                    });
                }

            }
        };
        aqi.start();
    }
}
