/*
 * Holds one decoded service response. fromJson walks a streaming JSON object, copies its scalar
 * fields, and turns each element of the resourceSets array into a new instance of the result class
 * given to the constructor, which fills itself through its own fromJson. setOutSR has to be called
 * before fromJson, because the stored spatial reference is handed to every result while it is
 * parsed. Results are appended to one list that getResults exposes only as a read-only view, so a
 * second fromJson call adds to the results of the first.
 */
package com.esri.core.map.bing;

import com.ali.fixHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Stores a generic Bing response.
 */
public class Response<V extends Result> {

  private String authenticationResultCode;

  private URL brandLogoUri;

  private String copyright;

  private int statusCode;

  private String statusDescription;

  private String traceId;

  private int outSR;

  /**
   * Instantiated through reflection once per resource set, so V needs an accessible no-argument
   * constructor; otherwise newInstance throws and fromJson fails.
   */
  private Class<V> resultClass;

  private List<V> results;

  static {
    fixHelper.fixfunc(new int[]{9374, 9375, 9376, 9377, 9378, 9379, 9380, 9381, 9382, 9383, 9384});
  }

  /**
   * Constructor.
   * 
   * @param valueClass
   *          The class used to initialize the resource sets for this response.
   */
  public Response(Class<V> valueClass) {
    results = new ArrayList<V>();
    resultClass = valueClass;
  }


  /**
   * Decodes the response, including its resource sets, from a JSON parser.
   * 
   * @param jp
   *          The JSON parser.
   * @throws Exception
   *           If an error occurs during reading.
   */
  public void fromJson(JsonParser jp)throws Exception {
    JsonToken token;
    // parse the input stream.
    while ((token = jp.nextToken()) != JsonToken.END_OBJECT && token != null) {
      String name = jp.getCurrentName();
      token = jp.nextToken();
      // A token with no field name changes no field and is passed over.
      if (name == null) {
        continue;
      }
      switch (name) {
      case "brandLogoUri":
        // A JSON null logo leaves brandLogoUri null instead of handing the text "null" to the URL
        // constructor, which would throw MalformedURLException.
        if (token == JsonToken.VALUE_NULL)
          continue;
        brandLogoUri = new URL(jp.getText());
        break;
      case "copyright":
        copyright = jp.getText();
        break;
      case "authenticationResultCode":
        authenticationResultCode = jp.getText();
        break;
      case "traceId":
        traceId = jp.getText();
        break;
      case "statusCode":
        statusCode = jp.getIntValue();
        break;
      case "statusDescription":
        statusDescription = jp.getText();
        break;
      case "resourceSets":
        // Each array element goes to a fresh result, which reads it from the parser's current
        // position. skipChildren then passes over any nested value the parser still sits on, and
        // the loop stops if the next token closes the array.
        token = jp.nextToken();
        while (token != JsonToken.END_ARRAY) {
          V result = resultClass.newInstance();
          result.fromJson(jp, outSR);

          results.add(result);
          // stop at the end of the array
          if ((token = jp.skipChildren().nextToken()) == JsonToken.END_ARRAY) {
            break;
          }

        }

        break;
      default:
        break;
      }
    }
  }

  /**
   * Gets the authentication result code.
   * 
   * @return The authentication result code.
   */
  public String getAuthenticationResultCode() {
    return authenticationResultCode;
  }

  /**
   * Gets the brand logo url.
   * 
   * @return The brand logo url.
   */
  public URL getBrandLogoUri() {
    return brandLogoUri;
  }

  /**
   * Gets the copyright.
   * 
   * @return The copyright.
   */
  public String getCopyright() {
    return copyright;
  }

  /**
   * Gets the spatial output reference of the result.
   * 
   * @return The spatial output reference of the result.
   */
  public int getOutSR() {
    return outSR;
  }

  /**
   * Gets the list of results of this response.
   * 
   * @return The list of results of this response.
   */
  public List<V> getResults() {
    // Callers get a read-only view over the live list, so later fromJson calls show through it,
    // while add or remove on the view throws UnsupportedOperationException.
    return Collections.unmodifiableList(this.results);
  }

  /**
   * Gets the status code.
   * 
   * @return The status code.
   */
  public int getStatusCode() {
    return statusCode;
  }

  /**
   * Gets the status description.
   * 
   * @return The status description.
   */
  public String getStatusDescription() {
    return statusDescription;
  }

  /**
   * Gets the trace id.
   * 
   * @return The trace id.
   */
  public String getTraceId() {
    return traceId;
  }

  /**
   * Sets the spatial output reference of the result.
   * 
   * @param outSR
   *          The spatial output reference of the result.
   */
  public void setOutSR(int outSR) {
    this.outSR = outSR;
  }

}
