/*
 * Builds popup menus and a loading dialog. Each menu method creates a PopupWindow around a
 * LinearLayout of TextViews, one per item. Each TextView stores its item object as its tag and
 * gets the caller's click listener, so the listener finds the chosen item through getTag. These
 * methods build and return the windows without showing them, leaving positioning and display to
 * the caller. The forecast menu splits its items into an hourly left column and a daily right
 * column.
 */
package com.melrenia.android.myweatherplugin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * DialogUtil
 */
public class DialogUtil {

	/**
	 * 更多菜单
	 * @param context
	 * @return
	 */
	public static PopupWindow showMoreDialog(Context context, List<MenuGroup> menus, OnClickListener clickListener){
		// The layout is created in code rather than inflated, stacked vertically and centered.
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setBackgroundResource(R.drawable.more_shape_fillet);
		// The 5 dp value is converted to pixels once and reused for both the container and each
		// item.
		int padding = UnitChange.dipToPx(5, context);
		layout.setPadding(padding,padding,padding,padding);
		
		// A null or empty list gives a popup with only the rounded background and padding.
		if(menus!=null&&menus.size()>0){
			for (final MenuGroup g : menus) {
				final TextView tv = new TextView(context);
				tv.setText(g.getName());
				tv.setTag(g);
				tv.setTextColor(Color.WHITE);
				tv.setOnClickListener(clickListener);
				tv.setPadding(padding, padding, padding, padding);
				layout.addView(tv,param);
			}
		}
		PopupWindow mMoreWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mMoreWindow.setOutsideTouchable(true);
        return mMoreWindow;
	}
	
	
	   /**
     * 按文件项生成标题菜单
     * @param context
     * @param mEditGroups
     * @param width 菜单项宽度
     * @param clickListener
     * @return
     */
    public static PopupWindow showForcastDialogByFileItems(Context context, List<FileItem> mEditGroups, 
    		int width, OnClickListener clickListener) {
        final LinearLayout layout;
        // The layout is inflated with no parent, and the items are appended after any children the
        // layout already declares.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) inflater.inflate(R.layout.title_list_layout, null);
        PopupWindow popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every item gets the caller's width in pixels, while the window itself wraps its content.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = UnitChange.dipToPx(10, context);
        // Titles are rewritten for display only. "[MOBILE_NOW]" becomes the
        // current hour plus "时", so at 14:20 it becomes "14时". The FileItem objects keep the
        // token, so each call shows the hour of that call.
        if (mEditGroups != null) {
	        for (FileItem g : mEditGroups) {
		        // A null title would throw at indexOf, so every FileItem needs a title.
		        String title = g.getTitle();
		        if(title.indexOf("[MOBILE_NOW]")!=-1){
		          Date date = new Date();
		          Calendar calendar = Calendar.getInstance();
		          calendar.setTime(date);
		          int hour = calendar.get(Calendar.HOUR_OF_DAY);
		          title = title.replace("[MOBILE_NOW]", hour+"时");
		        }
                final TextView tv = new TextView(context);
                tv.setText(title);
                tv.setTag(g);
                tv.setPadding(padding, padding, padding, padding);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(param);
                tv.setOnClickListener(clickListener);
                layout.addView(tv);
            }
        }
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
    
    /**
     * 天气预报菜单
     * @param context
     * @param mEditGroups
     * @param width
     * @param clickListener
     * @return
     */
    public static PopupWindow showForcastDialog(Context context, List<MenuGroup> mEditGroups, List<FileItem> mFileItems,
    		int width, final OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.forcast_title_list_layout, null);
        LinearLayout leftLayout = (LinearLayout) rootView.findViewById(R.id.left_id);
        LinearLayout rightLayout = (LinearLayout) rootView.findViewById(R.id.right_id);
        int itemHeight = UnitChange.dipToPx(30, context);
        // The height is fixed at seven 30 dp items plus six 1 dp separators. At density 2 that is
        // 7*60 + 6*2 = 432 px, whatever the list size.
        int popHeight = itemHeight * 7 + UnitChange.dipToPx(1, context)*6;//菜单高度
        PopupWindow popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.WRAP_CONTENT, popHeight);
        // Each column is half the given width, both for items and for separators.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width/2,itemHeight);
        LinearLayout.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(width/2, UnitChange.dipToPx(1, context));
        // The calendar starts at the current time and is advanced before each label is read.
        Calendar calendar = Calendar.getInstance();
        Resources resources = context.getResources();
        int padding = UnitChange.dipToPx(5, context);
        int height = 0;
        if (mEditGroups != null) {
        	for(int i=0;i<mEditGroups.size();i++){
        		MenuGroup g = mEditGroups.get(i);
        		final TextView tv = new TextView(context);
                tv.setTag(g);
                tv.setPadding(padding, padding, padding, padding);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(param);
                tv.setOnClickListener(clickListener);
                // The first six items each advance the clock by one hour and show that hour
                // zero-padded before the name. At 14:20 the labels run 15 to 20, and at 22:10 they
                // run 23, 00, 01, and so on.
                if(i< 6){//前6条为逐小时预报
        				calendar.add(Calendar.HOUR_OF_DAY, 1);
        				int hour = calendar.get(Calendar.HOUR_OF_DAY);
        				String hour_of_day = "";
        				if(hour < 10){
        					hour_of_day = "0" + hour;
        				}else{
        					hour_of_day =  hour + "";
        				}
    				tv.setText(hour_of_day + g.getName());
        			leftLayout.addView(tv);
        			View view = new View(context);
        			view.setBackgroundColor(resources.getColor(R.color.gray_line));
        			view.setLayoutParams(linelayoutParams);
        			leftLayout.addView(view);
        		}else{
        			// At index 6 the calendar resets to now, so the daily labels count from
        			// tomorrow rather than from six hours ahead. Each later item adds one more
        			// day, and Calendar handles month rollover.
        			if(i==6){//从明天日期重新计算
        				calendar = Calendar.getInstance();
        			}
        			calendar.add(Calendar.DAY_OF_YEAR, 1);
        			int day = calendar.get(Calendar.DAY_OF_MONTH);
        			String day_of_month = "";
    				if(day<10){
    					day_of_month = "0" + day;
    				}else{
    					day_of_month = day + "";
    				}
    				tv.setText(day_of_month + g.getName());
        			// Daily entries are set apart from the white hourly entries by a light blue
        			// text color.
        			tv.setTextColor(Color.parseColor("#aeeaf4"));
        			rightLayout.addView(tv);
        			height += tv.getHeight();
        			// A 1 dp separator follows every item, including the last one in each column.
        			View view = new View(context);
        			view.setLayoutParams(linelayoutParams);
        			view.setBackgroundColor(resources.getColor(R.color.gray_line));
        			rightLayout.addView(view);
        		}
                
            }
        	Log.w("height", height + "--");
        }
        return popupWindow;
    }
    
    /**
     * 标题列表菜单
     * @param context
     * @param mEditGroups
     * @param width
     * @param clickListener
     * @return
     */
	public static PopupWindow showTitleListDialog(Context context, List<MenuGroup> mEditGroups, 
			int width, OnClickListener clickListener) {
		final LinearLayout layout;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.title_list_layout, null);
		PopupWindow popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		int padding = UnitChange.dipToPx(10, context);
		if (mEditGroups != null) {
			for (MenuGroup g : mEditGroups) {
				final TextView tv = new TextView(context);
				tv.setText(g.getName());
				tv.setTag(g);
				tv.setPadding(padding, padding, padding, padding);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(Color.WHITE);
				tv.setLayoutParams(param);
				tv.setOnClickListener(clickListener);
				layout.addView(tv);
			}
		}
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}
	
	
	 /**
	   * 创建并返回一个加载对话框
	   */
	 public static Dialog progressDialog(Context context,String msg){
		   // The progress_layout layout must contain a TextView with id pro_msg, or setText fails
		   // on null.
		   Dialog dialog = new Dialog(context, R.style.loading_dialog);//创建Dialog并设置样式主题 
		   dialog.setContentView(R.layout.progress_layout);//设置主题的布局
		   final TextView textView = (TextView) dialog.findViewById(R.id.pro_msg);//提示内容
		   textView.setText(msg);
		   // The back key can cancel the dialog, but a touch outside it cannot.
		   dialog.setCancelable(true);
		   dialog.setCanceledOnTouchOutside(false);
		   return dialog;
	 }
}
