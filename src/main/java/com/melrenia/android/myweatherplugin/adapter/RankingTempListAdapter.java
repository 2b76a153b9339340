/*
 * Shows one ranking per row with its one-based rank, a station label and an editable value.
 * getView picks the row layout from code, builds the label according to showType and highlights
 * the first three rows. It wires two taps: the value opens an edit dialog that stores the typed
 * text into the Ranking and redraws, and the station name hands the whole list and the position to
 * the areaClick callback. Edits are written into the Ranking objects of the list the caller passed
 * in.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.Ranking;

import java.util.List;

public class RankingTempListAdapter extends BaseAdapter {
    /**
     * getView compares showType with 0 and with RANK_TYPE_COUNTY. Any other value, including
     * RANK_TYPE_CITY, gives the station name alone.
     */
    public static int RANK_TYPE_NORMAL = 0;
    public static int RANK_TYPE_COUNTY = 1;
    public static int RANK_TYPE_CITY = 2;

    private List<Ranking> rankings;
    private Context context;
    private String code; //要素
    private int showType = 0;
    /**
     * The station-name tap calls this without a null check, so setAreaClick must run before any
     * station name can be tapped.
     */
    public areaClick areaClick;

    /**
     * This constructor leaves showType at 0, so labels read city-station whenever a city name is
     * present.
     */
    public RankingTempListAdapter(Context context, List<Ranking> rankings, String code) {
        this.context = context;
        this.rankings = rankings;
        this.code = code;
    }


    public RankingTempListAdapter(Context context, List<Ranking> rankings, String code, int showType) {
        this.context = context;
        this.rankings = rankings;
        this.code = code;
        this.showType = showType;
    }

    @Override
    public int getCount() {
        if (rankings != null) {
            return rankings.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        public TextView no;
        public TextView stationName;
        public TextView value;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final View view;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);

            //获取item的view
            //根据要素选择加载的布局文件
            if ("rain".equals(code) || "tianqi".equals(code)) {
                view = inflater.inflate(R.layout.ranking_rain_list, null);
            } else {
                view = inflater.inflate(R.layout.ranking_temp_list, null);
            }
            view.setTag(holder);

            holder.no = (TextView) view.findViewById(R.id.ranking_no);
            holder.stationName = (TextView) view.findViewById(R.id.ranking_station);
            holder.value = (TextView) view.findViewById(R.id.ranking_value);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final Ranking ranking = rankings.get(position);
        holder.no.setText(String.valueOf(position + 1));
        // Example: with city A, county B and station S, the label is A-S for showType 0, B-S for 1
        // and S for 2. A null or empty city always gives S.
        if (ranking.getCityName() != null && ranking.getCityName().length() >= 1) {
            if (showType == 0) {
                holder.stationName.setText(ranking.getCityName() + "-" + ranking.getStationName());
            } else if (showType == RANK_TYPE_COUNTY) {
                holder.stationName.setText(ranking.getCountyName() + "-" + ranking.getStationName());
            } else {
                holder.stationName.setText(ranking.getStationName());
            }
        } else {
            holder.stationName.setText(ranking.getStationName());
        }

        //点击value值编辑修改数据
        holder.value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = View.inflate(context, R.layout.changedata, null);
                final Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cg_cancel);
                final Button btn_commit = (Button) dialogView.findViewById(R.id.btn_cg_positive);
                TextView tv = (TextView) dialogView.findViewById(R.id.tv_cg);
                final EditText et = (EditText) dialogView.findViewById(R.id.et_cg);
                // The caption shows the value as bound; the confirm handler looks the item up
                // again by position.
                tv.setText(ranking.getValue());
                final AlertDialog alertDialog = builder.create();
                alertDialog.setView(dialogView);
                alertDialog.show();

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                btn_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed text is stored as typed. notifyDataSetChanged then rebinds the
                        // rows, so the value text set below shows the change.
                        rankings.get(position).setValue(et.getText().toString());
                        RankingTempListAdapter.this.notifyDataSetChanged();
                        alertDialog.dismiss();
                    }
                });
            }
        });

        holder.value.setText(rankings.get(position).getValue());

        //前三名高亮显示
        if (position < 3) {
            holder.no.setTextColor(Color.rgb(252, 221, 66));
            holder.stationName.setTextColor(Color.rgb(252, 221, 66));
            holder.value.setTextColor(Color.rgb(252, 221, 66));
        } else {
            // Rows from the fourth on are reset to white, because a recycled row keeps the colour
            // it had last.
            holder.no.setTextColor(Color.WHITE);
            holder.stationName.setTextColor(Color.WHITE);
            holder.value.setTextColor(Color.WHITE);
        }

        //站点名点击切换
        holder.stationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaClick.onclick(rankings,position);
            }
        });

        return view;
    }

    /**
     * The callback receives the whole list and the tapped index, so the receiver reads the Ranking
     * itself.
     */
    public interface areaClick{
        void onclick(List<Ranking> rankings,int position);
    }

    public void setAreaClick(areaClick areaClick){
        this.areaClick = areaClick;
    }
}
