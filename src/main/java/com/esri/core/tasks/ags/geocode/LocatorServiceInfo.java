/*
 * Holds what a locator service reports about itself, as read from one JSON object: the address,
 * single-line address, candidate and intersection-candidate field descriptions, a service
 * description, a spatial reference and a name/value map of locator properties. fromJson creates a
 * fresh instance and walks the object key by key, filling the matching field. The constructor's
 * empty collections let the parser append to them directly. Unrecognised keys are skipped.
 */
package com.esri.core.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * <p>
 * NOTE: This class has been deprecated.
 * </p>
 * 
 * Locator Service Info
 * <p>
 * Contains all the information that can be retrieved from a locator service, 
 * such as the service description.
 */
@Deprecated
public class LocatorServiceInfo {

	private List<LocatorFieldInfo> addressFields;
	private LocatorFieldInfo singleLineAddressField;
	private List<LocatorFieldInfo> candidateFields;
	private List<LocatorFieldInfo> intersectionCandidateFields;
	private String serviceDescription;
	private SpatialReference spatialReference;
	private Map<String, String> locatorProperties;

	static {
		fixHelper.fixfunc(new int[]{10058, 10059, 10060, 10061, 10062, 10063, 10064, 10065, 10066});
	}

    native public List<LocatorFieldInfo> getAddressFields();

    native public LocatorFieldInfo getSingleLineAddressField();

    native public List<LocatorFieldInfo> getCandidateFields();

    native public List<LocatorFieldInfo> getIntersectionCandidateFields();

    native public String getServiceDescription();

    native public SpatialReference getSpatialReference();

    native public Map<String, String> getLocatorProperties();

    /**
     * The lists and the map start empty, so a response lacking those keys yields empty collections
     * rather than null. singleLineAddressField, serviceDescription and spatialReference stay null
     * unless their keys appear.
     */
    public LocatorServiceInfo() {
        addressFields = new ArrayList<LocatorFieldInfo>();
        candidateFields = new ArrayList<LocatorFieldInfo>();
        intersectionCandidateFields = new ArrayList<LocatorFieldInfo>();
        locatorProperties = new HashMap<String, String>();
    }

    /**
     * Each loop pass reads a key name, steps onto its value and dispatches on the name. When the
     * loop ends, the parser sits on the END_OBJECT that closes this object.
     */
    public static LocatorServiceInfo fromJson(JsonParser jp) throws Exception {
        // The check runs before the loop consumes any token. If it fails, nothing is built and
        // EsriServiceException is thrown.
        if (!JsonHelper.isObjectStart(jp)) {
            throw new EsriServiceException("This response cannot be parsed.");
        }
        LocatorServiceInfo info = new LocatorServiceInfo();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jp.getCurrentName();
            // Moves from the key onto its value, so every branch below starts at the value token,
            // for example START_ARRAY for the three list keys.
            jp.nextToken();
            if ("addressFields".equals(currentName)) {
                // Each nextToken moves to the first token of the next element, which
                // LocatorFieldInfo.fromJson then reads. This assumes that call leaves the parser
                // on the element's last token. An empty array ends at once and leaves the list
                // empty.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    info.addressFields.add(LocatorFieldInfo.fromJson(jp));
                }
            } else if ("singleLineAddressField".equals(currentName)) {
                info.singleLineAddressField = LocatorFieldInfo.fromJson(jp);
            } else if ("candidateFields".equals(currentName)) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    info.candidateFields.add(LocatorFieldInfo.fromJson(jp));
                }
            } else if ("intersectionCandidateFields".equals(currentName)) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    info.intersectionCandidateFields.add(LocatorFieldInfo.fromJson(jp));
                }
            } else if ("serviceDescription".equals(currentName)) {
                info.serviceDescription = jp.getText();
            } else if ("spatialReference".equals(currentName)) {
                info.spatialReference = SpatialReference.fromJson(jp);
            } else if ("locatorProperties".equals(currentName)) {
                // each property is a name/value pair of the nested object
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    // Each inner key becomes a map key with its value's text. A repeated key keeps
                    // the last value, so {"a":"1","a":"2"} leaves a mapped to 2.
                    String propertyName = jp.getCurrentName();
                    jp.nextToken();
                    info.locatorProperties.put(propertyName, jp.getText());
                }
            } else {
                // For an object or array value, skipChildren jumps to its matching end token, so
                // the next nextToken lands on the following key. For a scalar value it leaves the
                // parser where it is.
                jp.skipChildren();
            }
        }
        return info;
    }

    @Override
    native public String toString();
}
