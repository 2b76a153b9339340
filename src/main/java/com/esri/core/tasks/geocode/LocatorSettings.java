package com.esri.core.tasks.geocode;

import com.ali.fixHelper;

/**
 * The LocatorSettings is an object that specifies some optional parameter
 * values that change the behavior performed by geocode locators as they are
 * loaded.
 */
public class LocatorSettings {

  private boolean mExcludeRedundantRelations;
  private boolean mCacheRelations;
  private long mMemoryLimit;
  private boolean mPreloadDictionaries;

  static {
    fixHelper.fixfunc(new int[]{13483, 13484, 13485, 13486, 13487, 13488, 13489, 13490, 13491});
  }

  /**
   * Creates the LocatorSettings object
   */
  public LocatorSettings() {
    // The defaults match the documented ones: every flag false and the memory limit 0.
    mExcludeRedundantRelations = false;
    mCacheRelations = false;
    mMemoryLimit = 0;
    mPreloadDictionaries = false;
  }

  /**
   * A Boolean value specifying whether to cache relations. The default is
   * false.
   * 
   * @return A Boolean value specifying whether to cache relations.
   */
  public boolean getCacheRelations() {
    return mCacheRelations;
  }

  /**
   * A Boolean value specifying whether to exclude redundant relations during
   * geocoding. The default is false.
   * 
   * @return A Boolean value specifying whether to exclude redundant relations
   *         during geocoding.
   */
  public boolean getExcludeRedundantRelations() {
    return mExcludeRedundantRelations;
  }

  /**
   * A long value specifying the amount of memory to allocate for cache.
   * 
   * @return A long value specifying the amount of memory to allocate for cache.
   */
  public long getMemoryLimit() {
    return mMemoryLimit;
  }

  /**
   * When true, this preload dictionaries.
   * 
   * @return When true, this preload dictionaries.
   */
  public boolean getPreloadDictionaries() {
    return mPreloadDictionaries;
  }

  /**
   * A Boolean value specifying whether to cache relations. The default is
   * false.
   * 
   * @param cacheRelations
   *          A Boolean value specifying whether to cache relations.
   */
  public void setCacheRelations(boolean cacheRelations) {
    mCacheRelations = cacheRelations;
  }

  /**
   * A Boolean value specifying whether to exclude redundant relations during
   * geocoding. The default is false.
   * 
   * @param excludeRedundantRelations
   *          A Boolean value specifying whether to exclude redundant relations.
   */
  public void setExcludeRedundantRelations(boolean excludeRedundantRelations) {
    mExcludeRedundantRelations = excludeRedundantRelations;
  }

  /**
   * A long value specifying the amount of memory to allocate for cache.
   * 
   * @param memoryLimit
   *          A long value specifying the amount of memory to allocate for
   *          cache.
   */
  public void setMemoryLimit(long memoryLimit) {
    // Stored as given, with no range check, so zero or negative values pass through unchanged.
    mMemoryLimit = memoryLimit;
  }

  /**
   * When true, this preload dictionaries.
   * 
   * @param preloadDictionaries
   *          When true, this preload dictionaries.
   */
  public void setPreloadDictionaries(boolean preloadDictionaries) {
    mPreloadDictionaries = preloadDictionaries;
  }
}
