/*
 * Shows a rainfall ranking for one menu entry and hour, either as a single list of stations or as
 * a rain summary with city and county lists, chosen by the constructor flag. initView shows the
 * layout parts for that mode and starts a background task on the menu's ranking address. When
 * there is no address, it shows the info text instead. Each task fetches a descriptor of data
 * addresses and then the rankings. Back on the UI thread, it fills the summary and adapters,
 * stores the lists the click handlers read, tells the listener, posts a MessageEvent on the
 * EventBus and hides the progress bar.
 */
package com.melrenia.android.myweatherplugin.view;

import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.RankingSingleRainListAdapter;
import com.melrenia.android.myweatherplugin.adapter.RankingTempListAdapter;
import com.melrenia.android.myweatherplugin.api.RankingDataApi;
import com.melrenia.android.myweatherplugin.api.RankingUrlDataApi;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.MessageEvent;
import com.melrenia.android.myweatherplugin.domain.Ranking;
import com.melrenia.android.myweatherplugin.domain.RankingRainTotal;
import com.melrenia.android.myweatherplugin.domain.RankingRainURL;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankingRainView extends RankingParentView implements
		AdapterView.OnItemClickListener, RankingSingleRainListAdapter.OnItemOnClick {

	private View view;

	private TextView infoTv;
	private TextView totInfoView;
	private ListView listViewStation;
	private ListView listViewCity;
	private ListView ListViewCountry;
	private ProgressBar progressBar;// 进度条
	/**
	 * Full request address of the last station task, hour parameter included.
	 */
	String rainurl;

	/**
	 * Filled in by the tasks' onPostExecute. The click handlers index into these lists, so they
	 * only hold data after a load.
	 */
	private List<Ranking> stationRankings;
	private List<Ranking> cityRankings;
	private List<Ranking> countryRankings;
	private MenuGroup menu;

	/**
	 * True shows the station list. False shows the city and county lists with their titles.
	 */
	private boolean isStationView;
	/**
	 * Written by GetCityDataTask on its background thread and read in its onPostExecute, only for
	 * logging.
	 */
	RankingRainURL rankingRainUrl;
	private String hourDate;

	public RankingRainView(LayoutInflater inflater, MenuGroup cMenu,
			boolean cStationView, String cHourDate) {
		view = inflater.inflate(R.layout.ranking_rain_item, null);
		menu = cMenu;
		isStationView = cStationView;
		hourDate = cHourDate;
		initView();
	}

	public View getView() {
		return view;
	}

	private void initView() {

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);

		infoTv = (TextView) view.findViewById(R.id.txt_info);
		totInfoView = (TextView) view.findViewById(R.id.ranking_totinfo);
		listViewStation = (ListView) view.findViewById(R.id.ranking_station_list);
		listViewCity = (ListView) view.findViewById(R.id.ranking_city_list);
		ListViewCountry = (ListView) view.findViewById(R.id.ranking_country_list);

		LinearLayout station_titele = (LinearLayout) view
				.findViewById(R.id.ranking_station_title);
		LinearLayout tower_country_container = (LinearLayout) view
				.findViewById(R.id.ranking_cc_list);
		LinearLayout city_title = (LinearLayout) view.findViewById(R.id.ranking_city_title);

		if (isStationView) {
			station_titele.setVisibility(View.VISIBLE);
			listViewStation.setVisibility(View.VISIBLE);
			tower_country_container.setVisibility(View.GONE);
			city_title.setVisibility(View.GONE);

			// Without a ranking address no task starts, so the info text takes the list's place
			// and the spinner is hidden at once.
			if (TextUtils.isEmpty(menu.getRankingUrlNew())) {
				infoTv.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} else {
				// doInBackground runs off the UI thread and onPostExecute runs back on it, and
				// onPostExecute is where the spinner is hidden.
				new GetStationDataTask().execute(menu.getRankingUrlNew());
				infoTv.setVisibility(View.GONE);
			}
		} else {
			station_titele.setVisibility(View.GONE);
			listViewStation.setVisibility(View.GONE);
			tower_country_container.setVisibility(View.VISIBLE);
			city_title.setVisibility(View.VISIBLE);

			if (TextUtils.isEmpty(menu.getRankingUrlNew())) {
				infoTv.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} else {
				new GetCityDataTask().execute(menu.getRankingUrlNew());
				infoTv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		int parent_id = adapterView.getId();
		Ranking ranking = null;
		// All three lists share this listener, so the id of the clicked list decides which stored
		// rankings are read and which callback is made.
		switch (parent_id) {
		case R.id.ranking_station_list:
			// The size check keeps a position past the stored list from being read. In that case
			// ranking stays null.
			if (position < stationRankings.size()) {
				ranking = stationRankings.get(position);
			}
			if (ranking != null) {
				String code = ranking.getCountyName();
				if (this.onSelectStationListener != null) {
					this.onSelectStationListener
							.onSelect(code == null ? ranking.getStationName()
									: code, ranking);
				}
			}
			break;
		case R.id.ranking_city_list:
			if (position < cityRankings.size()) {
				ranking = cityRankings.get(position);
			}
			if (this.onSelectStationListener != null) {
				// A pick from the city list reports level 1, and a pick from the county list
				// reports level 0.
				this.onSelectStationListener.onSelectCity(ranking, 1);
			}
			break;
		case R.id.ranking_country_list:
			if (position < countryRankings.size()) {
				ranking = countryRankings.get(position);
			}
			if (this.onSelectStationListener != null) {
				this.onSelectStationListener.onSelectCity(ranking, 0);
			}
			break;
		}
	}

	@Override
	public void onItmeClick(int position) {
		Ranking ranking = null;
		if (position < stationRankings.size()) {
			ranking = stationRankings.get(position);
		}
		if (ranking != null) {
			String code = ranking.getCountyName();
			if (this.onSelectStationListener != null) {
				this.onSelectStationListener.onSelect(
						code == null ? ranking.getStationName() : code, ranking);
			}
		}
	}

	/**
	 * 雨量城市数据
	 */
	public class GetCityDataTask extends AsyncTask<String, Void, RankingRainTotal> {

		@Override
		protected RankingRainTotal doInBackground(String... urls) {
			try {
				// The hour is appended as a cHourDate parameter. The reply supplies the station,
				// provincial, city and county data addresses used below.
				rankingRainUrl = RankingUrlDataApi.getRinkingRainURL(urls[0]+"&cHourDate="+hourDate);
				Log.e("cityrainurl",rankingRainUrl.getUrl());
				RankingRainTotal furaine = RankingDataApi.getRainStationRanking(rankingRainUrl.getUrl());
				String proRain = null;
				if (!AppMothod.isEmpty(rankingRainUrl.getProUrl())) {
					Log.w("proUrl",rankingRainUrl.getProUrl());
					proRain = RankingDataApi
							.getAreaRain(rankingRainUrl.getProUrl());
				}
				// A missing provincial value becomes "0", which onPostExecute treats as no value
				// and leaves out of the summary.
				furaine.setAreaRain(proRain == null ? "0" : proRain);

				// Each area ranking is fetched only when its own address is non-empty.
				if(rankingRainUrl!=null&&!AppMothod.isEmpty(rankingRainUrl.getCityUrl())){
					furaine.setCityRanking(RankingDataApi.getRainAreaRanking(rankingRainUrl.getCityUrl()));
				}
				if(rankingRainUrl!=null&&!AppMothod.isEmpty(rankingRainUrl.getCountryUrl())){
					furaine.setCountryRanking(RankingDataApi.getRainAreaRanking(rankingRainUrl.getCountryUrl()));
				}

				return furaine;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(RankingRainTotal furaine) {
			Log.e("rainurl",new Gson().toJson(rankingRainUrl));
			try {
				if (furaine != null) {
					StringBuffer sbuff = new StringBuffer();
					sbuff.append("<font color='#AEEEEE'>〇</font> 有%s个站出现降水（占全省%s的比例）<br>");
					sbuff.append("<font color='#AEEEEE'>〇</font> %s <font color='#AEEEEE'>〇</font> %s<br>");
					sbuff.append("<font color='#AEEEEE'>〇</font> %s");
					// Five %s slots are filled in order: rain station count, its share, then the
					// three rain strings. The percent sign goes in as part of an argument, since a
					// bare % in the format would be read as a conversion.
					String info = String.format(
							sbuff.toString(), furaine.getRainStationCount(),
							furaine.getRainPyl() + "%", furaine.getRain20Str(),
							furaine.getRain30Str(), furaine.getRain50Str());
					// For example, an area rain of 12.5 adds a fourth summary line carrying 12.5,
					// while "0" or null adds nothing.
					if (furaine.getAreaRain() != null
							&& !furaine.getAreaRain().equals("0")) {
						info += "<font color='#AEEEEE'>〇 全省面雨量"
								+ furaine.getAreaRain() + "毫米</font>";
					}
					totInfoView.setText(Html.fromHtml(info));

					RankingTempListAdapter cityAdapter = new RankingTempListAdapter(
							view.getContext(), furaine.getCityRanking(),
							menu.getCode(), RankingTempListAdapter.RANK_TYPE_CITY);
					// Both the adapter's own area tap and the list's item click lead to
					// onSelectCity. Cities use level 1 and counties use level 0, as in
					// onItemClick.
					cityAdapter.setAreaClick(new RankingTempListAdapter.areaClick() {

						@Override
						public void onclick(List<Ranking> list, int position) {
							if (list != null) {
								Ranking furanking = list.get(position);
								String areaId = furanking.getCountyName();
								if (onSelectStationListener != null) {
									onSelectStationListener.onSelectCity(
											furanking, 1);
								}
							}

						}
					});
					listViewCity.setAdapter(cityAdapter);
					// Stored so that onItemClick and the emptiness check below see this load's
					// lists.
					cityRankings = furaine.getCityRanking();
					RankingTempListAdapter countryAdapter = new RankingTempListAdapter(
							view.getContext(), furaine.getCountryRanking(),
							menu.getCode(), RankingTempListAdapter.RANK_TYPE_CITY);
					ListViewCountry.setAdapter(countryAdapter);
					countryAdapter.setAreaClick(new RankingTempListAdapter.areaClick() {

						@Override
						public void onclick(List<Ranking> list, int position) {
							if (null != list) {
								Ranking furanking = list.get(position);
								String areaId = furanking.getCountyName();
								if (onSelectStationListener != null) {
									onSelectStationListener.onSelectCity(
											furanking, 0);
								}
							}
						}
					});
					countryRankings = furaine.getCountryRanking();
					listViewCity.setOnItemClickListener(RankingRainView.this);
					ListViewCountry
							.setOnItemClickListener(RankingRainView.this);
				}
					// Runs even when the fetch failed, so the listener may then receive the lists
					// from an earlier load, or null.
					if (onSelectStationListener != null) {
						onSelectStationListener
								.onCountyStations(countryRankings);
					}

					// In area mode, when both city and county results are empty, the info text is
					// shown and onPreFileItem asks the listener for the previous time's data.
					if (!isStationView) {
						if ((countryRankings == null || countryRankings.size() == 0)
								&& (cityRankings == null || cityRankings.size() == 0)) {
							infoTv.setVisibility(View.VISIBLE);
							if (onSelectStationListener != null) {
								onSelectStationListener.onPreFileItem();
							}
						} else {
							infoTv.setVisibility(View.GONE);
						}
					}
					// Posted after every attempt, carrying the city and county lists under the
					// type rain_area.
					MessageEvent messageEvent = new MessageEvent();
					messageEvent.setCitylist(cityRankings);
					messageEvent.setCountrylist(countryRankings);
					messageEvent.setType("rain_area");
					EventBus.getDefault().post(messageEvent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressBar.setVisibility(View.GONE);
		}

	}

	/**
	 * 雨量站数据
	 */
	public class GetStationDataTask extends AsyncTask<String, Void, RankingRainTotal> {

		@Override
		protected RankingRainTotal doInBackground(String... urls) {
			try {
				// Unlike the city task, this one keeps the descriptor local and never fetches area
				// rankings. It reads only the station ranking and the provincial value.
				RankingRainURL rankingRainUrl = RankingUrlDataApi.getRinkingRainURL(urls[0] + "&cHourDate="
						+ hourDate);
				rainurl = urls[0] + "&cHourDate=" + hourDate;
				RankingRainTotal furaine = RankingDataApi
						.getRainStationRanking(rankingRainUrl.getUrl());
				String proRain = null;
				if (!AppMothod.isEmpty(rankingRainUrl.getProUrl())) {
					proRain = RankingDataApi.getAreaRain(rankingRainUrl
							.getProUrl());
				}
				// The same "0" fallback as the city task keeps a missing provincial value out of
				// the summary.
				furaine.setAreaRain(proRain == null ? "0" : proRain);
				return furaine;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(RankingRainTotal furaine) {
			try {
				if (furaine != null) {
					StringBuffer sb = new StringBuffer();
					sb.append("<font color='#AEEEEE'>〇</font> 有%s个站出现降水（占全省%s的比例）<br>");
					sb.append("<font color='#AEEEEE'>〇</font> %s <font color='#AEEEEE'>〇</font> %s<br>");
					sb.append("<font color='#AEEEEE'>〇</font> %s");
					String info = String.format(sb.toString(), furaine.getRainStationCount(),
							furaine.getRainPyl() + "%", furaine.getRain20Str(), furaine.getRain30Str(),
							furaine.getRain50Str());
					if (furaine.getAreaRain() != null && !furaine.getAreaRain().equals("0")) {
						info += "<font color='#AEEEEE'>〇 全省面雨量" + furaine.getAreaRain() + "毫米</font>";
					}
					totInfoView.setText(Html.fromHtml(info));

					RankingSingleRainListAdapter stationAdapter = new RankingSingleRainListAdapter(view.getContext(),
							furaine.getStationRanking(), menu.getCode(), RankingTempListAdapter.RANK_TYPE_COUNTY);
					stationAdapter.setOnItemOnClick(RankingRainView.this);
					listViewStation.setAdapter(stationAdapter);
					// Kept for onItmeClick and onItemClick, which index into it by position.
					stationRankings = furaine.getStationRanking();
					// The listener hears about stations only when the fetch succeeded.
					if (onSelectStationListener != null) {
						onSelectStationListener.onStations(stationRankings);
					}
				}
				// The rain_station event is posted even after a failure, and it then carries the
				// previous list or null.
				MessageEvent messageEvent = new MessageEvent();
				messageEvent.setType("rain_station");
				messageEvent.setList(stationRankings);
				EventBus.getDefault().post(messageEvent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressBar.setVisibility(View.GONE);
		}

	}

}
