/*
 * Fills forecast table rows from ForcastTableData records, with one recycled
 * forcast_info_item_item view per record holding time, wind, rain and temperature cells. The code
 * passed at construction picks how the time cell is formatted. "syb" shows the part after the
 * space, and "ryb" shows a slice of the string plus a day or night label. Any other code leaves
 * that cell as it was.
 */
package com.melrenia.android.typhoon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.domain.ForcastTableData;

import java.text.SimpleDateFormat;
import java.util.List;

public class ForcastDataTableAdapter extends BaseAdapter {

    private Context context;
    private List<ForcastTableData> forcastTableDatas;
    private String code;

    public ForcastDataTableAdapter(Context context, List<ForcastTableData> forcastTableDatas, String code) {
        super();
        this.context = context;
        this.code = code;
        this.forcastTableDatas = forcastTableDatas;
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH");
        toDateFormat = new SimpleDateFormat("MM/dd");
    }

    @Override
    public int getCount() {
        return forcastTableDatas == null ? 0 : forcastTableDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private SimpleDateFormat simpleDateFormat = null;
    private SimpleDateFormat toDateFormat = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forcast_info_item_item, null);
            holder = new ViewHolder();
            holder.dateTimeTv = (TextView) convertView.findViewById(R.id.forcast_time_id);
            holder.windTv = (TextView) convertView.findViewById(R.id.forcast_wind_id);
            holder.rainTv = (TextView) convertView.findViewById(R.id.forcast_rain_id);
            holder.tempTv = (TextView) convertView.findViewById(R.id.forcast_temp_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ForcastTableData forcastData = forcastTableDatas.get(position);
        String dataTime = forcastData.getDateTime();
        // For "syb", everything after the first space is kept and 时 (hour) is appended, so a value
        // ending in " 08" becomes "08时". With no space, indexOf gives -1 and the whole string is
        // kept.
        if (code.equals("syb")) {
            String dateTime = dataTime.substring((dataTime.indexOf(" ") + 1));
            dateTime = dateTime + "时";
            holder.dateTimeTv.setText(dateTime);
        } else if (code.equals("ryb")) {
            // For "ryb", the text is shrunk to 13sp and characters 5 to 10 are kept, so the string
            // must be at least 11 characters long. A dayOrNight of "1" adds 白天 (daytime), and any
            // other value adds 夜间 (night).
            holder.dateTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            dataTime = dataTime.subSequence(5, 11) + (forcastData.getDayOrNight().equals("1") ? "白天" : "夜间");
            holder.dateTimeTv.setText(dataTime);
        }
        // Prefixing an empty string hands the value to setText as text rather than through another
        // overload.
        holder.windTv.setText("" + forcastData.getWindV());
        holder.tempTv.setText("" + forcastData.getTemp());
        holder.rainTv.setText(forcastData.getRain());
        return convertView;
    }

    static class ViewHolder {
        TextView dateTimeTv;
        TextView windTv;
        TextView rainTv;
        TextView tempTv;
    }
}
