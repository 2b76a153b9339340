/*
 * Builds a row of radio buttons, one per menu group, inside a RadioGroup and reports the chosen
 * entry through SelectSubMenuGroupListener. refreshMenu rebuilds the row and announces the initial
 * selection, and tapping a button announces it again. When a group has sub-groups, its first
 * sub-group is reported as the selection together with the sub-group list. A separate
 * onClickListener opens a popup listing the groups from index 6 onward.
 */
package com.melrenia.android.i_forecast.view.map;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.i_forecast.view.DialogUtil;
import com.melrenia.android.main.R;

import java.util.List;

public class SecondMenuView implements OnClickListener {
	private View view;
	private Context context;
	private PopupWindow moreDialog;
	private SelectSubMenuGroupListener selectSubMenuGroupListener;
	private List<MenuGroup> menuGroups;
	private RadioGroup menuLayout;

	public interface SelectSubMenuGroupListener {
		public void onSelectSubMenuGroup(List<MenuGroup> subGroups,
				MenuGroup selectedMenuGroup);
	}

	public SecondMenuView(View v,
			SelectSubMenuGroupListener selectSubMenuGroupListener) {

		this.view = v;
		this.context = view.getContext();
		this.selectSubMenuGroupListener = selectSubMenuGroupListener;
		initView();
	}

	private void initView() {
		menuLayout = (RadioGroup) view.findViewById(R.id.sec_menu_id);
	}

	public void refreshMenu(List<MenuGroup> menuGroups, Integer selectIndex) {
		if (menuLayout != null) {
			menuLayout.removeAllViews();
		}
		if (menuGroups == null)
			return;

		// Each button is a sixth of the screen width plus 10 px wide, e.g. 1080 px gives 190.
		// Weight 1 lets the row share the spare space.
		int width_sum = view.getResources().getDisplayMetrics().widthPixels;
		int width_item = width_sum / 6;
		int width_fix = 10;
		width_item = width_item + width_fix;
		Log.w("width", "w=" + width_item);
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width_item, UnitChange.dipToPx(40, context), 1);
		MenuGroup selectGroup = null;
		this.menuGroups = menuGroups;
		// Button ids are the list positions 0 to n-1, so they match selectIndex and repeat across
		// refreshes.
		for (int i = 0; i < menuGroups.size(); i++) {
			MenuGroup menuGroup = menuGroups.get(i);
			RadioButton radioButton = new RadioButton(this.context);
			radioButton.setText(menuGroup.getName());
			radioButton.setBackgroundColor(context.getResources().getColor(
					R.color.transparent));

			// The typhoon entry's text is red when AppCache holds 1 under isHaveTyphoon and white
			// otherwise. Other entries use the selector's colour states.
			if ("typhoon".equals(menuGroup.getCode())) {// 台风
				radioButton = new RadioButton(this.context);
				radioButton.setText(menuGroup.getName());
				radioButton.setBackgroundColor(context.getResources().getColor(
						R.color.transparent));
				Integer isTyphoon = (Integer) AppCache.get("isHaveTyphoon");

				if (isTyphoon != null && isTyphoon.equals(1)) {
					radioButton.setTextColor(Color.RED);
				} else {
					radioButton.setTextColor(Color.WHITE);
				}
			} else {
				radioButton.setTextColor(context.getResources().getColorStateList(R.drawable.txt_bg_selector));
			}

			radioButton.setPadding(3, 3, 3, 3);
			radioButton.setId(i);
			// A null selectIndex checks the first entry. A selectIndex outside 0 to n-1 checks
			// none, leaves selectGroup null and skips the listener call below.
			if (selectIndex == null) {
				if (i == 0) {
					radioButton.setChecked(true);
					selectGroup = menuGroup;
				} else {
					radioButton.setChecked(false);
				}
			} else {
				if (selectIndex == i) {
					radioButton.setChecked(true);
					selectGroup = menuGroup;
				}
			}
			radioButton.setOnClickListener(this);
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setButtonDrawable(context.getResources().getDrawable(
					R.color.transparent));
			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			radioButton.setLayoutParams(layoutParams);
			radioButton.setTag(menuGroup);
			if (menuLayout != null) {
				menuLayout.addView(radioButton);
			}
		}
		// subMenuGroups stays null for a group without sub-groups. An empty sub-group list is
		// passed as is, with the parent group as the selection.
		if (selectGroup != null) {
			List<MenuGroup> subMenuGroups = null;
			if (selectGroup.getSubMenuGroups() != null) {
				subMenuGroups = selectGroup.getSubMenuGroups();
				if (subMenuGroups != null && subMenuGroups.size() > 0) {
					selectGroup = subMenuGroups.get(0);
				}

			}
			if (selectSubMenuGroupListener != null) {

				selectSubMenuGroupListener.onSelectSubMenuGroup(subMenuGroups,
						selectGroup);
			}
		}
	}

	/**
	 * Clearing the field makes the next popup open rebuild it from the current menuGroups.
	 */
	public void dismiss() {
		if (moreDialog != null) {
			moreDialog.dismiss();
			moreDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Same rule as refreshMenu, except that an empty sub-group list is reported as null.
		List<MenuGroup> subMenuGroups = null;
		MenuGroup selectGroup = (MenuGroup) v.getTag();
		if (selectGroup != null && selectGroup.getSubMenuGroups() != null
				&& selectGroup.getSubMenuGroups().size() > 0) {
			subMenuGroups = selectGroup.getSubMenuGroups();
			selectGroup = subMenuGroups.get(0);
		}
		if (selectSubMenuGroupListener != null) {

			selectSubMenuGroupListener.onSelectSubMenuGroup(subMenuGroups,
					selectGroup);
		}
		if (moreDialog != null) {
			moreDialog.dismiss();
			moreDialog = null;
		}
	}

	public OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Any id other than 100 just closes the popup. Id 100 opens the popup of entries after
			// the sixth, creating it once and reusing it until dismiss clears it.
			if (v.getId() != 100) {
				MenuGroup selectGroup = (MenuGroup) v.getTag();
				if (moreDialog != null) {
					moreDialog.dismiss();
					moreDialog = null;
				}
			} else {
				if (moreDialog == null) {
					moreDialog = DialogUtil.showMoreDialog(context,
							menuGroups.subList(6, menuGroups.size()),
							SecondMenuView.this);
				}
				moreDialog.showAsDropDown(v);
			}
		}
	};

}
