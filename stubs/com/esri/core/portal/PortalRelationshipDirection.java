/*
 * Stand-in for the mapping SDK's direction of a relationship between portal items (named by the
 * tree's PortalItem).
 */
package com.esri.core.portal;

public enum PortalRelationshipDirection {
	FORWARD, REVERSE
}
