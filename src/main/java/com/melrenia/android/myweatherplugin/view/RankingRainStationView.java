/*
 * Drives an expandable list of rain stations, grouped under titles, inside a view that the caller
 * supplies. It turns taps into OnSelectStationListener calls. refreshData must run before taps do
 * anything, because it stores the titles and map that the click handlers read and installs the
 * adapter and the group listener. A tapped station is reported by its county name, falling back to
 * its station name. A group tap instead reports the area given through setRanking, using its city
 * name when setCityLevel was given 1.
 */
package com.melrenia.android.myweatherplugin.view;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.RainkingRainStationAdapter;
import com.melrenia.android.myweatherplugin.domain.Ranking;

import java.util.List;
import java.util.Map;

public class RankingRainStationView extends RankingParentView implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		RainkingRainStationAdapter.OnChildItemOnClick {

	private View view;
	private TextView rankTitle;
	private TextView mapTv;
	private ExpandableListView listView;
	private RainkingRainStationAdapter rainkingRainStationAdapter;
	private Map<String, List<Ranking>> map;
	private String[] groupTitles;

	private Ranking ranking;
	private int cityLevel;
	private Context context;

	/**
	 * The passed view must already contain the list and map-text ids that initView looks up.
	 */
	public RankingRainStationView(View view) {
		this.view = view;
		context = view.getContext();
		initView();
	}

	private void initView() {
		listView = (ExpandableListView) view
				.findViewById(R.id.ranking_station_list);
		// Passing null removes the default expand arrow from every group.
		listView.setGroupIndicator(null);
		mapTv = (TextView) view.findViewById(R.id.select_in_map);
	}

	public void refreshData(String[] titles, Map<String, List<Ranking>> mapData) {
		map = mapData;
		groupTitles = titles;
		// A new adapter is built on each refresh. This view registers as its child callback, so
		// station taps from the adapter arrive in onChildItemClick.
		rainkingRainStationAdapter = new RainkingRainStationAdapter(context,
				mapData, titles);
		rainkingRainStationAdapter.setOnChildItemOnClick(this);
		listView.setAdapter(rainkingRainStationAdapter);
		listView.setOnGroupClickListener(this);
		if (titles != null) {
			// Every group starts expanded. With null titles, no group is expanded.
			for (int i = 0; i < titles.length; i++) {
				listView.expandGroup(i);
			}
		}
	}

	public Ranking getRanking() {
		return ranking;
	}

	public void setRanking(Ranking ranking) {
		this.ranking = ranking;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

			// Resolves the tapped position through the titles to a group key, then through the map
			// to the station. Each step is null- and bounds-checked, so a position that no longer
			// matches the data is ignored.
			if ( groupTitles != null
					&& groupPosition < groupTitles.length) {
				String key = groupTitles[groupPosition];
				if (map != null) {
					List<Ranking> list = map.get(key);
					if (list != null && childPosition < list.size()) {
						Ranking furanking = list.get(childPosition);
						if (furanking != null) {
							String code = furanking.getCountyName();
							if (this.onSelectStationListener != null) {
								this.onSelectStationListener
										.onSelect(code == null ? furanking
												.getStationName() : code,
												furanking);
							}
						}
					}
				}
			}

			// Returning false leaves the click to the list's default handling.
			return false;
	}

	@Override
	public void onChildItemClick(int childPosition, Ranking child) {
		// Reports the same name and item that onChildClick would for that station.
		if (child != null) {
			String code = child.getCountyName();
			if (this.onSelectStationListener != null) {
				this.onSelectStationListener
						.onSelect(code == null ? child.getStationName() : code,
								child);
			}
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

			if ( groupTitles != null
					&& groupPosition < groupTitles.length) {
				// Uses the area stored with setRanking, not the tapped group's data. When nothing
				// is stored, the tap reports nothing.
				if (ranking != null) {
					String code = ranking.getCountyName();
					// Level 1 reports the city name. Other levels report the county name, or the
					// station name when the county name is null.
					if (getCityLevel() == 1) {
						code = ranking.getCityName();
					}
					if (this.onSelectStationListener != null) {
						this.onSelectStationListener
								.onSelect(code == null ? ranking
										.getStationName() : code);
					}
				}
			}
			// Returning false lets the list expand or collapse the group as usual.
			return false;
	}

	public int getCityLevel() {
		return cityLevel;
	}

	public void setCityLevel(int cityLevel) {
		this.cityLevel = cityLevel;
	}

}
