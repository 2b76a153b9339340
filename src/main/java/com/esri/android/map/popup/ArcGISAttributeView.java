package com.esri.android.map.popup;

import android.content.Context;
import android.database.DataSetObserver;
import android.widget.LinearLayout;

import com.ali.fixHelper;

import java.util.Map;

/**
 * This ArcGISAttributeView is a composed view that will, based on the edit mode, view either a ReadOnly hierarchy of
 * views or an Edit hierarchy of views.
 * 
 */
public class ArcGISAttributeView extends LinearLayout implements AttributeView,
    PopupEditable, PopupRefreshable, PopupValid {

  /**
   * Starts false. Per the class comment, false selects the read-only hierarchy.
   */
  private boolean editMode = false;
  /**
   * Both adapters are null until their setters assign them.
   */
  private ArcGISAttributesAdapter readOnlyAdapter;
  private ArcGISAttributesAdapter editAdapter;

  private DataSetObserver adapterObserver;
  Popup popup;

  static {
    fixHelper.fixfunc(new int[]{7892, 7893, 7894, 7895, 7896, 7897, 7898, 7899, 7900, 7901});
  }

  /**
   * Constructs the attribute view.
   * 
   * @param context
   *          a valid context.
   * @param popup
   * 
   */
  public ArcGISAttributeView(Context context, Popup popup) {
    // There is no (Context, AttributeSet) constructor, so this view cannot be inflated from XML.
    super(context);
    this.popup = popup;
  }

  /**
   * Returns null until an edit adapter has been set.
   */
  public ArcGISAttributesAdapter getEditAdapter() {
    return editAdapter;
  }

  public ArcGISAttributesAdapter getReadOnlyAdapter() {
    return readOnlyAdapter;
  }

  /**
   * @return a map containing the updated fields.
   */
  @Override
  public Map<String, Object> getUpdatedAttributes() {
    // Callers must be ready for a null map.
    return null;
  }

  /**
   * Indicates if the attributes have been modified.
   */
  @Override
  public boolean isAttributesUpdated() {
    return false;
  }

  /**
   * Determines the validity of each field attribute.
   */
  @Override
  public boolean isValid() {
    return false;
  }

  /**
   * Refreshes the attributes shown in the UI.
   */
  @Override
  public void refresh() {
  }

  /**
   * Changes the edit adapter for this attribute view.
   * 
   * @param adapter
   *          the adapter to use for edit.
   * 
   */
  public void setEditAdapter(ArcGISAttributesAdapter adapter) {
  }

  /**
   * Changes the edit mode of this attribute view.
   * 
   * @param editMode
   *          the mode to switch to.
   * 
   */
  @Override
  public void setEditMode(boolean editMode) {
  }

  /**
   * Changes the read only adapter for this attribute view.
   * 
   * @param adapter
   *          the adapter to use for display.
   * 
   */
  public void setReadOnlyAdapter(ArcGISAttributesAdapter adapter) {
  }
}
