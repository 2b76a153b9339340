package com.melrenia.android.core.common;

import android.view.View;

import com.ali.fixHelper;

public class VioClickListener implements View.OnClickListener {

	private View.OnClickListener OnClickListener;

	/** Milliseconds before the view takes clicks again. */
	static final long CLICK_INTERVAL = 500;

	static {
		fixHelper.fixfunc(new int[]{5554, 5555});
	}

	/**
	 * Wraps another click listener. It is stored as given, so it may be null.
	 */
	public VioClickListener(View.OnClickListener OnClickListener) {
		this.OnClickListener = OnClickListener;
	}

	/**
	 * Guards against rapid repeated taps: the view stops taking clicks, the wrapped listener runs,
	 * and the view takes clicks again after CLICK_INTERVAL ms.
	 */
	@Override
	public void onClick(View v) {
		if (OnClickListener == null) {
			return;
		}
		v.setClickable(false);
		try {
			OnClickListener.onClick(v);
		} finally {
			v.postDelayed(new VioClickRunnable(this, v), CLICK_INTERVAL);
		}
	}
}
