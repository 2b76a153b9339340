package com.esri.android.map.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.esri.android.map.MapView;
import com.esri.core.symbol.Symbol;

import java.util.Calendar;
import java.util.Set;

/**The class extends {@link RelativeLayout} and used to show {@link Popup}'s title, symbol and so on.*/
public class ArcGISTitleView extends RelativeLayout implements ArcGISPopupStyle.IPopupStylable, PopupRefreshable {
	
	Popup popup;
	MapView mapView;
	ArcGISValueFormat valueFormat;
	
	/**
	 * Drawable resource id of the symbol.
	 */
	private int symbolResId;
	private boolean editMode;
	
	// fields showing creation info
	private int editActionType;
	private int geometryType;
	
	protected TextView mEditInfo;
	protected TextView mGeometryInfo;
	protected ImageView mSymbolView;
	protected TextView mTitle;
	protected Symbol mSymbol;
	
	private int displayMode;
	
	/**
	 * Symbol size as a raw number; the unit is not fixed here.
	 */
	static final int SYMBOL_SIZE = 48;
	
	private static final int EDIT_TYPE_EDIT = 1;
	private static final int EDIT_TYPE_CREATION = 2;

	private static final int GEOMETRY_TYPE_POINT = 2;
	private static final int GEOMETRY_TYPE_LINE = 3;
	
	/**
	 * Unit codes for formatTimestamp's timeUnit, in increasing order from no unit (0) to week (5).
	 */
	private static final int TIME_UNIT_NONE = 0;
	private static final int TIME_UNIT_SECOND = 1;
	private static final int TIME_UNIT_MINUTE = 2;
	private static final int TIME_UNIT_HOUR = 3;
	private static final int TIME_UNIT_DAY = 4;
	private static final int TIME_UNIT_WEEK = 5;
	
	/**
	 * 1000 * 60 = 60,000 ms.
	 */
	private static final int ONE_MINUTE_MILLIS = 1000 * 60;
	/**
	 * 60,000 * 60 = 3,600,000 ms.
	 */
	private static final int ONE_HOUR_MILLIS = ONE_MINUTE_MILLIS * 60;
	/**
	 * 3,600,000 * 24 = 86,400,000 ms.
	 */
	private static final int ONE_DAY_MILLIS = ONE_HOUR_MILLIS * 24;
	/**
	 * 86,400,000 * 7 = 604,800,000 ms, which still fits in an int (max 2,147,483,647). A span of
	 * four weeks or more would not fit, so elapsed times are kept in long, the type getTimeElapsed
	 * returns.
	 */
	private static final int ONE_WEEK_MILLIS = ONE_DAY_MILLIS * 7;
	
	/**
	 * The ${...} placeholders are filled by fillTemplate. The time texts start with a space so
	 * they can follow a label directly, as in "Edited" + " an hour ago".
	 */
	private static final String CREATED_LABEL = "Created";
	private static final String EDITED_LABEL = "Edited";
	private static final String CREATED_BY_TEMPLATE = "Created by ${userId}";
	private static final String EDITED_BY_TEMPLATE = "Edited by ${userId}";
	private static final String SECONDS_AGO_TEXT = " seconds ago";
	private static final String MINUTE_AGO_TEXT = " a minute ago";
	private static final String MINUTES_AGO_TEMPLATE = " ${minutes} minutes ago";
	private static final String HOUR_AGO_TEXT = " an hour ago";
	private static final String HOURS_AGO_TEMPLATE = " ${hours} hours ago";
	private static final String WEEKDAY_TIME_TEMPLATE = " on ${weekday} at ${formattedTime}";
	private static final String DATE_TIME_TEMPLATE = " on ${formattedDate} at ${formattedTime}";
	
