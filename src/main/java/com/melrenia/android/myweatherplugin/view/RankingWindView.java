/*
 * Builds a wind ranking list in the same way as the temperature view: the constructor inflates the
 * layout, shows the progress bar and starts the download at once. The background step resolves the
 * ranking URL, remembers it in windurl and fetches wind rankings. On the UI thread a null result
 * shows a toast. Otherwise rows are filtered by the stored area, bound to a RankingWindListAdapter
 * and posted as a "wind" MessageEvent on the default EventBus. A tap on an area in the adapter
 * passes a name to onSelectStationListener.
 */
package com.melrenia.android.myweatherplugin.view;

import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.RankingWindListAdapter;
import com.melrenia.android.myweatherplugin.api.RankingDataApi;
import com.melrenia.android.myweatherplugin.api.RankingUrlDataApi;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.MessageEvent;
import com.melrenia.android.myweatherplugin.domain.Ranking;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankingWindView extends RankingParentView 
implements AdapterView.OnItemClickListener{

	private View view;
	private ListView listView;
	private MenuGroup menu;
	private ProgressBar progressBar; 
	private List<Ranking> rankings;
	private String hourDate; //加载哪个时次的时间段
	public RankingWindView(LayoutInflater inflate,MenuGroup menu,String hourDate) {
		view = inflate.inflate(R.layout.ranking_wind_item, null);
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

	/**
	 * Written on the background thread before the wind fetch, so it holds the resolved URL even
	 * when that fetch throws; it stays null if URL resolution itself fails. It is read only for
	 * the log line in onPostExecute.
	 */
	String windurl;
	public class GetDataTask extends AsyncTask<String, Void, List<Ranking>> {

		@Override
		protected List<Ranking> doInBackground(String... params) {
			try {
				String url = params[0];
				String rankingUrl = RankingUrlDataApi.getRinkingURL(url).getUrl();
				windurl=rankingUrl;
				return RankingDataApi.getWindRanking(rankingUrl);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(List<Ranking> result) {
			super.onPostExecute(result);
			Log.e("'windurl",windurl+"!!");
			// Null means an exception in either request; the user gets a short toast and the list
			// gets no adapter.
			if(result == null){
				Toast.makeText(view.getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
				return;
			}
			String area = AppConfig.getInistance(view.getContext()).getStoreValue("store_area_key");
			List<Ranking> rList = new ArrayList<Ranking>();
			if(!AppMothod.isEmpty(area)){
				Ranking r = new Ranking();
				if(area.contains("_")){
					// Same parsing as the temperature view: after ".bin", "area/", 市, 县 and 区 are
					// dropped, the city is the part before "_", and the county and station are the
					// part after it.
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
					// Keeps rows whose city name is contained in the stored city; with no stored
					// area, every row is shown unfiltered.
					if(ra.getCityName() != null && r.getCityName().contains(ra.getCityName())){
						rList.add(ra);
					}
				}
			}else if(result != null){
				rList.addAll(result);
			}
			
			RankingWindListAdapter listAdapter = new RankingWindListAdapter(
					view.getContext(), rList);
			
			listAdapter.setWindAreaClick(new RankingWindListAdapter.windAreaClick() {
				
				@Override
				public void areaclick(List<Ranking> mList, int position) {
					// The name falls back to the station name when the row has no city name.
					Ranking ranking = mList.get(position);
					if(ranking!=null){
						String name = ranking.getCityName();
						if(name==null){
							name = ranking.getStationName();
						}else{
							name = ranking.getCityName();
						}
						onSelectStationListener.onSelect(name);
					}
				}
			});
			rankings = rList;
			MessageEvent event = new MessageEvent();
			event.setType("wind");
			event.setList(rankings);
			EventBus.getDefault().post(event);
			listView.setAdapter(listAdapter);
			progressBar.setVisibility(View.GONE);
			listView.setOnItemClickListener(RankingWindView.this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(rankings != null && rankings.size() > 0){
			
		}
	}
}
