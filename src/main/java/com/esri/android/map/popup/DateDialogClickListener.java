/*
 * Click handler bound to one ArcGISEditAttributesAdapter.DateButtonOnClickListener, which the
 * constructor stores as its only field, so each click it handles is tied to that date button
 * listener.
 */
package com.esri.android.map.popup;

import android.view.View;

import com.ali.fixHelper;

	/**
	 * Click listener of a {@link ArcGISEditAttributesAdapter.DateButtonOnClickListener}.
	 */
	class DateDialogClickListener implements View.OnClickListener {
		 ArcGISEditAttributesAdapter.DateButtonOnClickListener owner;

		static {
			fixHelper.fixfunc(new int[]{15758, 15759});
		}

		/**
		* Construct a DateDialogClickListener.
		*
		*/
		DateDialogClickListener(ArcGISEditAttributesAdapter.DateButtonOnClickListener owner) {
			this.owner = owner;
		}

		/*
		* (non-Javadoc)
		* @see android.view.View.OnClickListener#onClick(android.view.View)
		*/
		@Override
		public native void onClick(View v);
	}
