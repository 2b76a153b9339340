package com.esri.core.map;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class CodedValueDomain extends Domain {

	private static final long serialVersionUID = 1L;

	private Map<String, String> codedValues;

	/**
	 * Constructor
	 */
	public CodedValueDomain() {
		codedValues = new LinkedHashMap<String, String>();
	}

	/**
	 * Constructs an instance of the CodedValueDomain.
	 *
	 * @param name Name of the domain.
	 * @param codedValues The list of valid values
	 */
	public CodedValueDomain(String name, Map<String, String> codedValues) {
		this.domainName = name;
		// Keeps the caller's map itself, so later changes to it show through getCodedValues().
		this.codedValues = codedValues;
	}

	/**
	 * Returns the list of valid values.
	 *
	 * @return Map of the valid options with the code and the value.
	 */
	public Map<String, String> getCodedValues() {
		return codedValues;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DomainName: ");
		builder.append(domainName);
		builder.append("\n");
		builder.append("CodedValues: ");
		builder.append(codedValues);
		return builder.toString();
	}

	/**
	 * Returns CodedDomainValue from JSON.
	 *
	 * @param jp JsonParser
	 * @return CodedValueDomain object
	 */
	public static CodedValueDomain fromJson(JsonParser jp) throws Exception {
		// Returns null unless the parser is on START_ARRAY of {code, name} objects, and leaves it
		// on END_ARRAY.
		CodedValueDomain codedValueDomain = null;

		CodedValueDomain domain = new CodedValueDomain();
		domain.codedValues = new LinkedHashMap<String, String>();
		// check current token
		if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
			codedValueDomain = domain;

			while (jp.nextToken() != JsonToken.END_ARRAY) {
				String attr;
				String code = null;
				String value = null;

				// Keys other than name and code are passed over without skipChildren, so their
				// values must be scalars.
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					attr = jp.getCurrentName();
					jp.nextToken();

					if (attr.equals("name")) {
						value = jp.getText();
					} else if (attr.equals("code")) {
						code = jp.getText();
					}
				}
				// The JSON "name" becomes the map value. A repeated code replaces the earlier
				// entry in place, and a missing code or name is stored as null.
				domain.codedValues.put(code, value);
			}
		}
		return codedValueDomain;
	}
}
