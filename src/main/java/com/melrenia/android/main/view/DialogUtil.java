/*
 * Builds the app's popup menus and loading dialog in code. Each show method wraps a vertical
 * layout in a PopupWindow and adds one clickable row per item; the item is stored as the row's
 * tag, and every row gets the same listener. The window is returned unshown, so the caller
 * positions and shows it, and its listener reads the tag to learn which item was picked.
 * showForcastDialog splits the menu groups into hourly and daily columns whose labels come from
 * the current time, and progressDialog builds the loading dialog that TTSController uses.
 */
package com.melrenia.android.main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.main.domain.TyphoonLineItem;

import java.util.Calendar;
import java.util.List;

/**
 * @ClassName: DialogUtil
*/
public class DialogUtil {

    static {
        fixHelper.fixfunc(new int[]{1374, 1});
    }

    /**
     * Rows are white text on the more_shape_fillet background; a null or empty list gives a popup
     * holding only the padded background.
     */
    public static PopupWindow showMoreDialog(Context context, List<MenuGroup> menuGroups, View.OnClickListener onClickListener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setBackgroundResource(R.drawable.more_shape_fillet);
        // The same padding value is used for the outer layout and for each row.
        int paddingSize = UnitChange.dipToPx(5, context);
        layout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        if (menuGroups != null && menuGroups.size() > 0) {
            for (MenuGroup menuGroup : menuGroups) {
                TextView textView = new TextView(context);
                textView.setText(menuGroup.getName());
                textView.setTag(menuGroup);
                textView.setTextColor(Color.WHITE);
                textView.setOnClickListener(onClickListener);
                textView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                layout.addView(textView, layoutParams);
            }
        }
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }


