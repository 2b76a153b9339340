/*
 * Turns a locator service's JSON description into lists of address, candidate and intersection
 * candidate fields, a single-line address field, a description, a spatial reference and a map of
 * locator properties. fromJson walks the top-level members and hands each field entry to
 * LocatorFieldInfo.fromJson. The constructor creates the three lists and the map up front, so
 * fromJson can append to them straight away. The package setters replace a list or value wholesale
 * instead of adding to it.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.c;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 *
 * LocatorServiceInfo represents information for a geocode service's resource.
 * A geocode service performs geocoding and reverse geocoding, and it can be
 * polled to get contextual information about the service itself. Use the
 * Locator.getInfo method to get the service information.
 */
public class LocatorServiceInfo {
  /**
   * Property values are kept as the parser's text form, whatever their JSON type.
   */
  private Map<String, String> locatorProperties;

  private List<LocatorFieldInfo> addressFields;

  private String serviceDescription;
  private LocatorFieldInfo singleLineAddressField;
  private List<LocatorFieldInfo> candidateFields;
  private List<LocatorFieldInfo> intersectionCandidateFields;

  private SpatialReference spatialReference;

  static {
    fixHelper.fixfunc(new int[]{16327, 16328, 16329, 16330, 16331, 16332, 16333, 16334, 16335, 16336, 16337, 16338,
        16339, 16340, 16341});
  }

  static public LocatorServiceInfo fromJson(JsonParser jparser)
	throws Exception {
	// Parsing stops with an EsriServiceException before any member is read when this check returns
	// false.
	if (!c.c(jparser))
		throw new EsriServiceException("This response cannot be parsed.");
	
	LocatorServiceInfo retval = new LocatorServiceInfo();
	
	// Each pass reads a member name, then moves onto its value; members not matched below are
	// passed over with skipChildren, which consumes any nested object or array.
	while (jparser.nextToken() != JsonToken.END_OBJECT) {
		String fName = jparser.getCurrentName();
		jparser.nextToken();
	
		if ("addressFields".equals(fName)) {
			// Each nextToken lands on the start of one array element, and
			// LocatorFieldInfo.fromJson reads that element through its closing brace, so the next
			// call sees either another element or END_ARRAY; an empty array adds nothing.
			while (jparser.nextToken() != JsonToken.END_ARRAY)
				retval.addressFields.add(LocatorFieldInfo.fromJson(jparser));
		} else if ("singleLineAddressField".equals(fName)) {
			retval.singleLineAddressField = LocatorFieldInfo.fromJson(jparser);
		} else if ("candidateFields".equals(fName)) {
			while (jparser.nextToken() != JsonToken.END_ARRAY)
				retval.candidateFields.add(LocatorFieldInfo.fromJson(jparser));
		} else if ("intersectionCandidateFields".equals(fName)) {
			while (jparser.nextToken() != JsonToken.END_ARRAY)
				retval.intersectionCandidateFields.add(LocatorFieldInfo.fromJson(jparser));
		} else if ("serviceDescription".equals(fName)) {
			retval.serviceDescription = jparser.getText();
		} else if ("spatialReference".equals(fName)) {
			// SpatialReference.fromJson reads the whole nested spatialReference object from the
			// current token.
			retval.spatialReference = SpatialReference.fromJson(jparser);
		} else if ("locatorProperties".equals(fName)) {
			// Copies each property name and its value as text; a repeated name keeps the last
			// value.
			while (jparser.nextToken() != JsonToken.END_OBJECT) {
				String propName = jparser.getCurrentName();
				jparser.nextToken();
				retval.locatorProperties.put(propName, jparser.getText());
			}
		} else
			jparser.skipChildren();
	}
	
	return retval;
  }

  /**
   * The lists and the map start empty and are never null after construction, which the appends in
   * fromJson depend on; serviceDescription, singleLineAddressField and spatialReference start as
   * null.
   */
  public LocatorServiceInfo() {
    locatorProperties = new HashMap<String, String>();
    addressFields = new ArrayList<LocatorFieldInfo>();
    candidateFields = new ArrayList<LocatorFieldInfo>();
    intersectionCandidateFields = new ArrayList<LocatorFieldInfo>();
  }

  public List<LocatorFieldInfo> getAddressFields() {
    return addressFields;
  }

  public List<LocatorFieldInfo> getCandidateFields() {
    return candidateFields;
  }

  public List<LocatorFieldInfo> getIntersectionCandidateFields() {
    return intersectionCandidateFields;
  }

  /**
   * The properties of the locator.
   */
  public Map<String, String> getLocatorProperties() {
    return locatorProperties;
  }

  /**
   * The description of the geocode service.
   */
  public String getServiceDescription() {
    return serviceDescription;
  }

  /**
   * The single line address field information.
   */
  public LocatorFieldInfo getSingleLineAddressField() {
    return singleLineAddressField;
  }

  /**
   * The default spatial reference of the locator service.
   */
  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  /**
   * Stores the given list itself, so a later change to that list shows through getAddressFields.
   */
  void setAddressFields(List<LocatorFieldInfo> fields) {
    this.addressFields = fields;
  }

  void setCandidateFields(List<LocatorFieldInfo> fields) {
    this.candidateFields = fields;
  }

  void setIntersectionCandidateFields(List<LocatorFieldInfo> fields) {
    this.intersectionCandidateFields = fields;
  }

  void setServiceDescription(String description) {
    this.serviceDescription = description;
  }

  void setSingleLineAddressField(LocatorFieldInfo field) {
    this.singleLineAddressField = field;
  }

  void setSpatialReference(SpatialReference spatialReference) {
    this.spatialReference = spatialReference;
  }

  @Override
  public String toString() {
    return "LocatorServiceInfo [locatorProperties=" + locatorProperties
        + ", addressFields=" + addressFields + ", serviceDescription="
        + serviceDescription + ", singleLineAddressField="
        + singleLineAddressField + ", candidateFields=" + candidateFields
        + ", intersectionCandidateFields=" + intersectionCandidateFields
        + "]";
  }

}
