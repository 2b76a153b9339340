/*
 * Item selection handler for one attribute spinner: the constructor binds the adapter, the
 * spinner, the popup info and the field name, and the selection callbacks share that state with
 * the initialized flag and selectedPosition. DialogClickListener and DialogKeyListener each keep
 * one of these listeners as their owner.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.ali.fixHelper;
import com.esri.android.map.ags.ArcGISPopupInfo;

	/**
	 * Listener of the item selection of an attribute spinner.
	 */
	 class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
		private boolean initialized;
		 int selectedPosition;
		 String fieldName;
		 ArcGISPopupInfo popupInfo;
		 ArcGISEditAttributesAdapter adapter;
		 Spinner spinner;

		static {
			fixHelper.fixfunc(new int[]{18832, 18833, 18834});
		}

		 /**
    		 * Construct a SpinnerSelectionListener.
    		 *
    		 */
		SpinnerSelectionListener(ArcGISEditAttributesAdapter adapter, Spinner spinner, ArcGISPopupInfo popupInfo, String fieldName) {
			// Each new listener starts uninitialized, and selectedPosition keeps its default of 0
			// until a callback sets it.
			initialized = false;
			this.adapter = adapter;
			this.fieldName = fieldName;
			this.spinner = spinner;
			this.popupInfo = popupInfo;
		}

		/*
		* (non-Javadoc)
		* @see
		* android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView
		* , android.view.View, int, long)
		*/
		@Override
		public native void onItemSelected(AdapterView<?> parent, View v, int position, long id);

		/*
		* (non-Javadoc)
		* @see
		* android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView
		* )
		*/
		@Override
		public native void onNothingSelected(AdapterView<?> parent);

	}
