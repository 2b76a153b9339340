/*
 * Renders a map of measured values as coloured progress-bar rows appended to a caller's layout,
 * and returns the entry matching a requested type. The colour batches can be replaced through
 * refreshColorBatchs. They set each bar's maximum, which is the last batch's value, and its fill
 * colour through getColorByValue.
 */
package com.melrenia.android.typhoon.view.msginfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.domain.MepointValue;

import java.util.List;
import java.util.Map;

public class CommonMsgInfoView {
 private List<ColorBatch> colorBatchs;
 private Context context;
 private  View view;
 public CommonMsgInfoView(View view,List<ColorBatch> colorBatchs){
	 this.view = view;
	 this.colorBatchs = colorBatchs;
	 if(view!=null){
		 context = view.getContext();
	 }
	 
 }
 
 public void refreshColorBatchs(List<ColorBatch> colorBatchs2){
	 this.colorBatchs = colorBatchs2;
 }
 /**
  * Returns the last entry, in the map's iteration order, whose title contains type. Returns null
  * when the map is null or empty, when the host view is null, or when nothing matches.
  */
 public MepointValue showInfo(Map<String, MepointValue> map, LinearLayout layout,String code,String type) {
		MepointValue fType = null;
		if(map!=null&&map.size()>0){
		 if(view==null){
			 return null;
		 }
		// For wind, the shared batch values are overwritten with 2, 3, 4 and so on, so ten batches
		// give a bar maximum of 11.
		if("wind".equals(code)){
			for(int i=0;i<colorBatchs.size();i++){
				colorBatchs.get(i).setValue(i+2);
			}
		}
		int width = UnitChange.dipToPx(250, context);
		view.getLayoutParams().height = width;
		int size = map.size();
		int averageH = 0;
		// Rows split 180 dip, with two fewer shares above three entries: five entries give 180/3 =
		// 60 dip each.
		if(size>3){
			size=size-2;	
		}
		averageH = 180/size;
		averageH =UnitChange.dipToPx(averageH, context);
			
		LayoutParams params = new LayoutParams(-1, averageH);
		params.gravity = Gravity.CENTER_VERTICAL;
		
			for (String key : map.keySet()) {
				if("CURRENT".equals(key)||"FUTURE1".equals(key)||"anyType{}".equals(key)){
					continue;
				}
				MepointValue value = map.get(key);
				LayoutInflater inflater = LayoutInflater.from(context);
				LinearLayout itemLayout = (LinearLayout) inflater.inflate(
						R.layout.msg_info_item, null);
				ProgressBar proBar = (ProgressBar) itemLayout
						.findViewById(R.id.value_pro);
				int last = (int) colorBatchs.get(colorBatchs.size()-1).getValue();
				proBar.setMax(last);
				TextView txtPro = (TextView) itemLayout
						.findViewById(R.id.txt_pro);
				if(value==null){
					continue;
				}
				if(value.getValue()!=null){
					txtPro.setText(value.getTitle());
					if(value.getTitle()!=null&&value.getTitle().contains(type)){
						fType = value;
					}
					try{
					String data = value.getValue();
					// Decimals are rounded for the progress, so "12.6" gives 13, while the colour
					// is chosen from 12.6 itself.
					if(value.getValue().contains(".")){
						data = String.format("%.0f", Float.valueOf(value.getValue()));
					}
					int valuePro = Integer.valueOf(data);
					proBar.setProgress(valuePro);
					 int proColor = getColorByValue(Float.valueOf(value.getValue()));
					 ColorDrawable colorDrawable = new ColorDrawable(proColor);
					 Drawable drawable = new ClipDrawable(colorDrawable, Gravity.LEFT | Gravity.FILL_VERTICAL,
								ClipDrawable.HORIZONTAL);
					 // ProgressBar clips the layer carrying the progress id to the current level,
					 // so the fill grows in the chosen colour.
					 LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
				     layerDrawable.setId(0, android.R.id.progress);
					 proBar.setProgressDrawable(layerDrawable);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// With no value the bar is hidden, but the row is still added with its text.
					proBar.setProgress(0);
					proBar.setVisibility(View.GONE);
				}
				txtPro.setText(value.getTitle()+":"+value.getValue());
				itemLayout.setLayoutParams(params);
				layout.addView(itemLayout);
			}
			}
		return fType;
	}

 /**
  * The scan ends on the highest batch at or below value, or on the first batch if none is, and
  * that batch's colour is returned. For example, batches at 2, 3 and 4 with a value of 3.5 give
  * the colour of the batch at 3. 0xffffff is returned only for a null batch list.
  */
 public int getColorByValue(float value){
	 int color = 0xffffff;
	 if(colorBatchs!=null){
		 ColorBatch colorBatch = null;
		 // Scans from the last batch down and stops at the first whose value is at or below the given one.
		 for(int i=colorBatchs.size()-1;i>-1;i--){
			 colorBatch = colorBatchs.get(i);
			 if(value>colorBatch.getValue()||value==colorBatch.getValue()){
				 color = Color.rgb(colorBatch.getRed(), colorBatch.getGreen(), colorBatch.getBlue());
				 break;
			 }
			 
			 
		 }
	 color = Color.rgb(colorBatch.getRed(), colorBatch.getGreen(), colorBatch.getBlue());
	 }
	 	
	 return color;
 }
}
