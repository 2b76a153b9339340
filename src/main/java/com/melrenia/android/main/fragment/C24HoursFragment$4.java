package com.melrenia.android.main.fragment;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener holding the fragment; onClick always runs on the UI thread.
 */
class C24HoursFragment$4 implements View.OnClickListener {

		C24HoursFragment this$0;

		static {
			fixHelper.fixfunc(new int[]{4592, 4593});
		}

		C24HoursFragment$4(C24HoursFragment fragment) {
			this.this$0 = fragment;
		}

		@Override
		native public void onClick(View v);
	}
