/*
 * Builds the app's popup menus and loading dialog from menu entries or forecast file items. Each
 * method creates a plain LinearLayout or inflates a layout, adds one white TextView per entry, and
 * tags each view with its entry so the shared click listener can tell which one was tapped. The
 * methods only build and return the popup or dialog, so the caller has to show it and dismiss it.
 * Sizes are given in dp and turned into pixels through UnitChange.dipToPx.
 */
package com.melrenia.android.i_forecast.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.Calendar;
import java.util.List;

/**
 * 用来显示动作所有窗口
 */
public class DialogUtil {
	// 显示更多
	public static PopupWindow showMoreDialog(Context context,
			List<MenuGroup> fileGroups, final View.OnClickListener listener) {
		// Builds a vertical "more" menu with one row per group. The result is not yet shown, so
		// the caller places it, for example as a drop-down.
		LinearLayout moreLayout = new LinearLayout(context);
		moreLayout.setOrientation(LinearLayout.VERTICAL);
		moreLayout.setGravity(Gravity.CENTER);
		// One LayoutParams object is shared by every row, so all rows wrap their own text.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		moreLayout.setBackgroundResource(R.drawable.more_shape_fillet);
		// 计算单位
		int margins = UnitChange.dipToPx(5, context);
		moreLayout.setPadding(margins, margins, margins, margins);
		// A null or empty list still returns a popup, holding only the padded, rounded background.
		if (fileGroups != null && fileGroups.size() > 0) {
			for (MenuGroup fileGroup : fileGroups) {
				TextView tv = new TextView(context);
				tv.setText(fileGroup.getName());
				// The tag carries the MenuGroup, so the listener reads it back with getTag() to
				// know which entry was chosen.
				tv.setTag(fileGroup);
				tv.setTextColor(Color.WHITE);
				tv.setOnClickListener(listener);
				tv.setPadding(margins, margins, margins, margins);
				moreLayout.addView(tv, params);
			}
		}

		PopupWindow morePopuWin = new PopupWindow(moreLayout,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Lets a touch outside the popup reach the code behind it.
		morePopuWin.setOutsideTouchable(true);
		return morePopuWin;
	}
	
	// 预报窗口
		public static PopupWindow showForcastDialogByFileItems(Context context,
				List<FileItem> fileItems, int width, final View.OnClickListener listener) {
			// Same list as showTitleListDialog, but labelled by FileItem titles. Every row gets
			// the caller's width in pixels, so all rows line up to one column width.
			LinearLayout layout = (LinearLayout)((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.title_list_layout, null);
			
			PopupWindow listDialog = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			LayoutParams params = new LayoutParams(width,
					LayoutParams.WRAP_CONTENT);
			int padding = UnitChange.dipToPx(10, context);
			if (fileItems != null) {
				for (FileItem fileItem : fileItems) {
					TextView tView = new TextView(context);
					tView.setText(fileItem.getTitle());
					tView.setTag(fileItem);
					tView.setPadding(padding, padding, padding, padding);
					tView.setGravity(Gravity.CENTER);
					tView.setTextColor(Color.WHITE);
					tView.setLayoutParams(params);
					tView.setOnClickListener(listener);
					layout.addView(tView);
				}
			}
			listDialog.setOutsideTouchable(true);
			return listDialog;
		}
		
	/**
	 * 预报窗口,前6项按小时显示在左侧,其余按天显示在右侧
	 */
	public static PopupWindow showForcastDialog(Context context,
			List<MenuGroup> fileGroups, List<FileItem> fileItems, int width,
			final View.OnClickListener listener) {
		// The left column holds the first six groups as hourly slots, and the right column holds
		// the rest as days.
		View layout = LayoutInflater.from(context).inflate(R.layout.forcast_title_list_layout, null);
		LinearLayout left=(LinearLayout)layout.findViewById(R.id.left_id);
		LinearLayout right=(LinearLayout)layout.findViewById(R.id.right_id);
		int height=UnitChange.dipToPx(30, context);
		// The fixed height fits seven 30dp rows and six 1dp dividers. Taller columns are cut off
		// at this height.
		PopupWindow listDialog = new PopupWindow(layout,
				LayoutParams.WRAP_CONTENT, height*7+UnitChange.dipToPx(1, context)*6);
		// Each column is half of the given width. params2 gives the 1dp divider that is added
		// after every row.
		LayoutParams params = new LayoutParams(width/2,height);
		LayoutParams params2 = new LayoutParams(width/2,UnitChange.dipToPx(1, context));
		Calendar rightTime=Calendar.getInstance();
		
		Resources res=context.getResources();
		int padding = UnitChange.dipToPx(5, context);
		if (fileGroups != null) {
			int i_height=0;
			for (int i=0;i<fileGroups.size();i++) {
				MenuGroup fileGroup=fileGroups.get(i);
				TextView tView = new TextView(context);
				tView.setTag(fileGroup);
				tView.setPadding(padding, padding, padding, padding);
				tView.setGravity(Gravity.CENTER);
				tView.setTextColor(Color.WHITE);
				tView.setLayoutParams(params);
				tView.setOnClickListener(listener);
				// Hour labels are the next whole-hour offsets from now. If it is now 22:xx, rows 0
				// to 5 read "23", "00", "01", "02", "03", "04", each followed by the group name.
				if(i<6){
					rightTime.add(Calendar.HOUR_OF_DAY, 1);
					int hour=rightTime.get(Calendar.HOUR_OF_DAY);
					String h=hour<10?"0"+hour:""+hour;
					tView.setText(h+fileGroup.getName());
					View view=new View(context);
					view.setBackgroundColor(res.getColor(R.color.gray_line));
					view.setLayoutParams(params2);
					left.addView(tView);
					left.addView(view);
				}else{
					// The first daily row resets the calendar to now, so the day count starts at
					// tomorrow and not six hours on. If today is the 30th of a 30-day month, the
					// labels are "01", "02", and so on.
					if(i==6){
						rightTime=Calendar.getInstance();
					}
					rightTime.add(Calendar.DAY_OF_YEAR, 1);
					int date=rightTime.get(Calendar.DAY_OF_MONTH);
					String _date_=date<10?"0"+date:""+date;
					tView.setText(_date_+fileGroup.getName());
					// Daily rows switch from white to a different text color, so they stand apart
					// from the hourly ones.
					tView.setTextColor(Color.parseColor("#aeeaf4"));
					right.addView(tView);
					i_height+=tView.getHeight();
					View view=new View(context);
					view.setLayoutParams(params2);
					view.setBackgroundColor(res.getColor(R.color.gray_line));
					right.addView(view);
				}
			}
			Log.w("height", i_height+"--");
		}
		return listDialog;
	}
	
	/**
	 * 标题列表窗口
	 */
	public static PopupWindow showTitleListDialog(Context context,
			List<MenuGroup> fileGroups, int width, final View.OnClickListener listener) {
		// Inflates title_list_layout, whose root must be a LinearLayout, because the rows are
		// added to it directly.
		LinearLayout layout = (LinearLayout)((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.title_list_layout, null);
		
		PopupWindow listDialog = new PopupWindow(layout,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams params = new LayoutParams(width,
				LayoutParams.WRAP_CONTENT);
		int padding = UnitChange.dipToPx(10, context);
		if (fileGroups != null) {
			for (MenuGroup fileGroup : fileGroups) {
				TextView tView = new TextView(context);
				tView.setText(fileGroup.getName());
				tView.setTag(fileGroup);
				tView.setPadding(padding, padding, padding, padding);
				tView.setGravity(Gravity.CENTER);
				tView.setTextColor(Color.WHITE);
				tView.setLayoutParams(params);
				tView.setOnClickListener(listener);
				layout.addView(tView);
			}
		}
		listDialog.setOutsideTouchable(true);
		return listDialog;
	}

	/**
	 * Builds a loading dialog with the given message. The back key can cancel it, but a touch
	 * outside cannot.
	 */
	public static Dialog progressDialog(Context context, String msg) {
		Dialog progressDialog = new Dialog(context, R.style.loading_dialog);
		progressDialog.setContentView(R.layout.progress_layout);
		TextView txt = (TextView) progressDialog.findViewById(R.id.pro_msg);
		txt.setText(msg);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}
}
