/*
 * Loads China city and area data for a city picker and reports results through SelectCityListener.
 * Area outlines and names come from the bundled "area.zip" asset or a remote API, while the city
 * list is downloaded as a zip, unpacked, flattened from nested JSON and stored through
 * ChinaCityDao. Every public method does its work off the calling thread and delivers results on
 * the caller's thread, by AsyncTask or by a Handler made at call time. installCityDatas must fill
 * the database before getChinaCities can find anything.
 */
package com.melrenia.android.myweatherplugin.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.esri.core.geometry.Polygon;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.main.api.HttpApiClient_zhqx2;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.common.MainZipUtil;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.myweatherplugin.domain.FileResult;
import com.melrenia.android.main.util.MainFileUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

public class SelectCityService {

    /**
     * Resolved once, when the class is first initialized, and used as the download source for the
     * city archive.
     */
    private final static String DOWNLOADURL_CITY_STRING = PathManager.getChinaCityUrl();

    /**
     * Reads every AreaRange matching areaName from the bundled area.zip and returns one range
     * carrying all their polygons. For example, three matches give the first range with a list of
     * three polygons.
     */
    public static void getAreaDistrictName(final Context context, final String areaName, final SelectCityListener listener){

        AsyncTask<Void, Integer, AreaRange>
                task = new AsyncTask<Void, Integer, AreaRange>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected AreaRange doInBackground(Void... params) {
                try {
                    AreaRange range=null;
                    try {
                        // An IOException opening or reading the asset is caught below, so the
                        // listener then receives null.
                        List<AreaRange> ranges = MainZipUtil.loadZipAreaRange(context.getAssets().open("area.zip"),areaName);
                        List<Polygon> polygons = new ArrayList<>();
                        for (AreaRange areaRange : ranges) {
                            polygons.add(areaRange.getPolygon());
                        }
                        // The first match becomes the result, and all the collected polygons are
                        // attached to it so callers draw the whole area from one object.
                        if(ranges!=null && ranges.size()>0){
                            range = ranges.get(0);
                            range.setPolygons(polygons);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return range;
                }finally {
                }

            }

            @Override
            protected void onPostExecute(AreaRange result) {
                super.onPostExecute(result);
                // onPostExecute runs on the UI thread, so the listener can touch views directly.
                if(listener!=null)listener.onPolygonSuccess(result);
            }


        };

        task.execute();

    }

    /**
     * Runs installDb on a plain background thread and logs the elapsed time in whole seconds.
     * Integer division truncates, so a 1900 ms install logs as 1.
     */
    public static void installCityDatas(final Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                installDb(context);
                AppMothod.Log(getClass(),"install_time:"+(System.currentTimeMillis()-time)/1000);
            }
        }).start();
    }

    /**
     * Refreshes the stored city table from the downloaded archive. It unzips the archive next to
     * the cached file, reads the first extracted entry as a JSON array, flattens it with
     * saveCitys, clears the table and saves the new rows. Every exception is caught and printed,
     * so a failure leaves the table as it stood at that step.
     */
    private static void installDb(Context context){
        DatabaseHelper db = null;
        try {

            db = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            ChinaCityDao chinaCityDao = db.getChinaCityDao();
            List<ChinaCity> cities = chinaCityDao.getCitiesByString("");
            // A null result means no file is available, and the method stops before touching the
            // table.
            FileResult cityFileResult = MainFileUtil.downloadForCacheByRedirctFileResult(DOWNLOADURL_CITY_STRING, true);
            if(cityFileResult == null)return;
            String localpath = cityFileResult.getLocalpath();
            // Cached file unchanged and cities already stored: nothing to do
            if(cityFileResult.isAlwaysExit() && cities!=null && cities.size()>0){
                return;
            }
            // Fallback used when nothing was extracted: it parses to one empty object, which adds
            // no rows, so the table ends up cleared.
            String arr = "[{}]";
            File localFile = new File(localpath);
            if(localFile.exists()){

                // Extraction goes to the archive path without ".zip", so "cache/city.zip" unpacks
                // into "cache/city".
                String targetDir = localpath.replace(".zip","");
                ZipUtil.unzip(localpath,targetDir,"<zip-password>");
                File targetDirF = new File(targetDir);
                File targetFile = targetDirF;
                if(targetDirF!=null &&targetDirF.isDirectory()&&targetDirF.list()!=null&& targetDirF.list().length>0){
                    // Only the first entry of the directory listing is read; File.listFiles gives
                    // no order guarantee, so the archive is expected to hold a single file.
                    targetFile = targetDirF.listFiles()[0];
                    arr = FileUtil.read(targetFile.getPath());
                }
                JSONArray allCity = JSONArray.parseArray(arr);
                List<ChinaCity> cs = new ArrayList<>();

                if(allCity!=null&&allCity.size()>0){
                    for (int i=0;i<allCity.size();i++) {
                        saveCitys(allCity.getJSONObject(i),null,null,cs);
                    }
                }

                // The table is cleared only after parsing has finished, so an exception while
                // reading or parsing leaves the old rows in place.
                db.clearChinaCity();

                if(cs!=null && cs.size()>0){
                    chinaCityDao.saveOrUpdateAll(cs);

                }
                // Removes the extracted file, or the directory itself when it was empty, leaving
                // the cached zip for the next isAlwaysExit check.
                FileUtil.deleteFile(targetFile);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (ZipException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Pairs with getHelper above; the helper is reference counted, so each acquire needs
            // exactly one release.
            if (db != null) OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Walks one node of the city tree depth first and appends ChinaCity rows to cs. A top-level
     * call passes null cityNames, so root nodes are not added themselves; each child receives this
     * node's getCityName() plus a comma and this node's getCityId() as its pcode. For example, a
     * root P with child C and grandchild D adds C with "P," and D with "C,".
     */
    public static void saveCitys(JSONObject city, String cityNames,String pcode,List<ChinaCity> cs){
        ChinaCity chinaCity = new ChinaCity(city,cityNames,pcode);
        if(cityNames!=null&&cityNames.length()>0){
            cs.add(chinaCity);
        }
        JSONArray allCity = city.getJSONArray("Area");
        if(allCity!=null&&allCity.size()>0){
            for (int i=0;i<allCity.size();i++) {
                saveCitys(allCity.getJSONObject(i),chinaCity.getCityName()+",",chinaCity.getCityId(),cs);
            }
        }
    }

    /**
     * Searches stored cities by cityName on a background thread. The Handler binds to the calling
     * thread's Looper, so this must be called from a thread that has one, normally the UI thread.
     */
    public static void getChinaCities(final Context context,final String cityName,final SelectCityListener selectCityListener){
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper db = null;
                try {
                    db = OpenHelperManager.getHelper(context, DatabaseHelper.class);
                    ChinaCityDao d = db.getChinaCityDao();
                    final List<ChinaCity> chinaCities= d.getCitiesByString(cityName);
                    // Posting back puts the listener call on the thread that called
                    // getChinaCities; on SQLException the listener is never called.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(selectCityListener!=null){
                                selectCityListener.searchCitiesSuccess(chinaCities);
                            }
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) OpenHelperManager.releaseHelper();
                }
            }
        }).start();
    }

    /**
     * Loads one entry from area.zip by name: names containing "json" are parsed as JSON, and any
     * other name is read as binary polygon data. A null areaName, or an IOException, produces no
     * callback.
     */
    public static void getAreaName(final Context context,final String areaName,final SelectCityListener listener){
        final Handler handler = new Handler();
        new Thread(){
            @Override
            public void run() {
                if(areaName!=null){
                    InputStream input=null;
                    try {
                        input = context.getAssets().open("area.zip");
                        if(areaName.contains("json")){
                            String json = MainZipUtil.loadZipFile(input, areaName);
                            JSONObject areaJSON = JSONObject.parseObject(json);
                            // Only the nested "Area" object is handed to AreaName, not the whole
                            // document.
                            JSONObject json1 = areaJSON.getJSONObject("Area");
                            final AreaName name = new AreaName(json1);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onAreaSuccess(name);
                                }
                            });
                        }else {
                            final AreaRange areaRange = MainZipUtil.loadZipBinaryFile(input, areaName);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    if (listener != null) listener.onPolygonSuccess(areaRange);
                                }
                            });
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }finally {
                        try {
                            // The asset stream is closed on every path, including after a parse
                            // failure.
                            if(input!=null)input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Fetches area names from the remote API on a background thread, decodes the body with the
     * SDK's encoding and posts an AreaName built from its "Area" object to the listener on the
     * calling thread.
     */
    public static void getAreadata(final SelectCityListener listener){
        final Handler handler= new Handler();

        new Thread(){
            @Override
            public void run() {
                super.run();
                JSONObject areaJSON = JSONObject.parseObject(new String(HttpApiClient_zhqx2.getInstance().getAreaData().getBody(), SdkConstant.CLOUDAPI_ENCODING));
                JSONObject json = areaJSON.getJSONObject("Area");
                final  AreaName areaName = new AreaName(json);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAreaSuccess(areaName);
                    }
                });
            }
        }.start();
    }


    /**
     * Callback set shared by every method here. searchCitiesSuccess is fired by getChinaCities,
     * onPolygonSuccess by getAreaDistrictName and getAreaName, and onAreaSuccess by getAreaName
     * and getAreadata.
     */
    public interface  SelectCityListener{
        void searchCitiesSuccess(List<ChinaCity> cities);
        void onPolygonSuccess(AreaRange areaRange);
        void onAreaSuccess(AreaName areaName);
    }
}
