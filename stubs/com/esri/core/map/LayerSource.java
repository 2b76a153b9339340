/*
 * Stand-in for the mapping SDK's source of a dynamic layer (named by the tree's LayerInfo and
 * DynamicLayerInfo).
 */
package com.esri.core.map;

import java.io.Serializable;

public abstract class LayerSource implements Serializable {
	private static final long serialVersionUID = 1L;
}
