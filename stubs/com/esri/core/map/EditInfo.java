/*
 * Stand-in for the mapping SDK's edit record of a feature (named by the tree's
 * GeodatabaseFeatureTable.getEditInfo).
 */
package com.esri.core.map;

public class EditInfo {
	public enum ACTION_TYPE {
		ADD, UPDATE, DELETE
	}
}
