package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Network analysis features given inline as graphics. The spatial reference is taken from the
 * first feature added, unless it is set explicitly.
 */
@Deprecated
public class NAFeaturesAsFeature implements NAFeatures 
{
	private List<Graphic> mFeatures;
	private boolean compressedRequest;
	private Boolean doNotLocateOnRestrictedElements;
	private SpatialReference spatialRef;
	private boolean hasZ;
	private String url;

	static {
		fixHelper.fixfunc(new int[]{9921, 9922, 9923, 9924, 9925, 9926, 9927, 9928, 9929, 9930, 9931, 9932, 9933, 9934,
				9935, 9936, 9937, 9938, 9939, 9940, 9941, 9942, 9943, 9944, 9945, 9946});
	}
	
	/**
	 * url stays null, so toJson writes no "url" field.
	 */
	public NAFeaturesAsFeature(){
		this.mFeatures = new ArrayList<Graphic>();
		this.compressedRequest=false;		
		this.hasZ = false;
	}

	/**
	 * Initializes a new instance of the <code>NAFeaturesAsFeature</code> class.
	 */
	public NAFeaturesAsFeature(String url) {
		// hasZ keeps its default of false.
		this.mFeatures = new ArrayList<Graphic>();
		this.compressedRequest=false;

		this.url = url;
	}

	/**
	 * Initializes a new instance of the <code>NAFeaturesAsFeature</code> class.
	 */
	public NAFeaturesAsFeature(String url, boolean compressedRequest,
			boolean hasZ) {
		this.mFeatures = new ArrayList<Graphic>();
		this.compressedRequest = compressedRequest;
		this.hasZ = hasZ;
		this.url = url;
	}

	/**
	 * Initializes a new instance of the <code>NAFeaturesAsFeature</code> class.
	 */
	public NAFeaturesAsFeature(List<Graphic> features) {
		// The caller's list is copied, so later changes to that list are not seen here.
		this.mFeatures = new ArrayList<Graphic>(features);
		this.compressedRequest=false;		
		this.hasZ = false;
		// Only the first feature's geometry sets the spatial reference, and the other features are
		// expected to share it.
		if (features != null && features.size()>0)
			spatialRef = features.get(0).getGeometry().getSpatialReference();
	}

	/**
	 * Initializes a new instance of the <code>NAFeaturesAsFeature</code> class.
	 */
	public NAFeaturesAsFeature(List<Graphic> features,
			boolean compressedRequest, boolean hasZ) {
		this.mFeatures = new ArrayList<Graphic>(features);
		this.compressedRequest = compressedRequest;
		this.hasZ = hasZ;
		if (features != null && features.size()>0)
			spatialRef = features.get(0).getGeometry().getSpatialReference();
	}


	/**
	 * Determines if the request is compressed.
	 * @return boolean
	 */
	public boolean isCompressedRequest() {
		return compressedRequest;
	}

	/**
	 * Sets if the request is compressed.
	 */
	public void setCompressedRequest(boolean compressedRequest) {
		this.compressedRequest = compressedRequest;
	}

	/**
	 * Determines if the solver may locate on restricted elements.
	 * @return Boolean
	 */
	public Boolean isDoNotLocateOnRestrictedElements() {
		return doNotLocateOnRestrictedElements;
	}

	/**
	 * Sets if the solver may locate on restricted elements.
	 */
	public void setDoNotLocateOnRestrictedElements(
			Boolean doNotLocateOnRestrictedElements) {
		this.doNotLocateOnRestrictedElements = doNotLocateOnRestrictedElements;
	}

	/**
	 * if hasZ=false, the z value of the stops are ignored.
	 */
	public void setHasZ(boolean hasZ) {
		this.hasZ = hasZ;
	}

	/**
	 * Determines if the stops have a z attribute.
	 * @return boolean
	 */
	public boolean isHasZ() {
		return hasZ;
	}

	/**
	 * Clears the features from NAFeatures.
	 */
	public void clearFeatures(){
		this.mFeatures.clear();
	}	
	
	/**
	 * Adds an array of Graphic to the <code>NAFeaturesAsFeature</code>
	 * @param features
	 */
	public void addFeatures(Graphic[] features){
		// The spatial reference is set only once, from the first graphic of the first batch. Later
		// adds keep it, and an empty array throws here while it is still unset.
		mFeatures.addAll(Arrays.asList(features));
		if(spatialRef==null)
			spatialRef = features[0].getGeometry().getSpatialReference();			
	}
	
	/**
	 * Adds a Graphic to the <code>NAFeaturesAsFeature</code>
	 * @param g
	 */
	public void addFeature(Graphic g){
		this.mFeatures.add(g);
		if(spatialRef==null)
			spatialRef = g.getGeometry().getSpatialReference();		
	}
	
	/**
	 * Adds an array of StopGraphic to the <code>NAFeaturesAsFeature</code>.
	 * @param stops
	 */
	public void addFeatures(StopGraphic[] stops) {

		// Unwraps each stop into its graphic so that the Graphic overload does the work.
		Graphic[] g = new Graphic[stops.length];
		for (int i = 0; i < stops.length; i++) {
			g[i] = stops[i]._g;
		}
		addFeatures(g);
	}	
	
