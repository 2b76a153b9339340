/*
 * A forecast time panel: a title with an optional popup of sub-menu groups, a 24-hour/7-day
 * switch, and a seek bar, previous/next buttons, a spinner and a time list for stepping through
 * FileItems. The mode is stored in AppConfig and is restored on inflation. setFileItems loads the
 * items, the adapter, the edge labels and the seek bar. Each user step changes fileItemIndex and
 * reports the chosen item to mapTitleViewListener.selectFileitem. Playback reverses the first
 * maxIndex items in place and hands them to startPlay; a second play tap or stop() puts them back
 * in order. initData must run before a mode switch can select a menu group.
 */
package com.melrenia.android.myweatherplugin.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.adapter.ForecastTimeAdapter;
import com.melrenia.android.myweatherplugin.common.mSeekbar;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.view.map.MapTitleView;
import com.melrenia.android.myweatherplugin.view.map.SecondMenuView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * One onClick switch, keyed by view id, handles the title, the arrows, the date labels, play and
 * the mode tabs; any other clicked view whose tag is a MenuGroup falls into the default branch.
 */
public class ForecastSettingView extends LinearLayout implements View.OnClickListener {
	private TextView forecast_title;
	private LinearLayout layout;
	/**
	 * 开始时间
	 */
	private TextView start_date;
	/**
	 * 结束时间
	 */
	private TextView end_date;

	private ImageButton forecast_pre, forecast_play, forecast_next;
	private TextView tv_24hours, tv_7day;
	private LinearLayout linearLayout2;

	private MapTitleView.MapTitleViewListener mapTitleViewListener;
	private ForecastSettingListener forecastSettingListener;

	/**
	 * 二级菜单view
	 */
	private SecondMenuView secondMenuView;

	private Context context;

	/**
	 * Position of the current item, kept within 0..maxIndex-1 by the wrap-around in nextFileItem
	 * and preFileItem.
	 */
	private int fileItemIndex = 0;
	/**
	 * While this is null, next, previous, play and seek moves do nothing; setFileItems sets it,
	 * and the mode switches and setTitleName clear it.
	 */
	private List<FileItem> fileItems = null;
	private int isPlaying = 0; // 0代表初始化状态,1代表正在播放
	private mSeekbar seekbar;
	private FileItem fileItem = null;
	private View view;
	/**
	 * isAutoplay blocks manual stepping during playback; isReversed records that the first
	 * maxIndex entries are currently reversed, so the order is restored only once.
	 */
	private boolean isAutoplay = false;
	private boolean isReversed = false;
	private SecondMenuView.SelectSubMenuGroupListener selectSubMenuGroupListener;
	private android.widget.PopupWindow mPopupWindow;
	private View mainView;
	private FileItem selectFileItem;
	/**
	 * Clamped progress from onProgressChanged, copied into fileItemIndex only when the user
	 * releases the thumb.
	 */
	private int seekbarPosition = 0;
	private List<MenuGroup> menuGroups;
	private List<MenuGroup> subItemList;
	private Animation animationIn1, animationIn2, animationOut1, animationOut2;
	private LableView lableView;
	/**
	 * Size of the list from the last setFileItems; the wrap-around bound and the range that is
	 * reversed.
	 */
	private int maxIndex;
	Spinner spinner;
	/**
	 * Preference key whose value is "7Days" or "24hours"; an absent or other value is treated as
	 * 24-hour mode.
	 */
	public static final String FORECAST_24_7 = "forecast_24_7";
	private AppConfig appConfig;
	private List<FileItem> fileItems_old = null;
	TextView rl;
	RecyclerView recyclerView;
	/**
	 * After setFileItems this is the same list object as fileItems, so an in-place reversal during
	 * playback shows here too.
	 */
	List<FileItem> list;

	ImageView arrow;

