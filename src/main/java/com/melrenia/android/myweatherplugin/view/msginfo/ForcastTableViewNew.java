/*
 * Inflates a forecast table, hides every value column header, then shows only the one header that
 * matches the element type fixed at construction and sets the header row's weight sum to fit. Rows
 * are drawn by a ForcastDataTableAdapterNew that gets the list, the show type and that same
 * element type. The context comes once from the view passed to the constructor.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.ForcastDataTableAdapterNew;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;

import java.util.List;

/**
 * 表格展示信息
 */
public class ForcastTableViewNew extends ForcastTableView {
	/**
	 * Element code matched by exact string comparison in showForcastTable; it must be non-null
	 * whenever a non-empty list is shown, because equals is called on it.
	 */
	private String type;
	private Context context;
	public View view;

	public ForcastTableViewNew(View view, String type) {
		super(view);
		this.view = view;
		// The view must be non-null here, since its context is read at once.
		this.context = view.getContext();
		this.type = type;
	}

	/**
	 * 加载预报表格
	 * 
	 * @param mepList
	 * @param showType
	 * @return
	 */
	@Override
	public View showForcastTable(List<ForcastTableData> mepList, String showType) {
		// 初始化table
		View table = LayoutInflater.from(context).inflate(R.layout.forcast_info_item_new, null);

		// For a null or empty list, the inflated layout is returned with its default header
		// visibility and no adapter.
		if (mepList != null && mepList.size() > 0) {
			LinearLayout headerView = (LinearLayout) table.findViewById(R.id.forcast_ll);
			TextView tv_time = (TextView) table.findViewById(R.id.forcast_time);
			TextView tv_ww = (TextView) table.findViewById(R.id.forcast_weather);
			tv_ww.setVisibility(View.GONE);
			TextView tv_precipitation = (TextView) table.findViewById(R.id.forcast_rain);
			tv_precipitation.setVisibility(View.GONE);
			TextView tv_temperature = (TextView) table.findViewById(R.id.forcast_temp);
			tv_temperature.setVisibility(View.GONE);
			TextView tv_WindMeanV = (TextView) table.findViewById(R.id.forcast_wind);
			tv_WindMeanV.setVisibility(View.GONE);
			TextView tv_vis = (TextView) table.findViewById(R.id.forcast_vis);
			tv_vis.setVisibility(View.GONE);
			TextView tv_RH = (TextView) table.findViewById(R.id.forcast_rh);
			tv_RH.setVisibility(View.GONE);
			TextView tv_snowf = (TextView) table.findViewById(R.id.forcast_snowf);
			tv_snowf.setVisibility(View.GONE);
			TextView tv_snowd = (TextView) table.findViewById(R.id.forcast_snowd);
			tv_snowd.setVisibility(View.GONE);
			// Weight sum of the header row: each matching branch below raises it to 2, since one
			// header becomes visible. For example, "OCF_Rh" gives weight sum 2 with the RH header
			// shown, while a type in no branch keeps 1.
			int wegNum = 1;
			if (type.equals("OCF_WW12")) {
				wegNum = 2;
				tv_ww.setVisibility(View.VISIBLE);
			} else if (type.equals("OCF_Pr24")) {
				wegNum = 2;
				tv_precipitation.setVisibility(View.VISIBLE);
			} else if (type.equals("ocf/t") || type.equals("OCF_T") || type.equals("OCF/surfacet")) {
				wegNum = 2;
				tv_temperature.setVisibility(View.VISIBLE);
			} else if (type.equals("OCF_TMax24") || type.equals("OCF_TMin24")) {
				wegNum = 2;
				tv_temperature.setVisibility(View.VISIBLE);
			} else if (type.equals("ocf/tmin")) {
				wegNum = 2;
				tv_temperature.setVisibility(View.VISIBLE);
			} else if (type.equals("OCF_WindMeanV")) {
				wegNum = 2;
				tv_WindMeanV.setVisibility(View.VISIBLE);
			} else if (type.equals("ocf/vis")) {
			} else if (type.equals("OCF_Rh")) {
				wegNum = 2;
				tv_RH.setVisibility(View.VISIBLE);
			} else if (type.equals("OCF/SNOWF24")) {
				wegNum = 2;
				tv_snowf.setVisibility(View.VISIBLE);
			} else if (type.equals("OCF/SNOWD")) {
				wegNum = 2;
				tv_snowd.setVisibility(View.VISIBLE);
			}
			// The weight is applied after the branches so that it matches the number of headers
			// just made visible.
			headerView.setWeightSum(wegNum);
			ListView forcastTableLv = (ListView) table.findViewById(R.id.list_id);
			// 设置自定义的适配器
			if ("ryb".equals(showType)) {
				// The "ryb" show type hides the nowing section; any other show type leaves it as
				// the layout defines it.
				table.findViewById(R.id.nowing_layout_id).setVisibility(View.GONE);
			}
			forcastTableLv.setAdapter(new ForcastDataTableAdapterNew(context, mepList, showType, type));
		}
		return table;
	}
}
