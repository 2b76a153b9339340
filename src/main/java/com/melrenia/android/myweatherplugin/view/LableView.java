/*
 * Draws a row of evenly spaced text labels taken from the titles of a FileItem list, as for a time
 * axis. setData stores the list and asks for a redraw, and onSizeChanged caches the view's size.
 * onDraw then picks lableNum items that are list.size()/lableNum apart and cuts each title with
 * getLableName according to lableType. It draws each label at a horizontal position proportional
 * to that item's index. Nothing is drawn until setData has supplied a non-null list.
 */
package com.melrenia.android.myweatherplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.List;

public class LableView extends View {

	/**
	 * Values for setLableType: HOURS cuts the hour part out of each title, and DAY cuts the day
	 * part.
	 */
	public static final int HOURS = 1;
	public static final int DAY = 2;
	private int width;
	private int height;

	private int lableType = LableView.HOURS;
	/**
	 * Number of labels drawn. A list with fewer items than this draws nothing at all.
	 */
	private int lableNum = 4;

	private List<FileItem> list;

	private Paint paint;

	public LableView(Context context) {
		super(context);
		this.init(context, null);
	}

	public LableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}

	public LableView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Cached so that onDraw can map an item index to an x position.
		width = getWidth();
		height = getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (list == null) {
			return;
		}
		if (list.size() >= lableNum) {
			int dx = list.size() / lableNum;
			int rzero = list.size() % lableNum;
			// tnum always equals list.size(), so dlit is 0 and the first index is ceil(dx / 2), kept below dx.
			// With 24 items and 4 labels, dx is 6 and the indices are 3, 9, 15 and 21.
			int tnum = lableNum * dx + rzero;
			int dlit = tnum - list.size();
			float fszero = (dlit + dx) * 1.0f / 2f;
			// index of the first label, roughly in the middle of the first segment
			int szero = (int) Math.ceil(fszero);
			int zindex = 0;
			for (int i = 0; i < lableNum; i++) {
				if (i == 0) {
					// The first index is capped at dx - 1 so that it stays inside the first
					// segment. With 10 items, dx is 2 and the indices are 1, 3, 5 and 7, so the
					// last two items get no label.
					zindex = Math.min(szero, dx - 1);
				} else {
					zindex += dx;
				}
				FileItem fileItem = list.get(zindex);
				// x is the item's share of the list times the view width. With 10 items, index 1
				// lands at a tenth of the width.
				float xd = (float) (zindex * 1.0 / list.size() * width);
				String str = this.getLableName(fileItem);
				Rect rect = new Rect();
				paint.getTextBounds(str, 0, str.length(), rect);
				int dh = rect.height();
				// The text is shifted left by a quarter of its width, and its baseline sits at the
				// text's own height, so the labels hug the top edge.
				canvas.drawText(str, xd - paint.measureText(str) / 4, dh, paint);
			}
		}
	}

	private String getLableName(FileItem fileItem) {
		String lable = null;
		if (lableType == HOURS) {
			String title = fileItem.getTitle();
			// HOURS keeps the text after 日 up to and including 时, so a title holding 5日08时 gives
			// 08时. DAY keeps the text after 月 up to and including 日.
			lable = title.substring(title.indexOf("日") + 1,
					title.indexOf("时") + 1);
		} else if (lableType == DAY) {
			String title = fileItem.getTitle();
			lable = title.substring(title.indexOf("月") + 1,
					title.indexOf("日") + 1);
		}
		return lable;
	}

	private void init(Context context, AttributeSet attrs) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Paint text size is given in pixels and is not scaled by screen density.
		paint.setTextSize(24);
		paint.setColor(context.getResources().getColor(android.R.color.white));
	}

	public void setData(List<FileItem> flist) {
		this.list = flist;
		// postInvalidate can be called from any thread, and the redraw then reads the new list.
		postInvalidate();
	}

	public void setLableType(int lableType) {
		// No redraw is requested here, so the new type shows only on the next draw.
		this.lableType = lableType;
	}
}
