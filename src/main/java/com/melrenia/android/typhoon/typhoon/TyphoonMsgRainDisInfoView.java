/*
 * Shows the rain and wind messages together with per-time typhoon distance rows. For each
 * TyphoonInfo, showCurrentMsg inflates one distance row. For each usable TyphoonMsgInfo it
 * inflates one message row with a progress bar. Both kinds of row come from the two inner holder
 * classes. showMsgLocation sets the address line and its icon separately.
 */
package com.melrenia.android.typhoon.typhoon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.typhoon.domain.TyphoonInfo;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.typhoon.domain.TyphoonRainDisInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @类说明：用于展示风雨消息、台风距离与地点信息
 */
public class TyphoonMsgRainDisInfoView {
    private Context context;
    private View view;
    private TextView locationTv;
    private LinearLayout windAndRainMsgLayout, dateTimeDistanceInfoLayout;

    public TyphoonMsgRainDisInfoView(View view) {
        this.view = view;
        context = view.getContext();
        initView();
    }

    private void initView() {
        locationTv = (TextView) view.findViewById(R.id.location_txt);
        windAndRainMsgLayout = (LinearLayout) view.findViewById(R.id.rain_wind_msg);
        dateTimeDistanceInfoLayout = (LinearLayout) view.findViewById(R.id.dis_wind_msg);
    }

    public void showMsgLocation(String address, Drawable drawable) {
        if (!AppMothod.isEmpty(address)) {
            locationTv.setText(address);
        } else {
            locationTv.setText("");
        }
        // Unlike TyphoonMsgInfoView, a null drawable here is set anyway, which clears any earlier
        // icon.
        locationTv.setCompoundDrawables(drawable, null, null, null);
    }

    public void showCurrentMsg(TyphoonRainDisInfo typhoonRainDisInfo) {
        if (typhoonRainDisInfo != null) {
            List<TyphoonInfo> infos = typhoonRainDisInfo.getTyphoonInfos();
            if (infos != null && infos.size() > 0) {
                // Old rows are cleared only when new ones arrive, so a null or empty list leaves
                // the previous rows on screen.
                dateTimeDistanceInfoLayout.removeAllViews();
                for (TyphoonInfo info : infos) {
                    TyphoonInfoViewHolder holder = new TyphoonInfoViewHolder();
                    holder.dateTimeTv.setText(info.getDateTime());
                    holder.windLevelTv.setText(info.getLevel());
                    holder.windSpendTv.setText(info.getWindV());
                    holder.disTv.setText(info.getDistanceStr());
                    // Parses the distance, truncates it to an int and uses it on a bar scaled to
                    // 1000; a distance of 350.7 shows as 350 of 1000.
                    double dis = Double.valueOf(info.getDistance());
                    holder.disBar.setMax(1000);
                    holder.disBar.setProgress((int) dis);
                    dateTimeDistanceInfoLayout.addView(holder.view);
                }
            }
            List<TyphoonMsgInfo> msgInfos = typhoonRainDisInfo.getTyphoonMsgInfos();
            if (msgInfos != null && msgInfos.size() > 0) {
                windAndRainMsgLayout.removeAllViews();
                for (TyphoonMsgInfo info : msgInfos) {

                    // Values containing "9999" get no row.
                    if (!info.getValue().contains("9999")) {
                        TyphoonMsgInfoHolder holder = new TyphoonMsgInfoHolder();
                        holder.titleView.setText(info.getTitle() + ":" + info.getValue());
                        // Takes the first run of digits, so "8级" gives "8" and a progress of 8 out of 12;
                        // a decimal or a range keeps only its leading whole number.
                        // Each shown value must contain a digit, as parseInt rejects an empty
                        // string.
                        Pattern p = Pattern.compile("[0-9]+");
                        Matcher m = p.matcher(info.getValue());
                        String nums = m.find() ? m.group() : "";
                        // Values with "级" use a 12-step bar and values with "mm" a 10-step bar.
                        // Any other value keeps the maximum set by the layout.
                        if (info.getValue().contains("级")) {
                            holder.progressBar.setMax(12);
                            holder.progressBar.setBackgroundColor(Color.WHITE);
                        } else if (info.getValue().contains("mm")) {
                            holder.progressBar.setMax(10);
                        }
                        holder.progressBar.setProgress(Integer.parseInt(nums.toString()));
                        windAndRainMsgLayout.addView(holder.view);
                    }
                }
            }
        }
    }

    /**
     * Inflates msg_info_item with no parent. The caller adds the holder's view to
     * windAndRainMsgLayout.
     */
    class TyphoonMsgInfoHolder {
        View view;
        TextView titleView;
        ProgressBar progressBar;

        public TyphoonMsgInfoHolder() {
            this.view = LayoutInflater.from(context).inflate(R.layout.msg_info_item, null);
            this.titleView = (TextView) view.findViewById(R.id.txt_pro);
            this.progressBar = (ProgressBar) view.findViewById(R.id.value_pro);
        }
    }

    /**
     * Inflates typhoon_rain_dis_item with no parent; showCurrentMsg fills its fields and appends
     * it to dateTimeDistanceInfoLayout.
     */
    class TyphoonInfoViewHolder {
        View view;
        TextView dateTimeTv, windLevelTv, windSpendTv, disTv;
        ProgressBar disBar;

        public TyphoonInfoViewHolder() {
            this.view = LayoutInflater.from(context).inflate(R.layout.typhoon_rain_dis_item, null);
            this.dateTimeTv = (TextView) view.findViewById(R.id.dateTime_id);
            this.windLevelTv = (TextView) view.findViewById(R.id.windL);
            this.windSpendTv = (TextView) view.findViewById(R.id.windV);
            this.disBar = (ProgressBar) view.findViewById(R.id.dis_bar);
            this.disTv = (TextView) view.findViewById(R.id.dis_id);

        }
    }

}
