/*
 * Shows wind rankings one per row, with a rank number, a city-station label, the value and a
 * direction. getView binds a row only when position lies inside the list and highlights the first
 * three rows. A station-name tap sends the list and the position to the windAreaClick callback. A
 * value tap opens an edit dialog that writes the typed text into that Ranking and redraws the
 * list.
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

public class RankingWindListAdapter extends BaseAdapter {
    private List<Ranking> rankings;
    private Context context;
    /**
     * Set by setWindAreaClick. The station-name handler calls it without a null check, so it must
     * be set before any station name is tapped.
     */
    windAreaClick wac;



    public RankingWindListAdapter(Context context, List<Ranking> rankings) {
        this.context = context;
        this.rankings = rankings;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        if (rankings != null)
            return rankings.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when no list was given.
        if (rankings != null) {
            return rankings.get(position);
        } else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        public TextView no;
        public TextView stationName;
        /**
         * The view is cast to EditText, so the layout's ranking_value must be an EditText or a
         * subclass of it, or the cast fails.
         */
        public EditText value;
        public TextView direction;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ranking_wind_list, null);
            view.setTag(holder);
            holder.no = (TextView) view.findViewById(R.id.ranking_no);
            holder.stationName = (TextView) view.findViewById(R.id.ranking_station);
            holder.value = (EditText) view.findViewById(R.id.ranking_value);

            holder.direction = (TextView) view.findViewById(R.id.ranking_direction);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // A row at or past the list size is returned as it is, with no new text or listeners.
        if (rankings.size() > position) {
            final Ranking ranking = rankings.get(position);
            holder.no.setText(String.valueOf(position + 1));
            // The label is always city and station joined by a dash; there is no showType choice
            // here.
            holder.stationName.setText(ranking.getCityName() + "-" + ranking.getStationName());
            holder.value.setText(ranking.getValue());
            holder.direction.setText(ranking.getDirection());

            // The first three rows are highlighted and all others are reset to white, because a
            // recycled row keeps its last colour.
            if (position < 3) {
                holder.no.setTextColor(Color.rgb(252, 221, 66));
                holder.stationName.setTextColor(Color.rgb(252, 221, 66));
                holder.value.setTextColor(Color.rgb(252, 221, 66));
                holder.direction.setTextColor(Color.rgb(252, 221, 66));
            } else {
                holder.no.setTextColor(Color.WHITE);
                holder.stationName.setTextColor(Color.WHITE);
                holder.value.setTextColor(Color.WHITE);
                holder.direction.setTextColor(Color.WHITE);
            }

            // Listeners are set again on every bind so that a recycled row reports the position it
            // now shows.
            holder.stationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wac.areaclick(rankings,position);
                }
            });
            // The edit dialog stores the typed text unparsed into the list and redraws the list.
            holder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View dialogView = View.inflate(context, R.layout.changedata, null);
                    final Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cg_cancel);
                    final Button btn_commit = (Button) dialogView.findViewById(R.id.btn_cg_positive);
                    TextView tv = (TextView) dialogView.findViewById(R.id.tv_cg);
                    final EditText et = (EditText) dialogView.findViewById(R.id.et_cg);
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
                            // The item is looked up by position when the edit is confirmed.
                            // notifyDataSetChanged then rebinds the rows, and setText shows the
                            // new value.
                            rankings.get(position).setValue(et.getText().toString());
                            RankingWindListAdapter.this.notifyDataSetChanged();
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        }
        return view;
    }

    public void setWindAreaClick(windAreaClick wac){
        this.wac = wac;
    }

    /**
     * The callback gets the whole list and the tapped index.
     */
    public interface windAreaClick{
        void areaclick(List<Ranking> rankings,int position);
    }
}
