/*
 * Inflates a forecast table layout and splits the first data row off as a "current" row. The
 * remaining rows are listed through ForcastDataTableAdapter, which also receives the menu code.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.ForcastDataTableAdapter;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;

import java.util.List;

public class ForcastTableView {
    public View view;
    private Context context;

    public ForcastTableView(View view) {
        this.view = view;
        context = view.getContext();
    }

    /**
     * Returns a new view with no parent on each call. With a null or empty list the layout comes
     * back unfilled.
     */
    public View showForcastTable(List<ForcastTableData> list,String menucode) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View linearLayout = inflater.inflate(R.layout.forcast_info_item, null);
        Log.e("sizeee", (list != null ? list.size() : 0)+"~~~~~~~~~");
        if (list != null && list.size() > 0) {
            TextView forcastWindView = (TextView) linearLayout.findViewById(R.id.forcast_wind);
            TextView nowingTimeView = (TextView) linearLayout.findViewById(R.id.forcast_time_id);
            TextView nowingRainView = (TextView) linearLayout.findViewById(R.id.forcast_rain_id);
            TextView nowingWindView = (TextView) linearLayout.findViewById(R.id.forcast_wind_id);
            TextView nowingTempView = (TextView) linearLayout.findViewById(R.id.forcast_temp_id);
            // The first element fills the current row with rain, wind speed and temperature, even
            // when that row is hidden below.
            ForcastTableData nowingData = list.get(0);
            nowingTimeView.setText("当前");
            nowingRainView.setText(nowingData.getRain());
            nowingWindView.setText(nowingData.getWindV());
            nowingTempView.setText(nowingData.getTemp());
            ListView listView = (ListView) linearLayout.findViewById(R.id.list_id);
            // 判断是否为人影作业
            if ("ryb".equals(menucode)) {
                linearLayout.findViewById(R.id.nowing_layout_id).setVisibility(View.GONE);
                forcastWindView.setText("风力");
            } else {
                linearLayout.findViewById(R.id.nowing_layout_id).setVisibility(View.VISIBLE);
                // Otherwise the first element appears only in the current row. The adapter gets a
                // subList view starting at index 1, so 5 items give 4 rows and 1 item gives none.
                // That view is backed by the original list.
                list = list.subList(1, list.size());
            }
            Log.e("vvvvvvv", "3333333333");
            ForcastDataTableAdapter adapter = new ForcastDataTableAdapter(context, list,menucode);
            listView.setAdapter(adapter);
        }
        return linearLayout;
    }
}
