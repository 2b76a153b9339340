/*
 * The common type for stop and barrier inputs. Its only required operation is producing JSON.
 */
package com.esri.core.tasks.na;

/**
 * Contains input data like stops and barriers for network analysis.
 */
public interface NAFeatures {

  public String toJson() throws Exception;

}
