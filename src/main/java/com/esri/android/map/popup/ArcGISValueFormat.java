package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.core.map.Domain;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.popup.PopupFieldInfo;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**The class to format the values of fields.
 *
 */
public class ArcGISValueFormat {
	
	/**
	 * Shared by every instance; set when the class is loaded.
	 */
	private static NumberFormat numberFormat = null;
	static DateFormat dateFormat = null;
	private Popup popup;
	
	// as "numberFormat" and "dateFormat" are static member, init them here.
	static{
		// Runs before initFormats, so both formats exist before any instance is created.
		fixHelper.fixfunc(new int[]{17015, 17016, 17017, 17018, 17019, 17020, 17021});
		initFormats();
	}
	
	/**
	 * Reads the default locale at call time. Formats built at class load keep that locale until
	 * this is called again, and each call replaces them for all instances.
	 */
	static void initFormats(){
		numberFormat = NumberFormat.getInstance(Locale.getDefault());
		// Date-only format in the default style and locale; times of day are left out of its
		// output.
		dateFormat = DateFormat.getDateInstance();	
	}

	protected native String getCodedValueAndFormat(FeatureType featureType, Object value, PopupFieldInfo fieldInfo);
	
	/**Constructor to create ValueFormat object
	 * @param popup The popup whose values are to be formatted.
	 * */
	public ArcGISValueFormat(Popup popup) {
		// The popup is stored as given, with no null check.
		this.popup = popup;
	}
	
	/**format a value.(see getCodedValueAndFormat() for more info)
	 * @param featureType the feature type in which the value belongs to.
	 * @param value the field value to format
	 * @param fieldInfo the field info in the popup to which value belongs to.
	 * @return formatted value
	 * */
	public native String formatValue(FeatureType featureType, Object value, PopupFieldInfo fieldInfo);
	
	/**format a value.
	 * @param value the value to format
	 * @return formatted value
	 * */
	public native String formatValue(Object value);

	/**format a value using fieldInfo. 
	 * @return the result string
	 * */
	public native String formatValue(Object value, PopupFieldInfo fieldInfo);
	
	/**format the value as typed type.
	 * @param value the value of format.
	 * @param fieldType The feature type used for formatting
	 * @return The string of formatted value.
	 * */
	native String formatTypedValue(FeatureType fieldType, String value);
	
	/**get a domain based on featureType, fieldInfo and field 
	 * @param featureType The feature type used to look up the domain.
	 * @param fieldInfo The popup field info bound to a domain given ID. 
	 * @param field used to check domain.
	 * @return The {@link Domain} object
	 * */
	public native Domain getDomain(FeatureType featureType, PopupFieldInfo fieldInfo, Field field);
}
