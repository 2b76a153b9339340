/*
 * Builds a row of radio buttons, one per top-level MenuGroup, and reports the chosen group and its
 * sub-groups through SelectSubMenuGroupListener. refreshMenu rebuilds the row and reports the
 * initial choice, and later taps go to onClick, which reports the same way. Groups from index 6
 * onward can appear in a drop-down popup. The popup is created on first use, reused while it is
 * open, and dropped on a selection or on dismiss.
 */
package com.melrenia.android.typhoon.view.map;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.typhoon.view.DialogUtil;

import java.util.List;

/**
 * 第二个菜单
 */
public class SecondMenuView implements View.OnClickListener {
    private View view;
    private Context context;
    private RadioGroup menuLayout;
    private HorizontalScrollView horizontalScrollView;
    private View moreView;
    private PopupWindow moreDialog;
    private List<MenuGroup> menuGroups;
    private SelectSubMenuGroupListener selectSubMenuGroupListener;
    /**
     * Separate from the row buttons' listener: a view with id 100 opens the overflow popup and
     * passes this object as the popup's listener. Any other view only closes an open popup.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == 100) {//显示更多菜单
                if (moreDialog == null) {
                    // Needs refreshMenu to have stored at least six groups, or subList throws; the
                    // result is a view of that list, not a copy.
                    List<MenuGroup> subMenuGroups = menuGroups.subList(6, menuGroups.size());
                    moreDialog = DialogUtil.showMoreDialog(context, subMenuGroups, SecondMenuView.this);
                }
                moreDialog.showAsDropDown(v);
            } else {
                MenuGroup menuGroup = (MenuGroup) v.getTag();
                if (moreDialog != null) {
                    moreDialog.dismiss();
                    moreDialog = null;
                }
            }
        }
    };

    public SecondMenuView(View view, SelectSubMenuGroupListener selectSubMenuGroupListener) {
        this.view = view;
        this.context = this.view.getContext();
        this.selectSubMenuGroupListener = selectSubMenuGroupListener;
        initView();
    }

    private void initView() {
        menuLayout = (RadioGroup) view.findViewById(R.id.sec_menu_id);
        moreView = view.findViewById(R.id.menu_more_id);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.sub_menu_layout);
    }

    /**
     * Clears the row first, so a null list leaves it empty and sends no notification. select is an
     * index into menuGroups: null picks index 0, and an out-of-range index checks nothing and
     * notifies no one.
     */
    public void refreshMenu(List<MenuGroup> menuGroups, Integer select) {
        if (menuLayout != null) {
            menuLayout.removeAllViews();
        }
        if (menuGroups == null) {
            return;
        }
        // Each button is a sixth of the screen width plus 10 px, for example 1080 px gives 180 +
        // 10 = 190 px, with a height of 40 dp and weight 1.
        int width = (view.getResources().getDisplayMetrics().widthPixels / 6) + 10;
        Log.w("width", "w=" + width);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, UnitChange.dipToPx(40, context), 1);
        this.menuGroups = menuGroups;
        List<MenuGroup> selectSubMenuGroups = null;
        MenuGroup selectMenuGroup = null;
        for (int i = 0; i < menuGroups.size(); i++) {
            MenuGroup menuGroup = menuGroups.get(i);
            RadioButton rdo = new RadioButton(context);
            rdo.setText(menuGroup.getName());
            rdo.setBackgroundColor(context.getResources().getColor(R.color.transparent));//工具栏背景颜色
            // The typhoon tab uses a fixed text color instead of the selector: red when AppCache
            // holds Integer 1 under isHaveTyphoon, and white otherwise, including when the key is
            // absent.
            if ("typhoon".equals(menuGroup.getCode())) {//台风标签
                rdo = new RadioButton(context);
                rdo.setText(menuGroup.getName());
                rdo.setBackgroundColor(context.getResources().getColor(R.color.transparent));//工具栏背景颜色
                Integer isHaveTyphoon = (Integer) AppCache.get("isHaveTyphoon");
                if (isHaveTyphoon != null && isHaveTyphoon.equals(1)) {
                    rdo.setTextColor(Color.RED);
                } else {
                    rdo.setTextColor(Color.WHITE);
                }
            } else {
                rdo.setTextColor(context.getResources().getColorStateList(R.drawable.txt_bg_selector));
            }
            rdo.setPadding(3, 3, 3, 3);
            rdo.setId(i);

            if (select == null) {
                if (i != 0) {
                    rdo.setChecked(false);
                } else {
                    rdo.setChecked(true);
                    selectMenuGroup = menuGroup;
                }
            } else {
                if (select == i) {
                    rdo.setChecked(true);
                    selectMenuGroup = menuGroup;
                }
            }
            // Row buttons report to this class's onClick, not to the onClickListener field.
            rdo.setOnClickListener(this);
            rdo.setGravity(Gravity.CENTER);
            rdo.setButtonDrawable(context.getResources().getDrawable(R.color.transparent));
            rdo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            rdo.setLayoutParams(layoutParams);
            rdo.setTag(menuGroup);
            if (menuLayout != null) {
                menuLayout.addView(rdo);
            }
        }
        //默认选择第一个
        if (selectMenuGroup != null) {
            // The listener gets the chosen group's sub-groups with the first one selected. Without
            // a sub-group list it gets null and the group itself. An empty list is passed on
            // unchanged, with the group itself still selected.
            if (selectMenuGroup.getSubMenuGroups() != null) {
                List<MenuGroup> menuGroups1 = selectMenuGroup.getSubMenuGroups();
                selectSubMenuGroups = menuGroups1;
                if (menuGroups1 != null && menuGroups1.size() > 0) {
                    selectMenuGroup = menuGroups1.get(0);
                }
            }
            if (selectSubMenuGroupListener != null) {
                selectSubMenuGroupListener.onSelectSubMenuGroup(selectSubMenuGroups, selectMenuGroup);
            }
        }
    }

    /**
     * Closes and forgets the popup, so the next overflow tap builds it again.
     */
    public void dismiss() {
        if (moreDialog != null) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }

    /**
     * Reads the MenuGroup from the tapped view's tag. Unlike refreshMenu, an empty sub-group list
     * is reported as null, with the group itself selected. An open popup is closed afterwards.
     */
    public void onClick(View v) {
        MenuGroup menuGroup = (MenuGroup) v.getTag();
        List<MenuGroup> subMenuGroups = null;
        MenuGroup defaultMenuGroup = menuGroup;
        if (menuGroup != null) {
            if (menuGroup.getSubMenuGroups() != null && menuGroup.getSubMenuGroups().size() > 0) {
                subMenuGroups = menuGroup.getSubMenuGroups();
                defaultMenuGroup = subMenuGroups.get(0);
            }
        }
        if (selectSubMenuGroupListener != null) {
            selectSubMenuGroupListener.onSelectSubMenuGroup(subMenuGroups, defaultMenuGroup);
        }
        if (moreDialog != null) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }

    /**
     * Receives both the initial choice and tap choices; subMenuGroups may be null, and from
     * refreshMenu it may also be empty.
     */
    public interface SelectSubMenuGroupListener {
        public void onSelectSubMenuGroup(List<MenuGroup> subMenuGroups, MenuGroup selectMenuGroup);
    }
}
