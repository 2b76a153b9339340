/*
 * Runs a map screen's title bar: it binds the title text, the previous, next, play and ranking
 * buttons, and reports user choices through MapTitleViewListener. Callers supply menu groups
 * through refreshMenuGroup and time-step file lists through setFileItems, which limits stepping
 * and playback to the first maxSize entries. Tapping the title opens a drop-down of menu groups or
 * of file items, depending on topIndex. Previous and next move one shared index with wrap-around.
 * Play hands the capped list to the listener, reversed in place when indexOrder is 1, and stopping
 * restores the order.
 */
package com.melrenia.android.myweatherplugin.view.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.view.DialogUtil;

import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for its own buttons and for the menu-group popup rows, so onClick
 * routes both kinds of click.
 */
public class MapTitleView implements OnClickListener{
    private static final int MAX_SIZE = 12;
    public View view;
    private TextView titleTv;
    private ImageButton preBt;
    private ImageButton nextBt;
    private ImageButton playBt;
    private ImageButton rankingBt;
    /**
     * 分组列表
     */
    private List<MenuGroup> menuGroups;
    private Context context;
    private PopupWindow popupWindow;
    //待选fileItems 列表
    private List<FileItem> fileItems;
    //当前选择fileItem
    private FileItem selectFileItem;
    //第二组数据中当前选择fileItem
    private FileItem selectFileItem2 = null;
    //当前选择fileItem位置索引
    private int fileItemIndex;
    //播放期数
    private int maxIndex;
    //正序或是逆序
    private int indexOrder = 0;

    /**
     * Chooses what the title drop-down lists: 1 means menu groups, 2 means file items.
     */
    public int topIndex = 1;
    //外部消息回调
    private MapTitleViewListener mapTitleViewListener;
    /**
     * 0 when idle and 1 while playing; the play button toggles it and stop resets it.
     */
    private int isPlaying = 0;
    //fileItems 是否已被 autoPlay 逆序
    private boolean isReversed = false;
    //播放期数
    private int maxSize = 12;
    private LinearLayout timeTitleLayout;

    /**
     * 第二组数据
     */
    private List<FileItem> fileItem2;

    /**
     * initView runs first because initListener dereferences the fields that initView fills.
     */
    public MapTitleView(View view, MapTitleViewListener mapTitleViewListener) {
        this.view = view;
        this.context = view.getContext();
        this.mapTitleViewListener = mapTitleViewListener;
        initView();
        initListener();
    }

