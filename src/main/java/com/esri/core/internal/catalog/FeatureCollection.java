package com.esri.core.internal.catalog;

import com.ali.fixHelper;

/**
 * ItemData implementation with no fields of its own. Its native getInfo supplies the describing
 * Item.
 */
public class FeatureCollection
  implements ItemData
{

  static {
    fixHelper.fixfunc(new int[]{12375, 12376});
  }

  public FeatureCollection()
  {
  }

  @Override
  public native Item getInfo();
}
