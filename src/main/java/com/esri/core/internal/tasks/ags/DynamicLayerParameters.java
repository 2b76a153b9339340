package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.map.DynamicLayerInfo;

import java.util.HashMap;
import java.util.Map;

/***
 * DynamicLayerParameters encapsulates two parameters used to request map service layer schemas.
 *
 */
public class DynamicLayerParameters extends ActionInput {

	private static final long serialVersionUID = 1L;
	private DynamicLayerInfo dynamicLayerInfo;
	private boolean visible;

	static {
		fixHelper.fixfunc(new int[]{4512, 4513, 4514, 4515, 4516});
	}


	/**
	 * The constructor.
	 */
	public DynamicLayerParameters(){
		super();
	}
	
	
	/**
	 * Constructor with dynamic layerInfo provide information on where to find the source data if it's from external workspace and how to get it from the external data. 
	 * 
	 * @param dynamicLayerInfo
	 */
	public DynamicLayerParameters(DynamicLayerInfo dynamicLayerInfo) {
		// The default constructor leaves dynamicLayerInfo null, which makes generateRequestParams
		// return null.
		this.dynamicLayerInfo = dynamicLayerInfo;
	}

	/**
	 * Sets the visibility of a map dynamic layer.
	 * @param visible The visibility of a map layer.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		// Returns null, not an empty map, when no layer info is set or it is empty. Otherwise the
		// single key layer holds its JSON.
		Map<String, String> map = new HashMap<String,String>();
		if(dynamicLayerInfo!=null && !dynamicLayerInfo.isEmpty()){
				map.put("layer", dynamicLayerInfo.toJsonString());
				return map;
		}
		return null;
	}

}
