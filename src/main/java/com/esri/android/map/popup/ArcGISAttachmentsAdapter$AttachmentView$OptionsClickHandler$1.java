/*
 * Click listener created by an OptionsClickHandler for one AttachmentView. Both objects are passed
 * to the constructor and kept in package-private fields.
 */
package com.esri.android.map.popup;

import android.view.View;

import com.ali.fixHelper;

    class ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1 implements View.OnClickListener {
    /**
     * The constructor does not set this field, so it stays null unless it is assigned from within
     * the package.
     */
    ArcGISAttachmentsAdapter.AttachmentView.OptionsItemHandler itemHandler;
    ArcGISAttachmentsAdapter.AttachmentView attachmentView;
    ArcGISAttachmentsAdapter.AttachmentView.OptionsClickHandler clickHandler;

    ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1(
            ArcGISAttachmentsAdapter.AttachmentView.OptionsClickHandler clickHandler,
            ArcGISAttachmentsAdapter.AttachmentView attachmentView) {
        this.clickHandler = clickHandler;
        this.attachmentView = attachmentView;
    }

    /**
     * The View argument is the widget that was clicked.
     */
    @Override
    public void onClick(View v) {
    }

    static {
        fixHelper.fixfunc(new int[]{23570, 23571});
    }
}
