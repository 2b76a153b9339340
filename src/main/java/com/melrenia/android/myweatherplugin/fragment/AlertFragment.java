/*
 * Shows the alarm list for a location and lets the user search for a city to load alarms there.
 * After the activity is created, the fragment looks up its views in the activity, reads the saved
 * location stored under "loc" and asks AlarmService for alarms. Each success callback replaces the
 * contents of the shared alarmInfos list and refreshes the adapter. Typing in the search box
 * queries SelectCityService, whose result fills a second list. Picking a city moves the shared
 * location there and requests alarms again, and tapping an alarm opens a dialog with its text and
 * an icon read from assets.
 */
package com.melrenia.android.myweatherplugin.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.myweatherplugin.adapter.AlartAdapter;
import com.melrenia.android.main.adapter.TextAdapter;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;
import com.melrenia.android.myweatherplugin.service.AlarmService;
import com.melrenia.android.myweatherplugin.service.SelectCityService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** 
* 预警列表
*/
public class AlertFragment extends Fragment implements AdapterView.OnItemClickListener,SelectCityService.SelectCityListener {

	private ListView listView;
	private ImageButton closeBt;
	private ListView placeList;
	private EditText editText;
	private Button searchBt;
	private AlertFragmentListener alertFragmentListener;
	private AlartAdapter adapter;
	private List<AlarmInfo> alarmInfos;
	private Location location;
	private View.OnClickListener onClickListener;
	private AppConfig appConfig;
	/**
	 * Set to true once any alarm request has answered; this class never sets it back to false.
	 */
	public boolean isRequestData = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.alert_layout, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before initListner, because the listeners attach to the views it looks
		// up; location is read afterward, so showData sees the saved location or falls back to
		// 0,0.
		initView();
		initListner();
		appConfig = AppConfig.getInistance(getActivity());
		location = appConfig.getLocation("loc");
		showData(false,"");

	}
	
	private void initListner(){
		editText.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {

            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after)
            {
            }

            public void afterTextChanged(Editable s)
            {
            	// Any text shows the result list and empty text hides it; a search starts only
            	// from two characters. For example, "a" shows the list but queries nothing, and
            	// clearing the box reloads alarms for the current location with no search area.
            	int len = s.length();
            	if(len>0){
            		placeList.setVisibility(View.VISIBLE);
            	}else{
            		placeList.setVisibility(View.GONE);
            	}
              if(s != null && s.length()>1){
              	searchCity();
              }
              if(len==0){
            	  showData(false,"");
              }
            }
        });
		searchBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchCity();
			}
		});
		// closeBt receives whatever onClickListener holds right now, so setOnClickListener has to
		// be called before onActivityCreated; a later call never reaches the button.
		closeBt.setOnClickListener(onClickListener);
	}
	
	public void searchCity(){
		String text = editText.getText().toString();
		// This guard matters for the button path, where the box can be empty; a single character
		// is searched from here even though typing alone needs two.
		if (text != null && text.length() > 0) {
			SelectCityService.getChinaCities(getActivity(), text,
					AlertFragment.this);
		}
	}
	
	private void initView(){
		listView = (ListView) getActivity().findViewById(R.id.listView1);
		closeBt = (ImageButton) getActivity().findViewById(R.id.close_bt);
		placeList = (ListView) getActivity().findViewById(R.id.search_result_listview);
		editText = (EditText) getActivity().findViewById(R.id.editText);
		searchBt = (Button) getActivity().findViewById(R.id.search_bt);
		
		// The list is created once and kept, because the adapter is built around this same
		// instance and refreshFragment edits it in place.
		if (alarmInfos == null) {
			alarmInfos = new ArrayList<AlarmInfo>();
		}
		adapter = new AlartAdapter(getActivity(), alarmInfos);
		listView.setAdapter(adapter);
		// An item handler the ListView already has is kept; otherwise taps go to onItemClick
		// below.
		if (listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(this);
		}
	}
	
	/**
	 * The contents are replaced rather than the list object, so the adapter keeps pointing at it;
	 * a null result empties the list and shows a toast saying there is no alarm information.
	 */
	public void refreshFragment(List<AlarmInfo> a_alarmInfos) {
		alarmInfos.clear();
		if (a_alarmInfos != null) {
			alarmInfos.addAll(a_alarmInfos);
		} else {
			Toast.makeText(getActivity(), "暂无预警信息 ",
					Toast.LENGTH_LONG).show();
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	/**
	 * Works only after onActivityCreated, since listView is assigned in initView; the handler
	 * passed here replaces onItemClick for taps.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		listView.setOnItemClickListener(onItemClickListener);
	}
	
	/**
	 * Without a stored location the request is sent for latitude 0 and longitude 0. searcharea and
	 * title are passed straight to AlarmService: startup and a cleared search box send false with
	 * an empty title, while a picked city sends true with its city name.
	 */
	private void showData(boolean searcharea,final String title) {
		if(location == null){
			location = new Location("");
			location.setLatitude(0);
			location.setLongitude(0);
		}
		AlarmService.getAllAlarmByLocation(location.getLongitude(),location.getLatitude(),new AlarmService.AlarmServiceListener() {
			
			@Override
			public void onSuccess(List<AlarmInfo> a_alarmInfos) {
					isRequestData = true;
					refreshFragment(a_alarmInfos);
			}
		},searcharea,title);
	}

	public AlertFragmentListener getAlertFragmentListener() {
		return alertFragmentListener;
	}

	public void setAlertFragmentListener(
			AlertFragmentListener alertFragmentListener) {
		this.alertFragmentListener = alertFragmentListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps whose position falls outside the current list are ignored.
		if(alarmInfos!=null && alarmInfos.size()>0  && position < alarmInfos.size()){
			AlarmInfo alarmInfo = alarmInfos.get(position);
			showAlertDialog(alarmInfo);
		}
	}
	
	private void showAlertDialog(AlarmInfo alarmInfo){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(alarmInfo.getUnitName());
		builder.setMessage(alarmInfo.getContent());

		InputStream is = null;
		try {
			// 图标路径去掉首字符后从 assets 中读取
			String a_pic = alarmInfo.getPic();
			// For example, a pic of "/icons/x.png" is opened as "icons/x.png"; an IOException only
			// drops the icon, and the dialog is still shown.
			a_pic = a_pic.substring(1,a_pic.length());
			is = getActivity().getAssets().open(a_pic);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			builder.setIcon(new BitmapDrawable(getActivity().getResources(), bitmap));
		} catch(IOException e){
			e.printStackTrace();
		} finally {
			// The stream is closed whether opening or decoding succeeded or failed.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		builder.setNegativeButton("关闭", null);
		builder.show();
	}

	/**
	 * Area and polygon results are not used by this fragment, so both callbacks do nothing.
	 */
	@Override
	public void onAreaSuccess(AreaName areaName) {
		
	}

	@Override
	public void searchCitiesSuccess(final List<ChinaCity> cities) {
		if(cities!=null){
			// The names array has the same size and order as cities, so a tapped position indexes
			// straight back into cities; a null result leaves the previous adapter in place.
			String[] names = new String[cities.size()];
			int count = 0;
			for(ChinaCity city: cities){
				String name = city.getAreaName();
				names[count++] = name;
			}
			placeList.setAdapter(new TextAdapter(getActivity(), names));
			placeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					placeList.setVisibility(View.GONE);
					ChinaCity city = cities.get(position);
					double longitude = city.getLongitude();
					double latitude = city.getLatitude();
					// The location is moved in place, so this request and any later clearing of
					// the search box both use the picked city instead of the stored location.
					if(location == null){
						location = new Location("");
					}
					location.setLongitude(longitude);
					location.setLatitude(latitude);
					showData(true,city.getCityName());
					hideInput();
				}
			});
		}
	}

	@Override
	public void onPolygonSuccess(AreaRange areaRange) {
		
	}
	
	/**
	 * The keyboard is hidden through the window's decor view; if no decor view exists yet, nothing
	 * happens.
	 */
	protected void hideInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View decorView = getActivity().getWindow().peekDecorView();
		if (decorView != null) {
			inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
		}
	}
	
	public interface AlertFragmentListener {
		void selectFileItem(AlarmInfo alarmInfo);
	}
}
