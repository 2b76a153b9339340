package com.esri.core.symbol.advanced;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Represents a query for filtering the list of symbols from a dictionary.
 * </p>
 * @deprecated
 */
@Deprecated
public class SymbolDictionaryQuery
{
  /**
   * The keyword and filter lists are created once and never replaced, so the getters return the
   * live lists.
   */
  private ArrayList<String> keywords;
  private ArrayList<SymbolDictionaryFilter> filters;

  static {
    fixHelper.fixfunc(new int[]{884, 885, 886, 887, 888, 889, 890, 891});
  }
  
  /** Class constructor. */
  public SymbolDictionaryQuery()
  {
	keywords = new ArrayList<String>();  
	filters = new ArrayList<SymbolDictionaryFilter>();
  }
  
  /**
   * Returns the list of keywords used for matching. 
   */
  public List<String> getKeywords()
  {
	return keywords;
  }
  
  /**
   * Adds the keyword to the current query.
   * Keywords can be composed of any kind symbol description including sidc code, symbol definition or family, most of which depend on the dictionary type.
   * The number of keywords and the matching results might vary from dictionary to dictionary and thus can not correspond to clear “search” semantic.
   * The dictionary might have the description of an item such as “a friend surface unit” with the SIDC as “SFGPUCI--------”, where keywords might
   * need to be “friend” or “U” or “SFG” “SFGPUCI--------”, etc. The keyword filtering might be even fuzzier for some other dictionary.
   * @param keyword A String describing different sort of metadata that could
   * be used for identifying a symbol in a particular dictionary.
   */
  public void addKeyword(String keyword)
  {
   // Duplicates are kept. Each call adds another entry.
   keywords.add(keyword); 
  }
  
  /**
   * Removes a keyword from the current query.
   */
  public void removeKeyword(String keyword)
  {
	// Removes only the first equal entry. A keyword that is not present changes nothing.
	keywords.remove(keyword);
  }
  
  /** Retrieves the list of added filters. */
  public List<SymbolDictionaryFilter> getFilters()
  {
    return filters;
  }

  /**
   * Adds the filter to the current query.
   * @param filter SymbolDictionaryFilter represents an index query that will be executed on the dictionary when another query is specified or performed.
   */
  public void addFilter(SymbolDictionaryFilter filter)
  {
    filters.add(filter);
  }
  
  /**
   * Removes a filter from the current query.
   * @param filter
   */
  public void removeFilter(SymbolDictionaryFilter filter)
  {
    // Matches by SymbolDictionaryFilter.equals, so any filter with the same name and value is
    // removed. Its name and value must not be null.
    filters.remove(filter);
  }
  
  /**
   * Remove all keywords and filters from the query.
   */
  public void clear()
  {
    // Empties both lists in place. References obtained from the getters see the change.
    keywords.clear();
    filters.clear();
  }
}