    /**
     * 更新分组信息
     *
     * @param menuGroups
     */
    public void refreshMenuGroup(List<MenuGroup> menuGroups) {
        this.menuGroups = menuGroups;
        // Closes an open drop-down so it does not keep listing the old groups.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置fileitem相关数据
     *
     * @param fileItems 第一条线的数据
     * @param itemIndex 默认选择条目
     * @param fileItem2 第二组数据
     */
    public void setFileItems(List<FileItem> fileItems, int itemIndex, List<FileItem> fileItem2) {
        if (fileItems != null) {
            // Example: a list of 20 items with maxSize 12 gives maxIndex 12, and a list of 5 items
            // gives 5.
            maxIndex = maxSize;
            if (fileItems.size() < maxSize) {
                maxIndex = fileItems.size();
            }
            this.fileItemIndex = itemIndex;
            // An out-of-range itemIndex still becomes fileItemIndex, but selectFileItem keeps its
            // previous value.
            if (fileItemIndex > -1 && fileItemIndex < fileItems.size()) {
                this.selectFileItem = fileItems.get(fileItemIndex);
            }
        }
        if (fileItem2 != null) {
            // The same index picks from the second list, so the two lists stay paired by position.
            if (itemIndex > -1 && itemIndex < fileItem2.size()) {
                this.selectFileItem2 = fileItem2.get(itemIndex);
            }
            this.fileItem2 = fileItem2;
        } else {
            selectFileItem2 = null;
            this.fileItem2 = null;
        }
        this.fileItems = fileItems;
        // A newly set list starts unreversed, so a later stop does not reverse it.
        isReversed = false;

    }


    /**
     * 绑定界面控件
     */
    private void initView() {
        titleTv = (TextView) view.findViewById(R.id.txt_title);
        preBt = (ImageButton) view.findViewById(R.id.pre_bt);
        nextBt = (ImageButton) view.findViewById(R.id.next_bt);
        playBt = (ImageButton) view.findViewById(R.id.play_bt);
        rankingBt = (ImageButton) view.findViewById(R.id.statistics_bt);
        timeTitleLayout = (LinearLayout) view.findViewById(R.id.time_title_layout);
    }

    public void showRanking(MenuGroup group) {
        // The button shows only for the listed codes and only when showRank is "1"; showRank is
        // read only after a code has matched.
        if ((group != null && group.getCode() != null) && (group.getCode().equals("rain") || group.getCode().equals("wd") || group.getCode().equals("wind") || group.getCode().equals("AQI") || group.getCode().equals("PM") || group.getCode().equals("NK04") || group.getCode().equals("PM2.5M")) && group.getShowRank().equals("1")) {
            rankingBt.setVisibility(View.VISIBLE);
        } else {
            rankingBt.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        titleTv.setOnClickListener(this);
        preBt.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        playBt.setOnClickListener(this);
        // findViewById returns null when the layout has no view with that id.
        if (rankingBt != null) {
            rankingBt.setOnClickListener(this);
        }

    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        // Each button id has its own case; any other view is a row of the menu-group popup, which
        // carries its MenuGroup as its tag.
        switch (v.getId()) {
            case R.id.txt_title:
                showTitleList(menuGroups);
                break;
            case R.id.next_bt:
                // indexOrder 1 swaps what the next and previous buttons do.
                if (indexOrder == 0) {
                    nextFileItem();
                } else {
                    preFileItem();
                }
                break;
            case R.id.pre_bt:
                if (indexOrder == 0) {
                    preFileItem();
                } else {
                    nextFileItem();
                }
                break;
            case R.id.play_bt:
                // One button both plays and stops, and its icon follows isPlaying.
                if (isPlaying == 0) {
                    isPlaying = 1;
                    playBt.setImageResource(R.drawable.stop);
                    autoPlay();
                } else {
                    isPlaying = 0;
                    playBt.setImageResource(R.drawable.play);
                    if (mapTitleViewListener != null) {
                        if (fileItems != null) {
                            // subList is a view, so reverse reorders the first maxIndex entries of
                            // fileItems itself. This undoes the reversal autoPlay applied to this
                            // list when playback started.
                            List<FileItem> listsub = fileItems.subList(0, maxIndex);
                            if (isReversed) {
                                Collections.reverse(listsub);
                                isReversed = false;
                            }
                        }
                        mapTitleViewListener.stopPlay();
                    }
                }
                break;
            case R.id.statistics_bt:
                if (mapTitleViewListener != null) {
                    mapTitleViewListener.showRanking();
                }
                break;
            default:
                // The listener runs before the popup closes; a row with no tag only closes the
                // popup.
                MenuGroup item = (MenuGroup) v.getTag();
                if (item != null && mapTitleViewListener != null) {
                    mapTitleViewListener.selectMenuGroup(item);
                }
                dismissTitlePopupWindow();
                break;
        }
    }


    /**
     * 显示分组信息列表
     */
    public void showTitleList(List<MenuGroup> menuGroups) {
        timeTitleLayout.setVisibility(View.VISIBLE);
        // Any open popup is closed first, so two drop-downs never stack.
        dismissTitlePopupWindow();
        if (topIndex == 1) {
            if (menuGroups == null || menuGroups.isEmpty()) {
                return;
            }
            // The menu-group list is made 10dp narrower than the title.
            popupWindow = DialogUtil.showTitleListDialog(context, menuGroups, titleTv.getWidth() - UnitChange.dipToPx(10, context), this);
        } else if (topIndex == 2) {
            popupWindow = DialogUtil.showForcastDialogByFileItems(context, fileItems, titleTv.getWidth(), selectFileItemListener);
        }

        if (popupWindow != null) {
            // The popup is anchored under timeTitleLayout and shifted right by the title's offset
            // inside it plus 5dp, which lines the list up with the title.
            popupWindow.showAsDropDown(timeTitleLayout, (int) (titleTv.getX() - timeTitleLayout.getX() + UnitChange.dipToPx(5, context)), 0);
        }
    }

    public void dismissTitlePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 处理外部消息回调
     */
    public interface MapTitleViewListener {
        public void selectMenuGroup(MenuGroup group);

        /**
         * Callers pass the fileItems entry first and the second list's entry at the same index
         * second; the second one may be null.
         */
        public void selectFileitem(FileItem item, FileItem item2, int index);

        /**
         * The list passed is a subList view backed by fileItems, so reordering fileItems changes
         * what the listener sees.
         */
        public void startPlay(List<FileItem> fileItems);

        public void stopPlay();

        public void showRanking();
    }

    public OnClickListener selectFileItemListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            selectFileItem = (FileItem) v.getTag();
            // indexOf relies on FileItem equality. If the item is not found, fileItemIndex and
            // selectFileItem2 keep their old values, while selectFileItem still takes the tapped
            // item.
            int index = fileItems != null ? fileItems.indexOf(selectFileItem) : -1;
            if (index > -1) {
                fileItemIndex = index;
                selectFileItem2 = (fileItem2 != null && fileItem2.size() > index) ? fileItem2.get(index) : null;
            }
            dismissTitlePopupWindow();
            if (mapTitleViewListener != null) {
                mapTitleViewListener.selectFileitem(selectFileItem, selectFileItem2, fileItemIndex);
            }
        }
    };

