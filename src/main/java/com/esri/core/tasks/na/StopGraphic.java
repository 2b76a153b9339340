/*
 * Represents a stop for route solving as a Graphic, extended with a name, a sequence number, a
 * route name, time-window bounds and added costs. Every accessor is native and is bound through
 * the ids that the static block registers at class initialization, before any instance can be
 * built.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.map.Graphic;

import java.util.Date;
import java.util.Map;

public class StopGraphic extends Graphic {
	private static final long serialVersionUID = 1L;
	
	// Registers the native method bodies by their ids
	static {
		fixHelper.fixfunc(new int[]{21255, 21256, 21257, 21258, 21259, 21260, 21261, 21262, 21263, 21264, 21265, 21266,
				21267, 21268, 21269});
	}
	
	public native String getName();
	
	public native int getSequence();
	
	public native String getRouteName();

	public native Date getTimeWindowStart();
	
	public native Date getTimeWindowEnd();
	
	/**
	 * Added costs are kept per attribute name, so the getter and setter both take that name as a
	 * key.
	 */
	public native double getAddedCost(String name);
	
	public native void setName(String name);
	
	public native void setSequence(int sequence);
	
	public native void setRouteName(String routeName);
	
	public native void setTimeWindowStart(Date timeWindowStart);

	public native void setTimeWindowEnd(Date timeWindowEnd);
	
	public native void setAddedCost(String name, double addedCost);
	
	public StopGraphic(Geometry location){}
	
	public StopGraphic(Geometry location, Map<String, Object> attributes){}
	
	public StopGraphic(Graphic graphic){}
}
