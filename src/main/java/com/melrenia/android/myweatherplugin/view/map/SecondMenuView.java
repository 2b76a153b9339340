/*
 * Builds the horizontal strip of second-level menu buttons and reports the chosen group to a
 * SelectSubMenuGroupListener. refreshMenu rebuilds every button from a list of MenuGroup objects.
 * It picks the checked button from a one-shot stored code or from the remembered currentCode and,
 * when a group is found, calls the listener. onClick handles later taps and calls the same
 * listener. currentCode and tempCode carry the selection across rebuilds, so a refresh after a tap
 * checks that button again. A null list slides the strip out instead of rebuilding it.
 */
package com.melrenia.android.myweatherplugin.view.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.typhoon.activity.TyphoonActivity;

import java.util.List;

public class SecondMenuView implements View.OnClickListener {
    private View view;
    private RadioGroup menuLayout;
    private View moreView;
    private List<MenuGroup> menuGroups;
    /**
     * Code of the selected top-level group; it is kept between refreshMenu calls and overwritten
     * at the end of each non-null refresh.
     */
    private String currentCode;
    private PopupWindow moreDialog;
    private HorizontalScrollView horizontalScrollView;
    /**
     * Code that was selected before a typhoon group with sub-menus was tapped; refreshMenu
     * switches back to it when currentCode is "typhoon".
     */
    private String tempCode;
    private Context context;
    private AppConfig appConfig;
    public static final String FORECAST_24_7 = "forecast_24_7";
    private SelectSubMenuGroupListener selectSubMenuGroupListener;
    /**
     * Holds a typhoon group that is not flagged as active, from the build loop until the end of
     * refreshMenu, where it is appended as the last button and cleared.
     */
    private MenuGroup menuGroupTyphoon = null;
    private Animation animationIn,animationOut;
    /**
     * True when the bar was empty before this rebuild; only then is the slide-in animation played.
     */
    private boolean isOther = false;

    public SecondMenuView(View view, SelectSubMenuGroupListener selectSubMenuGroupListener) {
        this.view = view;
        context = view.getContext();
        appConfig = AppConfig.getInistance(context);
        this.selectSubMenuGroupListener = selectSubMenuGroupListener;
        initView();
    }

