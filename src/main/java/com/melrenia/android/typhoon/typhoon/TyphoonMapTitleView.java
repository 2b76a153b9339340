/*
 * Drives the title bar above the typhoon map and reports every choice to a MapTitleViewListener.
 * Tapping the title opens a popup chosen by topIndex: menu groups, forecast file items or typhoon
 * tracks. The previous and next buttons step with wrap-around through at most the first five file
 * items. The play button hands the same leading items to the listener. setFileItems should run
 * before stepping or playing, because it sets the item list, the current index and the step range
 * that both buttons and the file popup share.
 */
package com.melrenia.android.typhoon.typhoon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.typhoon.domain.TyphoonLineItem;
import com.melrenia.android.typhoon.view.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TyphoonMapTitleView implements OnClickListener {
    public View view;
    private Context context;
    private TextView titleTv;
    private ImageButton preBt, nextBt, playBt;
    private MapTitleViewListener mapTitleViewListener;
    /**
     * 排序标识，为 1 时前后切换与播放顺序反向
     */
    private int indexOrder = 0;
    private List<MenuGroup> menuGroups;
    private PopupWindow popupWindow;
    private List<FileItem> fileItems;
    private List<TyphoonLineItem> typhoonLineItems;
    /**
     * Picks the popup that the title opens: 1 for menu groups, 2 for file items, 3 for typhoon
     * tracks.
     */
    public int topIndex = 1;
    private LinearLayout timeTitleLayout;
    private FileItem selectFileItem;
    /**
     * Index into fileItems of the item now shown; setFileItems, the step methods and
     * selectFileItemListener all move it.
     */
    private int fileItemIndex;
    /**
     * 0 when idle, 1 while playing; the play button and stop() change it.
     */
    private int isPlaying = 0;
    //自动播放的最大张数
    private int maxSize = 5;
    /**
     * Size of the stepping cycle: the smaller of the list size and 5, so 8 items give 5 and 3 give
     * 3. Only setFileItems sets it.
     */
    private int maxIndex;
    private boolean isSelectTyphoon;
    /**
     * Typhoons the user has ticked. It is built on the first checkbox toggle and then edited in
     * place.
     */
    private List<TyphoonLineItem> selectTyphoonLineItems;

    public interface MapTitleViewListener {
        void selectMenuGroup(MenuGroup menuGroup);

        void selectFileitem(FileItem fileItem);

        void startPlay(List<FileItem> fileItems);

        void stopPlay();

        void selectTyphoons(List<TyphoonLineItem> typhoonLineItems);
    }

    public TyphoonMapTitleView(View view, MapTitleViewListener mapTitleViewListener) {
        this.view = view;
        this.context = view.getContext();
        this.mapTitleViewListener = mapTitleViewListener;
        initView();
        initListener();
    }

    /**
     * 刷新菜单组件
     */
    public void refreshMenuGroup(List<MenuGroup> menuGroups) {
        this.menuGroups = menuGroups;
        //如果下来按钮已经展示则先消失
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * A null list clears fileItems but leaves the index and step range as they were. An index
     * outside the list keeps the previous selectFileItem.
     */
    public void setFileItems(List<FileItem> fileItems, int fileItemIndex) {
        if (fileItems != null) {
            //最多只取前五个
            maxIndex = 5;
            if (fileItems.size() < 5) {
                maxIndex = fileItems.size();
            }
            this.fileItemIndex = fileItemIndex;
            if (fileItemIndex > -1 && fileItemIndex < fileItems.size()) {
                this.selectFileItem = fileItems.get(fileItemIndex);
            }
        }
        this.fileItems = fileItems;
    }

    private void initView() {
        titleTv = (TextView) view.findViewById(R.id.txt_title);
        this.preBt = (ImageButton) view.findViewById(R.id.pre_bt);
        this.nextBt = (ImageButton) view.findViewById(R.id.next_bt);
        this.playBt = (ImageButton) view.findViewById(R.id.play_bt);
        this.timeTitleLayout = (LinearLayout) view.findViewById(R.id.time_title_layout);
    }

    /**
     * 去除下拉尖头
     */
    public void removeBottomArrow() {
        titleTv.setCompoundDrawables(null, null, null, null);
    }

    public void dismissArrow() {
        preBt.setVisibility(View.INVISIBLE);
        nextBt.setVisibility(View.INVISIBLE);
    }

    public void showArrow() {
        preBt.setVisibility(View.VISIBLE);
        nextBt.setVisibility(View.VISIBLE);
        final Drawable arrow = context.getResources().getDrawable(R.drawable.arrow_bottom);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getIntrinsicHeight());
        titleTv.setCompoundDrawables(null, null, null, arrow);
    }

    private void initListener() {
        titleTv.setOnClickListener(this);
        preBt.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        playBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_title) {//查看下拉菜单
            showTitleList(menuGroups);
        } else if (id == R.id.pre_bt) {//上一张按钮
            // When indexOrder is 1 the two buttons swap directions, so stepping matches the
            // reversed play order.
            if (indexOrder == 0) {
                preFileItem();
            } else {
                nextFileItem();
            }
        } else if (id == R.id.next_bt) {//下一张按钮
            if (indexOrder == 0) {
                nextFileItem();
            } else {
                preFileItem();
            }
        } else if (id == R.id.play_bt) {//自动播放按钮
            if (isPlaying == 0) {
                isPlaying = 1;
                playBt.setImageResource(R.drawable.stop);
                autoPlay();
            } else {
                isPlaying = 0;
                playBt.setImageResource(R.drawable.play);
                if (null != mapTitleViewListener) {
                    mapTitleViewListener.stopPlay();
                }
            }
        } else {
            // Any other view clicked here is a row of the menu-group popup, because showTitleList
            // passes this object as that popup's listener. The row carries its MenuGroup as the
            // tag.
            MenuGroup menuGroup = (MenuGroup) v.getTag();
            if (null != menuGroup && mapTitleViewListener != null) {
                mapTitleViewListener.selectMenuGroup(menuGroup);
            }
            dismissTitlePopupWindow();
        }
    }

    /**
     * Any popup already open is dismissed first, so only one shows at a time. The menu-group case
     * returns before showing anything when there are no groups, but the time layout has already
     * been made visible.
     */
    public void showTitleList(List<MenuGroup> menuGroups) {
        timeTitleLayout.setVisibility(View.VISIBLE);
        dismissTitlePopupWindow();
        if (topIndex == 1) {

            if (menuGroups == null || menuGroups.isEmpty()) return;

            // The popup is 10dp narrower than the title.
            popupWindow = DialogUtil.showTitleListDialog(context,
                    menuGroups, titleTv.getWidth()
                            - UnitChange.dipToPx(10, context), this);
        } else if (topIndex == 2) {
            //文件列表的头部下拉菜单
            popupWindow = DialogUtil.showForcastDialogByFileItems(context, fileItems,
                    titleTv.getWidth(), selectFileItemListener);

        } else if (topIndex == 3) {
            popupWindow = DialogUtil.showTyphoonDialog(context, typhoonLineItems,
                    titleTv.getWidth(), onSelectTyphoonListener);
        }

        if (popupWindow != null) {
            // Shifts the popup so its left edge sits 5dp right of the title's left edge, measured
            // within timeTitleLayout.
            popupWindow.showAsDropDown(timeTitleLayout, (int) (titleTv.getX() -
                    timeTitleLayout.getX() + UnitChange.dipToPx(5, context)), 0);
        }
    }

    public void dismissTitlePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Steps toward lower indexes and wraps from 0 to maxIndex - 1; with five items, 0 becomes 4.
     * The listener decides what the new item shows.
     */
    private void nextFileItem() {
        if (fileItems == null || fileItems.isEmpty()) return;

        fileItemIndex--;
        if (fileItemIndex < 0) {
            fileItemIndex = maxIndex - 1;
        }
        FileItem fileItem = fileItems.get(fileItemIndex);
        if (mapTitleViewListener != null) {
            mapTitleViewListener.selectFileitem(fileItem);
        }
    }

    /**
     * Steps toward higher indexes and wraps from maxIndex - 1 to 0; with five items, 4 becomes 0.
     */
    public void preFileItem() {
        if (fileItems == null || fileItems.isEmpty()) return;
        fileItemIndex++;
        if (fileItemIndex > maxIndex - 1) {
            fileItemIndex = 0;
        }
        FileItem fileItem = fileItems.get(fileItemIndex);
        if (mapTitleViewListener != null) {
            mapTitleViewListener.selectFileitem(fileItem);
        }
    }

    public void selectTitle(String title) {
        titleTv.setText(title);
        titleTv.requestFocus();
    }

    /**
     * Handles a row of the file popup, whose tag is the FileItem. It moves fileItemIndex to that
     * item's position so later steps continue from there, but only if the item is in fileItems.
     */
    public OnClickListener selectFileItemListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            selectFileItem = (FileItem) v.getTag();
            int index = fileItems != null ? fileItems.indexOf(selectFileItem) : -1;
            if (index > -1) {
                fileItemIndex = index;
            }
            dismissTitlePopupWindow();
            if (mapTitleViewListener != null) {
                mapTitleViewListener.selectFileitem(selectFileItem);
            }
        }
    };

    /**
     * Handles a checkbox in the typhoon popup; clicks on any other view are ignored.
     */
    public OnClickListener onSelectTyphoonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!(v instanceof CheckBox)) return;
            TyphoonLineItem typhoonLineItem = (TyphoonLineItem) v.getTag();
            if (mapTitleViewListener != null) {
                CheckBox checkBox = (CheckBox) v;
                if (selectTyphoonLineItems == null) {
                    // The first toggle starts from a copy of every track, so all begin selected.
                    // typhoonLineItems must therefore be set before then. The item's checked flag
                    // and the list are then kept in step.
                    selectTyphoonLineItems = new ArrayList<>(typhoonLineItems);
                }
                if (checkBox.isChecked()) {
                    typhoonLineItem.setChecked(true);
                    selectTyphoonLineItems.add(typhoonLineItem);
                } else {
                    typhoonLineItem.setChecked(false);
                    selectTyphoonLineItems.remove(typhoonLineItem);
                }

                mapTitleViewListener.selectTyphoons(selectTyphoonLineItems);
            }
        }
    };

    private void autoPlay() {
        if (fileItems != null && fileItems.size() > 0) {
            int size = 0;
            // Takes the smaller of the list size and maxSize; with 8 items, 5 are played.
            if (fileItems.size() < maxSize) {
                size = fileItems.size();
            } else {
                size = maxSize;
            }
            // Copying the sublist lets the reverse below leave fileItems and its order untouched.
            List<FileItem> fileList = new ArrayList<>(fileItems.subList(0, size));

            if (indexOrder == 1) {
                //反转播放顺序
                Collections.reverse(fileList);
            }
            if (mapTitleViewListener != null) {
                mapTitleViewListener.startPlay(fileList);
            }
        }
    }

    /**
     * Unlike the play button's stop branch, this does not call stopPlay on the listener.
     */
    public void stop() {
        // Resets the icon and the playing state.
        isPlaying = 0;
        playBt.setImageResource(R.drawable.play);
    }

    public void setTimeTitleLayout(int visible) {
        if (timeTitleLayout != null) {
            timeTitleLayout.setVisibility(visible);
        }
    }

    public void setIndexOrder(int indexOrder) {
        this.indexOrder = indexOrder;
    }

    public boolean isSelectTyphoon() {
        return isSelectTyphoon;
    }

    public void setSelectTyphoon(boolean selectTyphoon) {
        isSelectTyphoon = selectTyphoon;
    }

    public List<TyphoonLineItem> getTyphoonLineItems() {
        return typhoonLineItems;
    }

    public void setTyphoonLineItems(List<TyphoonLineItem> typhoonLineItems) {
        this.typhoonLineItems = typhoonLineItems;
    }
}
