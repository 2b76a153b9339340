/*
 * Menu fragment whose buttons are found through the activity. The out_zj button toggles between
 * DataType.binary1 and binary2, saves the choice under "select_binary" as "1" or "2", and notifies
 * the listener. The ranking button asks the listener to open the rank screen. The select, setting
 * and help buttons are registered but fall to the default case here.
 */
package com.melrenia.android.typhoon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.MenuGroup.DataType;

/**
 * 主界面菜单页面
 */
public class MenuFragment extends Fragment implements OnClickListener {

	public interface OnSelectDataTypeListener {
		/**
		 * 切换数据
		 * @param dataType
		 */
		public void onSelectDataType(DataType dataType);
		
		
		public void onGotoRankFragment();
	}
	
	private Button selectBt ; //选择数据
	private Button rankingBt ; //数据排名
	private Button outZjBt ; //只看浙江
	private Button settingBt ; //设置
	private Button helpBt ; //帮助
	/**
	 * Starts as binary1; initView switches it to binary2 when the stored value is "2".
	 */
	private DataType dataType = DataType.binary1;

	
	private OnSelectDataTypeListener listener;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.menu_fragment_layout, container , false); 
		return view ;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initClickListener();
	}
	
	private void initView(){
		selectBt= (Button)getActivity().findViewById(R.id.select_city_id);
		rankingBt= (Button)getActivity().findViewById(R.id.ranking_id);
		outZjBt= (Button)getActivity().findViewById(R.id.out_zj_id);
		settingBt= (Button)getActivity().findViewById(R.id.setting_id);
		helpBt= (Button)getActivity().findViewById(R.id.help_id);
		
		// 获取省内或者省外
		String value = AppConfig.getInistance(getActivity()).getStoreValue("select_binary");
		// Only "2" changes the state. Null, "1" or any other value keeps binary1 and the button's
		// layout defaults.
		if(value != null && value.equals("2") ){
			outZjBt.setBackgroundResource(R.drawable.shadow_bg);
			dataType=DataType.binary2;
			outZjBt.setText("省内");
		}
	}
	
	private void initClickListener(){
		selectBt.setOnClickListener(this);
		rankingBt.setOnClickListener(this);
		outZjBt.setOnClickListener(this);
		settingBt.setOnClickListener(this);
		helpBt.setOnClickListener(this);
	}
	
	public void setOnSelectDataTypeListener(OnSelectDataTypeListener listener){
		this.listener = listener ;
	}
	@Override
	public void onClick(View v) {
		Log.w("v", "-------------");
		switch (v.getId()) {

		case R.id.out_zj_id:
			// Each click flips the state: binary1 becomes binary2 with the "省内" label and "2"
			// stored, and the next click reverses it.
			if(dataType == DataType.binary1 ){
				v.setBackgroundResource(R.drawable.shadow_bg);
				dataType=DataType.binary2;
				outZjBt.setText("省内");
				AppConfig.getInistance(getActivity()).saveStr("select_binary", "2");
			}else{
				v.setBackgroundResource(R.drawable.shadow_bg_alpha);
				dataType =DataType.binary1;
				outZjBt.setText("省外");
				AppConfig.getInistance(getActivity()).saveStr("select_binary", "1");
			}
			// The choice is stored even when no listener is set.
			if(listener != null ) listener.onSelectDataType(dataType);
			
			break;
		case R.id.ranking_id:
			if(listener != null ) listener.onGotoRankFragment();
			break;
		
		default:
			break;
		}
	}

}