	/**
	 * Adds a StopGraphic to the <code>NAFeaturesAsFeature</code>
	 * @param stop
	 */
	public void addFeature(StopGraphic stop) {

		addFeature(stop._g);
	}
	
	/**
	 * Sets the features from an array
	 */
	public void setFeatures(Graphic[] features){
		// Replaces the contents and always overwrites the spatial reference from the new first
		// feature. The add methods, by contrast, keep an existing spatial reference.
		this.mFeatures.clear();
		this.mFeatures.addAll(Arrays.asList(features));
		if (features != null && features.length>0)
			spatialRef = features[0].getGeometry().getSpatialReference();		
	}

	/**
	 * Sets the features from an array of StopGraphic.
	 */
	public void setFeatures(StopGraphic[] stops) {
		this.mFeatures.clear();
		Graphic[] g = new Graphic[stops.length];
		for (int i = 0; i < stops.length; i++) {
			g[i] = stops[i]._g;
			// This fills spatialRef only while it is unset, but setFeatures below overwrites it
			// from the first graphic in any case.
			if (spatialRef == null)
				spatialRef = g[i].getGeometry().getSpatialReference();
		}
		setFeatures(g);
		
	}
	
	/**
	 * Gets the features
	 * @return List<Graphic>
	 */
	public List<Graphic> getFeatures(){
		// Returns the live list, so changes made through it show up in later toJson output.
		return mFeatures;
	}
	
	/**
	 * Sets the spatialReference of the NAFeatureAsFeature
	 */
	public void setSpatialReference(SpatialReference spatialRef){
		this.spatialRef = spatialRef;
	}
	
	/**
	 * Gets the spatialReference of the NAFeatureAsFeature
	 * @return SpatialReference
	 */
	public SpatialReference getSpatialReference(){
		return spatialRef;
	}

	/**
	 * Set the url of the NAFeatureAsfeature.
	 */
	public void setURL(String url) {
		this.url = url;
	}

	/**
	 * Gets the url of the NAFeatureAsFeature
	 * @return URL
	 */
	public String getURL() {
		return url;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.ags.na.NAFeatures#toJson()
	 */
	@Override
	public String toJson() throws Exception {
		// An empty list gives "", not an empty JSON object.
		if (mFeatures != null && mFeatures.size() > 0) {
			StringBuilder featuresAsJson = new StringBuilder();
			featuresAsJson.append("{ \"features\":[");
			for (int i = 0; i < mFeatures.size(); i++) {
				Graphic na = mFeatures.get(i);
				// A comma goes between items but not after the last one.
				if (i == mFeatures.size() - 1) {
					featuresAsJson.append(na.toJson());
				} else {
					featuresAsJson.append(na.toJson()).append(",");
				}
			}

			// Example with a URL and compression: {
			// "features":[{...},{...}],"url":"u","compressedRequest":true,"spatialReference":{...}}
			if (url == null || url.length() == 0) {
				featuresAsJson.append("]");
			} else {
				featuresAsJson.append("],\"url\":\"").append(url).append("\"");
			}

			if (compressedRequest) {
				featuresAsJson.append(",\"compressedRequest\":true");
			}
			// Written only when explicitly true. Both null and false leave it out.
			if (doNotLocateOnRestrictedElements != null
					&& doNotLocateOnRestrictedElements) {
				featuresAsJson.append(",\"doNotLocateOnRestrictedElements\":")
						.append(doNotLocateOnRestrictedElements);
			}
			if (spatialRef != null) {
				featuresAsJson.append(",\"spatialReference\":").append(
						spatialRef.toJson());
			}

			// A compressed request never sends hasZ. This line also clears the field itself, so
			// isHasZ returns false after toJson has run.
			if (compressedRequest)
				hasZ = false;

			if (hasZ) {
				featuresAsJson.append(",\"hasZ\":true");
			}

			featuresAsJson.append("}");
			return featuresAsJson.toString();
		} else {
			return "";
		}
	}
	/**
	 * <p>Returns if two NAFeaturesAsFeature are equal or not.</p>
	 *
	 * @return true if both NAFeaturesAsFeature are equal and false if not
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof NAFeaturesAsFeature)){
			return false;
		}
		
		NAFeaturesAsFeature other = (NAFeaturesAsFeature)obj;
		// Only the three flags are compared. Features, url and spatial reference do not affect
		// equality.
		if(this.compressedRequest != other.compressedRequest)
			return false;
		if(this.doNotLocateOnRestrictedElements == null ? other.doNotLocateOnRestrictedElements != null
				: !this.doNotLocateOnRestrictedElements.equals(other.doNotLocateOnRestrictedElements))
			return false;
		if(this.hasZ != other.hasZ)
			return false;
		
		return true;
	}
	

	@Override
	public int hashCode() {
		return 17 + 31 * (int)((this.doNotLocateOnRestrictedElements == null ? 0
								: this.doNotLocateOnRestrictedElements.hashCode()) + 
								(this.compressedRequest ? 1 : 0) + (this.hasZ ? 1 : 0));
	}
}