	static {
		// Runs once at class load, before the constructor or any native method of this class can
		// be called.
		fixHelper.fixfunc(new int[]{607, 608, 609, 610, 611, 612, 613, 614, 615, 616, 617, 618, 619, 620, 621, 622, 623});
	}
	
	
	/**Constructor to create an object of {@link ArcGISTitleView}.
	 * 
	 * @param context Context in which the title view is shown.
	 * @param popup The popup this title view belongs to.
	 * @param mapView The mapview with which popup is associated.
	 * */
	public ArcGISTitleView(Context context, Popup popup, MapView mapView) {
		super(context);
		
		// Store the popup and the map view this title belongs to.
		this.popup = popup;
		this.mapView = mapView;
				
		// display popup icon
		mSymbolView = new ImageView(context);
		// The symbol and title get distinct ids so other children of this RelativeLayout can be
		// placed relative to them. The ids must stay distinct within this layout.
		mSymbolView.setId(1);
		this.addView(mSymbolView);
		
		mTitle = new TextView(context);
		mTitle.setId(2);
		mTitle.setGravity(Gravity.CENTER_VERTICAL);
		// The title is kept to one line so it does not grow the header's height.
		mTitle.setSingleLine();
		this.addView(mTitle);
	
		
		// geometry and edit info are invisible for now
		mGeometryInfo = new TextView(context);
		// GONE rather than INVISIBLE, so these views take no space until shown.
		mGeometryInfo.setVisibility(View.GONE);
		this.addView(mGeometryInfo);
		
		mEditInfo = new TextView(context);
		mEditInfo.setVisibility(View.GONE);
		this.addView(mEditInfo);
	}
	
	/**set the geometry info displayed in the title.
	 * @param info the geometry info.
	 * */
	public native void setGeometryInfo(String info);
	
	/**set the editable info displayed in popup (e.g. Edited by XXX at XX).
	 * @param info the edited info.
	 * */
	public native void setEditInfo(String info);
	
	/**set the symbol of this popup with a drawable resource id.
	 * @param resId the resource id of the drawable. (e.g. R.drawable.icon)
	 * */
	public native void setSymbol(int resId);
	
	/**set the symbol of this popup with bitmap object
	 * @param bitmap to use as symbol.
	 * */
	public native void setSymbol(Bitmap bitmap);
	
	/** set the symbol of this popup with drawable object
	 * @param drawable to use as symbol.
	 * */
	public native void setSymbol(Drawable drawable);
	/**set MapView for the title
	 * @param mapView to set to the title
	 * */
	public native void setMapView(MapView mapView);
	
	/**get MapView from the title
	 * @return MapView used by the title
	 * */
	public native MapView getMapView();
	/**set the title for this popup.
	 * @param title to set to the popup.
	 * */
	public native void setTitle(String title);
	
	/**get symbol for the title
	 *@return symbol used by the title
	 * */
	public native Symbol getSymbol();
	
	/**used to format the string template, such as "Created by ${userId}" by passing "userId" 
	 * and actual user's id.
	 * @param template The template to be formatted
	 * @param field The field need to be filled into the template
	 * @return The formatted string
	 */
	private native String fillTemplate(String template, String field);
	
	/**replaces the placeholder (e.g. ${userId}) in template with the actual value. This method 
	 * will return the string to show in popup. The information includes the action applied to the feature
	 * (e.g. creating or editing), the time elapsed since the last action and the user id performing the action.
	 * */
	private native String buildEditInfo();
	
	/**get the time elapsed between last time since the feature was created or updated.
	 * @param editTime the date at which last action was performed.
	 * @return time in milliseconds.
	 * */
	private native long getTimeElapsed(Calendar editTime);
	
	/**format the elapsed time in string.
	 * @param timeUnit The unit of time. (see final values in this class)
	 * @param edittedDate The date at which last action was performed
	 * @return Formatted string
	 * */
	private native String formatTimestamp(int timeUnit, Calendar edittedDate);
	
	@Override
	public native void refresh();
	
	/**used to change the value of the styles to set in the title.
	 * @param style An {@link ArcGISPopupStyle} object which contains new value of styles to set.  
	 * @param attribute the style element to change (e.g. POPUP_TITLE, POPUP_BACKGROUND)
	 * */
	@Override
	public native void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT attribute);
	
	@Override
	public native Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle();
}