    /**
     * Steps toward index 0 and wraps: with maxIndex 12, index 0 becomes 11.
     */
    private void nextFileItem() {
        if (fileItems == null || fileItems.isEmpty()) {
            return;
        }
        fileItemIndex = fileItemIndex - 1;
        if (fileItemIndex < 0) {
            fileItemIndex = maxIndex - 1;
        }
        FileItem item = null;
        // The second list may be absent or shorter, and the listener then gets null for it.
        if (fileItem2 != null && fileItem2.size() > fileItemIndex) {
            item = fileItem2.get(fileItemIndex);
        }
        FileItem item2 = fileItems.get(fileItemIndex);

        if (mapTitleViewListener != null) {
            mapTitleViewListener.selectFileitem(item2, item, fileItemIndex);
        }
    }

    /**
     * Steps toward maxIndex - 1 and wraps: with maxIndex 12, index 11 becomes 0.
     */
    public void preFileItem() {
        if (fileItems == null || fileItems.isEmpty()) {
            return;
        }
        fileItemIndex = fileItemIndex + 1;
        if (fileItemIndex > maxIndex - 1) {
            fileItemIndex = 0;
        }
        FileItem item = null;
        if (fileItem2 != null && fileItem2.size() > fileItemIndex) {
            item = fileItem2.get(fileItemIndex);
        }
        FileItem item2 = fileItems.get(fileItemIndex);

        if (mapTitleViewListener != null) {
            mapTitleViewListener.selectFileitem(item2, item, fileItemIndex);
        }
    }


    public void selectTitle(String title) {
        if (menuGroups != null && menuGroups.size() > 0) {
            // The text size depends on the first group's code: 12 for "rain", 14 otherwise.
            if (menuGroups.get(0).getCode().equals("rain")) {
                titleTv.setTextSize(12);
            } else {
                titleTv.setTextSize(14);
            }
        }

        titleTv.setText(title);
        titleTv.requestFocus();
    }

    private void autoPlay() {
        if (fileItems != null && fileItems.size() > 0) {
            // This local maxIndex is recomputed from the current list size and hides the field of
            // the same name.
            int maxIndex = fileItems.size() < maxSize ? fileItems.size() : maxSize;
            List<FileItem> listsub = fileItems.subList(0, maxIndex);
            // Reversing the subList view reorders fileItems in place. The stop branch of onClick
            // or stop() reverses it back.
            if (indexOrder == 1) {
                Collections.reverse(listsub);
                isReversed = true;
            }
            if (mapTitleViewListener != null) {
                mapTitleViewListener.startPlay(listsub);
            }
        }
    }

    /**
     * Resets the icon and the playing state, so the next press starts playback, and undoes the
     * reversal autoPlay applied.
     */
    public void stop() {
        // Uses the maxIndex field that setFileItems set, with the same bound that autoPlay
        // reversed.
        if (isReversed) {
            Collections.reverse(fileItems.subList(0, maxIndex));
            isReversed = false;
        }
        isPlaying = 0;
        playBt.setImageResource(R.drawable.play);
    }

    /**
     * Shows or hides the time bar. Whatever the state, all four buttons are set visible, and
     * hiding the bar also closes the popup.
     */
    public void setTimeTitleLayout(int state) {
        if (timeTitleLayout != null) {
            timeTitleLayout.setVisibility(state);
            preBt.setVisibility(View.VISIBLE);
            nextBt.setVisibility(View.VISIBLE);
            playBt.setVisibility(View.VISIBLE);
            rankingBt.setVisibility(View.VISIBLE);
        }
        if (state == View.GONE) {
            dismissTitlePopupWindow();
        }
    }

    /**
     * 设置列表顺序
     *
     * @param indexOrder
     */
    public void setIndexOrder(int indexOrder) {
        // The value is read on each button press and when play starts. A list that autoPlay
        // already reversed is restored by stop, whatever the order is by then.
        this.indexOrder = indexOrder;
    }

    public void showBottomArrow() {
        Drawable newtip2 = context.getResources().getDrawable(R.drawable.arrow_bottom);
        // setCompoundDrawables draws nothing unless the drawable has bounds, which is why the
        // bounds are set first.
        newtip2.setBounds(0, 0, newtip2.getMinimumWidth(), newtip2.getIntrinsicHeight());
        titleTv.setCompoundDrawables(null, null, null, newtip2);
    }

    public void dismissBottomArrow() {
        titleTv.setCompoundDrawables(null, null, null, null);
    }

    public void changeText(String text) {
        titleTv.setText(text);
    }

    public void showplay() {
        playBt.setVisibility(View.VISIBLE);
    }

    public void dismissplay() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        playBt.setVisibility(View.INVISIBLE);
    }
}
