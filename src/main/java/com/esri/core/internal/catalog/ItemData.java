package com.esri.core.internal.catalog;

/**
 * Common type for an item's data: each implementation can return the Item that describes it.
 */
public interface ItemData
{

  public abstract Item getInfo();
}
