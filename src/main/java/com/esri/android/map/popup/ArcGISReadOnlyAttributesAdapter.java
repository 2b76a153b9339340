package com.esri.android.map.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.esri.core.map.popup.PopupInfo;

import java.util.Set;

/**The class used for creating the non-editable attributes view.
 * */
public class ArcGISReadOnlyAttributesAdapter extends ArcGISAttributesAdapter {
  
  /**
   * One WebView per adapter instance, not one per row.
   */
  private WebView webView;
  
  static {
    // Runs once at class load, before the constructor or any native method of this class can be
    // called.
    fixHelper.fixfunc(new int[]{13276, 13277, 13278, 13279, 13280});
  }
  
  /**Constructor to create an instance.
   * @param context the application context
   * @param popup Popup whose data will be used to populate the attributes.
   */
  public ArcGISReadOnlyAttributesAdapter(Context context, Popup popup) {
    // All setup is done by the parent constructor with the same context and popup.
    super(context, popup);
  }

  @Override
  public native int getCount();

  
  @Override
  public native View getView(int position, View convertView, ViewGroup parent);
  
  /**The inner class represents the view for an attribute value. */
  public static class FieldValueView extends TextView implements ArcGISPopupStyle.IPopupStylable {

    static {
      // FieldValueView is a static nested class, so it holds no reference to an adapter and can be
      // built on its own.
      fixHelper.fixfunc(new int[]{10533, 10534, 10535});
    }

    /** Constructor to create an FieldValueView object
     *  @param context The application context
     *  @param value FieldValueView value
     *  @param style The style to be applied on the {@link FieldValueView}
     **/
    public FieldValueView(Context context, String value, ArcGISPopupStyle style) {
      super(context);
    }
    
    @Override
    public native Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle();
    
    @Override
    public native void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT attribute);
    
  }


  
  /**The inner Class represents the {@link ViewGroup} for the description of a popup.*/
  public class DescriptionView extends WebView implements ArcGISPopupStyle.IPopupStylable {
    
    /**
     * DescriptionView is an inner class, so apart from this field it also keeps the enclosing
     * adapter implicitly and cannot be built without one.
     */
    String content;
    ArcGISReadOnlyAttributesAdapter adapter;
    
    static {
      fixHelper.fixfunc(new int[]{17256, 17257, 17258});
    }
    
    public DescriptionView(Context context, PopupInfo popupInfo){
      super(context);
    }
    
    @Override
    public native Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle();
  
    @Override
    public native void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT style_DESCRIPTION_FONT_COLOR);
  }


  @Override
  public native void refresh();
  
  @Override
  protected native ViewGroup createDefaultLayout(FIELD_TYPE field_type);
}
