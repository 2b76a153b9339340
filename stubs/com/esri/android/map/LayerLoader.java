/*
 * Stand-in for the mapping SDK's layer loading state (named by the tree's Layer).
 */
package com.esri.android.map;

class LayerLoader {
}
