/*
 * Describes one subtype of a feature class by id, name, named domains and templates, and builds it
 * from JSON. fromJson reads the object's keys in a single pass. It hands the domains object to
 * parseDomains and each templates element to FeatureTemplate.fromJson, and skips any other key.
 */
package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A feature type is a subtype of a larger category of features. For example,
 * a feature class of pipes may have specific feature types for water,
 * sewage, or natural gas.
*/
public class FeatureType implements Serializable {

  /**
   * 
   */
  private static final long serialVersionUID = 1L;
  private String id;
  private String name;
  
  /**
   * Keyed by the property names of the domains JSON object; stays null when the JSON has no
   * domains key or when its value is not an object.
   */
  private HashMap<String, Domain> domains;
  /**
   * Null unless a templates key holding an array was read; an empty array gives an empty list.
   */
  private List<FeatureTemplate> templates;

  static {
    fixHelper.fixfunc(new int[]{23747, 23748, 23749, 23750, 23751, 23752, 23753, 23754, 23755});
  }

  /**
   * Returns the unique string id of this {@link FeatureType}.
   */
  public native String getId();

  /**
   * Returns the name of this {@link FeatureType}.
   */
  public native String getName();

  /**
   * Returns the domains in this {@link FeatureType}.
   */
  public native HashMap<String, Domain> getDomains();

  /**
   * Returns the list of templates available as a list of {@link FeatureTemplate}.
   * This has information such as the names of fields and their values for
   * each of the available feature templates.
   */
  public native FeatureTemplate[] getTemplates();

  // Set the Feature Templates associated with this feature type
  native void setTemplates(List<FeatureTemplate> templates);

  /**
   * Creates and initializes a new instance of {@link FeatureType}.
   */
  public FeatureType() {

  }

  /**
   * 
   * @param id
   *          A string containing the unique id for the {@link FeatureType}.
   * @param name
   *          A string with the name of the {@link FeatureType}.
   * @param domains
   *          The HashMap of any domains that are used by this
   *          {@link FeatureType}'s attributes.
   */
  public FeatureType(String id, String name, HashMap<String, Domain> domains) {

  }

  /**
   * 
   * @param id
   *          A string containing the unique id for the {@link FeatureType}.
   * @param name
   *          A string with the name of the {@link FeatureType}.
   * @param templates
   *          A list of {@link FeatureTemplate} for all of the templates
   *          included in the {@link FeatureType}.
   */
  public FeatureType(String id, String name, List<FeatureTemplate> templates) {

  }

  /**
   * Returns a string containing the fields and values of this
   * {@link FeatureType}.
   */
  @Override
  public native String toString();

  /**
   * Initializes a {@link FeatureType} from JSON.
   * 
   * @param jsonReader
   *          The parser positioned at the JSON object to be read.
   * @return The initialized {@link FeatureType}.
   * @throws Exception
   */
  public static FeatureType fromJson(JsonParser jsonReader) throws Exception {

    // Returns null when the parser is not on an object start. Otherwise keys may come in any
    // order, and a key that appears twice keeps its last value.
    FeatureType result = new FeatureType();

    if (!JsonHelper.isStartObject(jsonReader)) {
      result = null;
    } else {
      while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
        final String fieldName = jsonReader.getCurrentName();
        // Moves from the key onto its value, so each branch reads that value and must leave the
        // parser on its last token.
        jsonReader.nextToken();
        if ("id".equals(fieldName)) {
          result.id = jsonReader.getText();
        } else if ("name".equals(fieldName)) {
          result.name = jsonReader.getText();
        } else if ("domains".equals(fieldName)) {
          result.domains = FeatureType.parseDomains(jsonReader);
        } else if ("templates".equals(fieldName)) {
          // A templates value that is not an array leaves templates null.
          if (jsonReader.getCurrentToken() == JsonToken.START_ARRAY) { // Verify json is an array
            result.templates = new ArrayList<FeatureTemplate>();
            while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
              final FeatureTemplate temp = FeatureTemplate
                  .fromJson(jsonReader);
              result.templates.add(temp);
            }
          }
        } else {
          // Skips an unknown key together with any nested objects or arrays, so the loop stays
          // aligned on key names.
          jsonReader.skipChildren();
        }
      }
    }
    return result;
  }

  /**
   * Reads an object whose property names map to Domain values. For example,
   * {"TYPE":{...},"SIZE":{...}} gives two entries keyed TYPE and SIZE. Returns null when the
   * current token is not an object start. A name repeated in the JSON keeps the domain read last,
   * because put replaces the earlier entry. Each Domain.fromJson call must end on its value's last
   * token for the loop to find the next name.
   */
  private static HashMap<String, Domain> parseDomains(JsonParser jsonReader)
      throws Exception {
    HashMap<String, Domain> result = new HashMap<String, Domain>();
    if (!JsonHelper.isStartObject(jsonReader)) {
      result = null;
    } else { // Verify json is an object
      while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
        final String name = jsonReader.getCurrentName();
        jsonReader.nextToken();
        result.put(name, Domain.fromJson(jsonReader));
      }
    }
    return result;
  }

}
