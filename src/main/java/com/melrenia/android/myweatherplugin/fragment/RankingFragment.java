/*
 * Shows weather rankings in a pager whose pages depend on the menu group's code: temperature
 * ("wd"), wind, rain, or air quality ("AQI", "PM", "PM2.5M", "NK04"). initView builds the first
 * pages from the group given by setMenu, and refresh rebuilds them for a new group and date. Page
 * views report selections back through OnSelectStationListener. Selected names are resolved
 * through SelectCityService area files, and the polygon found is handed to the
 * OnSelectAreaRangleListener. Lists and URLs posted on EventBus are kept so the share button can
 * export whatever ranking is showing. setMenu must be called before onCreateView, and
 * setOnClickListener before onActivityCreated.
 */
package com.melrenia.android.myweatherplugin.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.adapter.GIPagerAdapter;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.MessageEvent;
import com.melrenia.android.myweatherplugin.domain.Ranking;
import com.melrenia.android.myweatherplugin.service.SelectCityService;
import com.melrenia.android.myweatherplugin.util.MainFileUtil;
import com.melrenia.android.myweatherplugin.view.GIViewPager;
import com.melrenia.android.myweatherplugin.view.RankingAqiView;
import com.melrenia.android.myweatherplugin.view.RankingParentView;
import com.melrenia.android.myweatherplugin.view.RankingRainStationView;
import com.melrenia.android.myweatherplugin.view.RankingRainView;
import com.melrenia.android.myweatherplugin.view.RankingTempView;
import com.melrenia.android.myweatherplugin.view.RankingWindView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜页面
 */
public class RankingFragment extends Fragment implements RankingParentView.OnSelectStationListener, SelectCityService.SelectCityListener {
	/**
	 * Holds the ranking pages; for rain, onSelectCity can add a third station-detail page.
	 */
	private GIViewPager viewPager;
	private RadioGroup indexRadioGroup;
	private ImageButton closeBt;
	private List<View> lisViews;
	private View.OnClickListener onClickListener;
	RankingTempView rtv;
	RankingWindView rwv;
	RankingAqiView rav;
	private Button button;
	/**
	 * The group code selects the page type; initView reads it without a null check.
	 */
	private MenuGroup menu;
	/**
	 * hourDate feeds the temperature, wind and rain views; hourDate1 feeds the air-quality view.
	 */
	private String hourDate;
	private String hourDate1;//首页空气质量时间
	private String cityName;//城市名
	private AreaName[] areaNames;//行政区划集合
	/**
	 * Set by the two-argument onSelect and cleared by the one-argument one; handed to
	 * onSelectRanging when the polygon arrives.
	 */
	private Ranking selectRanking;
	int pageindex;

	/**
	 * cityRankMap groups station rankings by city name and is filled by onStations.
	 */
	private Map<String, List<Ranking>> cityRankMap = null;
	/**
	 * Area rainfall rankings grouped by city name, filled by onCountyStations.
	 */
	private Map<String, List<Ranking>> cityAreaMap = null;
	/**
	 * Station rankings grouped by county name with 市, 县 and 区 removed, so lookups must strip the
	 * same characters.
	 */
	private Map<String, List<Ranking>> countyRankMap = null;

	MainFileUtil mfu=new MainFileUtil();
	/**
	 * These lists and AQIurl are filled by the Event subscriber and read by the share button.
	 */
	List<Ranking> Templist;
	List<Ranking> windlist;
	List<Ranking> citylist;
	List<Ranking> countrylist;
	List<Ranking> rainlist;
	String AQIurl;
	String title;
	private RankingRainStationView rainStationView;

	private OnSelectAreaRangleListener onSelectAreaRangleListener;


