/*
 * Inflates a new hourly forecast table layout on each call and, when rows are given, fills its
 * list through a ForcastHoursDataAdapter.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.ForcastHoursDataAdapter;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;

import java.util.List;

public class ForcastHoursTableView {
    public View view;
    private Context context;

    /**
     * The given view supplies the context used for inflation and adapters, so it must not be null.
     */
    public ForcastHoursTableView(View view) {
        this.view = view;
        context = view.getContext();
    }

    /**
     * Returns a new view with no parent on each call, so the caller must attach it. A null or
     * empty list returns the table with its list left unfilled.
     */
    public View showForcastTable(List<ForcastTableData> list, String menucode) {
        // Inflating through the constructor view's context means theme attributes come from that
        // context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View linearLayout = inflater.inflate(R.layout.forcast_info_hours_item, null);
        if (list != null && list.size() > 0) {
            TextView weatherView = (TextView) linearLayout.findViewById(R.id.forcast_weather);
            TextView timeView = (TextView) linearLayout.findViewById(R.id.forcast_time);
            TextView rainView = (TextView) linearLayout.findViewById(R.id.forcast_rain);
            TextView tempView = (TextView) linearLayout.findViewById(R.id.forcast_temp);
            TextView WindView = (TextView) linearLayout.findViewById(R.id.forcast_wind);
            TextView RhView = (TextView) linearLayout.findViewById(R.id.forcast_rh);
            TextView VisView = (TextView) linearLayout.findViewById(R.id.forcast_vis);
            TextView ApTmpView = (TextView) linearLayout.findViewById(R.id.forcast_aptmp);
            TextView ComfortView = (TextView) linearLayout.findViewById(R.id.forcast_comfort);
            TextView AqiView = (TextView) linearLayout.findViewById(R.id.forcast_aqi);
            TextView PmView = (TextView) linearLayout.findViewById(R.id.forcast_pm);
            ListView listView = (ListView) linearLayout.findViewById(R.id.list_id);
            ForcastHoursDataAdapter adapter = new ForcastHoursDataAdapter(context, list);
            listView.setAdapter(adapter);

        }
        return linearLayout;
    }
}
