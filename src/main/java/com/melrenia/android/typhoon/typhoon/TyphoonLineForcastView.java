/*
 * Renders a typhoon forecast grid into a given LinearLayout. showTyphoonMsg rebuilds the layout
 * with six inflated item views and fills them from a header row plus the forecast entries. Row i
 * goes to text view i of every item, and column j goes to item j, so each item acts as one column.
 * A null list leaves the layout untouched.
 */
package com.melrenia.android.typhoon.typhoon;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.domain.TyphoonForcast;

import java.util.ArrayList;
import java.util.List;

public class TyphoonLineForcastView {
	private LinearLayout linearLayout;
	private Context context;
	
	public TyphoonLineForcastView(LinearLayout linearLayout) {
		this.linearLayout=linearLayout;
		this.context=linearLayout.getContext();
	}

	public View getView(){
		return linearLayout;
	}
	
	public void showTyphoonMsg(List<TyphoonForcast> typhoonForcastsAll) {
		if (typhoonForcastsAll != null) {
			TyphoonForcastItem[] typhoonForcastItems = new TyphoonForcastItem[6];
			// Old item views are removed so that repeated calls do not stack extra columns.
			linearLayout.removeAllViews();
			for (int i = 0; i < 6; i++) {
				typhoonForcastItems[i] = new TyphoonForcastItem(context);
				linearLayout.addView(typhoonForcastItems[i].view);
			}
			// The header row goes into a copy, so the caller's list is left as it was.
			typhoonForcastsAll = new ArrayList<TyphoonForcast>(typhoonForcastsAll);
			// The header row sits at index 0, so data entry k lands in text view k+1 of each item.
			typhoonForcastsAll.add(0,new TyphoonForcast("","距离","位置","中心气压", "中心风力", "中心风速"));
			for (int i = 0; i < typhoonForcastsAll.size(); i++) {
				for (int j = 0; j < typhoonForcastItems.length; j++) {
					
					TyphoonForcast typhoonForcast=typhoonForcastsAll.get(i);
					Log.w("content", i+"-"+j+"_"+typhoonForcast.getIndex(j));
					// A cell whose write throws, such as when getTextByIndex returns null, is
					// printed and skipped, so the remaining cells still fill.
					try {
						typhoonForcastItems[j].getTextByIndex(i).setText(typhoonForcast.getIndex(j));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
			
		}
	}

	public void setTyphoonForcastItem(TyphoonForcastItem[] typhoonForcastItems,TyphoonForcast typhoonForcast) {
		
	}

	static class TyphoonForcastItem {
		View view;
		TextView textView1;
		TextView textView2;
		TextView textView3;
		TextView textView4;
		TextView textView5;

		public TyphoonForcastItem(Context context) {
			// Inflating with a null parent drops the root's XML layout params, so addView later
			// applies the layout's defaults.
			view = LayoutInflater.from(context).inflate(R.layout.typhoon_forcast_line_item,null);
			textView1 = (TextView) view.findViewById(R.id.textView1);
			textView2 = (TextView) view.findViewById(R.id.textView2);
			textView3 = (TextView) view.findViewById(R.id.textView3);
			textView4 = (TextView) view.findViewById(R.id.textView4);
			textView5 = (TextView) view.findViewById(R.id.textView5);
		}
		/**
		 * 根据索引返回 对应的textView
		 * @param index
		 * @return
		 */
		public TextView getTextByIndex(int index){
			// Index 0 to 4 maps to textView1 to textView5; any other index returns null.
			TextView textView=null;
			switch (index) {
			case 0:
				textView=textView1;
				break;
			case 1:
				textView=textView2;
				break;
			case 2:
				textView=textView3;
				break;
			case 3:
				textView=textView4;
				break;
			case 4:
				textView=textView5;
				break;
			default:
				break;
			}
			return textView;
		}
	}

}
