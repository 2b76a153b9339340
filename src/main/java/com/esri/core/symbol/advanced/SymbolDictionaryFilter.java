package com.esri.core.symbol.advanced;

import com.ali.fixHelper;

@SuppressWarnings("serial")
/**
 * <p>Represents a key-value filter query used when finding symbols in a dictionary.
 * Example: given a dictionary with symbol properties, new SymbolDictionaryFilter(“SC”, “MIL-STD-2525”)
 * returns all symbols that have a property “SC” with the value “MIL-STD-2525”.
 * </p>
 * @deprecated
 */
@Deprecated
public class SymbolDictionaryFilter {
  /**
   * Name and value must both be set before equals or hashCode is called. The default constructor
   * leaves them null.
   */
  private String name;
  private String value;

  static {
    fixHelper.fixfunc(new int[]{166, 167, 168, 169, 170, 171, 172});
  }
  
  /** Class constructor. */
  public SymbolDictionaryFilter() {}
  
  /**
   * Returns name of the property for matching within a symbol.
   */
  public String getName() { return name; }
  
  /**
   * Sets name of the property for matching.
   * @param name
   */
  public void setName(String name) { this.name = name; }
  
  /**
   * Returns value of the property to be matched.
   */
  public String getValue() { return value; }
  
  /**
   * Sets value of the property to be matched.
   * @param value
   */
  public void setValue(String value) { this.value = value; }
  
  @Override
  public boolean equals(java.lang.Object obj)
  {
    if(obj instanceof SymbolDictionaryFilter == false)
      return false;
    
    SymbolDictionaryFilter secondFilter = (SymbolDictionaryFilter) obj;
    
    // Filters are equal only when both name and value match. SymbolDictionaryQuery.removeFilter
    // depends on this.
    return name.equals(secondFilter.name) && value.equals(secondFilter.value);
  }
  
  @Override
  public int hashCode()
  {
    // Combines the two hashes. For example, hashes 2 and 5 give 31*2+5 = 67.
    return 31*name.hashCode() + value.hashCode();
  }
}
