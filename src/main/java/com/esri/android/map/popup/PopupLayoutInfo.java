/*
 * Holds a popup's root ViewGroup, its style, its four content views (title, attributes, media,
 * attachments) and a ViewGroup placeholder for each one. All of its getters and setters are
 * native. Popup.createDefaultLayoutInfo builds one from a PopupDefaultLayout, setting that layout
 * as the root and its four FrameLayout containers as the placeholders.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

/**
 *  A PopupLayout implementation holding the popup's views, the placeholders for them, and its style.
 *
 */
public class PopupLayoutInfo implements PopupLayout {
    /**
     * Protected, unlike the other fields, so a subclass can reach the root layout directly.
     */
    protected ViewGroup mLayout;
    private View titleView;
    private View attributesView;
    private View attachmentsView;
    private View mediaView;
    private PopupStyle style;
    /**
     * Each placeholder is kept apart from its content view; in the default setup the placeholders
     * are the FrameLayout containers of PopupDefaultLayout.
     */
    private ViewGroup attributesPlaceHolder;
    private ViewGroup mediaPlaceHolder;
    private ViewGroup titlePlaceHolder;
    private ViewGroup attachmentsPlaceHolder;

    static {
        fixHelper.fixfunc(new int[]{2052, 2053, 2054, 2055, 2056, 2057, 2058, 2059, 2060, 2061, 2062, 2063, 2064, 2065,
                2066, 2067, 2068, 2069, 2070, 2071, 2072});
    }

    public PopupLayoutInfo() {
    }

    @Override
    public native View getTitleView();

    @Override
    public native void setTitleView(View view);

    @Override
    public native View getAttachmentsView();

    @Override
    public native void setAttachmentsView(View view);

    @Override
    public native View getMediaView();

    @Override
    public native void setMediaView(View mediaView);

    @Override
    public native View getAttributesView();

    @Override
    public native void setAttributesView(View attributesView);

    @Override
    public native ViewGroup getLayout();

    /**
     * Not part of PopupLayout, which only declares getLayout, so a caller holding the interface
     * type cannot replace the root.
     */
    public native void setLayout(ViewGroup layout);

    @Override
    public native PopupStyle getStyle();

    /**
     * Also absent from PopupLayout, so the style can only be set through this class.
     */
    public native void setStyle(PopupStyle style);

    public native ViewGroup getTitleViewPlaceHolder();

    public native void setTitleViewPlaceHolder(ViewGroup viewPlaceHolder);

    public native ViewGroup getAttachmentsViewPlaceHolder();

    public native void setAttachmentsViewPlaceHolder(ViewGroup viewPlaceHolder);

    public native ViewGroup getMediaViewPlaceHolder();

    public native void setMediaViewPlaceHolder(ViewGroup mediaPlaceHolder);

    public native ViewGroup getAttributesViewPlaceHolder();

    public native void setAttributesViewPlaceHolder(ViewGroup attributesPlaceHolder);
}
