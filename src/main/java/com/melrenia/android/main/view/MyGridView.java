package com.melrenia.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.ali.fixHelper;

public class MyGridView extends GridView {

	static {
		fixHelper.fixfunc(new int[]{21284, 21285, 21286, 21287});
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Declared public here, which widens the protected access of the inherited GridView method.
	 * Java allows this for overrides. The grid takes the height of all its rows, so it can sit in
	 * a ScrollView without scrolling itself.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
