package com.esri.core.internal.catalog;

import com.ali.fixHelper;

import java.util.Comparator;

/**
 * Comparator used by ResultCursor to order PageableResultType results. It keeps the cursor that
 * created it in outer.
 */
class ResultCursor$1 implements Comparator<PageableResultType>
{

  static {
    fixHelper.fixfunc(new int[]{6194, 6195, 6196});
  }

  ResultCursor$1(ResultCursor resultcursor)
  {
    outer = resultcursor;
  }

  @Override
  public native int compare(PageableResultType o1, PageableResultType o2);

  ResultCursor outer;
}
