/*
 * Focus handler for one attribute edit text: the constructor binds the adapter, the edit text and
 * its field name, and onFocusChange is then told which view changed and whether it gained or lost
 * focus.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;

	/**
	 * Focus change listener of an attribute edit text.
	 */
	class FocusChangeListener implements View.OnFocusChangeListener {
		EditText editText;
		String fieldName;
		ArcGISEditAttributesAdapter adapter;

		static {
			fixHelper.fixfunc(new int[]{18705, 18706});
		}
		
		/**
		* Construct a FocusChangeListener.
		*
		*/
		FocusChangeListener(ArcGISEditAttributesAdapter adapter, EditText editText, String fieldName) {
			this.adapter = adapter;
			this.editText = editText;
			this.fieldName = fieldName;
		}

		/*
		* (non-Javadoc)
		* @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View,
		* boolean)
		*/
		@Override
		public native void onFocusChange(View v, boolean hasFocus);

	}
