/*
 * Shows a flat list of rankings two per row, with index 2r on the left of row r and 2r+1 on the
 * right, and lets the user change any shown value in place. getCount halves the list size, and
 * getView binds the pair, colours the first three rows and attaches tap handlers. A tap on a
 * station name reports the item's index to the OnItemOnClick listener. A tap on a value opens an
 * edit dialog whose confirm button writes the typed text into that Ranking with setValue and calls
 * notifyDataSetChanged so the rows are rebound. The adapter keeps the caller's list reference, so
 * edits land in the Ranking objects that list holds.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.Ranking;

import java.util.List;

public class RankingSingleRainListAdapter extends BaseAdapter {
    private List<Ranking> rankings;
    private Context context;
    private OnItemOnClick onItemOnClick;
    private String code; //要素

    public RankingSingleRainListAdapter(Context context, List<Ranking> rankings, String code, int showType) {
        this.context = context;
        this.rankings = rankings;
        this.code = code;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is bound. Each row holds two items, so the rows
        // are half the list, rounded up.
        if (rankings != null) {
            return (rankings.size() + 1) / 2;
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

    /**
     * Fields ending in 1 belong to the right half of the row and the rest to the left half; belong
     * is the single county line.
     */
    static class ViewHolder {
        public TextView no;
        public TextView no1;
        public TextView stationName;
        public TextView stationName1;
        public TextView value;
        public TextView value1;
        public TextView belong;
        public LinearLayout rankingLl;
        public LinearLayout rankingLl1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Views are inflated and looked up only for a new row. A recycled row brings its holder in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ranking_station_rain_list, null);
            holder.rankingLl = (LinearLayout) view.findViewById(R.id.ranking_ll);
            holder.rankingLl1 = (LinearLayout) view.findViewById(R.id.ranking_ll1);
            holder.no = (TextView) view.findViewById(R.id.ranking_no);
            holder.stationName = (TextView) view.findViewById(R.id.ranking_station);
            holder.value = (TextView) view.findViewById(R.id.ranking_value);
            holder.no1 = (TextView) view.findViewById(R.id.ranking_no1);
            holder.stationName1 = (TextView) view.findViewById(R.id.ranking_station1);
            holder.value1 = (TextView) view.findViewById(R.id.ranking_value1);
            holder.belong = (TextView) view.findViewById(R.id.ranking_belong);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Station-name handlers are set again on every bind so that a recycled row reports the
        // indices of the row it now shows.
        holder.stationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemOnClick != null && position*2 <= rankings.size()){
                    onItemOnClick.onItmeClick(position*2);
                }
            }
        });
        // The right name reports 2r+1 only when that item exists, so a tap on the empty right half
        // of the last row is ignored.
        holder.stationName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemOnClick != null && (position*2 +1) < rankings.size()){
                    onItemOnClick.onItmeClick(position*2 +1);
                }
            }
        });

        // The left cell shows rankings[2*position], numbered 2*position+1. For example, row 1 shows
        // item 2 as no. 3.
        final Ranking ranking = rankings.get(position*2);
        // The county line shows only the left item's county.
        holder.belong.setText(ranking.getCountyName());
        holder.no.setText(String.valueOf(position*2 + 1));
        // Both branches set only the station name, so the city name does not change what is shown.
        if (ranking.getCityName() != null && ranking.getCityName().length() >= 1) {
            holder.stationName.setText(ranking.getStationName());
        } else {
            holder.stationName.setText(ranking.getStationName());
        }
        holder.value.setText(ranking.getValue());
        final Ranking ranking1;
        int left = position*2;
        int right = position*2 + 1;
        // With 7 items, row 3 has left index 6 (no. 7) and right index 7, which is not below 7, so
        // the right cells are cleared. Clearing also wipes text that a recycled row still holds.
        if(right < rankings.size()){
            ranking1 = rankings.get(position*2 + 1);
            // left + 2 equals right + 1, the right item's one-based number.
            holder.no1.setText(String.valueOf(left + 2));
            if (ranking1.getCityName() != null && ranking1.getCityName().length() >= 1) {
                holder.stationName1.setText(ranking1.getStationName());
            } else {
                holder.stationName1.setText(ranking1.getStationName());
            }
            holder.value1.setText(ranking1.getValue());
        } else {
            // With no right item, ranking1 stays null so that the right value's tap handler below
            // can tell the cell is empty.
            ranking1 = null;
            holder.no1.setText("");
            holder.stationName1.setText("");
            holder.value1.setText("");
        }

        // position counts rows, so items numbered 1 to 6 are highlighted. Every other row is reset
        // to white, because a recycled row keeps its last colour.
        if (position < 3) {
            holder.no.setTextColor(Color.rgb(252, 221, 66));
            holder.stationName.setTextColor(Color.rgb(252, 221, 66));
            holder.value.setTextColor(Color.rgb(252, 221, 66));

            holder.no1.setTextColor(Color.rgb(252, 221, 66));
            holder.stationName1.setTextColor(Color.rgb(252, 221, 66));
            holder.value1.setTextColor(Color.rgb(252, 221, 66));

            holder.belong.setTextColor(Color.rgb(252, 221, 66));
        } else {
            holder.no.setTextColor(Color.WHITE);
            holder.stationName.setTextColor(Color.WHITE);
            holder.value.setTextColor(Color.WHITE);

            holder.no1.setTextColor(Color.WHITE);
            holder.stationName1.setTextColor(Color.WHITE);
            holder.value1.setTextColor(Color.WHITE);

            holder.belong.setTextColor(Color.WHITE);
        }
        // The dialog caption below shows the value of the left item as it was bound here.
        final Ranking finalRanking = ranking;
        // Tapping the value opens a dialog that shows the current value. Confirming stores the
        // typed text with setValue and redraws the list.
        holder.value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created from the builder, given its view and then shown. Its two
                // buttons are plain views in that layout, so each handler must call dismiss itself
                // to close the dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = View.inflate(context, R.layout.changedata, null);
                final Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cg_cancel);
                final Button btn_commit = (Button) dialogView.findViewById(R.id.btn_cg_positive);
                TextView tv = (TextView) dialogView.findViewById(R.id.tv_cg);
                final EditText et = (EditText) dialogView.findViewById(R.id.et_cg);
                tv.setText(finalRanking.getValue());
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
                        // The item is looked up again by index 2r when the edit is confirmed.
                        // notifyDataSetChanged then rebinds the rows so the new text appears.
                        rankings.get(position*2).setValue(et.getText().toString());
                        RankingSingleRainListAdapter.this.notifyDataSetChanged();
                        alertDialog.dismiss();
                    }
                });
            }
        });
        final Ranking finalRanking1 = ranking1;
        holder.value1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no right item on this row, so the tap is ignored instead of opening a
                // dialog for an empty cell.
                if (finalRanking1 == null) {
                    return;
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = View.inflate(context, R.layout.changedata, null);
                final Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cg_cancel);
                final Button btn_commit = (Button) dialogView.findViewById(R.id.btn_cg_positive);
                TextView tv = (TextView) dialogView.findViewById(R.id.tv_cg);
                final EditText et = (EditText) dialogView.findViewById(R.id.et_cg);
                tv.setText(finalRanking1.getValue());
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
                        // The typed text is written to index 2r+1, the right item, exactly as
                        // typed.
                        rankings.get(position*2 + 1).setValue(et.getText().toString());
                        RankingSingleRainListAdapter.this.notifyDataSetChanged();
                        alertDialog.dismiss();
                    }
                });
            }
        });
        return view;
    }

    public void change(){

    }

    //设置Item点击监听
    public interface OnItemOnClick {
        /**
         * id is the index in rankings (2r or 2r+1), not the row position.
         */
        public void onItmeClick(int id);
    }

    /**
     * Until this is called the field is null and station-name taps are ignored.
     */
    public void setOnItemOnClick(RankingSingleRainListAdapter.OnItemOnClick onItemClick){
        this.onItemOnClick = onItemClick;
    }
}