	public ForecastSettingView(Context context) {
		super(context);
		this.context = context;
		appConfig = AppConfig.getInistance(context);
		init(context);
	}

	public ForecastSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		appConfig = AppConfig.getInistance(context);
		init(context);
	}

	/**
	 * Runs from both constructors before initData, so menuGroups is still null here; restoring the
	 * mode only resets colors and the seek bar and selects no menu group.
	 */
	private void init(Context cxt) {
		view = LayoutInflater.from(cxt).inflate(R.layout.forecast_setting_view, this, true);
		spinner = (Spinner) view.findViewById(R.id.spinner);
		arrow = (ImageView)findViewById(R.id.ima_arrow);

		rl = (TextView) view.findViewById(R.id.rl_time);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
		LinearLayoutManager manager1 = new LinearLayoutManager(cxt);
		recyclerView.addItemDecoration(new DividerItemDecoration(cxt, DividerItemDecoration.VERTICAL));
		recyclerView.setLayoutManager(manager1);
		forecast_title = (TextView) view.findViewById(R.id.forecast_title);

		layout = (LinearLayout) view.findViewById(R.id.linearlayout1);
		start_date = (TextView) view.findViewById(R.id.forecast_start_date);
		end_date = (TextView) view.findViewById(R.id.forecast_end_date);
		forecast_pre = (ImageButton) view.findViewById(R.id.forecast_pre_bt);
		forecast_play = (ImageButton) view.findViewById(R.id.forecast_play_bt);
		forecast_next = (ImageButton) view.findViewById(R.id.forecast_next_bt);
		tv_24hours = (TextView) view.findViewById(R.id.forecast_24hours);
		tv_7day = (TextView) view.findViewById(R.id.forecast_7day);
		linearLayout2 = (LinearLayout) view.findViewById(R.id.linearlayout2);
		lableView = (LableView) view.findViewById(R.id.lable_view);
		animationIn1 = AnimationUtils.loadAnimation(context, R.anim.slide_left1);
		animationIn2 = AnimationUtils.loadAnimation(context, R.anim.slide_left);
		animationOut1 = AnimationUtils.loadAnimation(context, R.anim.slide_rignt);
		animationOut2 = AnimationUtils.loadAnimation(context, R.anim.slide_rignt1);

		seekbar = (mSeekbar) view.findViewById(R.id.forecast_seekBar);
		seekbar.setProgress(0);
		// The mode chosen last time, kept in AppConfig.
		String str = appConfig.getStoreValue(FORECAST_24_7);
		if (str != null && str.equals("7Days")) {
			set7DaysView();
		} else {
			set24HoursView();
		}
		initListener();
	}

	/**
	 * A non-empty list puts a down arrow under the title and builds a popup 10dp narrower than the
	 * title; an empty list removes the arrow; null also drops the popup, so a title tap then shows
	 * nothing.
	 */
	public void refreshByMenuGroups(List<MenuGroup> subItemList) {
		this.subItemList = subItemList;
		if (this.subItemList != null) {
			if (this.subItemList.size() > 0) {
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_bottom);
				forecast_title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
				mPopupWindow = DialogUtil.showTitleListDialog(context, subItemList,
						forecast_title.getWidth() - UnitChange.dipToPx(10, context), new OnClickListener() {
							public void onClick(View view) {
								MenuGroup menuGroup = (MenuGroup) view.getTag();
								dismissTitlePopupWindow();
								if (forecastSettingListener != null) {
									// Reads the field when the item is tapped, so a later refresh
									// changes which list is reported.
									forecastSettingListener.onSelectMenuGroup(ForecastSettingView.this.subItemList,
											menuGroup);

								}

							}
						});
			} else {
				forecast_title.setCompoundDrawables(null, null, null, null);
				dismissTitlePopupWindow();
			}
		} else {
			if (mPopupWindow != null) {
				dismissTitlePopupWindow();
			}
			forecast_title.setCompoundDrawables(null, null, null, null);
			mPopupWindow = null;
		}

	}

	private void initListener() {
		end_date.setOnClickListener(this);
		start_date.setOnClickListener(this);
		forecast_pre.setOnClickListener(this);
		forecast_play.setOnClickListener(this);
		forecast_next.setOnClickListener(this);
		tv_24hours.setOnClickListener(this);
		tv_7day.setOnClickListener(this);
		forecast_title.setOnClickListener(this);

		rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The two branches rotate the arrow 0→180 and 180→360, so it returns to its first
				// orientation after each open/close pair.
				if (recyclerView.getVisibility() == VISIBLE) {
					rotate2();//旋转180°
					recyclerView.setVisibility(INVISIBLE);
					rl.setTextColor(getResources().getColor(R.color.white));
				}
				else{
					rotate1();//旋转180°
					recyclerView.setVisibility(VISIBLE);
					rl.setTextColor(getResources().getColor(R.color.apple_blue));
				}
			}
		});


		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Spinner positions index into list, the last list given to setFileItems.
				if (mapTitleViewListener != null&&list!=null) {
					selectFileItem =list.get(position);
					forecast_title.setText(selectFileItem.getTitle());
					mapTitleViewListener.selectFileitem(selectFileItem, null, position);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}


	/**
	 * Both rows slide out, but only the end of the second row's animation hides the view, so it
	 * stays visible until then.
	 */
	public void showAnimationOut(final ForecastSettingView view) {
		animationOut2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		findViewById(R.id.linearlayout1).startAnimation(animationOut1);
		findViewById(R.id.linearlayout2).startAnimation(animationOut2);
	}

	public void showAnimationIn(final ForecastSettingView view) {
		// Made visible first so that the slide-in can be seen.
		view.setVisibility(View.VISIBLE);
		findViewById(R.id.linearlayout1).startAnimation(animationIn1);
		findViewById(R.id.linearlayout2).startAnimation(animationIn2);
	}

	/**
	 * SecondMenuView is created only on the first call; later calls replace the listeners and menu
	 * groups but keep the existing menu view.
	 */
	public void initData(MapTitleView.MapTitleViewListener mapTitleViewListener, View mainView,
			SecondMenuView.SelectSubMenuGroupListener selectSubMenuGroupListener, List<MenuGroup> menuGroups) {
		this.mapTitleViewListener = mapTitleViewListener;
		this.mainView = mainView;
		this.selectSubMenuGroupListener = selectSubMenuGroupListener;
		this.menuGroups = menuGroups;
		if (secondMenuView == null) {
			secondMenuView = new SecondMenuView(mainView, this.selectSubMenuGroupListener);
		}
	}

	/**
	 * Max is count-1, so progress covers indices 0..count-1; for example, 8 items give max 7. Each
	 * call replaces the change listener.
	 */
	private void initSeebBar(int count) {
		if (seekbar == null) {
			return;
		}
		seekbar.setMax(count - 1);
		seekbar.setProgress(0);
		if (fileItemIndex != 0) {
			seekbar.setProgress(fileItemIndex);
		}
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release the clamped position is committed; if the thumb never moved, fileItem
				// is null and the current index is reported with a null item.
				if (mapTitleViewListener != null) {
					if (fileItem != null) {
						forecast_title.setText(fileItem.getTitle());
						fileItemIndex = seekbarPosition;
					}
					mapTitleViewListener.selectFileitem(fileItem, null, fileItemIndex);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fileItems == null)
					return;
				// 进度不超过最后一项
				if (progress >= fileItems.size()) {
					// Keeps the index inside the list even when the max is larger than the item
					// count.
					progress = fileItems.size() - 1;
				}
				fileItem = fileItems.get(progress);
				seekbarPosition = progress;
			}
		});
		// Label type 2 for the 7-day scale, 1 for the 24-hour scale.
		if (appConfig.getStoreValue(FORECAST_24_7).equals("7Days")) {
			lableView.setLableType(2);
		} else {
			lableView.setLableType(1);
		}
		lableView.setData(fileItems);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forecast_title:
			showTitleWindows();
			break;
		case R.id.forecast_next_bt:
		// The end and start date labels also act as next and previous buttons.
		case R.id.forecast_end_date:
			nextFileItem();
			break;
		case R.id.forecast_pre_bt:
		case R.id.forecast_start_date:
			preFileItem();
			break;
		case R.id.forecast_play_bt:
			if (fileItems == null) {
				return;
			}
			// Stopping: in-place reversal of the subList view reorders fileItems itself, so
			// reversing it again restores the original order.
			if (isPlaying == 1) {
				isAutoplay = false;
				isPlaying = 0;
				if (seekbar != null) {
					seekbar.setEnabled(true);
				}
				forecast_play.setImageResource(R.drawable.forecast_play);
				if (mapTitleViewListener != null) {
					if (fileItems != null) {
						List<FileItem> list = fileItems.subList(0, maxIndex);
						if (isReversed) {
							Collections.reverse(list);
							isReversed = false;
						}
						mapTitleViewListener.stopPlay();
					}
				}
			} else {
				// Starting: the seek bar is disabled and autoPlay reverses the items and passes
				// them on.
				isPlaying = 1;
				forecast_play.setImageResource(R.drawable.stop);
				isAutoplay = true;
				autoPlay();
				if (seekbar != null) {
					seekbar.setEnabled(false);
				}
			}
			break;
		case R.id.forecast_24hours:
			set24HoursView();
			break;
		case R.id.forecast_7day:
			set7DaysView();
			break;
		// Popup rows carry their MenuGroup as the view tag.
		default: {
			MenuGroup menuGroup = (MenuGroup) v.getTag();
			if (menuGroup != null && mapTitleViewListener != null) {
				mapTitleViewListener.selectMenuGroup(menuGroup);
			}
			dismissTitlePopupWindow();
			break;
		}
		}
	}

	/**
	 * Saves the mode and clears fileItems, so stepping waits for the next setFileItems. With menu
	 * groups set, it takes group 2, sub-group 0, and selects the entry whose getLineMethod equals
	 * the stored "selectMenuCode", or the first entry when nothing is stored; a stored code that
	 * matches no entry selects nothing.
	 */
	private void set24HoursView() {
		appConfig.saveStr(FORECAST_24_7, "24hours");
		fileItems = null;
		isAutoplay = false;
		// ARGB colors: blue marks the active tab, white the other.
		tv_24hours.setTextColor(0xff00a6f3);
		tv_7day.setTextColor(0xffffffff);
		int width = seekbar.getLayoutParams().width;
		int size = (width * 3) / 46;
		seekbar.setMax(0);
		// Thumb offset of 16dp converted to pixels for this density.
		seekbar.setThumbOffset(UnitChange.dipToPx(16, context));
		seekbar.setBackgroundResource(R.drawable.image_bar24);
		seekbar.setProgress(0);
		seekbar.setEnabled(true);
		if (menuGroups != null) {
			List<MenuGroup> subMenuGroups = menuGroups.get(2).getSubMenuGroups()
					.get(0).getSubMenuGroups();
			String storeValue = appConfig.getStoreValue("selectMenuCode");
			if (secondMenuView != null) {
				secondMenuView.refreshMenu(subMenuGroups, 0);
			}
			if (storeValue != null) {
				for (MenuGroup menuGroup : subMenuGroups) {
					if (menuGroup.getLineMethod().equals(storeValue)) {
						mapTitleViewListener.selectMenuGroup(menuGroup);
						break;
					}
				}
			} else {
				MenuGroup menuGroup = subMenuGroups.get(0);
				mapTitleViewListener.selectMenuGroup(menuGroup);
			}
		}
	}

	/**
	 * Same steps as set24HoursView, but it takes sub-group 1 of group 2 and uses the 15-step
	 * background.
	 */
	private void set7DaysView() {
		appConfig.saveStr(FORECAST_24_7, "7Days");
		fileItems = null;
		tv_7day.setTextColor(0xff00a6f3);
		tv_24hours.setTextColor(0xffffffff);
		int width = seekbar.getLayoutParams().width;
		int size = (width * 2) / 15;
		seekbar.setMax(0);
		seekbar.setThumbOffset(UnitChange.dipToPx(16, context));
		seekbar.setBackgroundResource(R.drawable.image_bar15);
		seekbar.setProgress(0);
		seekbar.setEnabled(true);
		if (menuGroups != null) {
			List<MenuGroup> subMenuGroups = menuGroups.get(2).getSubMenuGroups()
					.get(1).getSubMenuGroups();
			if (secondMenuView != null) {
				secondMenuView.refreshMenu(subMenuGroups, 0);
			}
			String storeValue = appConfig.getStoreValue("selectMenuCode");
			if (storeValue != null) {
				for (MenuGroup menuGroup : subMenuGroups) {
					if (menuGroup.getLineMethod().equals(storeValue)) {
						mapTitleViewListener.selectMenuGroup(menuGroup);
						break;
					}
				}
			} else {
				MenuGroup menuGroup = subMenuGroups.get(0);
				mapTitleViewListener.selectMenuGroup(menuGroup);
			}
		}
	}

	/***
	 * 显示二级窗口
	 */
	private void showTitleWindows() {
		if (mPopupWindow != null) {
			// Offset of the title inside layout plus 5dp, so the popup opens under the title
			// rather than at the row's left edge.
			int x = (int) (forecast_title.getX() - layout.getX() + UnitChange.dipToPx(5, context));

			mPopupWindow.showAsDropDown(layout, x, 0);
		}
	}

	public void dismissTitlePopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Loads a new list and makes index current; it fills the adapter, the labels and the seek bar
	 * only when the list is non-empty.
	 */
	public void setFileItems(List<FileItem> fileItems, int index) {
		list = fileItems;
		// Clamps an index past the end; for example, 5 items with index 9 give 4.
		if (fileItems != null && index >= fileItems.size())
			index = fileItems.size() - 1;
		if (fileItems != null && fileItems.size()>0&&fileItems.size() > index) {
			List<String> s1=new ArrayList<>();
			for (int i = 0; i <fileItems.size() ; i++) {
				s1.add(fileItems.get(i).getTitle());
			}
			// The adapter gets a copy, so its rows keep the original order while fileItems may be
			// reversed.
			ForecastTimeAdapter adapter = new ForecastTimeAdapter(context,new ArrayList<FileItem>(fileItems));
			adapter.setonclicklistener(new ForecastTimeAdapter.onclickListener() {
			@Override
			public void onclick(int position) {
				if (mapTitleViewListener != null&&list!=null) {
					// Maps a row back to the possibly reversed list; for example, with maxIndex 6
					// and playback active, row 0 gives list index 5.
					selectFileItem =list.get(isReversed ? maxIndex - 1 - position : position);
					forecast_title.setText(selectFileItem.getTitle());
					mapTitleViewListener.selectFileitem(selectFileItem, null, position);
				}

			}
		});
			recyclerView.setAdapter(adapter);
			maxIndex = fileItems.size() ;
			fileItemIndex = index;
			if (seekbar != null) {
				seekbar.setEnabled(true);
			}
			if(fileItemIndex>-1&&fileItemIndex<fileItems.size())
			selectFileItem = fileItems.get(fileItemIndex);
			forecast_title.setText(fileItems.get(fileItemIndex).getTitle());
			// fileItems, list and fileItems_old now all refer to the caller's list, and a fresh
			// list starts in its original order.
			this.fileItems = fileItems;
			isReversed = false;
			this.fileItems_old = fileItems;
			String startTime = fileItems.get(0).getTitle();
			String endTime = fileItems.get(fileItems.size() - 1).getTitle();

			// Breaks a title into two lines; a 7-day title such as "3月5日08时" becomes "3月\n5日", and
			// a 24-hour title such as "5日08时30分" becomes "5日\n08时".
			if (startTime != null && !startTime.equals("")) {
				if (appConfig.getStoreValue(FORECAST_24_7).equals("7Days")) { // 7天的格式是：几月几日
					// 所以截取出月份这个信息
					startTime = startTime.replace("月", "月\n");
					if (startTime.contains("日")) {
						startTime = startTime.substring(0, startTime.indexOf("日") + 1);

					}
				} else {
					startTime = startTime.replace("日", "日\n");
					if (startTime.contains("时")) {
						startTime = startTime.substring(0, startTime.indexOf("时") + 1);
					}
				}
			}

			if (endTime != null && !endTime.equals("")) {
				if (appConfig.getStoreValue(FORECAST_24_7).equals("7Days")) { // 7天的格式是：几月几日
					// 所以截取出月份这个信息
					endTime = endTime.replace("月", "月\n");
					if (endTime.contains("日")) {
						endTime = endTime.substring(0, endTime.indexOf("日") + 1);
					}
				} else {
					endTime = endTime.replace("日", "日\n");
					if (endTime.contains("时")) {
						endTime = endTime.substring(0, endTime.indexOf("时") + 1);
					}
				}
			}
			start_date.setText(startTime);
			end_date.setText(endTime);
			// 这里需要嵌套判断，当fileItems是null的时候
			int size = fileItems == null ? 0 : (fileItems.size() > 0 ? fileItems.size() : 0);
			initSeebBar(size);
		}

	}

	/**
	 * Prefixes the device's current day of month and hour; it clears fileItems and disables the
	 * seek bar, so stepping stops until setFileItems.
	 */
	public void setTitleName(String title) {
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		forecast_title.setText(day + "日" + hour + "时" + title + "预报图");
		fileItems = null;
		if (seekbar != null) {
			seekbar.setProgress(0);
			seekbar.setEnabled(false);
		}
	}

	/**
	 * 下一个时间戳
	 */
	private void nextFileItem() {
		// Wraps past the end; for example, with maxIndex 4, index 3 goes to 0. The title and seek
		// bar change only when a listener is set.
		if (fileItems == null || isAutoplay) {
			return;
		}
		fileItemIndex++;

		if (fileItemIndex > maxIndex - 1) {
			fileItemIndex = 0;
		}
		FileItem fileItem = fileItems.get(fileItemIndex);
		if (mapTitleViewListener != null) {
			forecast_title.setText(fileItem.getTitle());
			mapTitleViewListener.selectFileitem(fileItem, null, fileItemIndex);
			seekbar.setProgress(fileItemIndex);
		}
	}

	/**
	 * 上一个时间戳
	 */
	public void preFileItem() {
		if (fileItems == null || isAutoplay) {
			return;
		}
		// Wraps below zero to the last index; for example, with maxIndex 4, 0 goes to 3.
		fileItemIndex--;
		if (fileItemIndex < 0) {
			fileItemIndex = maxIndex - 1;
		}
		FileItem fileItem = fileItems.get(fileItemIndex);
		if (mapTitleViewListener != null) {
			forecast_title.setText(fileItem.getTitle());
			mapTitleViewListener.selectFileitem(fileItem, null, fileItemIndex);
			seekbar.setProgress(fileItemIndex);
		}
	}

	/**
	 * Acts only during playback, when fileItems is reversed, so position i maps back to
	 * maxIndex-i-1; for example, with maxIndex 5, a match at i=1 sets progress 3.
	 */
	public void selectTitle(String title) {
		if (fileItems == null) {
			return;
		} else {
			if (isAutoplay) {
				forecast_title.setText(title);
				forecast_title.requestFocus();
				for (int i = 0; i < fileItems.size(); i++) {
					if (fileItems.get(i).getTitle().equals(title)) {
						seekbar.setProgress(maxIndex - i - 1);
						fileItemIndex = maxIndex - i - 1;
						break;
					}
				}
			}
		}
	}

	/**
	 * 触发自动播放
	 */
	private void autoPlay() {
		// An empty load (maxIndex 0) returns before reversing, so isReversed stays false.
		if (fileItems != null) {
			if (maxIndex == 0) {
				return;
			}
			// subList(0, maxIndex) is a view, so the reversal reorders fileItems and list
			// themselves; isReversed lets a later stop undo it.
			List<FileItem> list = fileItems.subList(0, maxIndex);
			Collections.reverse(list);
			isReversed = true;
			if (mapTitleViewListener != null) {
				mapTitleViewListener.startPlay(list);
			}
		}
	}

	/**
	 * 恢复播放按钮图标
	 */
	public void stop() {
		// The icon is restored, the playing flags are cleared and the playback order is undone.
		forecast_play.setImageResource(R.drawable.forecast_play);
		isPlaying = 0;
		isAutoplay = false;
		if (seekbar != null) {
			seekbar.setEnabled(true);
		}
		// Restores the order only if it is still reversed, so calling stop twice does not flip it
		// back.
		if (isReversed && fileItems != null) {
			Collections.reverse(fileItems.subList(0, maxIndex));
			isReversed = false;
		}
	}

	/**
	 * Hides the second row, linearlayout2, which the slide animations also move.
	 */
	public void hideSeek() {
		this.linearLayout2.setVisibility(View.GONE);
	}

	public void showSeek() {
		this.linearLayout2.setVisibility(View.VISIBLE);
	}

	/**
	 * Changes only the tab colors; unlike set24HoursView, it neither saves the mode nor selects a
	 * menu group.
	 */
	public void set24HoursTextViewSelected() {
		tv_24hours.setTextColor(0xff00a6f3);
		tv_7day.setTextColor(0xffffffff);
	}

	public void set7dDayTextViewSelected() {
		tv_7day.setTextColor(0xff00a6f3);
		tv_24hours.setTextColor(0xffffffff);
	}

	/**
	 * Receives the list shown in the title popup and the group tapped in it.
	 */
	public interface ForecastSettingListener {
		void onSelectMenuGroup(List<MenuGroup> subMenuGroups, MenuGroup selectedSubMenuGroup);
	}

	public ForecastSettingListener getForecastSettingListener() {
		return forecastSettingListener;
	}

	public void setForecastSettingListener(ForecastSettingListener forecastSettingListener) {
		this.forecastSettingListener = forecastSettingListener;
	}
	/**
	 * Turns the arrow from 0° to 180° over 500ms, when the time list opens.
	 */
	private  void rotate1 () {

		// 第一个参数是指定要旋转的View，第二个参数是指定旋转的方式，第三个参数是可变长的数组，
		// 第一个参数是旋转的起点角度，第二个参数是结束角度。
		// 这段代码就是将箭头旋转180度。

		ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f)
				// 设置动画完成的时间
				.setDuration(500)
				.start();


	}
	/**
	 * Turns the arrow from 180° to 360°, when the time list closes, so it ends where rotate1
	 * started.
	 */
	private  void rotate2 () {

		// 第一个参数是指定要旋转的View，第二个参数是指定旋转的方式，第三个参数是可变长的数组，
		// 第一个参数是旋转的起点角度，第二个参数是结束角度。
		// 这段代码就是将箭头旋转180度。

		ObjectAnimator.ofFloat(arrow, "rotation", 180f, 360f)
				// 设置动画完成的时间
				.setDuration(500)
				.start();


	}
}