    /**
     * Each row is a CheckBox whose checked state starts from item.isChecked(), so the listener
     * gets the box itself and can read both its tag and its new state; width sets every row's
     * width in pixels.
     */
    public static PopupWindow showTyphoonDialog(Context context, List<TyphoonLineItem> fileItems ,int width, View.OnClickListener onClickListener) {
        // The cast requires title_list_layout's root to be a LinearLayout.
        LinearLayout popview = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.title_list_layout, null);
        PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by all rows, so every row has the same width.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tenDip = UnitChange.dipToPx(10, context);
        if (fileItems != null) {
            for (TyphoonLineItem fileItem : fileItems) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(fileItem.getTitle());
                checkBox.setTag(fileItem);
                checkBox.setPadding(tenDip, tenDip, tenDip, tenDip);
                checkBox.setGravity(Gravity.CENTER);
                checkBox.setTextColor(Color.WHITE);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                checkBox.setLayoutParams(params);
                checkBox.setChecked(fileItem.isChecked());
                checkBox.setOnClickListener(onClickListener);
                popview.addView(checkBox);
            }
        }
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Same structure as showTitleListDialog, but the rows show FileItem titles and carry the
     * FileItem as their tag.
     */
    public static PopupWindow showForcastDialogByFileItems(Context context, List<FileItem> fileItems , int width, View.OnClickListener onClickListener) {
        LinearLayout popview = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.title_list_layout, null);
        PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tenDip = UnitChange.dipToPx(10, context);
        if (fileItems != null) {
            for (FileItem fileItem : fileItems) {
                TextView textView = new TextView(context);
                textView.setText(fileItem.getTitle());
                textView.setTag(fileItem);
                textView.setPadding(tenDip, tenDip, tenDip, tenDip);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(params);
                textView.setOnClickListener(onClickListener);
                popview.addView(textView);
            }
        }
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Builds a two-column popup. The first six groups go on the left with labels for the coming
     * hours, and the rest go on the right with labels for the coming days; each column gets half
     * of width.
     */
    public static PopupWindow showForcastDialog(Context context, List<MenuGroup> menuGroups, List<FileItem> fileItems , int width, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.forcast_title_list_layout, null);
        LinearLayout leftLayout = (LinearLayout) view.findViewById(R.id.left_id);
        LinearLayout rightLayout = (LinearLayout) view.findViewById(R.id.right_id);
        // Example: at a density where this gives 90 px and a 1 dp line is 3 px, the popup height
        // below is 90*7 + 3*6 = 648 px.
        int height = UnitChange.dipToPx(30, context);
        // 7 行文字加 6 条分隔线的高度
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, height * 7 + UnitChange.dipToPx(1, context) * 6);
        // Example: width 720 gives 360-pixel columns; the divider lines use the same column width.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width / 2, height);
        ViewGroup.LayoutParams lineParams = new LinearLayout.LayoutParams(width / 2, UnitChange.dipToPx(1, context));
        // The calendar is advanced before each label is read, so the first row shows the hour
        // after the current one.
        Calendar calendar = Calendar.getInstance();
        Resources resources = context.getResources();
        int fiveDip = UnitChange.dipToPx(5, context);
        if (menuGroups != null) {
            int totalHeight = 0;
            for (int i = 0; i < menuGroups.size(); i++) {
                MenuGroup menuGroup = menuGroups.get(i);
                TextView textView = new TextView(context);
                textView.setTag(menuGroup);
                textView.setPadding(fiveDip, fiveDip, fiveDip, fiveDip);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(params);
                textView.setOnClickListener(onClickListener);
                int value;
                String timeString;
                // Example at 22:15: rows 0 to 5 are labelled 23, 00, 01, 02, 03 and 04, each
                // followed by the group name, since HOUR_OF_DAY wraps at midnight.
                if (i < 6) {
                    // 左侧：逐小时
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    value = calendar.get(Calendar.HOUR_OF_DAY);
                    // Pads to two digits, so 9 becomes "09".
                    if (value < 10) {
                        timeString = "0" + value;
                    } else {
                        timeString = String.valueOf(value);
                    }
                    textView.setText(timeString + menuGroup.getName());
                    leftLayout.addView(textView);
                    View lineView = new View(context);
                    lineView.setBackgroundColor(resources.getColor(R.color.gray_line));
                    lineView.setLayoutParams(lineParams);
                    leftLayout.addView(lineView);
                } else {
                    // 右侧：逐日
                    if (i == 6) {
                        // Resets to now so the days count from today; at 22:15 on the 14th, the
                        // hourly steps leave the calendar at 04:15 on the 15th, and without the
                        // reset row 6 would show 16 instead of 15.
                        calendar = Calendar.getInstance();
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    // Shows the day of the month, so at the end of a 30-day month the labels run
                    // 30, 01, 02 and so on.
                    value = calendar.get(Calendar.DAY_OF_MONTH);
                    if (value < 10) {
                        timeString = "0" + value;
                    } else {
                        timeString = "" + value;
                    }
                    textView.setText(timeString + menuGroup.getName());
                    // Daily rows replace the white text set above with a separate color.
                    textView.setTextColor(Color.parseColor("#aeeaf4"));
                    rightLayout.addView(textView);
                    totalHeight += textView.getHeight();
                    View lineView = new View(context);
                    lineView.setLayoutParams(lineParams);
                    lineView.setBackgroundColor(resources.getColor(R.color.gray_line));
                    rightLayout.addView(lineView);
                }
            }
            Log.w("height", totalHeight + "--");
        }
        return popupWindow;
    }


    /**
     * Plain text list of menu group names, each row width pixels wide with 10 dp padding and
     * centered text.
     */
    public static PopupWindow showTitleListDialog(Context context, List<MenuGroup> menuGroups, int width, View.OnClickListener onClickListener) {
        LinearLayout popview = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.title_list_layout, null);
        PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tenDip = UnitChange.dipToPx(10, context);
        if (menuGroups != null) {
            for (MenuGroup menuGroup : menuGroups) {
                TextView textView = new TextView(context);
                textView.setText(menuGroup.getName());
                textView.setTag(menuGroup);
                textView.setPadding(tenDip, tenDip, tenDip, tenDip);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(params);
                textView.setOnClickListener(onClickListener);
                popview.addView(textView);
            }
        }
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Builds the loading dialog from progress_layout with the loading_dialog style and returns it
     * unshown; the back key can cancel it, but a touch outside does not.
     */
    public static Dialog progressDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.progress_layout);
        // Requires progress_layout to contain a TextView with id pro_msg; if it does not,
        // findViewById returns null and setText throws.
        TextView textView = (TextView) dialog.findViewById(R.id.pro_msg);
        textView.setText(msg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
