package com.esri.core.internal.catalog;

import org.codehaus.jackson.JsonParser;

/**
 * Implemented by each result type that ResultCursor pages through. fromJson fills the object from
 * a parser using the filter and catalog, and compare orders results.
 */
public interface PageableResultType {
  public boolean fromJson(JsonParser parser, Filter filter, Catalog catalog) throws Exception;

  public <T extends PageableResultType> int compare(T object);

}
