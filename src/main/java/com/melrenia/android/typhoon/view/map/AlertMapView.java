/*
 * Binds an alert panel's icon, unit name and content views to one AlarmInfo, and hides the panel
 * when there is none. showProviceAlertInfo fills the views and installs a click handler that opens
 * a dialog through showAlertDialog. Both methods read the same asset image by the info's image
 * name. The constructor looks up the three child views in initView, so they are ready before any
 * display call.
 */
package com.melrenia.android.typhoon.view.map;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.domain.AlarmInfo;

import java.io.IOException;
import java.io.InputStream;

public class AlertMapView {
    private View view;
    private Context context;
    private ImageView iconIv;
    private TextView provinceTv;
    private TextView detailTv;

    public AlertMapView(View view) {
        this.view = view;
        this.context = view.getContext();
        initView();
        initListener();
    }

    private void initListener() {
    }

    /**
     * Looks up the three children inside the wrapped view; an id missing from that layout yields
     * null here, and the later setText calls would then fail.
     */
    private void initView() {
        iconIv = (ImageView) view.findViewById(R.id.alert_icon_id);
        provinceTv = (TextView) view.findViewById(R.id.alert_unit_id);
        detailTv = (TextView) view.findViewById(R.id.alert_detail_id);
    }

    /**
     * Null hides the whole panel. Otherwise each call replaces the click listener, so the dialog
     * always shows the latest alarm. When getImgName is null the icon view is left untouched and
     * keeps its earlier image.
     */
    public void showProviceAlertInfo(final AlarmInfo alarmInfo) {
        if (alarmInfo == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlertDialog(alarmInfo);
                }
            });
            provinceTv.setText(alarmInfo.getUnitName());
            detailTv.setText(alarmInfo.getContent());
            if (alarmInfo.getImgName()!=null){
                // 读取图片
                InputStream istr = null;
                // The image name is used as a path inside the app's assets. A read failure is
                // printed and the icon stays as it was, and the finally block closes the stream in
                // both outcomes.
                try {
                    istr = context.getAssets().open(alarmInfo.getImgName());
                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    iconIv.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }finally{
                    if (istr != null) {
                        try {
                            istr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new dialog on every click and decodes the asset image again instead of reusing the
     * panel's bitmap; if opening the asset fails, the dialog simply has no icon.
     */
    private void showAlertDialog(AlarmInfo alarmInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(alarmInfo.getUnitName());
        builder.setMessage(alarmInfo.getContent());
        if (alarmInfo.getImgName()!=null){
            // 读取图片
            InputStream istr = null;
            try {
                istr = context.getAssets().open(alarmInfo.getImgName());
                Bitmap bitmap = BitmapFactory.decodeStream(istr);
                Drawable drawable =new BitmapDrawable(context.getResources(), bitmap);
                builder.setIcon(drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }finally{
                if (istr != null) {
                    try {
                        istr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A null listener means this button only dismisses the dialog.
        builder.setNegativeButton("关闭", null);
        builder.show();
    }
}
