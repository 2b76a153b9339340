/*
 * Builds a scrollable temperature ranking. The constructor inflates the layout, shows the progress
 * bar and starts the download at once, so callers only need getView. The background task resolves
 * the ranking URL from the menu URL plus the hour and downloads temperature rankings. On the UI
 * thread it then narrows them to the stored area, posts them as a "temp" MessageEvent on the
 * default EventBus and binds them to a RankingTempListAdapter. An area tap in the adapter hands a
 * city or station name to onSelectStationListener.
 */
package com.melrenia.android.myweatherplugin.view;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.RankingTempListAdapter;
import com.melrenia.android.myweatherplugin.api.RankingDataApi;
import com.melrenia.android.myweatherplugin.api.RankingUrlDataApi;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.MessageEvent;
import com.melrenia.android.myweatherplugin.domain.Ranking;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankingTempView extends RankingParentView 
implements AdapterView.OnItemClickListener{

	private View view;
	private MenuGroup menu;
	private ListView listView;
	private ProgressBar progressBar;
	private String hourDate;
	private List<Ranking> rankings;
	
	public RankingTempView(LayoutInflater inflater,MenuGroup menu,String hourDate) {
		view = inflater.inflate(R.layout.ranking_temp_item, null);
		this.menu = menu;
		this.hourDate = hourDate;
		initView();
	}

	public View getView() {
		return view;
	}

	private void initView() {
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		listView = (ListView) view.findViewById(R.id.ranking_list);
		
		
		// The hour is joined with "&", so the menu URL must already carry a query string.
		new GetDataTask().execute(this.menu.getRankingUrlNew()+"&cHourDate="+this.hourDate);
	}

	public class GetDataTask extends AsyncTask<String, Void, List<Ranking>> {

		@Override
		protected List<Ranking> doInBackground(String... params) {
			// Two requests run in sequence: the first turns the combined URL into the real ranking
			// URL, and the second fetches that list; any exception in either yields null.
			try {
				String url = params[0];
				return RankingDataApi.getTempRanking(RankingUrlDataApi.getRinkingURL(url).getUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(List<Ranking> result) {
			// Null means a request failed; the bar is hidden but no adapter is set, so the list
			// stays empty.
			if(result == null){
				progressBar.setVisibility(View.GONE);
				return;
			}
			String area = AppConfig.getInistance(view.getContext()).getStoreValue("store_area_key");
			List<Ranking> rList = new ArrayList<Ranking>();
			if(!AppMothod.isEmpty(area)){
				Ranking r = new Ranking();
				if(area.contains("_")){
					// Worked example: "area/杭州市_西湖区.bin" loses ".bin", "area/" and every 市, 县 and
					// 区 to become "杭州_西湖", giving city "杭州" and county and station "西湖".
					String search = area.replace(".bin", "").replace("area/", "").replace("市", "").replace("县", "").replace("区", "");
					String[] aSplit = search.split("_");
					r.setCityName(aSplit[0]);
					r.setCountyName(aSplit[1]);
					r.setStationName(aSplit[1]);
				}else{
					r.setCityName(area.replace("市", ""));
					r.setStationName(area.replace("市", ""));
				}
				for(Ranking ra : result){
					// A row is kept when its city name is a substring of the stored city, so "杭州"
					// matches "杭州" but "杭州市" does not; rows without a city name are dropped.
					if(ra.getCityName() != null && r.getCityName().contains(ra.getCityName())){
						rList.add(ra);
					}
				}
			}else{
				rList.addAll(result);
			}
			// The same filtered list goes to the event and to the adapter.
			rankings = rList;
			MessageEvent event = new MessageEvent();
			event.setType("temp");
			event.setList(rankings);
			EventBus.getDefault().post(event);
			RankingTempListAdapter listAdapter = new RankingTempListAdapter(
					view.getContext(), rList,menu.getCode());
			listAdapter.setAreaClick(new RankingTempListAdapter.areaClick() {
				
				@Override
				public void onclick(List<Ranking> mList, int position) {
					Ranking ranking = mList.get(position);
					String name = ranking.getCityName();
					if(name==null){
						name = ranking.getStationName();
					}
					onSelectStationListener.onSelect(name);
				}
			});
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(RankingTempView.this);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
