package com.esri.core.internal.catalog;

import com.ali.fixHelper;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;

/**
 * Pages through search results of one PageableResultType, using a raw Enumeration. The constructor
 * records the catalog, the query, the query parameters and the paging settings, then calls init
 * with the parser. The other members work from the shared position, pageSize, count and elements
 * fields.
 */
public class ResultCursor<T extends PageableResultType> 
implements Enumeration {

  static {
    fixHelper.fixfunc(new int[]{1844, 1845, 1846, 1847, 1848, 1849, 1850, 1851, 1852, 1853, 1854, 1855, 1856});
  }

  protected ResultCursor(Catalog catalog, String query, HashMap<String, String> queryParams, JsonParser parser, Class<T> typeClass, Filter filter) {
    startIndex = 0;
    endIndex = 0;
    count = 0;
    position = 0;
    elementClass = null;
    elements = null;
    // Default page size when queryParams has no "num" entry.
    pageSize = 10;
    this.catalog = catalog;
    this.query = query;
    this.queryParams = queryParams;
    // Converts the 1-based "start" parameter to a 0-based position. For example, "11" gives 10. A
    // value that is not numeric makes parseInt throw NumberFormatException.
    if (queryParams != null && queryParams.containsKey("start"))
      position = Integer.parseInt((String) queryParams.get("start")) - 1;
    if (queryParams != null && queryParams.containsKey("num"))
      pageSize = Integer.parseInt((String) queryParams.get("num"));
    elementClass = typeClass;
    this.filter = filter;
    // Runs last, after every field it might read has been assigned.
    init(parser);
  }

  protected native void init(JsonParser parser);

  public native void reset();

  public native int getCount();

  public native void seek(int index) throws IndexOutOfBoundsException;

  public native int available();

  @Override
  public native boolean hasMoreElements();

  @Override
  public native T nextElement();

  public native List<T> nextTenElements();

  public native List<T> getElements(int startIndex, int count);

  public native void close();

  private native void a();

  Catalog catalog;
  String query;
  int startIndex;
  int endIndex;
  Class<T> elementClass;
  int count;
  List<T> elements;
  HashMap<String, String> queryParams;
  int pageSize;
  int position;
  Filter filter;
}
