/*
 * Runs user-account, search, focus-location and usage-statistics calls off the UI thread, each
 * wrapped in an AsyncTask whose doInBackground makes one blocking API or database call and whose
 * onPostExecute passes the result to the caller's listener on the UI thread, skipping the callback
 * when the listener is null. Stored usage statistics move through a chain: getUserInfoToSubmit
 * reads every saved row, submitUserInfo merges rows by channel number and posts them as JSON, and
 * only when the server answers Result "1" does deleteUserInfo remove those rows and call
 * SubmitListener.onSuccess.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.melrenia.android.main.api.UpLocationApi;
import com.melrenia.android.main.api.UserDataApi;
import com.melrenia.android.main.api.UserDataWebserviceApi;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.domain.UseStatistics;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService {
	/**
	 * Whatever poiSearch returns, null included, goes straight to onSuccess, so the listener must
	 * handle a null or empty list itself.
	 */
	public static void poiSearch(final String keyword,final SearchListener searchListener) {
		new AsyncTask<Void, Void, List<ChinaCity>>() {

			@Override
			protected List<ChinaCity> doInBackground(Void... params) {
				return UserDataApi.poiSearch(keyword);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<ChinaCity> result) {
				super.onPostExecute(result);
				if(searchListener!=null){
					searchListener.onSuccess(result);
				}
			}

		}.execute();
	}

	/**
	 * The returned map is handed over unchecked; reading any success flag from it is left to the
	 * listener.
	 */
	public static void getCodeService(final String phone,
			final CodeServiceListener codeServiceListener) {
		new AsyncTask<Void, Void, Map<String, String>>() {

			@Override
			protected Map<String, String> doInBackground(Void... params) {
				return UserDataApi.getSignCode(phone);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Map<String, String> result) {
				super.onPostExecute(result);
				
				if (codeServiceListener != null) {
					codeServiceListener.onSuccess(result);
				}
			}

		}.execute();
	}

	public static void registerService(final String phone,
			final String password, final String signCode,
			final UserServiceListener userServiceListener) {
		new AsyncTask<Void, Void, Map<String, String>>() {

			@Override
			protected Map<String, String> doInBackground(Void... params) {
				return UserDataApi.register(phone, password, signCode);
			}

			@Override
			protected void onPostExecute(Map<String, String> result) {
				super.onPostExecute(result);
				if (userServiceListener != null) {
					userServiceListener.onSuccess(result);
				}
			}

		}.execute();
	}

	/**
	 * lastUUID, the coordinates and city go out with the credentials in the same login request;
	 * the raw response map is passed back as is.
	 */
	public static void loginService(final String phone,
			final String password, final String lastUUID,final double longitude,final double latitude,final String city,
			final UserServiceListener userServiceListener) {
		new AsyncTask<Void, Void, Map<String, String>>() {

			@Override
			protected Map<String, String> doInBackground(Void... params) {
				return UserDataApi.login(phone, password, lastUUID,longitude,latitude,city);
			}

			@Override
			protected void onPostExecute(Map<String, String> result) {
				super.onPostExecute(result);
				if (userServiceListener != null) {
					userServiceListener.onSuccess(result);
				}
			}

		}.execute();
	}

	public static void modifyService(final String phone,
			final String password, final String signCode,
			final UserServiceListener userServiceListener) {
		new AsyncTask<Void, Void, Map<String, String>>() {

			@Override
			protected Map<String, String> doInBackground(Void... params) {
				return UserDataApi.modify(phone, password, signCode);
			}

			@Override
			protected void onPostExecute(Map<String, String> result) {
				super.onPostExecute(result);
				if (userServiceListener != null) {
					userServiceListener.onSuccess(result);
				}
			}

		}.execute();
	}

	/**
	 * 保存用户信息
	 * @param context
	 * @param userStatistics
	 */
	public static void saveUserInfo(final Context context,final UseStatistics userStatistics) {
		// Stores one statistics row through the ORMLite helper: createOrUpdate inserts it, or
		// overwrites the row with the same id. No callback is given, and a SQLException is only
		// printed.
		new AsyncTask<Void, Void, Void>(){

			@Override
			protected Void doInBackground(Void... params) {
				try {
					OpenHelperManager.getHelper(context,
							DatabaseHelper.class).getUseStatisticsDao()
							.createOrUpdate(userStatistics);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return null;
			}
			
		}.execute();
	}

	/**
	 * 删除用户信息
	 * @param context
	 * @param list
	 */
	public static void deleteUserInfo(final Context context,final List<UseStatistics> list,final SubmitListener submitListener) {
		
		new AsyncTask<Void,Void,Integer>(){

			// Holds the number of rows deleted; it stays 0 if the delete throws.
			private int delete=0;
			@Override
			protected Integer doInBackground(Void... params) {
				try {
					delete = OpenHelperManager.getHelper(context,
							DatabaseHelper.class).getUseStatisticsDao()
							.delete(list);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return delete;
			}
			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				if(submitListener!=null){
					// Called once the delete attempt ends, even when it threw a SQLException and
					// no rows were removed.
					submitListener.onSuccess();
				}
			}
			
		}.execute();
	}

	public static void getUserInfoToSubmit(final Context context,final SubmitListener submitListener) {
		new AsyncTask<Void, Void, List<UseStatistics>>() {
			
			@Override
			protected List<UseStatistics> doInBackground(Void... params) {
				List<UseStatistics> list=null;
				
					try {
						list = OpenHelperManager.getHelper(context,
								DatabaseHelper.class).getUseStatisticsDao()
								.queryForAll();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				
				// An empty table and a failed query both give null, which onPostExecute reads as
				// nothing to send.
				if(list==null||list.size()<1){
					return null;
				}else{
					return list;
				}
			}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected void onPostExecute(List<UseStatistics> result) {
				super.onPostExecute(result);
				// nothing stored, nothing to submit
				if(result!=null){
					submitUserInfo(result,context,submitListener);
				}
			}
		}.execute();
	}
    
	/**
	 * Must be given a non-null list, because list.size() is read on the background thread. The
	 * rows sent after merging are the same objects as those in list, so the later delete removes
	 * every original row, merged ones included.
	 */
	public static void submitUserInfo(final List<UseStatistics> list,final Context context,final SubmitListener submitListener){
		new AsyncTask<Void, Void, Map<String, String>>() {

			@Override
			protected Map<String, String> doInBackground(Void... params) {
				List<UseStatistics> countList=new ArrayList<UseStatistics>();
				for(int i=0;i<list.size();i++){
					// Merges rows by channel number: the first row is always kept, and each later
					// row either adds one to the count of the earlier kept row with the same
					// channel or, when the scan reaches the end without a match, is kept itself.
					// For channels [3, 5, 3], two rows are sent: the first channel-3 row with its
					// count raised by one, and the channel-5 row.
					if(i!=0){
						for(int j=0;j<countList.size();j++){
							if(list.get(i).getChannelNum()==countList.get(j).getChannelNum()){
								countList.get(j).setCount(countList.get(j).getCount()+1);
								break;
							}else if(j==countList.size()-1){
								countList.add(list.get(i));
								break;
							}
						}
					}else{
						countList.add(list.get(i));
					}
				}
				
				return UserDataApi.submitUserInfo(JSON.toJSONString(countList));
			}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected void onPostExecute(Map<String, String> result) {
				super.onPostExecute(result);
				// Rows are deleted only when the server reports success; any other answer keeps
				// them for the next submission, and the SubmitListener is not called.
				if("1".equals(result.get("Result"))){
					deleteUserInfo(context, list, submitListener);
				}
			}
		}.execute();
	}
	
	/**
	 * Unlike the other calls, the result comes back through onFoucusSuccess and not onSuccess.
	 */
	public static void getFocusService(final String phone,
			final UserServiceListener userServiceListener) {
		new AsyncTask<Void, Void, List<FocusElements>>() {

			@Override
			protected List<FocusElements> doInBackground(Void... params) {
				return UserDataWebserviceApi.getFocusLocations(phone);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<FocusElements> result) {
				super.onPostExecute(result);
				if (userServiceListener != null) {
					userServiceListener.onFoucusSuccess(result);
				}
			}

		}.execute();
	}
	
	public static void updateFocusService(final String phone,final String jsonFocusList,
			final UserServiceListener userServiceListener) {
		new AsyncTask<Void, Void, Map<String,String>>() {

			@Override
			protected Map<String,String> doInBackground(Void... params) {
				// jsonFocusList is passed through as given; the caller must serialise the focus
				// list before calling.
				return UserDataWebserviceApi.updateFocuse(phone,jsonFocusList);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Map<String,String> result) {
				super.onPostExecute(result);
				if (userServiceListener != null) {
					userServiceListener.onSuccess(result);
				}
			}

		}.execute();
	}
	
	public static void deleteFocusService(final String phone,final String password,final String focusLocationId,
			final UserServiceListener userServiceListener) {
		new AsyncTask<Void, Void, Map<String,String>>() {

			@Override
			protected Map<String,String> doInBackground(Void... params) {
				return UserDataWebserviceApi.removeFocuse(phone, password,focusLocationId);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Map<String,String> result) {
				super.onPostExecute(result);
				if (userServiceListener != null) {
					userServiceListener.onSuccess(result);
				}
			}

		}.execute();
	}
	
	/**
	 * Calls the API on the caller's thread with no AsyncTask, so it blocks that thread until the
	 * request ends.
	 */
	public static void upCurrentLocation(String phone,String city,double longitude,double latitude){
		UpLocationApi.upCurrentLocation(phone,city,longitude,latitude);
	}
	
	/**
	 * Every implementer must provide both callbacks, even when only one of them is used.
	 */
	public interface UserServiceListener {
		public void onSuccess(Map<String, String> result);

		public void onFoucusSuccess(List<FocusElements> list);
	}
    public interface SearchListener {
		public void onSuccess(List<ChinaCity> list);
	}
	public interface CodeServiceListener {
		public void onSuccess(Map<String, String> result);
	}
	
	/**
	 * Takes no arguments; it reports only that the delete step ran.
	 */
	public interface SubmitListener{
		public void onSuccess();
	}
}
