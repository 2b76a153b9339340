/*
 * Binds a typhoon forecast panel inside a given view. The constructor resolves the location text,
 * the info text and the table container once, so it must run before the show methods that write to
 * them. showLocation sets the location line with an optional left icon. showData rebuilds the
 * container from a forecast list, using one reused ForcastTableView.
 */
package com.melrenia.android.typhoon.typhoon;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.typhoon.domain.ForcastTableData;
import com.melrenia.android.typhoon.view.msginfo.ForcastTableView;

import java.util.List;

public class TyphoonForcastView {

	private View view;
	private TextView locationTv;
	private TextView locationInfoTv;
	private LinearLayout layout;
	private ForcastTableView forcastTableView;

	public TyphoonForcastView(View view) {
		this.view = view;
		initView();
	}

	private void initView() {
		layout = (LinearLayout) view.findViewById(R.id.forcast_layout);
		locationInfoTv = (TextView) view.findViewById(R.id.location_info_txt);
		locationTv = (TextView) view.findViewById(R.id.location_txt);
	}

	/**
	 * 设置当前台风位置信息 ,并设置对应图标
	 *
	 * @param loacation
	 * @param drawable
	 */
	public void showLocation(String loacation, Drawable drawable) {
		// A location that AppMothod.isEmpty rejects clears the text, so no earlier value stays on
		// screen.
		if (!AppMothod.isEmpty(loacation)) {
			locationTv.setText(loacation);
		} else {
			locationTv.setText("");
		}
		if (drawable != null) {
			// setCompoundDrawables uses the drawable's own bounds, so the drawable needs bounds
			// set before this call to be drawn.
			locationTv.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * 设置单个台风预测预报<br/>
	 *
	 * @param forcastTableData
	 *            台风的信息
	 */
	public void showData(List<ForcastTableData> forcastTableData) {
		// The table view is created lazily once and reused across calls.
		if (forcastTableView == null) {
			forcastTableView = new ForcastTableView(
					LayoutInflater.from(view.getContext()).inflate(
							R.layout.forcast_info_item, null));
		}
		// The container is cleared first, so an empty list or a one-item list leaves the panel
		// blank; with more items, the first item's message also becomes the info text.
		layout.removeAllViews();
		if (forcastTableData != null && forcastTableData.size() > 1) {
			ForcastTableData forcastTableDataTxt =forcastTableData.get(0);
			locationInfoTv.setText(forcastTableDataTxt.getMsg());
			View forcastTableView1 = forcastTableView.showForcastTable(
					forcastTableData, "syb");
			layout.addView(forcastTableView1);
		}

	}

}
