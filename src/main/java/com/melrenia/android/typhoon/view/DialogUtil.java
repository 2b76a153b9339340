/*
 * Static helpers that build popup lists and a loading dialog. Each popup method fills a vertical
 * LinearLayout, either built in code or inflated, with one clickable row per list item. Every row
 * gets the same OnClickListener and keeps its model object as the view tag. The method then
 * returns a PopupWindow that has not been shown, so the caller must position and display it.
 * showForcastDialog splits its items into two columns: the first six are labelled with the coming
 * hours and the rest with the coming days. progressDialog returns a Dialog that shows a message
 * and can be cancelled with the back key.
 */
package com.melrenia.android.typhoon.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.typhoon.domain.TyphoonLineItem;

import java.util.Calendar;
import java.util.List;

public class DialogUtil {
    /**
     * 显示markertitle中对图标图层进行功能操作的弹出层
     */
    public static PopupWindow showMoreDialog(Context context, List<MenuGroup> menulist, OnClickListener listener) {
        // The container is built in code with a rounded background, unlike the other popups, which
        // inflate title_list_layout.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // One params object is shared by every row, so each row wraps to its own text size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setBackgroundResource(R.drawable.more_shape_fillet);

        // 5 dp converted to pixels pads both the container and each row; at density 2 this is 10
        // px.
        int padding = UnitChange.dipToPx(5, context);
        layout.setPadding(padding, padding, padding, padding);

        // A null or empty list still returns a window, holding only the padded background.
        if (menulist != null && menulist.size() > 0) {
            for (MenuGroup group : menulist) {
                TextView textView = new TextView(context);
                textView.setText(group.getName());
                // The click listener receives only the View, so the tag is how a click is traced
                // back to its MenuGroup.
                textView.setTag(group);
                textView.setTextColor(Color.WHITE);
                textView.setOnClickListener(listener);
                textView.setPadding(padding, padding, padding, padding);
                layout.addView(textView, params);
            }
        }
        // The window is created but not shown; it sizes itself to the content.
        PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);