    private void initView() {
        menuLayout = (RadioGroup) view.findViewById(R.id.sec_menu_id);
        moreView = view.findViewById(R.id.menu_more_id);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.sub_menu_layout);
        animationIn = AnimationUtils.loadAnimation(context, R.anim.slide_left);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.slide_rignt1);
    }

    /**
     * Rebuilds all buttons for the given groups. The checked button comes from a one-shot stored
     * code, else currentCode, else the first group.
     */
    public void refreshMenu(final List<MenuGroup> menuGroups, Integer selectPostion) {
        // A null list hides the strip. The slide-out listener removes the buttons only when the
        // animation ends, so they stay visible while sliding.
        if (null == menuGroups) {
            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    menuLayout.removeAllViews();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            View viewGroup = view.findViewById(R.id.sub_menu_layout);
            viewGroup.startAnimation(animationOut);
            return;
        }
        // Detach the removal listener and stop a running slide-out; otherwise a slide-out still in
        // progress would clear the buttons built below.
        animationOut.setAnimationListener(null);
        horizontalScrollView.clearAnimation();
        if (menuLayout != null) {
            if (menuLayout.getChildCount() > 0) {
                isOther = false;
            }else{
                isOther = true;
            }
            menuLayout.removeAllViews();
        }
        // Base button width is a sixth of the screen plus 10 px; on a 1080 px wide screen that is
        // 190 px.
        int w = (view.getResources().getDisplayMetrics().widthPixels / 6)+10;
        Log.w("width","w="+ w);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w,
                UnitChange.dipToPx(40, context), 1);
        // A code stored under "selectMenuCode" wins over currentCode and is removed, so it applies
        // to this refresh only.
        String storeValueCode = appConfig.getStoreValue("selectMenuCode");
        if (!AppMothod.isEmpty(storeValueCode)) {
            currentCode =storeValueCode;
            appConfig.removeStoreValue("selectMenuCode");
        }
        this.menuGroups = menuGroups;
        // Leaving the typhoon entry: fall back to the code that onClick saved before typhoon was
        // selected.
        if ("typhoon".equals(currentCode)) {
            currentCode = tempCode;
        }
        int currentPostion = 0;
        MenuGroup currentMenuGroup = null;
        for (int i = 0; i < menuGroups.size(); i++) {
            final MenuGroup menuGroup = menuGroups.get(i);
            RadioButton rb = new RadioButton(context);
            rb.setText(menuGroup.getName());
            rb.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            rb.setPadding(3, 3, 3, 3);
            rb.setId(i);
            // The first button starts checked and is the default group, so when currentCode
            // matches nothing the first group is still reported.
            if(i==0){
                rb.setChecked(true);
                currentMenuGroup = menuGroup;
            }
            if (null == currentCode) {
                if (i != 0) {
                    rb.setChecked(false);
                } else {
                    rb.setChecked(true);
                    currentMenuGroup = menuGroup;
                }
            } else {
                // A matching code moves the selection and records the index used for scrolling.
                if (currentCode.equals(menuGroup.getCode())) {
                    rb.setChecked(true);
                    currentPostion = i;
                    currentMenuGroup = menuGroup;
                }
            }
            rb.setOnClickListener(this);
            rb.setGravity(Gravity.CENTER);
            rb.setButtonDrawable(context.getResources().getDrawable(
                    R.color.transparent));
            rb.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15);
            // Each button gets its own params object, so its width does not change the width of
            // buttons already added.
            params = new LinearLayout.LayoutParams(w,
                    UnitChange.dipToPx(40, context), 1);
            // Names of four or more characters get 20 px extra; with w = 190 that is 210 px.
            if(menuGroup.getName().length() >= 4) {
                params.width = w+20;
            }else {
                params.width=w;
            }
            rb.setLayoutParams(params);
            rb.setTag(menuGroup);
            // The typhoon entry keeps its slot and turns red only when "isHaveTyphoon" is stored
            // as "1". Otherwise it is held back in menuGroupTyphoon and added at the end. In this
            // loop its click opens TyphoonActivity instead of going to onClick.
            if ("typhoon".equals(menuGroup.getCode())) {
                rb.setText(menuGroup.getName());
                rb.setPadding(3, 3, 3, 3);
                rb.setGravity(Gravity.CENTER);
                rb.setId(i);
                rb.setBackgroundColor(context.getResources().getColor(
                        R.color.transparent));
                rb.setButtonDrawable(context.getResources().getDrawable(
                        R.color.transparent));
                rb.setTag(menuGroupTyphoon);
                rb.setLayoutParams(params);
                rb.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        15);
                String isHaveTyphoon = appConfig
                        .getStoreValue("isHaveTyphoon");
                if (isHaveTyphoon != null && isHaveTyphoon.equals("1")) {
                    rb.setTextColor(Color.RED);
                    if (menuLayout != null) {
                        menuLayout.addView(rb);
                    }
                } else {
                    rb.setTextColor(Color.WHITE);
                    menuGroupTyphoon = menuGroup;
                }
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, TyphoonActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else {
                rb.setTextColor(context.getResources().getColorStateList(
                        R.drawable.txt_bg_selector));
                if (menuLayout != null) {
                    menuLayout.addView(rb);
                }
            }

        }
        // The held-back typhoon button is added last with id menuGroups.size() and tagged with the
        // group. Its clicks go to onClick, so it takes the sub-menu path rather than opening
        // TyphoonActivity.
        if (menuGroupTyphoon != null) {
            RadioButton rb = new RadioButton(context);
            rb.setText(menuGroupTyphoon.getName());
            rb.setPadding(3, 3, 3, 3);
            rb.setId(menuGroups.size());
            rb.setOnClickListener(this);
            rb.setGravity(Gravity.CENTER);
            rb.setButtonDrawable(context.getResources().getDrawable(
                    R.color.transparent));
            rb.setBackgroundColor(context.getResources().getColor(
                    R.color.transparent));
            rb.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15);
            // Reuses the params of the last loop button, so its width follows that button's name
            // length.
            rb.setLayoutParams(params);
            rb.setTag(menuGroupTyphoon);
            if (menuLayout != null) {

                menuLayout.addView(rb);
            }
            // Cleared so the next refresh starts with no held typhoon group.
            menuGroupTyphoon = null;
        }
        if(isOther) {
            View viewGroup = view.findViewById(R.id.sub_menu_layout);
            viewGroup.startAnimation(animationIn);
        }
        List<MenuGroup> subMenuGroups = null;
         // currentMenuGroup is null only for an empty list; currentCode is then kept and the
         // listener is not called.
         if (null != currentMenuGroup) {
            currentCode = currentMenuGroup.getCode();
            // With sub-menus, the listener gets the list and its first entry; without them, it
            // gets null and the group itself.
            if (null != currentMenuGroup.getSubMenuGroups()) {
                subMenuGroups = currentMenuGroup.getSubMenuGroups();
                if (subMenuGroups != null && subMenuGroups.size() > 0) {
                    appConfig.getStoreValue("forecast_24_7");
                    currentMenuGroup = subMenuGroups.get(0);
                }
            }

            if (null != selectSubMenuGroupListener)
                selectSubMenuGroupListener.onSelectSubMenuGroup(
                        subMenuGroups, currentMenuGroup);
        }
        // The offset is the base width times the index, e.g. index 3 with w = 190 scrolls to 570
        // px; the extra 20 px of long names is not part of it.
        scrollToPoint(w*currentPostion,0);
        Log.w("currentCode","code="+currentCode);
    }

    public void dismiss() {
        if (null != moreDialog) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons carry their MenuGroup as the tag; a null tag reaches the listener as null.
        MenuGroup mgroup = (MenuGroup) v.getTag();
        List<MenuGroup> subMenuGroups = null;
        // Only groups with sub-menus change currentCode. A leaf group is reported with a null list
        // and leaves the selection for later refreshes as it was.
        if (null != mgroup && null != mgroup.getSubMenuGroups()
                && mgroup.getSubMenuGroups().size() > 0) {
            // Remember the code in use before typhoon so refreshMenu can switch back to it.
            if ("typhoon".equals(mgroup.getCode())) {
                tempCode = currentCode;
            }
            currentCode = mgroup.getCode();
            subMenuGroups = mgroup.getSubMenuGroups();
            mgroup = subMenuGroups.get(0);
        }
        Log.e("currentCode", "selectCode" + currentCode);
        if (null != selectSubMenuGroupListener)
            selectSubMenuGroupListener.onSelectSubMenuGroup(subMenuGroups,
                    mgroup);
        if (null != moreDialog) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }

    /**
     * Posts the scroll to the calling thread's message queue, so it runs after refreshMenu returns
     * and the new buttons are in the strip. The 10 ms sleep blocks that thread before scrolling.
     */
    private void scrollToPoint(final int x, final int y) {
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                    horizontalScrollView.scrollTo(x, y);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the chosen group's sub-menu list, or null when it has none, and the group to show:
     * the first sub-menu when there is a list, else the tapped group.
     */
    public interface SelectSubMenuGroupListener {
        public void onSelectSubMenuGroup(List<MenuGroup> mgs, MenuGroup mg);
    }
}
