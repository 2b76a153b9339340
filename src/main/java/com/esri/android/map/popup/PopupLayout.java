package com.esri.android.map.popup;

import android.view.View;
import android.view.ViewGroup;

/**
 *  This interface defines the structures and functions of a popup layout.
 *
 */
public interface PopupLayout {
    /**
     * @return a ViewGroup to display the entire popup
     */
    ViewGroup getLayout();

    /**
     * Returns the style of the popup.
     */
    PopupStyle getStyle();

    /**
     * @return the attachments view
     */
    View getAttachmentsView();

    /**
     * @return the title view
     */
    View getTitleView();

    /**
     * @return the media view
     */
    View getMediaView();

    /**
     * @return the attributes view
     */
    View getAttributesView();

    /**
     * @param view set the attachment view
     */
    void setAttachmentsView(View view);

    /**
     * @param view set the title view
     */
    void setTitleView(View view);

    /**
     * @param view set the media view
     */
    void setMediaView(View view);

    /**
     * @param view set the attributes view
     */
    void setAttributesView(View view);

}
