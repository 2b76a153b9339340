/*
 * Drives the map's title bar: a title text that opens a drop-down list, previous and next buttons
 * that step through file items, a play button that toggles automatic playback, and a ranking
 * button shown for some menu codes. Callers supply menu groups through refreshMenuGroup, and the
 * file list with a starting index through setFileItems. User actions go back out through
 * MapTitleViewListener. The field topIndex picks which list the title drop-down shows. The field
 * indexOrder swaps the direction of the step buttons and reverses the played list. Wrap-around in
 * stepping and the played list are both bounded by the first maxSize items.
 */
package com.melrenia.android.i_forecast.view.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.i_forecast.view.DialogUtil;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.Collections;
import java.util.List;

public class MapTitleView implements OnClickListener {

	private int fileItemIndex;
	public View view;
	private ImageButton rankingBt;

	private List<MenuGroup> menuGroups;
	private TextView titleTv;

	private FileItem selectFileItem;

	private PopupWindow popupWindow;

	private ImageButton preBt;

	private ImageButton nextBt;

	private ImageButton playBt;

	private Context context;

	/**
	 * 0 keeps the buttons' natural mapping, and any other value swaps pre and next in onClick.
	 * Only 1 makes playback reverse the list.
	 */
	private int indexOrder = 0;

	private LinearLayout timeTitleLayout;

	private List<FileItem> fileItems;

	private MapTitleViewListener mapTitleViewListener;

	/**
	 * 1 makes the title drop-down list menu groups, and 2 makes it list file items.
	 */
	public int topIndex = 1;

	/**
	 * 0 when idle and 1 while playback runs. The play button toggles it and stop() resets it.
	 */
	private int isPlaying = 0;

	private int maxSize = 6;

	/**
	 * Number of items that stepping cycles over: the smaller of the list size and maxSize, set in
	 * setFileItems. For example, 4 items give 4 and 10 items give 6.
	 */
	private int maxIndex;

	private static final int MAX_SIZE = 6;

	public MapTitleView(View view, MapTitleViewListener mapTitleViewListener) {
		super();
		this.view = view;
		context = view.getContext();
		this.mapTitleViewListener = mapTitleViewListener;
		initView();
		initListener();
	}

