/*
 * Handles the menu buttons: city selection, ranking, an in/out-of-province toggle, setting and
 * help. The toggle state lives in dataType and is saved under "select_binary" as "1" or "2";
 * initView reads that value back, so the button starts in the saved state. City selection starts
 * SelectCityActivity for a result. Ranking taps and toggle changes go to the registered
 * OnSelectDataTypeListener, and help opens an activity named by its class.
 */
package com.melrenia.android.myweatherplugin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.activity.SelectCityActivity;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;

/** 
* 菜单栏
*/
public class MenuFragment extends Fragment implements View.OnClickListener {

	private Button selectBt,rankingBt,settingBt,helpBt;
	public Button outZjBt;
	private Intent intent;
	/**
	 * Starts as binary1 and changes only in initView, from the stored value, and in the toggle
	 * branch of onClick.
	 */
	private MenuGroup.DataType dataType = MenuGroup.DataType.binary1;
	private OnSelectDataTypeListener listener;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.menu_fragment_layout, container, false);
		return view ;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initClickListener();
	}
	
	private void initView(){
		selectBt = (Button) getActivity().findViewById(R.id.select_city_id);
		rankingBt = (Button) getActivity().findViewById(R.id.ranking_id);
		outZjBt = (Button) getActivity().findViewById(R.id.out_zj_id);
		settingBt = (Button) getActivity().findViewById(R.id.setting_id);
		settingBt.setVisibility(View.GONE);
		helpBt = (Button) getActivity().findViewById(R.id.help_id);
		AppConfig appConfig = AppConfig.getInistance(getActivity());
		String select_binary = appConfig.getStoreValue("select_binary");
		// Only a stored "2" changes the starting state; a missing value or "1" leaves binary1 and
		// the button's layout text and background.
		if(select_binary!=null&&select_binary.equals("2")){
			outZjBt.setBackgroundResource(R.drawable.shadow_bg);
			dataType = MenuGroup.DataType.binary2;
			outZjBt.setText("省外");
		}
	}
	
	private void initClickListener(){
		selectBt.setOnClickListener(this);
		rankingBt.setOnClickListener(this);
		outZjBt.setOnClickListener(this);
		settingBt.setOnClickListener(this);
		helpBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Log.w("v", "-------------");
		switch(v.getId()){
		case R.id.select_city_id:
			intent = new Intent(getActivity(), SelectCityActivity.class);
			// Both extras are sent as 1. Because startActivityForResult is called on the activity
			// rather than the fragment, the result arrives at the host activity under
			// MyWeatherActivity.REQUEST_SELECT_CITY.
			intent.putExtra("isSelectRange", 1);
			intent.putExtra("from",1);
			getActivity().startActivityForResult(intent, MyWeatherActivity.REQUEST_SELECT_CITY);
			break;
		case R.id.ranking_id:
			// Ranking taps do nothing while no listener is set.
			if(listener!=null){
				listener.onGotoRankFragment();
			}
			break;
		case R.id.out_zj_id :
			// Background, label and stored value are flipped together. For example, from binary1 a
			// tap gives shadow_bg, "省外" and "2", and the next tap restores shadow_bg_alpha, "省内"
			// and "1". The listener is told the new type only after the value has been stored.
			if(dataType == MenuGroup.DataType.binary1){
				v.setBackgroundResource(R.drawable.shadow_bg);
				dataType = MenuGroup.DataType.binary2;
				outZjBt.setText("省外");
				AppConfig.getInistance(getActivity()).saveStr("select_binary", "2");
			}else{
				v.setBackgroundResource(R.drawable.shadow_bg_alpha);
				dataType = MenuGroup.DataType.binary1;
				AppConfig.getInistance(getActivity()).saveStr("select_binary", "1");
				outZjBt.setText("省内");
			}
			if(listener!=null){
				listener.onSelectDataType(dataType);
			}
			break;
		// The setting button is hidden in initView, so this branch performs no action.
		case R.id.setting_id:
			break;
		case R.id.help_id:
			intent = new Intent();
			// The help activity is named by a string, so a wrong or missing class shows up only
			// when tapped, as an exception from startActivity.
			intent.setClassName(getActivity(), "com.melrenia.android.main.activity.HelpActivity");
			getActivity().startActivity(intent);
			break;
		default:
				break;
		}
	}

	/**
	 * May be set at any time; until then, ranking taps are ignored and toggle changes are only
	 * stored.
	 */
	public void setOnSelectDataTypeListener(OnSelectDataTypeListener a_listener) {
		listener = a_listener;
	}
	
	public interface OnSelectDataTypeListener{
		void onSelectDataType(MenuGroup.DataType dataType);
		void onGotoRankFragment();
	}
	
	
}
