package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

class JsonFeatureIterator implements Iterator<Object> {
  static {
    fixHelper.fixfunc(new int[]{6851,6852,6853,6854,6855,6856});
  }

  private ArrayList<JsonFeature> features;
  /**
   * Package-private, so other classes in this package can read or move the position directly.
   */
  AtomicInteger index;

  public JsonFeatureIterator(ArrayList<JsonFeature> features) {
    this.features = features;
    this.index = new AtomicInteger(0);
  }

  public native int getIndex();

  public native JsonFeature nextFeature();

  @Override
  public native boolean hasNext();

  @Override
  public native Object next();

  @Override
  public native void remove();
}
