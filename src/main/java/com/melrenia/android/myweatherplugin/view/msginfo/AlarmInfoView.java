/*
 * Inflates one alarm card and fills it from an AlarmInfo: unit name, type, scrollable content text
 * and an icon read from the app's assets. getInstance is the only way in; it builds a new instance
 * and fills it before returning, so callers take the card from getView.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * 预警信息
 *
 */
public class AlarmInfoView {
    private View view;
    private ImageView imgView;
    private TextView unitName;
    private TextView chName;
    private TextView detailView;
    private AlarmInfo alarm;

    /**
     * Each call builds a new card; nothing is cached or shared between calls.
     */
    public static synchronized AlarmInfoView getInstance(
            LayoutInflater inflater, AlarmInfo alarm) {

        AlarmInfoView alarmInfoView = new AlarmInfoView(inflater, alarm);
        alarmInfoView.refresh(alarm);
        return alarmInfoView;

    }

    private AlarmInfoView(LayoutInflater inflater, AlarmInfo alarm) {
        this.alarm = alarm;
        // Inflated with no parent, so the caller must add getView() to a container.
        view = inflater.inflate(R.layout.alarm_info_item, null);
        initView();
    }

    private void initView() {

        imgView = (ImageView) view.findViewById(R.id.alarm_img);
        unitName = (TextView) view.findViewById(R.id.unit_name_txt);
        chName = (TextView) view.findViewById(R.id.ch_name_txt);
        detailView = (TextView) view.findViewById(R.id.detail_txt);

    }

    private void refresh(AlarmInfo alarm) {
        this.alarm = alarm;
        unitName.setText(alarm.getUnitName());
        chName.setText(alarm.getChType());
        detailView.setText(alarm.getContent());
        // Lets long alarm text scroll inside the TextView.
        detailView.setMovementMethod(ScrollingMovementMethod.getInstance());
        showImage();
    }

    public View getView() {
        return view;
    }

    /**
     * Only swaps the returned root; the text and image fields still point into the originally
     * inflated layout.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Frees the image view's drawing-cache bitmap if one exists, then decodes the icon. The asset
     * path is getPic() without its first character, so a value such as "/icons/a.png" opens
     * "icons/a.png". An IOException is logged and the image is left as it was.
     */
    private void showImage() {
        if (imgView.getDrawingCache() != null) {
            if (!imgView.getDrawingCache().isRecycled()) {
                imgView.getDrawingCache().recycle();
            }
        }
        InputStream inputStream;
        try {
            inputStream = view.getContext().getAssets()
                    .open(alarm.getPic().substring(1, alarm.getPic().length()));

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            IOUtils.closeQuietly(inputStream);
            imgView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
