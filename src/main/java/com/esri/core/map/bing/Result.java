package com.esri.core.map.bing;

import org.codehaus.jackson.JsonParser;

/**
 * A Bing result.
 */
public interface Result {

  /**
   * Reads the result from the parser's current location. If the result can
   * not be initialized an exception is thrown.
   * 
   * @param reader
   *          The JsonParser to read from.
   * @param outSR
   *          The spatial output reference.
   * @throws Exception
   */

  public void fromJson(JsonParser reader, int outSR) throws Exception;

}
