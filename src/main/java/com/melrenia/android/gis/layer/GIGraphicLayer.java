/*
 * A GraphicsLayer that records, per string key, the graphic IDs returned when graphics were added.
 * A group can then be removed, replaced or updated in place by key. The map is the only record of
 * these groups, so graphics added without a key method are not tracked.
 */
package com.melrenia.android.gis.layer;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;

import java.util.HashMap;
import java.util.Map;

public class GIGraphicLayer extends GraphicsLayer {

	/**
	 * Maps each key to its IDs in the order of the graphics array, so updateGraphicsByKey can pair
	 * old and new graphics by index.
	 */
	private Map<String, int[]> map = new HashMap<String, int[]>();

	public GIGraphicLayer() {
	}

	public GIGraphicLayer(boolean isLocal) {
		super(isLocal);
	}

	public GIGraphicLayer(long nativeHandle) {
		super(nativeHandle);
	}

	public GIGraphicLayer(MarkerRotationMode defaultAngleUnit) {
		super(defaultAngleUnit);
	}

	public GIGraphicLayer(RenderingMode renderMode) {
		super(renderMode);
	}

	public GIGraphicLayer(SpatialReference ref, Envelope env,
			RenderingMode renderMode) {
		super(ref, env, renderMode);
	}

	public GIGraphicLayer(SpatialReference ref, Envelope env) {
		super(ref, env);
	}

	public void addGraphicByKey(Graphic graphic, String key) {
		if (graphic != null) {
			// A null graphic adds nothing and leaves any existing entry for the key unchanged.
			int index = addGraphic(graphic);
			map.put(key, new int[] { index });
		}
	}

	public void addGraphicsByKey(Graphic[] graphics, String key) {
		if (graphics != null) {
			int[] indexs = addGraphics(graphics);
			map.put(key, indexs);
		}
	}

	public void removeGraphicByKey(String key) {
		int[] indexs = map.get(key);
		if (indexs!=null&&indexs.length>0) {
			removeGraphics(indexs);
			map.remove(key);
		}
	}
	
	public void refreshGraphicsByKey(Graphic[] graphics,String key){
		// Removes the old graphics before adding; a null array leaves the key absent.
		removeGraphicByKey(key);
		addGraphicsByKey(graphics, key);
	}
	
	public void updateGraphicsByKey(Graphic[] graphics,String key){
		int[] indexs = map.get(key);
		if (indexs == null||indexs.length == 0) {
			addGraphicsByKey(graphics, key);
		}
		else {
			// Reuses stored IDs by position. With 3 stored and 2 new, IDs at positions 0 and 1 are
			// updated, position 2 is removed, and 2 IDs are kept. With 2 stored and 4 new, both
			// are updated and two are added. A null array counts as empty: every graphic is
			// removed and an empty array is stored.
			int pSize = indexs.length;
			int vSize = graphics==null?0:graphics.length;
			int[] tmpIndexs = null;
			if (vSize < pSize) {
				tmpIndexs = new int[vSize];
				for (int i = 0; i < pSize; i++) {
					if (i < vSize) {
						updateGraphic(indexs[i], graphics[i]);
						tmpIndexs[i] = indexs[i];
					}
					else {
						removeGraphic(indexs[i]);
					}
				}
			}
			else {
				tmpIndexs = new int[vSize];
				for (int i = 0; i < vSize; i++) {
					if (i < pSize) {
						updateGraphic(indexs[i], graphics[i]);
						tmpIndexs[i] = indexs[i];
					}
					else {
						tmpIndexs[i] = addGraphic(graphics[i]);
					}
				}
			}
			map.put(key, tmpIndexs);
		}
	}

	/**
	 * Returns the live map rather than a copy, so edits change what the key methods see.
	 */
	public Map<String, int[]> getStoreMap() {
		return map;
	}
}
