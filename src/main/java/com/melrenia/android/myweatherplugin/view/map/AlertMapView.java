/*
 * Drives an existing alert card view. The constructor looks up its icon, unit and detail children.
 * showProviceAlertInfo either hides the card for a null alarm or fills it in and makes it
 * clickable. A click opens an AlertDialog with the same unit name, content and icon, so the asset
 * image is opened and decoded twice: once for the card and once for each dialog.
 */
package com.melrenia.android.myweatherplugin.view.map;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * 地图view
 */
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

	private void initView() {
		this.iconIv = (ImageView) view.findViewById(R.id.alert_icon_id);
		this.provinceTv = (TextView) view.findViewById(R.id.alert_unit_id);
		this.detailTv = (TextView) view.findViewById(R.id.alert_detail_id);
	}

	public void showProviceAlertInfo(final AlarmInfo alarmInfo){
		if(alarmInfo == null){
			view.setVisibility(View.GONE);
		}
		else{
			view.setVisibility(View.VISIBLE);
			// Each call replaces the listener, so the dialog always shows the alarm from the most
			// recent call.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAlertDialog(alarmInfo);    //显示提示框
				}
			});
			this.provinceTv.setText(alarmInfo.getUnitName());
			this.detailTv.setText(alarmInfo.getContent());
			
			// Without an image name, or if the asset cannot be opened, the icon keeps whatever
			// bitmap it showed before.
			if(alarmInfo.getImgName() != null){
				InputStream inputStream = null;    //设置为空
				try {
					inputStream = context.getAssets().open(alarmInfo.getImgName());
					Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
					this.iconIv.setImageBitmap(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				} finally{
					// The stream is closed in finally whether decoding succeeded or not; a failed
					// open leaves it null, hence the check.
					if(inputStream != null){
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}				
			}
		}
	}
	
	/**
	 * 显示提示框
	 * @param alarmInfo
	 */
	private void showAlertDialog(AlarmInfo alarmInfo){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(alarmInfo.getUnitName());
		builder.setMessage(alarmInfo.getContent());
		
		if(alarmInfo.getImgName() != null){
			InputStream inputStream = null;
			try {
				inputStream = context.getAssets().open(alarmInfo.getImgName());
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				builder.setIcon(new BitmapDrawable(context.getResources(), bitmap));
			} catch (IOException e) {
				e.printStackTrace();
			} finally{
				if(inputStream != null){
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		// A null listener makes the button only dismiss the dialog.
		builder.setNegativeButton("关闭", null);
		builder.show();
	}
	
	private void initListener() {

	}
}
