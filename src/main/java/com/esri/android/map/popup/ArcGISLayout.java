package com.esri.android.map.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ali.fixHelper;

/**
 * Layout of a {@link Popup} with a title, attributes, media and attachments view.
 * 
 * @deprecated
 */
@Deprecated
public class ArcGISLayout extends LinearLayout implements PopupLayout {

	/**
	 * Holds a title, an attributes, a media and an attachments container, each with a matching
	 * typed view below. The get and set methods expose these views both as plain View and as their
	 * ArcGIS types.
	 */
	private FrameLayout titleContainer;
	private FrameLayout attributesContainer;
	private FrameLayout mediaContainer;
	private FrameLayout attachmentsContainer;
	
	private ArcGISTitleView titleView;
	private ArcGISAttributeView attributesView;
	private ArcGISMediaView mediaView;
	private ArcGISAttachmentsView attachmentsView;
	
	/**
	 * Explicitly null until a style is assigned.
	 */
	private ArcGISPopupStyle style = null;

	static {
		fixHelper.fixfunc(new int[]{4697, 4698, 4699, 4700, 4701, 4702, 4703, 4704, 4705, 4706, 4707, 4708, 4709, 4710,
				4711, 4712, 4713});
	}


	/**
	 * 
	 * Construct the basic layout for popup.
	 * 
	 * @param context - Context of the application.
	 * 
	 */
	public ArcGISLayout(Context context) {
		// Only calls the LinearLayout constructor; no container, view or style is created here.
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#getTitleView()
	 */
	@Override
	public native View getTitleView();
	
	/**
	* Returns the title view of this layout.
	* 
	* @return The ArcGISTitleView of this layout.
	*/
	public native ArcGISTitleView getArcGISTitleView();
	
	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#getAttachmentsView()
	 */
	@Override
	public native View getAttachmentsView();

	/**
	 * Returns the attachments view of this layout.
	 * 
	 * @return The ArcGISAttachmentsView of this layout.
	 */
	public native ArcGISAttachmentsView getArcGISAttachmentsView();
	
	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#getAttributesView()
	 */
	@Override
	public native View getAttributesView();

	/**
	 * Typed counterpart of getAttributesView, like the other getArcGIS accessors.
	 */
	public native ArcGISAttributeView getArcGISAttributeView();

	
	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#getMediaView()
	 */
	@Override
	public native View getMediaView();
	
	/**
	 * Returns the media view of this layout.
	 * 
	 * @return The ArcGISMediaView of this layout.
	 */
	public native ArcGISMediaView getArcGISMediaView();

	/**
	 * Returns the style of this layout.
	 * 
	 * @return The ArcGISPopupStyle of this layout.
	 */
	public native ArcGISPopupStyle getArcGISPopupStyle();

	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#getStyle()
	 */
	@Override
	public native PopupStyle getStyle();

	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#setAttachmentsView(android.view.View)
	 */
	@Override
	public native void setAttachmentsView(View view);
	
	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#setAttributesView(android.view.View)
	 */
	@Override
	public native void setAttributesView(View view);

	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#setMediaView(android.view.View)
	 */
	@Override
	public native void setMediaView(View view);

	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#setTitleView(android.view.View)
	 */
	@Override
	public native void setTitleView(View view);

	/*
	 * (non-Javadoc)
	 * @see com.esri.android.map.popup.PopupLayout#getLayout()
	 */
	@Override
	public native ViewGroup getLayout();

	/**
	 * Package-private, so only classes in this package can assign the popup.
	 */
	native void setPopup(Popup popup);
}
