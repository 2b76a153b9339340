/*
 * Shows a searchable list of roads built from MainActivity's road list. Entries that share a name,
 * and also a code when one is set, are collapsed into groups, and a leading "全部" row is added.
 * Typing filters the shown rows by code plus name. Tapping a row passes its group to
 * SearchFragmentListener, or null for "全部". data holds the filtered rows the adapter shows and
 * datas holds every row. this.allRoadList holds the groups, each at its datas index minus one. If
 * no roads are loaded when the search box gains focus, loading is tried again after two seconds
 * behind a progress dialog.
 */
package com.melrenia.android.trafficweather.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.melrenia.android.main.R;
import com.melrenia.android.trafficweather.MainActivity;
import com.melrenia.android.trafficweather.adapter.SearchAadapter;
import com.melrenia.android.trafficweather.commnon.AppMethod;
import com.melrenia.android.trafficweather.domain.RoadInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener {

	//主界面显示搜索控件布局的view参数
	public View view = null;
	private EditText searchEdit;
	private ListView listview;
	private SearchAadapter adapter;
	private SearchFragmentListener onItemClickListener;
	private InputMethodManager imm;
	private Activity activity;
	/**
	 * Groups built by inData; group k belongs to datas entry k+1, because datas entry 0 is the
	 * "全部" row.
	 */
	private List<List<RoadInfo>> allRoadList = null;
	
	/**
	 * Rows the adapter shows; onTextChanged clears and refills it from datas.
	 */
	private List<RoadInfo> data = new ArrayList<RoadInfo>();
	/**
	 * Every row with no filter applied, in group order; onItemClick uses indexOf on it to find the
	 * chosen group.
	 */
	private List<RoadInfo> datas = new ArrayList<RoadInfo>();
	
	private ProgressDialog progDialog = null;
	
	private Runnable runnable;
	
	/**
	 * Bound to the thread that built the fragment; a message here means inData found roads, so the
	 * pending retry is cancelled, the dialog closed and the list redrawn.
	 */
	private Handler initDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(runnable != null){
				this.removeCallbacks(runnable);
			}
			dissmissProgressDialog();
			adapter.notifyDataSetChanged();
		};
	};
	
	public interface SearchFragmentListener{
		public void selectExpressway(List<RoadInfo> data,int index);
	}
	
	/**
	 * 必须要写的空参方法，建议自己的方法带上Context参数，用于加载资源
	 */
	public SearchFragment(){
		
	}
	
	@SuppressLint({ "NewApi", "ValidFragment" })
	public SearchFragment(Activity activity,SearchFragmentListener onItemClickListener){
		this.activity = activity;
		this.onItemClickListener = onItemClickListener;
		inData();
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onCreateView has already stored the inflated layout in view, which initView searches for
		// its widgets.
		initView();
	}

	//为搜索列表加载数据
	private void inData(){
		 // This local list shadows the field of the same name, and only this.allRoadList is the
		 // group field; a null or empty list changes nothing, so earlier rows stay.
		 List<RoadInfo> allRoadList = ((MainActivity) activity).getAllRoadList();
		 if(allRoadList != null && allRoadList.size() > 0){
			 data.clear();
			 
			 //添加默认全显示RoadInfo
			 RoadInfo roadInfo = new RoadInfo();
			 roadInfo.setName("全部");
			 // The code is a single space, so this row's filter text is " 全部".
			 roadInfo.setCode(" ");
			 data.add(roadInfo);
			 datas.clear();
			 datas.add(roadInfo);
			 				
				this.allRoadList = new ArrayList<List<RoadInfo>>();
				
				// Each pass takes the first remaining road, gathers every road that matches it and
				// removes the group with removeAll, so the list shrinks until empty. Example:
				// roads (G1,X),(G1,X),(G2,Y) give groups [(G1,X),(G1,X)] and [(G2,Y)], and data
				// becomes 全部, (G1,X), (G2,Y).
				while (allRoadList.size() > 0) {
					List<RoadInfo> temp = new ArrayList<RoadInfo>();
					RoadInfo ri1 = allRoadList.get(0);
					temp.add(ri1);
					data.add(ri1);
					datas.add(ri1);
					for (int i = 1; i < allRoadList.size(); i++) {
						RoadInfo rif = allRoadList.get(i);
						// A road without a code matches on trimmed name alone; otherwise trimmed
						// code and name must both match.
						if (AppMethod.isEmpty(ri1.getCode())) {
							if (ri1.getName().trim()
									.equals(rif.getName().trim())) {
								temp.add(rif);
							}
						} else if (ri1.getCode().trim()
								.equals(rif.getCode().trim())
								&& ri1.getName().trim()
										.equals(rif.getName().trim())) {
							temp.add(rif);
						}
					}
					this.allRoadList.add(temp);
					allRoadList.removeAll(temp);
				} 
		 }
			}
	
	public void resumView(){
		searchEdit.setHint("请输入路段名称或编号进行筛选");
	}

	private void initView(){
		// Needs the fragment attached; onPause and onItemClick use imm, so they depend on this
		// having run.
		imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		searchEdit = (EditText) view.findViewById(R.id.search_edit);
		listview = (ListView) view.findViewById(R.id.list_view);
		adapter = new SearchAadapter(getActivity(), data);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					listview.setVisibility(View.VISIBLE);
					// Roads are loaded again only when no groups exist yet; the runnable runs on
					// initDataHandler's thread 2000 ms later and sends a message only if groups
					// now exist.
					if(allRoadList == null || allRoadList.size() < 1){
						showProgressDialog();
						runnable = new Runnable() {
							
							@Override
							public void run() {
								inData();
								if(allRoadList != null && allRoadList.size() > 0){
									initDataHandler.sendEmptyMessage(0);
								}
							}
						};
						
						initDataHandler.postDelayed(runnable, 2*1000);
					}
				}else{
					listview.setVisibility(View.VISIBLE);
					searchEdit.setHint("请输入路段名称或编号进行筛选");
				}
			}
		});
		
		searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				data.clear();
				// Only the keyword is upper-cased, so letters in a code or name match only when
				// stored in upper case; an empty keyword matches every row.
				String keyWord = searchEdit.getText().toString().toUpperCase();
				for (int i = 0; i < datas.size(); i++) {
					RoadInfo info = datas.get(i);
					String filterStr = info.getCode() + info.getName();
					if (filterStr.contains(keyWord)) {
						data.add(info);
					}
					adapter.notifyDataSetChanged();
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.search_fragment_layout, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(imm.isActive()){
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		searchEdit.setHint("请输入路段名称或编号进行筛选");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes data, the filtered rows, not datas.
		if(onItemClickListener != null && data != null && position < data.size()){
			if (imm.isActive()) {
				//隐藏软键盘
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			RoadInfo road = data.get(position);
			// Maps the filtered row back to its place in the full list; index k above 0 selects
			// group k-1, e.g. the row at datas index 2 passes this.allRoadList.get(1).
			int index = datas.indexOf(road);
			// The adapter is given code, two spaces and name as the key of the chosen row.
			adapter.setIndex(road.getCode()+"  "+road.getName());
			//index为0时表示默认全部显示
			if(index == 0){
				onItemClickListener.selectExpressway(null, position);
			} else {
				onItemClickListener.selectExpressway(allRoadList.get(index-1),index);
			}
		}
	}
	
	/**
	 * 显示进度DIALOG 
	 */
	private void showProgressDialog(){
		if (progDialog == null) {
			// Created once on the stored activity and reused on later calls.
			progDialog = new ProgressDialog(activity);
		}
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取数据");
		progDialog.show();
	}
	
	/**
	 * 关闭进度DIALOG 
	 */
	private void dissmissProgressDialog(){
		// Any exception from dismiss is printed and dropped.
		try{
			if(progDialog != null){
				progDialog.dismiss();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	//用于列表数据自定义比较
	public class SortComparator implements Comparator {

        /**
         * Compares two Strings by the bytes getBytes("unicode") returns. The first differing byte
         * decides -1 or 1 using Java's signed bytes, so a byte of 0x80 or above sorts before 0x7F.
         * When one array is a prefix of the other, the length difference decides, e.g. "ab"
         * against "abc" gives a negative number. Non-String arguments throw ClassCastException,
         * and an unsupported encoding yields 0.
         */
        public int compare(Object o1, Object o2) {
            try {
				// 将要比较的字符串转成字节数组
				int cmpresult = 0;
				byte[] string1s = ((String) o1).getBytes("unicode");
				byte[] string2s = ((String) o2).getBytes("unicode");
				int mincount = string1s.length > string2s.length ? string2s.length
						: string1s.length;
				for (int i = 0; i < mincount; i++) {
					if (string1s[i] < string2s[i]) {
						cmpresult = -1;
						break;
					} else if (string1s[i] > string2s[i]) {
						cmpresult = 1;
						break;
					}
				}
				if (cmpresult == 0) {
					cmpresult = string1s.length - string2s.length;
				}
				return cmpresult;
			} catch (UnsupportedEncodingException e) {}
			return 0;
        }

    }
}
