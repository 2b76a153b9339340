package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import java.util.List;

/**
 * Abstract class that represents the result of a Network Analyst solve problem
 */
@Deprecated
public abstract class NAResult {

	/**
	 * List of <code>NAMessage</code> describing the conditions of the result
	 */
	protected List<NAMessage> messages;
	/**
	 * Point barriers used in the analysis
	 */
	protected FeatureSet pointBarriers;
	
	/**
	 * Line barriers used in the analysis 
	 */
	protected FeatureSet polylineBarriers;

	/**
	 *  Polygon barriers used in the analysis
	 */	
	protected FeatureSet polygonBarriers;

	static {
		fixHelper.fixfunc(new int[]{25286, 25287, 25288, 25289, 25290, 25291, 25292, 25293});
	}
	
	/**
	 * Initializes a new instance of the <code>NAResult</code> class.
	 */
	public NAResult(){
	}

	/**
	 * Gets the point barriers used in the NAResult analysis
	 * @return <code>FeatureSet</code> of point barriers
	 */
	public FeatureSet getPointBarriers() {
		return pointBarriers;
	}

	/**
	 * Gets the line barriers used in the NAResult analysis
	 * @return <code>FeatureSet</code> of line barriers
	 */	
	public FeatureSet getPolylineBarriers() {
		return polylineBarriers;
	}

	/**
	 * Gets the polygon barriers used in the NAResult analysis
	 * @return <code>FeatureSet</code> of polygon barriers
	 */	
	public FeatureSet getPolygonBarriers() {
		return polygonBarriers;
	}
	
	/**
	 * Gets the List<NAMessage> associated with this result
	 * @return List<NAMessage>
	 */	
	public List<NAMessage> getMessages() {
		return messages;
	}
	
	/**
	 * Gets all barriers used in the NAResult analysis
	 * @return <code>FeatureSet</code> of barriers
	 */
	public FeatureSet getBarriers() {
		// These local counts share names with the fields, so in this method the fields are reached
		// through this.
		int polylineBarriers = 0, pointBarriers = 0, polygonBarriers = 0;
		Graphic[] polylineArray = null, pointArray = null, polygonArray = null;
		Graphic[] graphics = null;
		// A null set counts as zero graphics. With all three sets null, the result is an empty
		// FeatureSet.
		if (this.polylineBarriers != null) {
			polylineArray = this.polylineBarriers.getGraphics();
			polylineBarriers = this.polylineBarriers.getGraphics().length;
		}
		if (this.pointBarriers != null) {
			pointArray = this.pointBarriers.getGraphics();
			pointBarriers = this.pointBarriers.getGraphics().length;
		}
		if (this.polygonBarriers != null) {
			polygonArray = this.polygonBarriers.getGraphics();
			polygonBarriers = this.polygonBarriers.getGraphics().length;
		}
		// The combined order is polylines, then points, then polygons. For example, 2 lines, 3
		// points and 1 polygon give 6 graphics, with the points at indexes 2 to 4 and the polygon
		// at index 5.
		graphics = new Graphic[polylineBarriers + pointBarriers
				+ polygonBarriers];
		if (polylineArray != null)
			System.arraycopy(polylineArray, 0, graphics, 0,
					polylineArray.length);
		if (pointArray != null)
			System.arraycopy(pointArray, 0, graphics, polylineBarriers,
					pointArray.length);
		if (polygonArray != null)
			System.arraycopy(polygonArray, 0, graphics, polylineBarriers
					+ pointBarriers, polygonArray.length);

		return new FeatureSet(graphics);
	}

	/**
	 * <p>Returns if two NAResults are equal or not.</p>
	 *
	 * @return true if both NAResults are equal and false if not
	 */	
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Because classes are compared with getClass, results of different subclasses never
        // compare equal.
        if (getClass() != obj.getClass()) return false;
        
        NAResult r = (NAResult) obj;
        if(this.messages != r.messages)
        	return false;
        if(this.pointBarriers != r.pointBarriers)
        	return false;
        if(this.polygonBarriers != r.polygonBarriers)
        	return false;
        if(this.polylineBarriers != r.polylineBarriers)
        	return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
    	return 7 + 31 * (int)((this.messages == null ? 0 : this.messages.hashCode()) + (this.pointBarriers == null ? 0 : this.pointBarriers.hashCode()) + 
    						(this.polygonBarriers == null ? 0 : this.polygonBarriers.hashCode()) + (this.polylineBarriers == null ? 0 : this.polylineBarriers.hashCode()));
    }
}