        return window;
    }

    /**
     * 显示台风列表图层
     */
    public static PopupWindow showTyphoonDialog(Context context, List<TyphoonLineItem> menulist, int width, OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's own layout_ attributes from the XML are
        // not applied.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.title_list_layout, null);
        PopupWindow window = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Every row uses the caller's pixel width, so rows line up whatever their title length.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = UnitChange.dipToPx(10, context);
        if (menulist != null) {
            for (TyphoonLineItem lineItem : menulist) {
                // A CheckBox toggles itself before its click listener runs. The TyphoonLineItem's
                // checked flag is not updated here; only the initial state comes from it.
                CheckBox textView = new CheckBox(context);
                textView.setText(lineItem.getTitle());
                textView.setTag(lineItem);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                // Text size is fixed at 13 sp, so it scales with the user's font setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setLayoutParams(params);
                textView.setChecked(lineItem.isChecked());
                textView.setOnClickListener(listener);
                layout.addView(textView);
            }
        }
        window.setOutsideTouchable(true);

        return window;
    }
    
    /**
     * 根据FileItem展示预报
     */
    public static PopupWindow showForcastDialogByFileItems(Context context, List<FileItem> menulist, int width, OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.title_list_layout, null);
        PopupWindow window = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = UnitChange.dipToPx(10, context);
        if (menulist != null) {
            for (FileItem lineItem : menulist) {
                // This builds the same rows as showTyphoonDialog, but as plain TextViews tagged
                // with FileItem and with no checked state.
                TextView textView = new TextView(context);
                textView.setText(lineItem.getTitle());
                textView.setTag(lineItem);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(params);
                textView.setOnClickListener(listener);
                layout.addView(textView);
            }
        }
        window.setOutsideTouchable(true);

        return window;
    }
    
    /**
     * 显示预报图层
     */
    public static PopupWindow showForcastDialog(Context context, List<MenuGroup> hourGroups, List<FileItem> fileItems, int width, OnClickListener listener) {
        // The inflated layout must contain the left_id and right_id columns; otherwise the addView
        // calls below throw.
        View view = LayoutInflater.from(context).inflate(R.layout.forcast_title_list_layout, null);
        LinearLayout leftLayout = (LinearLayout) view.findViewById(R.id.left_id);
        LinearLayout rightLayout = (LinearLayout) view.findViewById(R.id.right_id);
        
        int itemHeight= UnitChange.dipToPx(30, context);
        // The height is fixed to seven 30 dp rows plus six 1 dp dividers. At density 2 that is
        // 7*60 + 6*2 = 432 px, whatever the number of groups.
        PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight*7+UnitChange.dipToPx(1, context)*6);

        // Each column row is half the given width; for example, width 600 gives 300 px rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width/2,
                itemHeight);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(width/2,
                UnitChange.dipToPx(1, context));
        
        // The calendar starts at the current time and is advanced once per row, so labels count
        // forward from now.
        Calendar calendar = Calendar.getInstance();
        Resources res=context.getResources();
        int padding = UnitChange.dipToPx(5, context);
        int height=0;
        if (hourGroups != null) {
            for (int i=0;i<hourGroups.size();i++) {
                MenuGroup group=hourGroups.get(i);
                TextView textView = new TextView(context);
                textView.setTag(group);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(params);
                textView.setOnClickListener(listener);
                // Indices 0 to 5 go to the left column, each one hour later than the last. At
                // 22:40 the hours are 23, 00, 01, 02, 03 and 04, because HOUR_OF_DAY wraps past
                // midnight.
                if(i<6){
                	calendar.add(Calendar.HOUR_OF_DAY, 1);
                	int hour=calendar.get(Calendar.HOUR_OF_DAY);
                	String ss="";
                	// The hour is padded to two digits so that 7 becomes "07" before the group
                	// name is appended.
                	if(hour<10){
                		ss="0"+hour;
                	}else{
                		ss=""+hour;
                	}
                	textView.setText(ss+group.getName());
                	leftLayout.addView(textView);
                    View lineView=new View(context);
                    lineView.setBackgroundColor(res.getColor(R.color.gray_line));
                    lineView.setLayoutParams(lineParams);
                    leftLayout.addView(lineView);
                }else{
                	// The calendar is reset at index 6, so day rows count from today rather than
                	// from six hours ahead. Index 6 therefore shows tomorrow's day of month.
                	if(i==6){
                		calendar=Calendar.getInstance();
                	}
                	 // Adding to DAY_OF_YEAR rolls over month and year ends. From the 31st, the
                	 // next row shows "01".
                	 calendar.add(Calendar.DAY_OF_YEAR, 1);
                	 int dim=calendar.get(Calendar.DAY_OF_MONTH);
                	 String ss="";
                 	 if(dim<10){
                 		ss="0"+dim;
                 	 }else{
                 		 ss=""+dim;
                 	 }
                	 textView.setText(ss+group.getName());
                	 // Day rows use a different fixed colour from the white hour rows, which sets
                	 // the two columns apart.
                	 textView.setTextColor(Color.parseColor("#aeeaf4"));
                	 rightLayout.addView(textView);
     				 height += textView.getHeight();
                	 
                	 View lineView=new View(context);
                	 lineView.setLayoutParams(lineParams);
                	 lineView.setBackgroundColor(res.getColor(R.color.gray_line));
                	 rightLayout.addView(lineView);
                }
            }
            Log.w("height", height+"--");
        }
        
        // Unlike the other popup methods, this window is returned without setOutsideTouchable.
        return window;
    }

    /**
     * 显示用于展示数据的列表图层
     */
    public static PopupWindow showTitleListDialog(Context context, List<MenuGroup> menulist, int width, OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same pattern as showForcastDialogByFileItems, with MenuGroup names as the text and tags.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.title_list_layout, null);
        PopupWindow window = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = UnitChange.dipToPx(10, context);
        if (menulist != null) {
            for (MenuGroup group : menulist) {
                TextView textView = new TextView(context);
                textView.setText(group.getName());
                textView.setTag(group);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(params);
                textView.setOnClickListener(listener);
                layout.addView(textView);
            }
        }
        window.setOutsideTouchable(true);

        return window;
    }

    /**
     * 显示进度条对话框
     */
    public static Dialog progressDialog(Context context, String msg) {
        // The progress_layout content must contain a pro_msg TextView; otherwise the setText call
        // below fails.
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.progress_layout);
        TextView textView = (TextView) dialog.findViewById(R.id.pro_msg);
        textView.setText(msg);
        // The back key cancels the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
