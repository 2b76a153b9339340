/*
 * Stand-in for the mapping SDK's web map loading callback (named by the tree's WebMapLoadTask).
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnWebMapLoadListener extends Serializable {
}
