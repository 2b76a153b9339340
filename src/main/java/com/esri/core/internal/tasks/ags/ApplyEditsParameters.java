package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.map.Feature;

import java.util.HashMap;
import java.util.Map;

/**
 * Task parameters for applying feature edits.
 *
 */
public class ApplyEditsParameters extends ActionInput {

	private static final long serialVersionUID = 1L;
	/**
	 * These public arrays are read directly by generateRequestParams. A null or empty one leaves
	 * its key out of the request.
	 */
	public Feature[] adds;
    public Feature[] updates;
    public long[] deleteIds;
    public boolean useGlobalIds;
    private String gdbVersion;
    SpatialReference spatialReference;

	static {
		fixHelper.fixfunc(new int[]{8019, 8020, 8021, 8022, 8023, 8024, 8025, 8026, 8027});
	}
	
    /**
     * Gets the spatial reference of this spatial object.
     * @return The spatial reference
     */
    public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Constructor.
	 */
	public ApplyEditsParameters(){
		adds = null;
		updates = null;
		deleteIds = null;
		useGlobalIds = false;
		spatialReference = null;
		gdbVersion = null;
	}
	
    /**
     * For example, {12, 40} becomes "[12,40]". The array must not be null.
     */
    String encodeDeleteIds(long[] ids) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < ids.length; i++) {
            if (0 < i) {
                sb.append(",");
            }
            sb.append(ids[i]);
        }

        sb.append("]");
        return sb.toString();
    }
    
    /**
     * Each feature is serialized with this object's spatialReference, which is passed even when
     * null.
     */
    String encodeFeatures(Feature[] features, boolean useGlobalIds) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < features.length; i++) {
            if (0 < i) {
                sb.append(",");
            }
            sb.append(
            	  EditingHelper.toFeatureJson(features[i], useGlobalIds, spatialReference).toString());
        }

        sb.append("]");
        return sb.toString();
    }

    /**
     * Sets the spatial reference
     * @param reference The spatial reference
     */
	public void setSpatialReference(SpatialReference reference) {
		spatialReference = reference;
	}
	
	/**
	 * Sets indicating if the editing operations performed by ArcGIS Server on
	 *  a geodatabase version object should be registered as a version edit.
	 * @param gdbVersion
	 */
	public void setGdbVersion(String gdbVersion) {
		this.gdbVersion = gdbVersion;
	}

	/**
	 *  Gets indicating if the editing operations performed by ArcGIS 
	 *  Server on a geodatabase version object should be registered as a version edit.
	 * @return Geodatabase version.
	 */
	public String getGdbVersion() {
		return gdbVersion;
	}

	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		if(gdbVersion!=null)
			map.put("gdbVersion", gdbVersion);
    	// adds are always encoded with useGlobalIds false. The flag applies to updates only.
    	if((adds!=null && adds.length>0))
    		map.put("adds", encodeFeatures(adds, false));
    	if((updates!=null && updates.length>0))
    		map.put("updates", encodeFeatures(updates, useGlobalIds));
    	if((deleteIds!=null && deleteIds.length>0))
    		map.put("deletes", encodeDeleteIds(deleteIds));

		return map;
	}

}
