/*
 * Holds three tile cache settings and sends them as the request parameters "minlevel", "maxlevel"
 * and "tilesize". equals and hashCode compare by these values, so two equal instances can stand
 * for the same key.
 */
package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;

import java.util.HashMap;
import java.util.Map;

public class TileCacheParams extends ActionInput {

	private static final long serialVersionUID = 1L;

	int minLevel;
	int maxLevel;
	int tileSize;

	static {
		fixHelper.fixfunc(new int[]{10518, 10519, 10520, 10521, 10522});
	}

    /**
     * 
     * @param minLevel min level
     * @param maxLevel max level
     * @param tileSize tile size
     */
    public TileCacheParams(int minLevel, int maxLevel, int tileSize){
		
		this.minLevel=minLevel;
		this.maxLevel=maxLevel;
		this.tileSize=tileSize;
		
	}

	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> map = new HashMap<String, String>();
		// Values are sent as decimal strings, for example 256 becomes "256". validate accepts any
		// values, so negative numbers go out unchanged.
		map.put("minlevel", String.valueOf(minLevel));
		map.put("maxlevel", String.valueOf(maxLevel));
		map.put("tilesize", String.valueOf(tileSize));
		return map;
	}

	
	@Override
	public boolean equals(Object object) {
		// Requires an exact class match, so a subclass instance is never equal to a
		// TileCacheParams.
		if(object==null || object.getClass() != getClass())
			return false;
		
		TileCacheParams params = (TileCacheParams)object;
		
		return minLevel == params.minLevel &&
				maxLevel == params.maxLevel &&
				tileSize == params.tileSize;
	}

	@Override
	public int hashCode() {
	    // With 1, 2 and 256 this gives 31, then 963, then 30109. Large values wrap around silently
	    // in int arithmetic.
	    int hcode = 31 * minLevel;
	    hcode = 31 * hcode + maxLevel;
	    hcode = 31 * hcode + tileSize;
	    return hcode;
	}
}