	public void refreshMenuGroup(List<MenuGroup> menuGroups) {
		this.menuGroups = menuGroups;
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}
	}
	

	/**
	 * maxIndex and the index are updated only for a non-null list. When the index is out of range,
	 * selectFileItem keeps its previous value.
	 */
	public void setFileItems(List<FileItem> fileItems,int fileItemIndex) {
		if (fileItems!=null) {
			 maxIndex = maxSize;
			if(fileItems.size() < maxSize){
				maxIndex = fileItems.size();
			}
			this.fileItemIndex=fileItemIndex;
			if(fileItemIndex > -1 && fileItemIndex< fileItems.size())
			{
				selectFileItem = fileItems.get(fileItemIndex);
			}
			
		}
		this.fileItems = fileItems;
	}

	private void initView() {
		titleTv = (TextView) view.findViewById(R.id.txt_title);
		preBt = (ImageButton) view.findViewById(R.id.pre_bt);
		nextBt = (ImageButton) view.findViewById(R.id.next_bt);
		playBt = (ImageButton) view.findViewById(R.id.play_bt);
		rankingBt = (ImageButton) view.findViewById(R.id.statistics_bt);
		timeTitleLayout = (LinearLayout) view.findViewById(R.id.time_title_layout);
	}

	/**
	 * The ranking button is visible only for the codes rain, wd and wind. A null group or null
	 * code hides it.
	 */
	public void showRanking(MenuGroup menuGroup) {
		if (menuGroup != null && menuGroup.getCode() != null) {
			if (menuGroup.getCode().equals("rain") || menuGroup.getCode().equals("wd") || menuGroup.getCode().equals("wind")) {
				rankingBt.setVisibility(View.VISIBLE);
			} else {
				rankingBt.setVisibility(View.GONE);
			}
		} else {
			rankingBt.setVisibility(View.GONE);
		}
	}


	private void initListener() {
		titleTv.setOnClickListener(this);
		preBt.setOnClickListener(this);
		nextBt.setOnClickListener(this);
		playBt.setOnClickListener(this);
		if (rankingBt != null) {
			rankingBt.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Views that reach default are expected to carry a MenuGroup tag. A null tag only
		// dismisses the popup.
		switch (v.getId()) {
		case R.id.play_bt:
			// Switching to playing swaps the icon to stop before autoPlay hands the list to the
			// listener.
			if (isPlaying == 0) {
				isPlaying = 1;
				playBt.setImageResource(R.drawable.stop);
				autoPlay();
			} else {
				isPlaying = 0;
				playBt.setImageResource(R.drawable.play);
				stopAutoPlay();
			}
			break;
		case R.id.pre_bt:
			// With indexOrder 0 the pre button calls preFileItem, which moves the index up.
			// Otherwise the two directions are swapped.
			if (indexOrder == 0) {
				preFileItem();
			} else {
				nextFileItem();
			}

			break;
		case R.id.next_bt:
			if (indexOrder == 0) {
				nextFileItem();
			} else {
				preFileItem();
			}
			break;

		case R.id.txt_title:
			showTitleList(menuGroups);
			break;
		default:
			MenuGroup menuGroup = (MenuGroup) v.getTag();
			if (menuGroup != null && mapTitleViewListener != null) {
				mapTitleViewListener.selectMenuGroup(menuGroup);

			}
			dismissTitlePopupWindow();
			break;
		}

	}

	/**
	 * 显示标题列表
	 * 
	 * @param menuGroups
	 *            标题列表
	 */
	public void showTitleList(List<MenuGroup> menuGroups) {
		timeTitleLayout.setVisibility(View.VISIBLE);
		// Dismissing first makes a repeated tap on the title replace the popup rather than stack a
		// second one.
		dismissTitlePopupWindow();
		// Menu mode narrows the popup by 10 dp and returns early on an empty list. File mode uses
		// the full title width.
		if (topIndex == 1) {
			if (menuGroups == null || menuGroups.isEmpty())
				return;
			popupWindow = DialogUtil.showTitleListDialog(context, menuGroups, (titleTv.getWidth() - UnitChange.dipToPx(10, context)), this);
		} else if (topIndex == 2) {

			popupWindow = DialogUtil.showForcastDialogByFileItems(context, fileItems, titleTv.getWidth(), selectFileItemListener);
		}
		if (popupWindow != null) {
			// The x offset aligns the popup with the title's left edge relative to the layout,
			// plus 5 dp.
			popupWindow.showAsDropDown(timeTitleLayout, (int) (titleTv.getX() - timeTitleLayout.getX() + UnitChange.dipToPx(5, context)), 0);

		}
	}

	public void dismissTitlePopupWindow() {
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}

	}

	/**
	 * Moves the index down with wrap-around: with maxIndex 6, index 0 becomes -1 and then 5. The
	 * item goes to the listener but is not stored in selectFileItem.
	 */
	private void nextFileItem() {
		if(fileItems==null || fileItems.isEmpty()){
			return;
		}
		fileItemIndex--;
		if (fileItemIndex < 0)
			fileItemIndex = (maxIndex-1);
		FileItem item = fileItems.get(fileItemIndex);
		if (mapTitleViewListener != null) {
			mapTitleViewListener.selectFileitem(item);
		}
	}

	/**
	 * Moves the index up and wraps past maxIndex-1 back to 0: with maxIndex 4, index 3 becomes 0.
	 */
	public void preFileItem() {
		if(fileItems==null || fileItems.isEmpty()){
			return;
		}
		fileItemIndex++;
		if (fileItemIndex > (maxIndex-1))
			fileItemIndex = 0;
		FileItem item = fileItems.get(fileItemIndex);
		if (mapTitleViewListener != null) {
			mapTitleViewListener.selectFileitem(item);
		}
	}

	public void changeText(String timeText) {
	}
	
	public void selectTitle(String text){
		titleTv.setText(text);
		titleTv.requestFocus();
	}

	public interface MapTitleViewListener {
		void selectMenuGroup(MenuGroup menuGroup);

		void selectFileitem(FileItem fileItem);
		
		void startPlay(List<FileItem> fileItems) ;
		
		void stopPlay();
	};

	/**
	 * Click handler for the file-item popup rows, each of which must carry a FileItem tag. The
	 * index is updated only when the item is found in the list, so stepping continues from the
	 * tapped item.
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
	 * subList is a view, so Collections.reverse with indexOrder 1 reverses the leading items of
	 * fileItems itself, and that order persists. For example, with 8 items and maxSize 6, items 0
	 * to 5 are reversed and passed to startPlay.
	 */
	private void autoPlay() {
		if (fileItems != null && fileItems.size()>0) {
			int size = maxSize;
			if (fileItems.size() < maxSize) {
				size = fileItems.size();
			}
			List<FileItem> sublitList =  fileItems.subList(0, size);

			if(indexOrder==1){
				Collections.reverse(sublitList);  
			}
			if (mapTitleViewListener != null) {
				for(int i=0;i<sublitList.size();i++){
					Log.e("playfileite,", new Gson().toJson(sublitList.get(i)));
				}
				mapTitleViewListener.startPlay(sublitList);
			}
		}

	}

	/**
	 * Reverses the same leading range once more when indexOrder is 1, then asks the listener to
	 * stop. With a null or empty list it does nothing, not even notify the listener.
	 */
	private void stopAutoPlay() {
		if (fileItems != null && fileItems.size()>0) {
			int size = maxSize;
			if (fileItems.size() < maxSize) {
				size = fileItems.size();
			}
			List<FileItem> sublitList =  fileItems.subList(0, size);
			if(indexOrder==1){
				Collections.reverse(sublitList);  
			}
			if (mapTitleViewListener != null) {
				
				mapTitleViewListener.stopPlay();
			}
		}
	}
	/**
	 * Resets the play state and icon without calling the listener. If it was playing with
	 * indexOrder 1, the leading range of fileItems is reversed once more.
	 */
	public void stop(){
		if (isPlaying == 1 && indexOrder == 1 && fileItems != null) {
			Collections.reverse(fileItems.subList(0, Math.min(fileItems.size(), maxSize)));
		}
		 isPlaying = 0;
		 playBt.setImageResource(R.drawable.play);
	}

	/**
	 * Takes a View visibility constant despite the parameter name.
	 */
	public void setTimeTitleLayout(int gone) {
		if (timeTitleLayout != null) {
			timeTitleLayout.setVisibility(gone);
		}
	}

	public void setIndexOrder(int indexOrder) {
		this.indexOrder = indexOrder;
	}
	
	/**
	 * setCompoundDrawables needs the drawable's bounds set first, hence setBounds; the arrow is
	 * drawn below the title text.
	 */
	public void showBottomArrow() {
	      Drawable drawableDown =context.getResources().getDrawable(R.drawable.arrow_bottom);
	      drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getIntrinsicHeight());
	      titleTv.setCompoundDrawables(null, null, null, drawableDown);
	}
	
	public void dismissBottomArrow(){
		titleTv.setCompoundDrawables(null, null, null, null);
	}
	
}
