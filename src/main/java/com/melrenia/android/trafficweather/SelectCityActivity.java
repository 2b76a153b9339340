/*
 * Lets the user pick a city from a sectioned list, saves it in AppConfig under "cityname" and
 * returns result code 272. getData flattens a string resource into list, where each section header
 * ("常用" or a letter) precedes its cities. It also fills alphaIndexer and postionMap with header
 * positions: the side letter bar jumps through the first, and scrolling highlights through the
 * second. Typing filters list into searchList, the adapter's backing list, refilled in place so
 * notifyDataSetChanged sees it. getData must run before the adapter is built because it fills
 * searchList.
 */
package com.melrenia.android.trafficweather;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.trafficweather.adapter.CitylistAdapter;
import com.melrenia.android.trafficweather.commnon.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市
 *
 */
public class SelectCityActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView listView;
	private EditText searchEdit;
	private CitylistAdapter adapter;
	private List<String> list = new ArrayList<String>();
	private List<String> searchList = new ArrayList<String>();
	private MyLetterListView letterListView; // A-Z listview
	private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
	private ImageButton backBt, homeBt;
	private TextView cancleBt;
	/**
	 * Reverse of alphaIndexer: list position of each header row to its letter, read while
	 * scrolling.
	 */
	private HashMap<Integer, String> postionMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.citylist_view);
		
		initView();
	}
	 /**
	  * Section header names in list order, filled in getData.
	  */
	 private List<String> listTag = new ArrayList<String>();
	private void initView() {
		getData();
		listView=(ListView)findViewById(R.id.list_view);
		adapter=new CitylistAdapter(SelectCityActivity.this, searchList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		cancleBt=(TextView)findViewById(R.id.cancle);
		cancleBt.setOnClickListener(this);
		backBt=(ImageButton) findViewById(R.id.back_id);
		homeBt=(ImageButton) findViewById(R.id.more_id);
		backBt.setOnClickListener(this);
		homeBt.setOnClickListener(this);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		
		letterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		
		// 屏幕滚动回调函数
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {}

					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						// Only hits when the first visible row is exactly a header row; between
						// headers the bar keeps its last letter.
						String letter=postionMap.get(firstVisibleItem);
						if(letter!=null){
							letterListView.setPostion(letter);
						}
						// Once the last row is visible the bar is forced to "Z".
						if((firstVisibleItem+visibleItemCount)==totalItemCount){
							
							letterListView.setPostion("Z");
						}
					}
				});
		//设置EditText输入监听
		searchEdit=(EditText) findViewById(R.id.search_txt);
		searchEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String text=searchEdit.getText().toString();
					//当搜索的输入框,显示出ListLetterview
					letterListView.setVisibility(View.VISIBLE);
					//当输入框为空时，list显示城市列表的字
					if("".equals(text)){
						searchList.clear();
						searchList.addAll(list);
						adapter.notifyDataSetChanged();
					}else{
						//输入时，开始查询
						searchList.clear();
						// Starts at 10 to skip the common section: index 0 is "常用" and 1–9 are its
						// 9 cities, so index 10 is the "A" header and common cities are not listed
						// twice.
						for (int i = 10; i < list.size(); i++) {
							if(list.get(i).contains(text)){
								// Drops an entry only when a single typed character equals it, so
								// typing "A" keeps cities containing "A" but not the "A" header
								// row.
								if(text.length() != 1 || !list.get(i).equals( text )){
									searchList.add(list.get(i));
								}
								
							}
						}
						//当搜索列表弹空的时候，显示为原列表
						if(searchList.size()==0){
							searchList.addAll(list);
							adapter.notifyDataSetChanged();
							Toast.makeText(SelectCityActivity.this, "没有要搜索的...", Toast.LENGTH_LONG).show();
						}else{
							searchList.remove("常用");
							adapter.notifyDataSetChanged();
							// Header positions no longer match a filtered list, so the letter bar
							// is hidden.
							letterListView.setVisibility(View.GONE);
						}
						
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
		
		
		
	}
	public void getData(){
		String[] citys= SelectCityActivity.this.getResources().getStringArray(R.array.city_description_list);
		String[] letters = new String[]{"常用","A","B", "C", "D", "E", "F", "G", "H","J" ,"K",
				"L", "M", "N", "P", "Q", "R", "S", "T","W", "X", "Y", "Z"};
		//这些字母下含有城市的个数
		int[] citysNumber=new int[]{0,9,11,18,20,14,3,7,11,36,21,5,28,6,12,8,13,2,28,15,14,21,25,21};
		alphaIndexer = new HashMap<String, Integer>();
		postionMap=new HashMap<Integer,String>();
		int sectionPosition=0;
		// Each section takes its city count plus one header row: "常" is at 0, "A" at 0+9+1=10, and
		// "B" at 10+11+1=22. This loop reads the original counts, so it must run before the next
		// loop rewrites citysNumber.
		for (int i = 1; i < citysNumber.length; i++) {//计算每个字母在listview中所在的位置
			if(i==1){
				alphaIndexer.put("常", 0);
				sectionPosition+=citysNumber[i]+1;
				postionMap.put(0, "常");
			}else{
				alphaIndexer.put(letters[i-1], sectionPosition);
				postionMap.put(sectionPosition, letters[i-1]);
				sectionPosition+=citysNumber[i]+1;
			}
			
			
		}
		for(int j=1;j<citysNumber.length;j++){//根据每个字母下的城市个数进行循环，取出城市存入list
			list.add(letters[j-1]);
			listTag.add(letters[j-1]);
			// Turns counts into running totals, so cities from citysNumber[j-1] up to
			// citysNumber[j] belong to this section; for j=2 ("A") that is citys[9..19]. The
			// resource must hold at least the total count.
			citysNumber[j]=citysNumber[j-1]+citysNumber[j];
			for(int k=citysNumber[j-1];k<citysNumber[j];k++){
				list.add(citys[k]);
			}
		}
		searchList.addAll(list);
	}
	
	

	/**
	 * ListView点击列表
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes searchList, the same list the adapter shows.
		String cityStr=searchList.get(position);
		// Header rows are ignored: "常用" and every one-character entry, which also covers any
		// one-character city name.
		if("常用".equals(cityStr)||cityStr.length()==1){
			return;
		}
		AppConfig.getInistance(SelectCityActivity.this).saveStr("cityname",cityStr);
		setResult(272);
		finish();
		
	}

	/**
	 * 返回按钮
	 */
	@Override
	public void onClick(View v) {
		// The cancel, back and more buttons all just close the screen.
		finish();
	}
	/**
	 * 字母列表的监听
	 */
	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String letter) {
			// Letters with no section in alphaIndexer are ignored; for example I, O, U and V have
			// none, and the common section is keyed "常", not "常用".
			if (alphaIndexer.get(letter) != null) {
				int position = alphaIndexer.get(letter);
				listView.setSelection(position);
			}
		}

	}
}
