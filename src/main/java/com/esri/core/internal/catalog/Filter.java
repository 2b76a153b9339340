package com.esri.core.internal.catalog;

import com.ali.fixHelper;

/**
 * Holds the item type that ResultCursor passes into each PageableResultType.fromJson call.
 */
class Filter
{

  static {
    fixHelper.fixfunc(new int[]{21540, 1});
  }

  Filter(Item.ItemType itemType)
  {
    this.itemType = itemType;
  }

  Item.ItemType itemType;
}
