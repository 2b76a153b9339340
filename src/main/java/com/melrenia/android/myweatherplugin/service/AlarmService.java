/*
 * Drives the alarm layer of a map screen: it fetches alarm records in background tasks, draws one
 * marker per record on a graphics layer, and maps each graphic id returned by the layer to its
 * record so that map taps and list rows can open a detail panel. showView shows a loading dialog
 * and fetches a province summary, while showAlarmInfo and showDetailGraphic redraw the markers and
 * rebuild dataMap, which clearPic, onSingleTap and showMarkGraphic then read. The list button
 * opens a sliding fragment panel whose rows index into alarmInfos. The static helpers deliver
 * alarm lists from the network or from locally cached JSON to an AlarmServiceListener on the main
 * thread.
 */
package com.melrenia.android.myweatherplugin.service;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.images.RequestManager;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.google.gson.Gson;
import com.melrenia.android.core.common.AssetBitmapCache;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.api.AlarmInfoDataApi;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;
import com.melrenia.android.myweatherplugin.domain.AllAlarm;
import com.melrenia.android.myweatherplugin.fragment.AlertFragment;
import com.melrenia.android.myweatherplugin.fragment.CurrentLocMessageFragment;
import com.melrenia.android.myweatherplugin.view.DialogUtil;
import com.melrenia.android.myweatherplugin.view.map.AlertMapView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmService implements OnSingleTapListener, View.OnClickListener {


    private static final long serialVersionUID = -6238737416885758542L;
    private GraphicsLayer graphicsLayer;
    private RelativeLayout relativeLayout;
    private TextView alertShowListBt;
    private FragmentActivity activity;
    /**
     * Circle markers built by showAlarmInfo, in the same order as alarmInfos; showMarkGraphic
     * re-adds them and relies on that order to pair each graphic with its record.
     */
    private Graphic[] markerGraphics;
    private Dialog proDialog;
    private GraphicsLayer gridpointLayer;
    private AlertMapView alertMapView;
    /**
     * fragment里面展示val》warning的所有预警信息
     */
    private List<AlarmInfo> alarmInfos;
    /**
     * Set from outside through the setter; while it is null, map taps and list clicks open no
     * detail view.
     */
    private CurrentLocMessageFragment currentLocMessageFragment;
    private TextView tj;
    private ImageLoader imageLoader;
    /**
     * Keys are the graphic ids returned by addGraphic, turned into strings, so a tapped graphic id
     * can be looked up here. The map is cleared and rebuilt on every redraw, and clearPic uses its
     * keys to remove the previous markers.
     */
    private Map<String, AlarmInfo> dataMap = new HashMap<String, AlarmInfo>();
    // 预警初始状态不显示，level>6则显示,若显示后，又不显示则全部删除，等。
    private int isShow = 0;

    /**
     * Uses the clicked position directly as an index into alarmInfos, so the fragment's list must
     * show that same list in the same order. A row click shows the panel container and, when a
     * detail fragment is set, loads the record into it.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (alarmInfos != null && alarmInfos.size() > 0) {
                AlarmInfo item = alarmInfos.get(position);
                relativeLayout.setVisibility(View.VISIBLE);
                if (item != null && currentLocMessageFragment != null) {
                    currentLocMessageFragment.getView().setVisibility(View.VISIBLE);
                    currentLocMessageFragment.resetViewPageByAlert(item);
                }
            }
        }
    };

    /**
     * Looks up the list button and the count text in the activity, so the layout must contain both
     * ids; clicks on the button come back to onClick in this class.
     */
    public AlarmService(GraphicsLayer graphicsLayer, GraphicsLayer gridpointLayer, FragmentActivity activity, View view) {
        this.activity = activity;
        this.graphicsLayer = graphicsLayer;
        this.gridpointLayer = gridpointLayer;
        alertMapView = new AlertMapView(view);
        alertShowListBt = (TextView) activity.findViewById(R.id.alert_right_id);
        tj=(TextView) activity.findViewById(R.id.alert_tj_id);
        alertShowListBt.setOnClickListener(this);
        imageLoader = new ImageLoader(RequestManager.getRequestQueue(), new AssetBitmapCache(activity));
        isShow = 0;
    }

    public CurrentLocMessageFragment getCurrentLocMessageFragment() {
        return currentLocMessageFragment;
    }

    public void setCurrentLocMessageFragment(
            CurrentLocMessageFragment currentLocMessageFragment) {
        this.currentLocMessageFragment = currentLocMessageFragment;
    }

    /**
     * Hit-tests gridpointLayer within a 20 pixel tolerance of the tap and takes the first graphic
     * id, which dataMap turns back into its record. A tap that hits nothing, or hits a graphic
     * this class did not record, does nothing.
     */
    @Override
    public void onSingleTap(float x, float y) {
        Log.d("预警界面pos", x + "," + y);
        int[] uids = gridpointLayer.getGraphicIDs(x, y, 20);
        if (uids != null && uids.length > 0) {
            int uid = uids[0];
            AlarmInfo item = dataMap.get(String.valueOf(uid));
            if (item != null && currentLocMessageFragment != null) {
                currentLocMessageFragment.getView().setVisibility(View.VISIBLE);
                currentLocMessageFragment.resetViewPageByAlert(item);
            }
        }

    }


    /**
     * The progress dialog is dismissed only in dismissProDialog (from showAlarmInfo, or from the
     * activity when no alarm comes), not when GetProviceDataTask finishes.
     */
    public void showView() {
        alertShowListBt.setVisibility(View.VISIBLE);
        if (proDialog == null) {
            proDialog = DialogUtil.progressDialog(activity, "正在加载...");
        }
        proDialog.show();
        new GetProviceDataTask().execute();
    }

    /**
     * Fetches the province alarm summary off the main thread and turns any exception into null.
     * onPostExecute passes the first record to alertMapView, or null when the list is null or
     * empty.
     */
    public class GetProviceDataTask extends
            AsyncTask<Void, Void, List<AlarmInfo>> {

        @Override
        protected List<AlarmInfo> doInBackground(Void... params) {
            try {
                List<AlarmInfo> result = AlarmInfoDataApi.getStAlarmInfos();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<AlarmInfo> result) {
            AlarmInfo item = null;
            if (result != null && result.size() > 0) {
                item = result.get(0);
            }
            alertMapView.showProviceAlertInfo(item);
        }

    }

    /**
     * Hides the list button and the count text together; visableView below shows both again.
     */
    public void goneView() {
        if (alertShowListBt != null) {
            alertShowListBt.setVisibility(View.GONE);
        }
        tj.setVisibility(View.GONE);
    }

    public void visableView() {
        if (alertShowListBt != null) {
            alertShowListBt.setVisibility(View.VISIBLE);
        }
        tj.setVisibility(View.VISIBLE);

    }

    /**
     * Stores the list for the panel and for list clicks. For a non-empty list, clearPic removes
     * the old markers before dataMap is cleared, so the old ids are still known when they are
     * removed. Each record then becomes a 15 pixel circle in its mark color, placed at its
     * latitude and longitude converted with AgsTools.locationToMercator, and the id from
     * addGraphic keys the record in dataMap. A null or empty list leaves the existing markers in
     * place but still replaces alarmInfos.
     */
    public void showAlarmInfo(List<AlarmInfo> result) {
        alarmInfos = result;
        if (result != null && result.size() > 0) {
            markerGraphics = new Graphic[result.size()];
            int index = 0;
            clearPic();
            dataMap.clear();
            for (AlarmInfo item : result) {
                SimpleMarkerSymbol sms = new SimpleMarkerSymbol(
                        item.getMarkColor(), 15, SimpleMarkerSymbol.STYLE.CIRCLE);
                Location location = new Location("");
                location.setLatitude(item.getUnitLat());
                location.setLongitude(item.getUnitLong());
                Point ps = AgsTools.locationToMercator(location);
                Graphic markerGraphic = new Graphic(ps, sms);
                int onId = gridpointLayer.addGraphic(markerGraphic);
                dataMap.put(String.valueOf(onId), item);
                markerGraphics[index] = markerGraphic;
                index++;
            }
        }
        // The dialog is dismissed even for an empty result, so the loading indicator never stays
        // up.
        dismissProDialog();
    }

    /**
     * Dismisses the loading dialog of showView. Setting it to null makes the next showView create a
     * new one.
     */
    public void dismissProDialog() {
        if (proDialog != null) {
            proDialog.dismiss();
            proDialog = null;
        }
    }

    /**
     * Opens the asset at the given path, decodes it and passes the bitmap to AgsTools.small with
     * factor 0.3 before wrapping it as a drawable. Any exception is printed and null is returned.
     */
    public static Drawable getDrawableFromAssetFile(Context context, String fileName) {
        Drawable ds = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            Bitmap bt = BitmapFactory.decodeStream(is);
            Bitmap smallBitmap = AgsTools.small(bt, 0.3f);
            ds = new BitmapDrawable(context.getResources(), smallBitmap);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ds;
    }

    /**
     * Reuses a single AlertFragment and gives it a close action that slides the panel down; when
     * that animation ends, the panel is hidden and the list button comes back. The method then
     * shows the panel container with a slide-in animation, hides the button and replaces the
     * container's content with the fragment.
     */
    public void showAlarmService(List<AlarmInfo> alarmInfos) {
        if (alertFragment == null) {
            alertFragment = new AlertFragment();
        }

        alertFragment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Animation slideOutAnimation = AnimationUtils.loadAnimation(
                        activity, R.anim.slide_down_out);
                slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        relativeLayout.setVisibility(View.GONE);
                        alertShowListBt.setVisibility(View.VISIBLE);
                    }
                });
                relativeLayout.startAnimation(slideOutAnimation);
            }
        });
        // relativeLayout is first assigned here; the close action and onItemClickListener run
        // later and use this reference.
        relativeLayout = (RelativeLayout) activity
                .findViewById(R.id.fragment_content_layout);
        relativeLayout.setVisibility(View.VISIBLE);
        alertShowListBt.setVisibility(View.GONE);

        relativeLayout.setBackgroundResource(R.drawable.shape_fillet);
        Animation slideInAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.slide_down_in);
        relativeLayout.startAnimation(slideInAnimation);
        // The transaction is committed asynchronously, so the fragment's view may not exist yet.
        // The runnable posted below waits 200 ms and does not fill the list if the view is still
        // missing at that point.
        activity
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content_layout, alertFragment)
                .commit();
        // Once the fragment's list exists, it shows this list and its rows open the detail panel
        // through onItemClickListener, which indexes the same list.
        relativeLayout.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (alertFragment.getView() != null) {
                    alertFragment.refreshFragment(alarmInfos);
                    alertFragment.setOnItemClickListener(onItemClickListener);
                }
            }
        }, 200);

    }

    private AlertFragment alertFragment = null;

    /**
     * Clicks on the list button open the panel with the list last stored in alarmInfos.
     */
    @Override
    public void onClick(View v) {
        showAlarmService(alarmInfos);
    }

    private void compareLocation() {
    }


    /**
     * Receives the result of the static fetchers on the main thread; the list is null when a fetch
     * fails.
     */
    public interface AlarmServiceListener {
        public void onSuccess(List<AlarmInfo> alarmInfos);
    }
    //清除详情
    public void clearDetail(){
    	detailGraphics=null;
    }

    /**
     * A level above 6 only redraws the picture markers. A level of 6 or below also empties
     * gridpointLayer first, but showDetailGraphic then redraws the same markers, so both branches
     * end with isShow at 2. For example, level 7 from the initial state sets isShow to 1 and then
     * to 2.
     */
    public void refreshByLevel(int level) {
        if (level > 6) {
            if (isShow == 0) {
                isShow = 1;
            }
            showDetailGraphic();
        } else {
            isShow = 0;
            gridpointLayer.removeAll();
            showDetailGraphic();
        }
    }

    private Graphic[] detailGraphics = null;
    private int[] detailIds = null;

    /**
     * Empties gridpointLayer and dataMap, then draws alarmInfos with icons loaded from assets.
     * Before drawing, records with exactly equal coordinates are spread apart. The shift is
     * written back into the records themselves, so it persists across later redraws.
     */
    public void showDetailGraphic() {
        clearPic();
        gridpointLayer.removeAll();
        dataMap.clear();
        if (alarmInfos != null && alarmInfos.size() > 0) {
            detailGraphics = new Graphic[alarmInfos.size()];
            int index = 0;
            //判断行政区域经纬度如果一样，就进行偏移，防止重叠
            for (int i = 0; i < alarmInfos.size() - 1; i++) {
                // For each pair i < j, when the coordinates are equal, j is moved to i's position
                // plus 0.05 degrees. For example, three records at (30.0, 120.0): at i=0, records
                // 1 and 2 both move to (30.05, 120.05); at i=1 they match again, so record 2 moves
                // to about (30.10, 120.10).
                for (int j = i + 1; j < alarmInfos.size(); j++) {
                    if (alarmInfos.get(i).getUnitLat() == alarmInfos.get(j).getUnitLat() && alarmInfos.get(i).getUnitLong() == alarmInfos.get(j).getUnitLong()) {
                        double lat1 = alarmInfos.get(i).getUnitLat() + 0.05;
                        double long1 = alarmInfos.get(i).getUnitLong() + 0.05;
                        alarmInfos.get(j).setUnitLat(lat1);
                        alarmInfos.get(j).setUnitLong(long1);
                    }

                }

            }
            for (AlarmInfo item : alarmInfos) {
                Location location = new Location("");
                double locationLat = item.getUnitLat();
                double locationLong = item.getUnitLong();
                location.setLatitude(locationLat);
                location.setLongitude(locationLong);
                Point ps = AgsTools.locationToMercator(location);
                // Drops the first character of the pic value and opens the rest as an asset path,
                // e.g. "/icons/a.png" becomes "icons/a.png"; an empty pic throws
                // StringIndexOutOfBoundsException here.
                String path=item.getPic().substring(1,item.getPic().length());
                Drawable drawable=getDrawableFromAssetFile(activity, path);
                PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(drawable);

                Graphic markerGraphic = new Graphic(ps, pictureMarkerSymbol);
                int onId = gridpointLayer.addGraphic(markerGraphic);
                Log.e("adduid",onId+"~~~~~~~~~~~~");
                dataMap.put(String.valueOf(onId), item);
                detailGraphics[index] = markerGraphic;
                index++;
            }
        }
        isShow = 2;
    }

    /**
     * Removes from gridpointLayer every graphic whose id is a key of dataMap. It leaves dataMap
     * itself unchanged, so callers clear it afterwards.
     */
    private void clearPic() {
        if (dataMap != null) {
            for (String muid : dataMap.keySet()) {
                Log.e("removeuid",muid+"~~~~~~~~~~~~");
                gridpointLayer.removeGraphic(Integer.valueOf(muid));
            }
        }
    }

    /**
     * Clears graphicsLayer and dataMap, then re-adds markerGraphics to graphicsLayer, pairing the
     * n-th graphic with the n-th entry of alarmInfos. Any exception, such as alarmInfos holding
     * fewer entries, stops the loop and is printed; the graphics added so far stay on the layer.
     */
    public void showMarkGraphic() {
        graphicsLayer.removeAll();
        dataMap.clear();
        if (markerGraphics != null) {
            try {
                int index = 0;

                for (Graphic g : markerGraphics) {
                    int onId = graphicsLayer.addGraphic(g);
                    dataMap.put(String.valueOf(onId), alarmInfos.get(index));
                    index++;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 请求全部预警数据
     *
     * @param alarmServiceListener
     */
    public static void getAlarmService(final AlarmServiceListener alarmServiceListener) {
        // A failure is printed and delivered as null, and the listener is called on the main
        // thread once the task ends.
        AsyncTask<String, Void, List<AlarmInfo>> task = new AsyncTask<String, Void, List<AlarmInfo>>() {

            @Override
            protected List<AlarmInfo> doInBackground(String... params) {
                try {
                    return AlarmInfoDataApi.getNewAlarmInfos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<AlarmInfo> result) {
                super.onPostExecute(result);
                if (alarmServiceListener != null) {
                    alarmServiceListener.onSuccess(result);
                }
            }
        };

        task.execute("");
    }


    /**
     * 从本地缓存读取预警数据，查询时按地址筛选
     *
     * @param locationLat
     * @param locationLong
     * @param alarmServiceListener
     * @param chaxun
     * @param addr
     */
    public static void getAllAlarmByLocation(final double locationLat, final double locationLong, final AlarmServiceListener alarmServiceListener, final boolean chaxun, final String addr) {
        AsyncTask<String, Void, List<AlarmInfo>> task = new AsyncTask<String, Void, List<AlarmInfo>>() {

            @Override
            protected List<AlarmInfo> doInBackground(String... params) {
                try {
                    // The cached text is parsed as an AllAlarm. When chaxun is true, only records
                    // whose addr contains the given addr are kept, e.g. addr "North" keeps "North
                    // District" and "Northgate"; an empty addr keeps every record. A missing cache
                    // gives null, and an exception, such as a record with a null addr, makes the
                    // whole result null.
                    String alarmBuff = FileUtil.getAlarm();
                    if (alarmBuff != null) {
                        Gson gson = new Gson();
                        AllAlarm allAlarm = gson.fromJson(alarmBuff, AllAlarm.class);
                        List<AlarmInfo> result = new ArrayList<AlarmInfo>();

                        //查询信息
                        if (chaxun) {
                            for (int i = 0; i < allAlarm.getData().size(); i++) {
                                Log.e("ssssss", allAlarm.getData().get(i).getAddr() + "~~~~~~~" + addr);
                                if (allAlarm.getData().get(i).getAddr().contains(addr)) {
                                    result.add(allAlarm.getData().get(i));
                                }

                            }
                            return result;

                        }
                        return allAlarm.getData();
                    }
                } catch (Exception e) {
                    Log.e("exxxxx", e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<AlarmInfo> result) {
                super.onPostExecute(result);

                if (alarmServiceListener != null) {
                    alarmServiceListener.onSuccess(result);
                }

            }
        };

        task.execute("");
    }


}
