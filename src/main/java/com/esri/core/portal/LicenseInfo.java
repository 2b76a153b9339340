/*
 * License state of a portal. An instance built from a PortalInfo reads expDate from JSON in
 * parseJson and then derives a license whose validity compares that date with the current time. An
 * instance made by fromJson only keeps the raw text, which toJson returns unchanged.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.runtime.LicenseImpl;

import java.util.Date;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The license information of an ArcGIS portal.
 */
public class LicenseInfo {
	private static final String expDateKey = "expDate";
	private PortalInfo portalInfo;
	private LicenseImpl license;
	private String data;
	/**
	 * Milliseconds since the epoch, compared with Date.getTime. It stays 0 when no expDate is
	 * read, and then isValid is false.
	 */
	private long expirationDate;

	static {
		fixHelper.fixfunc(new int[]{12188, 12189, 12190, 12191, 12192, 12193});
	}

	//Will construct this class from the current portal.
	LicenseInfo(PortalInfo portal){
		this.portalInfo = portal;
	}

	private LicenseInfo(String data){
		this.data = data;
	}

	public static LicenseInfo fromJson(String data){
		return new LicenseInfo(data);
	}

	/**
	 * Convenience method to check if the license is valid
	 * 
	 */
	private boolean isValid() {
		long now = (new Date()).getTime();
		return now < this.expirationDate;
	}

	private LicenseImpl createLicense(){
		// The privilege text is publisher when isPreVersion162 is true, and administrator
		// otherwise or when there is no portal.
		String text = "administrator";
		Portal p = this.portalInfo.getPortal();
		if (p != null){
			if (p.isPreVersion162()){
				text = "publisher";
			}
		}
		Privileges prv = Privileges.fromText(text);
		return new LicenseImpl(Version.CURRENT, this.isValid(), prv, "Portal");
	}

	void parseJson(JsonParser jsonParser) throws Exception{
		JsonToken t = JsonToken.NOT_AVAILABLE;
		while ((t = jsonParser.nextToken()) != JsonToken.END_OBJECT){
			if (t == JsonToken.FIELD_NAME){
				if (expDateKey.equals(jsonParser.getCurrentName()))
					this.expirationDate = jsonParser.nextLongValue(this.expirationDate);
				else 
					continue;
			}
		}
		// The license is built only after the whole object has been read, so it sees the final
		// expiration date.
		this.license = this.createLicense();
	}

	public String toJson(){
		return this.data;
	}
}
