package com.esri.android.map.popup;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.ali.fixHelper;
import com.esri.android.map.MapView;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Graphic;
import com.esri.core.map.popup.PopupInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * A Popup represents a basic UI to view and edit a Feature.
 */
public class Popup {
    /**
     * Feature type of the popup's feature; protected, so subclasses can read it directly.
     */
    protected FeatureType mFeatureType;
    PopupInfo popupInfo;
    Feature feature;
    UserCredentials credentials;
    private PopupScrollView popupView;
    private boolean editMode;
    private PopupLayout layout;
    private InternalPopupListener internalListener;
    private PopupListener popupListener;
    private boolean editable;
    private boolean allowGeometryUpdate;
    private boolean deletable;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{4716, 4717, 4718, 4719, 4720, 4721, 4722, 4723, 4724, 4725, 4726, 4727, 4728, 4729,
                4730, 4731, 4732, 4733, 4734, 4735, 4736, 4737, 4738, 4739, 4740, 4741, 4742, 4743, 4744, 4745, 4746,
                4747});
    }

    /**
     * Looks up a string resource by name. Returns defValue when no such resource exists,
     * and null when the name or the context is null.
     */
    public static String getPopupString(String stringTableKey, String defValue, Context context) {
        // Starts as null, so a null key or null context returns null and never defValue.
        String string = null;
        if (stringTableKey != null && context != null) {
            // Uses the application context, so the lookup goes through the app's own package even
            // when an Activity context is passed.
            Resources resources = context.getApplicationContext().getResources();
            // getIdentifier returns 0 when no string resource has this name in the package.
            int id = resources.getIdentifier(stringTableKey, "string", context.getApplicationContext().getPackageName());
            // 0 is never a valid resource id, so it is the "not found" signal that selects
            // defValue.
            if (id != 0) {
                string = resources.getString(id);
            } else {
                string = defValue;
            }

        }
        return string;

    }

    /**
     * Same lookup with no default: a missing resource returns null, as does a null key or context.
     */
    public static String getPopupString(String stringTableKey, Context context) {
        return getPopupString(stringTableKey, null, context);
    }

    /**
     * Creates a layout info backed by the default popup layout.
     *
     */
    private static PopupLayoutInfo createDefaultLayoutInfo(Context context) {
        // Builds one PopupDefaultLayout and points the four placeholders at its own containers.
        // Views placed in them therefore appear inside the layout set on the next lines.
        PopupLayoutInfo info = new PopupLayoutInfo();
        PopupDefaultLayout layout = new PopupDefaultLayout(context);
        // Must be the same layout instance whose containers become the placeholders below; a
        // different instance would leave the placeholders detached from what is shown.
        info.setLayout(layout);
        info.setAttachmentsViewPlaceHolder(layout.attachmentsContainer);
        info.setAttributesViewPlaceHolder(layout.attributesContainer);
        info.setMediaViewPlaceHolder(layout.mediaContainer);
        info.setTitleViewPlaceHolder(layout.titleContainer);
        return info;
    }

    /**
     * Constructs a Popup.
     *
     * @param context
     *            The application context.
     * @param popupInfo
     *            A PopupInfo.
     * @param feature
     *            A Feature to associate this popup with.
     * @param popupView
     *            A PopupLayout to display it.
     *
     */
    @Deprecated
    public Popup(Context context, PopupInfo popupInfo, Feature feature, PopupLayout popupView) {
    }

    /**
     * Constructs a Popup.
     *
     * @param feature
     *            A Feature to associate this popup with.
     */
    public Popup(MapView map, Feature feature) {
    }


    /**
     * Constructs a Popup.
     *
     * @param popupInfo
     *            A PopupInfo.
     * @param feature
     *            A Feature to associate this popup with.
     */
    public Popup(MapView map, PopupInfo popupInfo, Feature feature) {
    }

    /**
     * Constructs a Popup.
     *
     * @param popupInfo
     *            A PopupInfo.
     * @param feature
     *            A Feature to associate this popup with.
     * @param popupView
     *            A PopupLayout to display it.
     */
    public Popup(MapView map, PopupInfo popupInfo, Feature feature,
                 PopupLayout popupView) {
    }

    /**
     * Same arguments as the four-argument form, plus the starting edit mode.
     */
    public Popup(MapView map, PopupInfo popupInfo, Feature feature,
                 PopupLayout popupView, boolean editMode) {
    }

    /**
     * Constructs a Popup.
     *
     * @param popupInfo
     *            A PopupInfo.
     * @param feature
     *            A Feature to associate this popup with.
     * @param popupView
     *            A PopupLayout to display it.
     */
    public Popup(MapView map, PopupInfo popupInfo, Feature feature,
                 PopupLayout popupView, boolean editMode, UserCredentials cred) {
    }

    /**
     * Implemented in native code; package-private, so only classes in this package can call it.
     */
    native void release();

    /**
     * Implemented in native code and private, so only this class calls it with the MapView.
     */
    private native void initialize(MapView map);

    /**
     * Package-private. PopupContainer$2$1 implements InternalPopupListener and receives its
     * edit-mode changes.
     */
    native void setInternalListener(InternalPopupListener listener);

    /**
     * Returns the scroll view that hosts this popup's layout; package-private, like
     * PopupScrollView itself.
     */
    native PopupScrollView getPopupView();

    /**
     * Listen for the PopupEditMode Change event.
     *
     */
    interface InternalPopupListener {

        /**
         * Notify when edit mode is changed.
         *
         * @param isEdit true if current edit mode.
         */
        public void onChangedEditMode(boolean isEdit);
    }

    /**
     * Listen for the PopupModified and PopupValidityChange events.
     *
     */
    public static interface PopupListener {

        /**
         * Notify when the popup is modified.
         */
        public void onPopupModified();

        /**
         * Notify when the popup validity is changing.
         *
         * @param valid true if popup is valid.
         */
        public void onPopupValidityChanged(boolean valid);

    }

    /**
     * Returns the PopupLayout interface, not the PopupLayoutInfo built by createDefaultLayoutInfo.
     */
    public native PopupLayout getLayout();

    /**
     * Takes any PopupLayout implementation; PopupLayoutInfo is one.
     */
    public native void setLayout(PopupLayout layout);

    /**
     * Fully qualified return type; it is the same Feature type the constructors take.
     */
    public native com.esri.core.map.Feature getFeature();

    /**
     * Sets the credentials for the popup fields.
     */
    public native void setCredentials(UserCredentials credentials);

    /**
     * Gets the PopupInfo of this popup
     *
     * @return the PopupInfo associated with this popup.
     */
    public native PopupInfo getPopupInfo();

    /**
     * Gets the Graphic of this popup
     * @return the Graphic associated with this popup.
     */
    @Deprecated
    public native Graphic getGraphic();

    /**
     * Return if the popup is valid.
     *
     * @return true if the popup is valid
     */
    public native boolean isPopupValid();

    /**
     * Gets the edit mode of this popup
     *
     * @return true if the popup is in edit mode
     */
    public native boolean isEditMode();

    /**
     * Sets the edit mode of this popup
     *
     * @param editMode true to set in edit mode.
     */
    public native void setEditMode(boolean editMode);

    /**
     * Gets if editable of this popup is allowed
     *
     * @return true if popup is editable
     */
    public native boolean isEditable();

    /**
     * Sets if editable of this popup is allowed
     *
     * @param canEditable true is popup editable
     */
    public native void setEditable(boolean canEditable);

    /**
     * Gets if geometry update is allowed
     *
     * @return true is geometry update allowed
     */
    public native boolean isAllowGeometryUpdate();

    /**
     * Sets if geometry update is allowed.
     *
     * @param canGeometryUpdate true to allow geometry update
     */
    public native void setAllowGeometryUpdate(boolean canGeometryUpdate);

    /**
     * Gets if popup feature is deletable
     *
     * @return true is the popup feature is deletable
     */
    public native boolean isDeletable();

    /**
     * Sets if popup feature is deletable.
     *
     * @param deletable the deletable to set
     */
    public native void setDeletable(boolean deletable);

    /**
     * Sets the PopupListener of this popup
     *
     * @param listener A PopupListener.
     */
    public native void setPopupListener(PopupListener listener);

    /**
     * Gets the PopupListener of this popup
     *
     * @return the PopupListener
     */
    public native PopupListener getPopupListener();

    /**
     * Refreshes this popup.
     */
    public native void refresh();

    /**
     * Returns the updated attributes of this popup.
     */
    public native Map<String, java.lang.Object> getUpdatedAttributes();

    /**
     * Add the additional attachment for this popup
     * @param uri A local Uri.
     */
    public native void addAttachment(Uri uri);

    /**
     * Return deleted attachment ids.
     * @return deleted attachment ids
     */
    public native List<java.lang.Integer> getDeletedAttachmentIDs();

    /**
     * Return added attachment files.
     * @return added attachment files
     */
    public native List<File> getAddedAttachments();
}
