package com.esri.android.map.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ali.fixHelper;

import java.util.Set;

/**
 * This class can be used to view description fields of type HTML in your PopupDialog.
 */
@Deprecated
public class ArcGISDescriptionAdapter extends ArcGISAttributesAdapter implements
    ArcGISPopupStyle.IPopupStylable {
  String description;
  WebView webView;

  /**
   * Starts false for every new adapter.
   */
  private boolean stylesApplied;

  static {
    fixHelper.fixfunc(new int[]{19806, 19807, 19808, 19809, 19810, 19811, 19812});
  }

  /**
   * Creates a new instance of the adapter.
   * 
   * @param context
   *          a valid activity context
   * @param popup
   *          the popup to be associated with this adapter
   */
  public ArcGISDescriptionAdapter(Context context, Popup popup) throws Exception {
    // The constructor declares Exception, so every caller has to catch or rethrow it.
    super(context, popup);
  }

  @Override
  public void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT element) {
  }

  @Override
  protected ViewGroup createDefaultLayout(ArcGISAttributesAdapter.FIELD_TYPE type) {
    return null;
  }

  @Override
  public int getCount() {
    return 0;
  }

  @Override
  public Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle() {
    return null;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return null;
  }

  @Override
  public void refresh() {
  }
}
