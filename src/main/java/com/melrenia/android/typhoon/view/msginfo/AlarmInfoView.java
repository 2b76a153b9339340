/*
 * Builds one list item for an alarm. A factory inflates the layout and looks up its child widgets.
 * It then fills them from the alarm's unit name, type, time and content, plus an image loaded from
 * assets. The item keeps the alarm it last displayed so the image loader can read its image name.
 */
package com.melrenia.android.typhoon.view.msginfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.domain.AlarmInfo;

import java.io.IOException;
import java.io.InputStream;

public class AlarmInfoView {
	
	private AlarmInfo alarm;
	private TextView chName;
	private TextView unitName;
	private TextView detailView;
	private ImageView imgView;
	private View view;
	
	
	/**
	 * Each call inflates a new item rather than reusing one. refresh runs after construction
	 * because the widgets are only looked up in the constructor.
	 */
	public static synchronized AlarmInfoView getInstance(LayoutInflater inflater,AlarmInfo alarm){
		AlarmInfoView view = new AlarmInfoView(inflater,alarm);
		view.refresh(alarm);
		return view;
	}
	
	private AlarmInfoView(LayoutInflater inflater,AlarmInfo alarm){
		this.alarm = alarm;
		view = inflater.inflate(R.layout.alarm_info_item, null);
		initView();
	}
	
	private void initView(){
		imgView = (ImageView)view.findViewById(R.id.alarm_img);
		unitName = (TextView)view.findViewById(R.id.unit_name_txt);
		chName = (TextView)view.findViewById(R.id.ch_name_txt);
		detailView = (TextView)view.findViewById(R.id.detail_txt);
	}
	
	private void refresh(AlarmInfo alarm){
		this.alarm = alarm;
		unitName.setText(alarm.getUnitName());
		chName.setText(alarm.getChType()+"("+alarm.getpTime()+")");
		detailView.setText(alarm.getContent());
		// Lets long content scroll inside the text view itself.
		detailView.setMovementMethod(ScrollingMovementMethod.getInstance());
		showImage();
		
	}

	
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	
	private void showImage(){
		// Recycles any cached drawing bitmap before a new image is set.
		if(imgView.getDrawingCache()!=null&&!imgView.getDrawingCache().isRecycled()){
			imgView.getDrawingCache().recycle();
		}
		try {
		    // The image is read from the app's assets under the alarm's image name. On an
		    // IOException the error is only printed and no bitmap is set.
		    InputStream is = view.getContext().getAssets().open(alarm.getImgName());
		    Bitmap bm = BitmapFactory.decodeStream(is);
		    imgView.setImageBitmap(bm);
		    is.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	}
	

}