	public RankingFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ranking_layout, null);
		// EventBus throws when one subscriber registers twice, and onCreateView can run again on
		// the same instance.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		initView(view);
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after initView has found closeBt and viewPager, so both exist when listeners are
		// attached.
		initListener();
	}

	private void initView(View view) {
		button=view.findViewById(R.id.ima_share);
		// Sharing takes the lists last posted on EventBus, whatever page is showing.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//分享排行榜就分享这些排行，不管翻到第几页

				//如果是气温
				if(menu.getCode().equals("wd")){
					String path = mfu.Tempsetcotent(Templist, title);
					String html = mfu.createHtml(path, title);
					share(html);
				}

				//如果是风力
				if(menu.getCode().equals("wind")){
					String path=mfu.Windsetcotent(windlist,title);
					String html=mfu.createHtml(path,title);
					share(html);
				}


				// Air-quality rankings are shared as the URL text, not as a generated HTML file.
				if("AQI".equals(menu.getCode())||"PM".equals(menu.getCode())||"PM2.5M".equals(menu.getCode())||"NK04".equals(menu.getCode())){

					shareUrl(AQIurl);
				}



				if(menu.getCode().equals("rain")){
					String path=mfu.RainAreasetcotent(citylist,countrylist,rainlist,title);
					String html=mfu.createHtml(path,title);
					share(html);
				}

			}
		});

		closeBt = (ImageButton) view.findViewById(R.id.ranking_close_id);
		viewPager = (GIViewPager) view.findViewById(R.id.vPager);
		indexRadioGroup = (RadioGroup) view.findViewById(R.id.index_selector);

		//获取时间数据
		if(hourDate!=null&&hourDate.length()>2){
			// Keeps the first 10 characters, matching the 2018090403 form noted in refresh.
			hourDate=hourDate.substring(0,10);
			Log.w("houDate", hourDate);
		}

		// A non-empty ranking URL means temperature, wind or rain; otherwise only the air-quality
		// codes build a page.
		if(menu.getRankingUrl()!=null&&!"".equals(menu.getRankingUrl())) {
			if (lisViews == null)
				lisViews = new ArrayList<View>();
			else
				lisViews.clear();
			if ("wd".equals(menu.getCode())) {
				rtv = new RankingTempView(LayoutInflater.from(getActivity()), menu, hourDate);
				lisViews.add(rtv.getView());
				this.viewPager.setAdapter(new GIPagerAdapter(lisViews));
				// A single page needs no dot selector.
				indexRadioGroup.setVisibility(View.GONE);
				rtv.setOnSelectStationListener(this);
			} else if ("wind".equals(menu.getCode())) {
				rwv = new RankingWindView(LayoutInflater.from(getActivity()), menu, hourDate);
				lisViews.add(rwv.getView());
				this.viewPager.setAdapter(new GIPagerAdapter(lisViews));
				indexRadioGroup.setVisibility(View.GONE);
				rwv.setOnSelectStationListener(this);
			} else if ("rain".equals(menu.getCode())) {
				//首页排行榜方式
				RankingRainView rrv = new RankingRainView(LayoutInflater.from(getActivity()), menu,false, hourDate);
				lisViews.add(rrv.getView());

				//站点排行榜方式
				RankingRainView rrv1 = new RankingRainView(LayoutInflater.from(getActivity()), menu,true, hourDate);
				lisViews.add(rrv1.getView());
				this.viewPager.setAdapter(new GIPagerAdapter(lisViews));
				indexRadioGroup.setVisibility(View.VISIBLE);
				rrv.setOnSelectStationListener(this);
				rrv1.setOnSelectStationListener(this);
			}
		}else{
			//空气质量

			if("AQI".equals(menu.getCode())||"PM".equals(menu.getCode())||"PM2.5M".equals(menu.getCode())||"NK04".equals(menu.getCode())){
				if (lisViews == null)
					lisViews = new ArrayList<View>();
				else
					lisViews.clear();
				// Air quality reads hourDate1, which keeps the full value given to setDataHour.
				rav = new RankingAqiView(LayoutInflater.from(getActivity()), menu, hourDate1);
				lisViews.add(rav.getView());
				this.viewPager.setAdapter(new GIPagerAdapter(lisViews));
				indexRadioGroup.setVisibility(View.VISIBLE);
				rav.setOnSelectStationListener(this);

			}

		}






	}



	/**
	 * 得到检索时间
	 * @param hourDate
	 */
	public void setDataHour(String hourDate){
		// hourDate1 takes the same raw value whenever it is non-null.
		this.hourDate=hourDate;
		if(this.hourDate!=null&&this.hourDate.length()>2){
			hourDate.subSequence(0,10);
			Log.w("houDate", hourDate);
		}

		if(hourDate!=null){
			this.hourDate1=hourDate;
		}
	}

	/**
	 * Replaces the pages for a new group and date. Example for date "2018090403_dx": hourDate1
	 * becomes "2018090403_d" and date becomes "2018090403". For AQI or PM, hourDate1 is then
	 * "2018090403". For PM2.5M or NK04, "_d" becomes "00", giving "201809040300".
	 */
	public  void refresh(MenuGroup group,String date,String title){
		this.title=title;

		this.menu=group;
		Log.e("refreshTitle",title);
		if(date!=null&&date.length()>2){
			hourDate1=date.substring(0,12);
			date=date.substring(0,10);
			//时间为2018090403格式
			if("AQI".equals(group.getCode())||"PM".equals(group.getCode())){
				hourDate1=date;
			}else if("PM2.5M".equals(group.getCode())||"NK04".equals(group.getCode())){
				hourDate1=hourDate1.replace("_d","00");
			}

			Log.w("houDate", date);
		}
		// The new pager starts on its first page, and the third page is not open.
		indexRadioGroup.check(R.id.index_dot0);
		indexRadioGroup.getChildAt(2).setVisibility(View.GONE);
		if(group.getRankingUrl()!=null&&!"".equals(group.getRankingUrl())) {
			// A new list: the pager's current adapter still holds the old one to remove its pages.
			lisViews=new ArrayList<>();


			if(viewPager!=null){
				// Drops the old page views before the new adapter is set.
				viewPager.removeAllViews();
			}

			if ("wd".equals(group.getCode())) {
				// These locals hide the rtv, rwv and rav fields, so the fields still point at the
				// views built in initView.
				RankingTempView rtv = new RankingTempView(LayoutInflater.from(getActivity()), group, date);
				lisViews.add(rtv.getView());
				this.viewPager.setAdapter(new GIPagerAdapter(lisViews));
				rtv.setOnSelectStationListener(RankingFragment.this);
				indexRadioGroup.setVisibility(View.GONE);

			} else if ("wind".equals(group.getCode())) {
				RankingWindView rwv = new RankingWindView(LayoutInflater.from(getActivity()), group, date);
				lisViews.add(rwv.getView());
				this.viewPager.setAdapter(new GIPagerAdapter(lisViews));
				indexRadioGroup.setVisibility(View.GONE);
				rwv.setOnSelectStationListener(RankingFragment.this);
			} else if ("rain".equals(group.getCode())) {
				// Rain without the new URL posts "closeRank" and returns. The old pages have
				// already been removed and no new adapter is set.
				if(TextUtils.isEmpty(group.getRankingUrlNew())){
					MessageEvent event=new MessageEvent();
					event.setType("closeRank");
					EventBus.getDefault().post(event);
					return;
				}
				//首页排行榜方式
				RankingRainView rrv = new RankingRainView(LayoutInflater.from(getActivity()), group,false, date);
				lisViews.add(rrv.getView());

				//站点排行榜方式
				RankingRainView rrv1 = new RankingRainView(LayoutInflater.from(getActivity()), group,true, date);
				lisViews.add(rrv1.getView());
				this.viewPager.setAdapter(new GIPagerAdapter(lisViews));
				indexRadioGroup.setVisibility(View.VISIBLE);
				rrv.setOnSelectStationListener(RankingFragment.this);
				rrv1.setOnSelectStationListener(RankingFragment.this);


			}
		}else{
			//空气质量
			if("AQI".equals(group.getCode())||"PM".equals(group.getCode())||"PM2.5M".equals(group.getCode())||"NK04".equals(group.getCode())){
				lisViews = new ArrayList<View>();
				RankingAqiView rav = new RankingAqiView(LayoutInflater.from(getActivity()), group, hourDate1);
				lisViews.add(rav.getView());
				this.viewPager.setAdapter(new GIPagerAdapter(lisViews));
				indexRadioGroup.setVisibility(View.VISIBLE);
				rav.setOnSelectStationListener(RankingFragment.this);
			}



		}
	}





	private void initListener() {
		closeBt.setOnClickListener(onClickListener);
		// Keeps the dot selector in step with swipes. Making the dot visible reveals the third dot
		// once the detail page is reached.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// 获得子RadioButton
				pageindex=position;
				RadioButton p = (RadioButton) indexRadioGroup.getChildAt(position);
				p.setChecked(true);
				p.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}


	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void setMenu(MenuGroup menu){
		this.menu=menu;
	}

	@Override
	public void onSelect(String cityName) {
		// A title names no station, so the map goes onto the area's box.
		selectRanking=null;
		// Stored because an asynchronous area load resumes the lookup through onAreaSuccess with
		// this name.
		this.cityName=cityName;
		initName(cityName);
	}




	/**
	 * The first lookup loads the top-level Area.json; onAreaSuccess then stores the result and
	 * runs selectCity.
	 */
	private void initName(String cityName){

		if(areaNames==null){
			SelectCityService.getAreaName(getActivity(),"area/Area.json",this);
		}else{
			selectCity(areaNames,cityName);
		}
	}

	/**
	 * Matches cityName by substring, first against each top-level entry and then against its
	 * children, and builds "parent_child" from the match. The inner break leaves only the inner
	 * loop, so later top-level entries are still scanned and a later match replaces an earlier
	 * one. Names under 浙江 go to the district lookup. Any other name loads
	 * "area/<parent_child>.bin", whose result comes back through onAreaSuccess and runs selectCity
	 * again.
	 */
	private void selectCity(AreaName[] areaNames,String cityName){
		String xmlName=null;
		String countyName=null;
		if(areaNames!=null){
			for(AreaName name:areaNames){
				if(name.getName().contains(cityName)){
					countyName=cityName;
					xmlName=name.getSuperArea().getName()+"_"+name.getName();
					break;
				}else {
					if(name.getArea()!=null){
						for(AreaName name1:name.getArea()){
							if(name1.getName().contains(cityName)){
								Log.w("countyName",name1.getSuperArea().getName()+"_"+name1.getName());
								countyName=name1.getName();
								xmlName=name1.getSuperArea().getName()+"_"+name1.getName();
								break;
							}
						}
					}
				}
			}
		}
		if(xmlName!=null){
			if(!xmlName.contains("浙江")){
				xmlName="area/"+xmlName+".bin";
				Log.w("xmlName",xmlName);
				SelectCityService.getAreaName(getActivity(),xmlName,this);
			}else{
				initDistrict(countyName);
			}
		}
	}

	private void initDistrict(String districtName){
		SelectCityService.getAreaDistrictName(getActivity(),districtName,this);
	}

	@Override
	public void onAreaSuccess(AreaName name) {
		// Replaces the searched set with the loaded area's children, so later initName calls
		// search this narrower set instead of reloading Area.json.
		areaNames=name.getArea();
		selectCity(areaNames,cityName);
	}

	@Override
	public void onPolygonSuccess(AreaRange range) {
		// Passes the ranking kept by onSelect along with the polygon; with no listener the result
		// is dropped.
		if(onSelectAreaRangleListener!=null){
			onSelectAreaRangleListener.onSelectRanging(range,selectRanking);
		}
	}

	@Override
	public void searchCitiesSuccess(List<ChinaCity> cities) {

	}

	/**
	 * Implemented by the host to receive area polygons and requests to go back a page.
	 */
	public interface OnSelectAreaRangleListener{
		void onSelectAreaRangle(AreaRange range);
		void onSelectRanging(AreaRange range,Ranking ranking);
		void onPreFileItem();
	}

	public void SetOnSelectAreaRangleListener(OnSelectAreaRangleListener onSelectAreaRangleListener){
		this.onSelectAreaRangleListener=onSelectAreaRangleListener;
	}

	@Override
	public void onPreFileItem() {
		// Tells the host first, then returns the pager to page 1.
		if(onSelectAreaRangleListener!=null){
			onSelectAreaRangleListener.onPreFileItem();
		}
		removeIndex();
	}

	@Override
	public void onSelectCity(Ranking ranking, int cityLevel) {
		Gson gson=new Gson();
		Log.e("selectrank",gson.toJson(ranking));
		//如果尚未创建站点详情页，则添加
		if(lisViews.size()==2){
			View v= LayoutInflater.from(getActivity()).inflate(R.layout.ranking_rain_station_item,null);
			lisViews.add(v);
			viewPager.getAdapter().notifyDataSetChanged();
		}
		viewPager.setCurrentItem(2);

		rainStationView = new RankingRainStationView(lisViews.get(2));
		rainStationView.setOnSelectStationListener(this);
		rainStationView.setRanking(ranking);

		// City level 1 shows up to two lists keyed by title. A title is left out of the map when
		// its source map has not been filled.
		if(1==cityLevel){
			List<Ranking> l1 = cityRankMap!=null ? cityRankMap.get(ranking.getStationName()) : null;
			String[] titles = {ranking.getStationName()+"-面雨量排名",ranking.getStationName()+"-站点排名"};
			Map<String, List<Ranking>> mapList = new HashMap<>();
			//如果地市面雨量排名存在
			if(cityAreaMap!=null){
				List<Ranking> l2 = cityAreaMap.get(ranking.getStationName());
				mapList.put(titles[0],l2);
			}
			//如果有站点排名
			if(cityRankMap!=null){
				mapList.put(titles[1], l1);
			}
			rainStationView.setCityLevel(cityLevel);
			rainStationView.refreshData(titles,mapList);
		}else if(cityLevel==0){
			//如果为区县排名
			if(countyRankMap!=null){
				// The county key drops every 市, 县 and 区 character, the same way onStations built
				// it, so "X县" is looked up as "X".
				List<Ranking> ranks = countyRankMap.get(ranking.getStationName().replace("市","").replace("县","").replace("区",""));
				String[] titles = {ranking.getStationName()+"-站点排名"};
				Map<String, List<Ranking>> mapList = new HashMap<>();
				mapList.put(titles[0],ranks);
				rainStationView.setCityLevel(cityLevel);
				rainStationView.refreshData(titles,mapList);
			}
		}



	}

	@Override
	public void onStations(List<Ranking> rankings) {
		// Each ranking goes into both maps, so the city and county views share the same objects.
		// Once grouped, the stored home area is shown; an empty or null list moves the pager back
		// to page 1.
		if(rankings!=null&&rankings.size()>0){
			cityRankMap = new HashMap<>();
			countyRankMap = new HashMap<>();
			for(Ranking ranking:rankings){
				//地市排名
				List<Ranking> l1 = cityRankMap.get(ranking.getCityName());
				if(l1==null){
					l1 = new ArrayList<>();
				}
				l1.add(ranking);
				cityRankMap.put(ranking.getCityName(),l1);
				//区县排名
				List<Ranking> l2 = countyRankMap.get(ranking.getCountyName().replace("市","").replace("县","").replace("区",""));
				if(l2==null){
					l2 = new ArrayList<>();
				}
				l2.add(ranking);
				countyRankMap.put(ranking.getCountyName().replace("市","").replace("县","").replace("区",""),l2);
			}

			showCityRanking();
		}else{
			removeIndex();
		}
	}


	@Override
	public void onCountyStations(List<Ranking> rankings) {
		// An empty or null list leaves any earlier cityAreaMap in place.
		if(rankings!=null&&rankings.size()>0){
			cityAreaMap = new HashMap<>();
			for(Ranking ranking:rankings){
				//地区降雨排名
				List<Ranking> l2 = cityAreaMap.get(ranking.getCityName());
				if(l2==null){
					l2 = new ArrayList<>();
				}
				l2.add(ranking);
				cityAreaMap.put(ranking.getCityName(),l2);
			}
		}
	}

	public void removeIndex(){
		// Index 1 is the second page, the station ranking in rain mode.
		viewPager.setCurrentItem(1);
	}


	/**
	 * 获取城市名
	 */
	public String getAreaName(){
		return areaName;
	}
	public void setAreaName(String areaName){
		this.areaName=areaName;
	}
	private String areaName;

	/**
	 * 首次进入页面，默认显示当前城市排名
	 */
	private void showCityRanking(){
		// Turns the stored area key into a Ranking. Example: "area/A市_B县.bin" becomes "A_B",
		// giving city "A", county and station "B", level 0. A key without "_", such as "A市",
		// becomes city and station "A", level 1. The split expects at least one underscore.
		String storeValue=AppConfig.getInistance(getActivity()).getStoreValue("store_area_key");
		if(!AppMothod.isEmpty(storeValue)){
			Ranking ranking =new Ranking();
			int cityLevel = 0;
			if(storeValue.contains("_")){
				storeValue=storeValue.replace(".bin","")
						.replace("area/","")
						.replace("市","")
						.replace("县","")
						.replace("区","");
				String[] valeus=storeValue.split("_");
				ranking.setCityName(valeus[0]);
				ranking.setCountyName(valeus[1]);
				ranking.setStationName(valeus[1]);
			}else{
				storeValue=storeValue.replace("市","");
				ranking.setCityName(storeValue);
				ranking.setStationName(storeValue);
				cityLevel = 1;
			}

			onSelectCity(ranking,cityLevel);


		}
	}

	@Override
	public void onSelect(String cityName, Ranking ranking) {
		// Kept so onPolygonSuccess can pass the ranking that started this lookup; the one-argument
		// onSelect clears it.
		selectRanking = ranking;
		this.cityName = cityName;
		initName(cityName);
	}
	public void share(String flilepath) {
		// createHtml gives null when the page could not be written.
		if (flilepath == null) {
			return;
		}
		Intent share_intent = new Intent();
		share_intent.setAction(Intent.ACTION_SEND);
		share_intent.setType("*/*");//任意

		// 设置分享的内容的标题
		share_intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
		// Needed because the intent may be started from a context outside an activity task.
		share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// Android 7.0 起应用间共享文件不能使用file://类型的Uri，需通过FileProvider获取content://类型的Uri
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			// setFlags replaces the earlier flags, so on this branch only the read grant remains.
			share_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri mSaveImageUri=null;
			File file = new File(flilepath);
			//第二个参数为配置的authorities
			mSaveImageUri = FileProvider.getUriForFile(getContext(),getActivity().getPackageName()+".fileprovider",file);
			//设置想要分享的文件出处uri
			share_intent.putExtra(android.content.Intent.EXTRA_STREAM, mSaveImageUri);
			startActivity(share_intent);
		}else{
			//对于7.0以下主机照样可以用原方式
			share_intent.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(flilepath)));//向Intent中存入EXTRA_STREAM字段，利用putExtra往里面存东西
			startActivity(share_intent);
		}
	}


	/**
	 * Shares plain text, used for the air-quality page link.
	 */
	public void shareUrl(String url){
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,url);
		//设置分享列表的标题，并且每次都显示分享列表
		startActivity(Intent.createChooser(intent,"分享"));
	}


	public void setTitle(String title){
		this.title=title;
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(MessageEvent messageEvent){
		// Runs on the main thread, the same thread the share button reads these fields on. Unknown
		// types are ignored, and "rain_area" sets two lists at once.
		switch (messageEvent.getType()){
			case "temp":
				Templist=messageEvent.getList();
				break;
			case "wind":
				windlist=messageEvent.getList();
				break;
			case "aqi":
				AQIurl=messageEvent.getUrl();
				break;
			case "rain_area":
				citylist=messageEvent.getCitylist();
				countrylist=messageEvent.getCountrylist();
				break;
			case "rain_station":
				rainlist=messageEvent.getList();
				break;
			default:
				break;
		}
	}

	public void onBackPressed() {
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView so the bus no longer keeps a reference to
		// this fragment.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
