package com.esri.android.map.popup;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ali.fixHelper;
import com.esri.core.map.Domain;
import com.esri.core.map.RangeDomain;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Attributes adapter that shows editable views for the attribute values of a
 * popup and can check whether the entered values are valid.
 */
public class ArcGISEditAttributesAdapter extends 
	ArcGISAttributesAdapter implements PopupValid {
	
	public int mDateTimeViewId;
	AtomicInteger viewIdCounter;

	static {
		fixHelper.fixfunc(new int[]{2608, 2609, 2610, 2611, 2612, 2613, 2614, 2615, 2616, 2617});
	}

	/**
	 * Only hands the context and popup to the superclass; no field declared in this class is set
	 * here.
	 */
	public ArcGISEditAttributesAdapter(Context context, Popup popup) {
		super(context, popup);
	}

	/**
	 * Sets up an edit text of an attribute that has a domain.
	 */
	private native void setDomainBehavior(EditText editText, String fieldName, int fieldType, int index, Domain domain);

	/**
	 * Sets up a spinner of an attribute.
	 */
	private native void setSpinnerBehavior(Spinner spinner, String fieldName);

	@Override
	protected native ViewGroup createDefaultLayout(ArcGISAttributesAdapter.FIELD_TYPE fieldType);

	public native Map<String, Object> getAttributes();

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);

	@Override
	public native void refresh();

	protected native void setBehavior(EditText editText, String fieldName, int fieldType, int index);

	protected native void setRequiredState(View view, boolean required);
	
	/**
	 * Implemented by DefaultAttributeValueEditText, RequiredButton and RequiredSpinner, so one
	 * required flag can be set and read on edit texts, buttons and spinners alike.
	 */
	public interface Required {
		public void setRequiredState(boolean required);
		 
		public boolean getRequiredState();
	}
	
	/**
	 * Layout holding a date picker and a time picker.
	 */
	private class DateTimeLayout extends LinearLayout {

		/**
		 * The pickers are public and are not created by the constructor, so whoever builds this
		 * layout has to assign them before use.
		 */
		public DatePicker datePicker;
		public TimePicker timePicker;
		ArcGISEditAttributesAdapter adapter;

		static {
			fixHelper.fixfunc(new int[]{13842, 1});
		}

		public DateTimeLayout(Context context) {
			super(context);
		}
	}

	/**
	 * An AttributeTextWatcher.
	 */
	private abstract class AttributeTextWatcher implements TextWatcher {
	    int lastIndex = 0;
		protected EditText editText;
		private String attributeName;
		/**
		 * Starts false, so edits are handled from the first change unless a subclass sets the
		 * flag.
		 */
		private boolean ignoreChanges = false;
	    ArcGISEditAttributesAdapter adapter;

		static {
			fixHelper.fixfunc(new int[]{14097, 14098, 14099, 14100});
		}

		/**
		 * The abstract class leaves afterTextChanged to its subclasses, one for plain text and one
		 * for range domains. The lastIndex default of 0 is always overwritten here by the caller's
		 * value.
		 */
		public AttributeTextWatcher(EditText editText, String attrName, int lastIndex) {
			this.editText = editText;
			attributeName = attrName;
			this.lastIndex = lastIndex;
		}

		@Override
		public native void onTextChanged(CharSequence s, int start, int before,
				int count);

		@Override
		public native void beforeTextChanged(CharSequence s, int start, int count,
				int after);

		protected native void setAttributeName(String name);

	}

	/**
	 * Text watcher of an attribute without a range domain.
	 */
	private class TextAttributeWatcher extends AttributeTextWatcher {
		ArcGISEditAttributesAdapter owner;

		static {
			fixHelper.fixfunc(new int[]{14901, 14902});
		}

		public TextAttributeWatcher(EditText editText, String attrName, int lastIndex) {
			super(editText, attrName, lastIndex);
		}

		@Override
		public native void afterTextChanged(Editable s);
	}

	/**
	 * Text watcher of an attribute with a range domain.
	 */
	private class RangeAttributeWatcher extends AttributeTextWatcher {
		/**
		 * Left null by the constructor and must be assigned separately.
		 */
		RangeDomain rangeDomain;
		ArcGISEditAttributesAdapter owner;

		static {
			fixHelper.fixfunc(new int[]{13648, 13649});
		}

		public RangeAttributeWatcher(EditText editText, String attrName, int lastIndex) {
			super(editText, attrName, lastIndex);
		}

		@Override
		public native void afterTextChanged(Editable s);
	}

	/**
	 * Default edit text of an attribute value that can be marked as required.
	 */
	protected class DefaultAttributeValueEditText extends
			EditText implements ArcGISPopupStyle.IPopupStylable, ArcGISEditAttributesAdapter.Required {

		EditTextBackgroundDrawable background;
		ArcGISEditAttributesAdapter owner;

		static {
			fixHelper.fixfunc(new int[]{1020, 1021, 1022, 1023, 1024});
		}
	    
		/**
		 * Construct a DefaultAttributeValueEditText.
		 *
		 */
	    public DefaultAttributeValueEditText(Context context) {
	        super(context);
	        // The drawable is also kept in a field after it becomes the background. State held on
	        // it, such as isFocused or its paint, therefore belongs to this one view. Sharing an
	        // instance between views would mix their states.
	        background = new EditTextBackgroundDrawable();
            this.setBackgroundDrawable(background);
	    }
	    
		/*
		* (non-Javadoc)
		* @see
		* com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable#getRegisteredStyle()
		*/
		@Override
		public native Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle();

		/*
		* (non-Javadoc)
		* @see
		* com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable#applyStyle(com.esri.android
		* .map.popup.ArcGISPopupStyle, com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT)
		*/
		@Override
		public native void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT e);

		/*
		* (non-Javadoc)
		* @see com.esri.android.map.popup.ArcGISEditAttributesAdapter.Required#setRequiredState(boolean)
		*/
		@Override
		public native void setRequiredState(boolean required);

		/*
		* (non-Javadoc)
		* @see com.esri.android.map.popup.ArcGISEditAttributesAdapter.Required#getRequiredState()
		*/
		@Override
		public native boolean getRequiredState();
	}

	/**
	 * Background of an attribute edit text that marks required attributes.
	 */
	protected class EditTextBackgroundDrawable extends ShapeDrawable {
		ArcGISEditAttributesAdapter adapter;
		/**
		 * Passed to Paint.setStrokeWidth, so it is in canvas pixels.
		 */
		public static final int STROKE_WIDTH = 2;

		/**
		 * Starts false for every new drawable.
		 */
		boolean isFocused;

		static {
			fixHelper.fixfunc(new int[]{19971, 19972});
		}

		public EditTextBackgroundDrawable() {
			// Every instance starts with a red paint and a 2 pixel stroke.
			// SpinnerBackgroundDrawable gets the same values through super().
			Paint p = this.getPaint();
			p.setColor(Color.RED);
			p.setStrokeWidth(STROKE_WIDTH);

		}

		@Override
		public native void draw(Canvas canvas);
	}

	/**
	 * Background of a spinner that marks required attributes.
	 */
	protected class SpinnerBackgroundDrawable extends EditTextBackgroundDrawable {
		ArcGISEditAttributesAdapter adapter2;

		static {
			fixHelper.fixfunc(new int[]{18129, 18130});
		}

		protected SpinnerBackgroundDrawable() {
			super();
		}

		@Override
		public native void draw(Canvas canvas);

	}

	/**
	 * Text view used as an item of a domain spinner.
	 */
	protected class TextViewSpinner extends TextView implements ArcGISPopupStyle.IPopupStylable {

		ArcGISEditAttributesAdapter adapter;

		static {
			fixHelper.fixfunc(new int[]{21531, 21532, 21533});
		}

		/**
		 * Construct a TextViewSpinner.
		 *
		 */
		public TextViewSpinner(Context context) {
			super(context);
		}

		/*
		* (non-Javadoc)
		* @see
		* com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable#getRegisteredStyle()
		*/
		@Override
		public native Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle();

		/*
		* (non-Javadoc)
		* @see
		* com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable#applyStyle(com.esri.android
		* .map.popup.ArcGISPopupStyle,
		* com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT)
		*/
		@Override
		public native void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT e);

	}

	@Override
	public native boolean isValid();

	/**
	 * A button that can be marked as required.
	 */
	private class RequiredButton extends Button implements Required , ArcGISPopupStyle.IPopupStylable{
		private boolean required;
		ArcGISEditAttributesAdapter adapter;

		static {
			fixHelper.fixfunc(new int[]{13444, 13445, 13446, 13447, 13448});
		}

		/**
		 * Construct a RequiredButton.
		 *
		 */
		public RequiredButton(Context context) {
		    super(context);
		}

		/*
		* (non-Javadoc)
		* @see
		* com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable#getRegisteredStyle()
		*/
		@Override
		public native Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle();

		/*
		* (non-Javadoc)
		* @see
		* com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable#applyStyle(com.esri.android
		* .map.popup.ArcGISPopupStyle, com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT)
		*/
		@Override
		public native void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT e);

		/*
		* (non-Javadoc)
		* @see com.esri.android.map.popup.ArcGISEditAttributesAdapter.Required#setRequiredState(boolean)
		*/
		@Override
		public native void setRequiredState(boolean required);
		 
		/*
		* (non-Javadoc)
		* @see com.esri.android.map.popup.ArcGISEditAttributesAdapter.Required#getRequiredState()
		*/
		@Override
		public native boolean getRequiredState();

	}

	/**
	 * A spinner that can be marked as required.
	 */
	private class RequiredSpinner extends Spinner implements Required , ArcGISPopupStyle.IPopupStylable{
		SpinnerBackgroundDrawable background;
		ArcGISEditAttributesAdapter adapter;

		static {
			fixHelper.fixfunc(new int[]{13565, 13566, 13567, 13568, 13569});
		}

		/**
		 * Construct a RequiredSpinner.
		 *
		 */
		public RequiredSpinner(Context context) {
			super(context);
			// Each spinner gets its own background instance, for the same reason as in
			// DefaultAttributeValueEditText.
			background = new SpinnerBackgroundDrawable();
			this.setBackgroundDrawable(background);
		}

		/*
		* (non-Javadoc)
		* @see
		* com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable#getRegisteredStyle()
		*/
		@Override
		public native Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle();

		/*
		* (non-Javadoc)
		* @see
		* com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable#applyStyle(com.esri.android
		* .map.popup.ArcGISPopupStyle, com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT)
		*/
		@Override
		public native void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT e);

		/*
		* (non-Javadoc)
		* @see com.esri.android.map.popup.ArcGISEditAttributesAdapter.Required#setRequiredState(boolean)
		*/
		@Override
		public native void setRequiredState(boolean required);
		 
		/*
		* (non-Javadoc)
		* @see com.esri.android.map.popup.ArcGISEditAttributesAdapter.Required#getRequiredState()
		*/
		@Override
		public native boolean getRequiredState();

	}

	/**
	 * Spinner adapter over string values. They are either given directly or generated one per
	 * integer of a numeric range.
	 */
	protected class RangeSpinnerAdapter extends BaseAdapter {
		ArcGISEditAttributesAdapter adapter;
		private String[] values;
		private int startIndex = 0;
		private int endIndex = 0;

		static {
			fixHelper.fixfunc(new int[]{14809, 14810, 14811, 14812, 14813, 14814, 14815, 14816});
		}

		/**
		 * Construct a RangeSpinnerAdapter.
		 *
		 */
		public RangeSpinnerAdapter(double min, double max) {
			// The casts truncate toward zero. For example min 2.7 and max 5.9 give startIndex 2
			// and endIndex 5.
			startIndex = (int)min;
			endIndex = (int)max;
			// The length is endIndex - startIndex + 1, so 2..5 gives 4 entries. If max truncates
			// to one below min the array is empty. Anything lower gives a negative size and throws
			// NegativeArraySizeException.
			values = new String[endIndex - startIndex + 1];
			// one value per integer of the range
			for (int index = 0; index < values.length; index++) {
				// With min 2.7 the loop yields "2", "3", "4", "5", since each step truncates the
				// incremented double.
				values[index] = "" + (int)min;
				min++;
			}
		}

		/**
		 * The array is stored as given, not copied, so later changes to it show in the spinner.
		 * startIndex and endIndex stay 0 with this constructor.
		 */
		public RangeSpinnerAdapter(String[] values) {
			this.values = values;
		}

		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getCount()
		*/
		@Override
		public native int getCount();

		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getItem(int)
		*/
		@Override
		public native Object getItem(int index);
		
		public native String getItemText(int index);

		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getItemId(int)
		*/
		@Override
		public native long getItemId(int position);

		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getView(int, android.view.View,
		* android.view.ViewGroup)
		*/
		@Override
		public native View getView(int position, View convertView, ViewGroup parent);
		
		@Deprecated
		public native void setValues(String[] values);
	}
	
	/**
	 * Implements SpinnerAdapter directly rather than extending BaseAdapter. Observer registration,
	 * view types and stable ids all come from this class's own methods.
	 */
	protected class CodedValueSpinnerAdapter implements SpinnerAdapter {
	    ArcGISEditAttributesAdapter adapter;
	    private String[] displayValues;
	    LinkedHashMap<String, String> keyValues;

		static {
			fixHelper.fixfunc(new int[]{5577, 5578, 5579, 5580, 5581, 5582, 5583, 5584, 5585, 5586, 5587, 5588, 5589,
					5590, 5591});
		}

		public CodedValueSpinnerAdapter(Map<String, String> values) {
		    // The entries are copied into a LinkedHashMap, which keeps the iteration order of the
		    // given map. A null map makes putAll throw NullPointerException.
		    keyValues = new LinkedHashMap<String, String>();
			keyValues.putAll(values);
			// displayValues lines up with keyValues by position. For example {"1"="Open",
			// "2"="Closed"} gives ["Open", "Closed"], with position 0 for "Open". An empty map
			// gives a zero-length array.
			displayValues = new String[keyValues.size()];
			keyValues.values().toArray(displayValues);
		}
		/*
		* (non-Javadoc)
		* @see android.widget.SpinnerAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
		*/
		@Override
		public native View getDropDownView(int position, View convertView, ViewGroup parent);
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getCount()
		*/
		@Override
		public native int getCount();
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getItem(int)
		*/
		@Override
		public native Object getItem(int position);
		
		public native String getItemText(int position);
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getItemId(int)
		*/
		@Override
		public native long getItemId(int position);
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getItemViewType(int)
		*/
		@Override
		public native int getItemViewType(int position);
		
		public native int getPosition(String displayValue);
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
		*/
		@Override
		public native View getView(int position, View convertView, ViewGroup parent);
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#getViewTypeCount()
		*/
		@Override
		public native int getViewTypeCount();
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#hasStableIds()
		*/
		@Override
		public native boolean hasStableIds();
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#isEmpty()
		*/
		@Override
		public native boolean isEmpty();
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#registerDataSetObserver(android.database.DataSetObserver)
		*/
		@Override
		public native void registerDataSetObserver(DataSetObserver observer);
		
		/*
		* (non-Javadoc)
		* @see android.widget.Adapter#unregisterDataSetObserver(android.database.DataSetObserver)
		*/
		@Override
		public native void unregisterDataSetObserver(DataSetObserver observer);
		
		public native void setKeyValues(Map<String, String> values);

	}

	/**
	 * Dialog for picking a date and a time.
	 */
	public class DateTimePickerDialog extends Dialog implements DatePicker.OnDateChangedListener {
		ArcGISEditAttributesAdapter adapter;
		/**
		 * Both bounds start at the extremes of long, so no limit applies until the setters are
		 * called.
		 */
		private long minTime, maxTime;

		static {
			fixHelper.fixfunc(new int[]{18199, 18200, 18201, 18202, 18203, 18204, 18205, 18206, 18207, 18208, 18209});
		}

		/**
		 * Construct a DateTimePickerDialog.
		 *
		 */
		public DateTimePickerDialog(Context ctx, String title) {
			super(ctx);
			// Starts at the current time in the default time zone.
			this.calendar = Calendar.getInstance();
			minTime = Long.MIN_VALUE;
			maxTime = Long.MAX_VALUE;
			this.setTitle(title);
		}

		private Calendar calendar;
		private Button okButton, cancelButton;
		private DatePicker datePicker;
		private TimePicker timePicker;
		private View.OnClickListener okListener;
		private View.OnClickListener cancelListener;
		private View contentView;

		/**
		* Sets the minimum time.
		* @param min - The minimum time in milliseconds.
		*/
		native void setMinTime(long min);

		/**
		 * Sets the maximum time.
		 * @param max - The maximum time in milliseconds.
		 */
		native void setMaxTime(long max);

		/**
		 * Retrieve the minimum time in milliseconds.
		 */
		native long getMinTime();

		/**
		 * Retrieve the maximum time in milliseconds.
		 */
		native long getMaxTime();

		/**
		 * Gets the time in milliseconds.
		 */
		public native long getTime();

		/*
		* (non-Javadoc)
		* @see android.app.Dialog#onCreate(android.os.Bundle)
		*/
		@Override
		protected native void onCreate(Bundle savedInstanceState);

		/*
		 * Sets the date and time in milliseconds.
		 */
		public native void setTime(long msDate);

		/**
		 * Sets the listener of the OK button.
		 * @param clickListener - The listener of the OK button.
		 */
		public native void setOkOnClickListener(View.OnClickListener clickListener);

		/**
		 * Sets the listener of the cancel button.
		 * @param clickListener - The listener of the cancel button.
		 */
		public native void setCancelOnClickListener(View.OnClickListener clickListener);

		/*
		* (non-Javadoc)
		* @see android.widget.DatePicker.OnDateChangedListener#onDateChanged(android.widget.DatePicker,
		* int, int, int)
		*/
		@Override
		public native void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}

	/**
	 * Click listener of a date attribute that uses a date and time picker dialog.
	 */
	protected class DateButtonOnClickListener implements View.OnClickListener {
		protected AttributeInfo mAttributeInfo;
		protected long mDate;
		protected long mMin;
		protected long mMax;
		ArcGISEditAttributesAdapter adapter;

		/**
		 * Not created by the constructors, so it is null until assigned.
		 */
		public DateTimePickerDialog dateTimeDialog;

		static {
			fixHelper.fixfunc(new int[]{16343, 16344, 16345});
		}

		/**
		 * Construct a DateButtonOnClickListener.
		 *
		 */
		public DateButtonOnClickListener(AttributeInfo info, long minTime, long maxTime) {
			// Delegates to the four-argument constructor with the current time as the date.
			this(info, minTime, maxTime, System.currentTimeMillis());
		}
		
		/**
		* Construct a DateButtonOnClickListener.
		*
		*/
		@Deprecated
		public DateButtonOnClickListener(AttributeInfo info, long min, long max, long date) {
			// mMin and mMax are stored as given. Passing Long.MIN_VALUE and Long.MAX_VALUE matches
			// the dialog's own unbounded defaults.
			mAttributeInfo = info;
			mDate = date;
			mMin = min;
			mMax = max;
		}

		@Override
		public native void onClick(View v);


	}

}
