/*
 * Runs the city table's database work on AsyncTasks so no query blocks the UI thread. Every task
 * looks up the ORMLite DatabaseHelper through OpenHelperManager with the given context and uses
 * its CityDao. Only the list query reports back, through CityListServiceListener on the UI thread.
 * Delete, replace and save finish silently, and their SQL errors are only printed. refreshCity
 * replaces the whole table inside one transaction, while saveCity merges into the existing rows.
 */
package com.melrenia.android.typhoon.service;

import android.content.Context;
import android.os.AsyncTask;

import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.dao.CityDao;
import com.melrenia.android.main.domain.City;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CityListService {
    
    /**
     * 获取城市列表
     * @param   context
     * @param   listener
     */
    public static void getCityList(final Context context ,final CityListServiceListener listener) {
        new AsyncTask<String, Integer, List<City>>(){

            @Override
            protected List<City> doInBackground(String... params) {
                try {
                    // Returns every stored row; on SQLException the task yields null, and that
                    // null is still passed to the listener.
                    return OpenHelperManager.getHelper(context, DatabaseHelper.class).getCityDao().queryForAll();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<City> result) {
                super.onPostExecute(result);
                // Runs on the UI thread once the query finishes, even when the result is null.
                if(listener!=null)
                    listener.onCityListServiceSuccess(result);
            }
            
        }.execute("");
    }
    
    /**
     * 删除城市
     * @param   context
     * @param   city
     */
    public static void delCity(final Context context ,final City city) {
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The DAO deletes the row matching the entity's id; no listener is called when
                    // this finishes or fails.
                    OpenHelperManager.getHelper(context, DatabaseHelper.class).getCityDao().delete(city);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
            
        }.execute();
    }
    
    /**
     * 重置城市表
     * @param   context
     * @param   city_List
     */
    public static void refreshCity(final Context context ,final List<City> city_List) {
        // The work happens in the background, so the method returns before the table has been
        // replaced.
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    final DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
                    final CityDao cityDao = helper.getCityDao();
                    // Only cities with a non-null, non-empty name are kept: given three cities
                    // named "A", "" and null, the table ends up holding just "A".
                    final List<City> list = new ArrayList<City>();
                    if(city_List!=null){
                        if(city_List.size()>0){
                            for(City city : city_List){
                                if(city.getCityName()!=null&&!city.getCityName().equals("")){
                                    list.add(city);
                                }
                            }
                        }
                    }
                    // Runs even with an empty list. If saving throws, the exception is printed and
                    // the clearing is rolled back.
                    TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // Clearing before saving, inside one transaction, makes the table hold
                            // exactly the filtered list, with no rows left from earlier calls.
                            helper.clearCity();
                            cityDao.saveOrUpdateAll(list);
                            return null;
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return null;
            }

            
        }.execute();
    }
    
    public static void saveCity(final Context context ,final List<City> city_List){
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
                    CityDao cityDao = helper.getCityDao();
                    // Unlike refreshCity, nothing is cleared or filtered, so existing rows stay
                    // and entries with empty names are saved as given.
                    cityDao.saveOrUpdateAll(city_List);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return null;
            }

            
        }.execute();
    }
    
    /**
     * Receives the full city list, or null when the query failed.
     */
    public interface CityListServiceListener{
        /**
         * 返回城市列表
         * @param   city_List
         */
        void onCityListServiceSuccess(List<City> city_List);
    }
    
    public interface CityListDelListener{
        /**
         * 删除城市后回调
         */
        void onDelSuccess();
    }
}
