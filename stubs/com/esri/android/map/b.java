/*
 * Stand-in for the mapping SDK's short-named map owner of a MapSurface (named by the tree's
 * MapSurface, whose weak mapRef points at it).
 */
package com.esri.android.map;

interface b {
}
