/*
 * Attachment section of a popup, built on the grid and header layout of ArcGISAbstractMediaView.
 * It takes part in the popup's edit and refresh protocols through PopupEditable and
 * PopupRefreshable. As an AttachmentView, it also reports the files added and the attachment ids
 * deleted. An ArcGISAttachmentsAdapter supplies the attachment items, and a FieldValueView is
 * available for status text.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.net.Uri;

import com.ali.fixHelper;

import java.io.File;
import java.util.List;

/**
 * This class allows you to add a set of attachments to a popup dialog.
 */
public class ArcGISAttachmentsView extends ArcGISAbstractMediaView implements
        AttachmentView, PopupEditable, PopupRefreshable {
    ArcGISAttachmentsAdapter adapter;
    protected ArcGISReadOnlyAttributesAdapter.FieldValueView mSpecialMessage;

    static {
        fixHelper.fixfunc(new int[]{23829, 23830, 23831, 23832, 23833, 23834, 23835, 23836, 23837, 23838, 23839,
                23840, 23841});
    }

    public ArcGISAttachmentsView(Context context, Popup popup) {
        // Passes null as the title; the superclass constructor shown keeps only the popup.
        super(context, popup, null);
    }

    private void loadAttachments() {


    }

    @Override
    public void refresh() {


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is delegated entirely to LinearLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        // The superclass call is needed because Android requires every override of
        // onAttachedToWindow to call super.
        super.onAttachedToWindow();
    }

    private void showMessageOnUi(final String status, final boolean showLoadingIcon) {
    }

    private void setAttachmentsEnabled(final boolean enable) {
    }

    @Override
    public void addAttachment(Uri filePath) {
    }

    protected void displayMessage(String message, final boolean autoHide) {

    }

    /**
     * Returns null here, so any caller must handle a null list and not assume an empty one.
     */
    @Override
    public List<File> getAddedAttachments() {
        return null;
    }

    /**
     * Returns null here as well, so callers must check for null before iterating the ids.
     */
    @Override
    public List<Integer> getDeletedAttachmentIDs() {
        return null;
    }

    @Override
    public void setEditMode(final boolean isInEditMode) {


    }

    /**
     * Package-private companion to the public setEditMode, with the same boolean edit-mode
     * argument.
     */
    void updateEditMode(final boolean isInEditMode) {

    }

}
