package com.esri.core.map;

import java.util.Iterator;
import java.util.List;

/**
 * Result of a query. FeatureResult is an {@link Iterable} of rows and you can
 * enumerate it through its {@link Iterator}.
 */
public abstract class FeatureResult implements Iterable<Object> {
  /**
   * The fields, the field names and the transfer-limit flag are set only through the protected
   * setters, by subclasses.
   */
  private List<Field> fields ;
  private Iterator<Object> rows;
  private String displayFieldName;
  private String objectIdFieldName;
  private boolean exceededTransferLimit;
  
  public FeatureResult() {}

  public FeatureResult(Iterator<Object> rows) {
    this.rows = rows;
  } 

  public List<Field> getFields() {
    return fields;
  }

  @Override
  public Iterator<Object> iterator() {
    // Returns the same Iterator on every call, so the rows can be walked only once. It is null
    // when the object was built with the no-argument constructor.
    return rows;
  }

  /**
   * Returns the number of features.
   *
   * @return total count
   */
  public abstract long featureCount();

  public String getDisplayFieldName() {
    return displayFieldName;
  }

  public String getObjectIdFieldName() {
    return objectIdFieldName;
  }
  
  public boolean isExceededTransferLimit() {
    return exceededTransferLimit;
  }
  
  protected void setFields(List<Field> fields) {
    this.fields = fields;
  }

  protected void setDisplayFieldName(String displayFieldName) {
    this.displayFieldName = displayFieldName;
  }

  protected void setExceededTransferLimit(boolean exceededTransferLimit) {
    this.exceededTransferLimit = exceededTransferLimit;
  }

  protected void setObjectIdFieldName(String objectIdFieldName) {
    this.objectIdFieldName = objectIdFieldName;
  }
}
