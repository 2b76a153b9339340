/*
 * Stand-in for the mapping SDK's relationship between geodatabase tables (named by the tree's
 * GeodatabaseFeatureTable).
 */
package com.esri.core.geodatabase;

public class Relationship {
}
