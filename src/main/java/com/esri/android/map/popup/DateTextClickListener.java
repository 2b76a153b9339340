package com.esri.android.map.popup;

import android.view.View;

import com.ali.fixHelper;

	/**
	 * Click listener of a {@link ArcGISEditAttributesAdapter.DateButtonOnClickListener}
	 * that keeps the clicked view.
	 */
	class DateTextClickListener implements View.OnClickListener {
		View view;
		ArcGISEditAttributesAdapter.DateButtonOnClickListener owner;

		static {
			fixHelper.fixfunc(new int[]{17183, 17184});
		}
		
		/**
		* Construct a DateTextClickListener.
		*
		*/
		DateTextClickListener(ArcGISEditAttributesAdapter.DateButtonOnClickListener owner, View view) {
			// Keeps the view given here separately from the view passed to onClick, together with
			// the owning DateButtonOnClickListener.
			super();
			this.view = view;
			this.owner = owner;
		}
		
		@Override
		public native void onClick(View v);
	}
