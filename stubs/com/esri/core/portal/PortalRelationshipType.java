/*
 * Stand-in for the mapping SDK's kinds of relationship between portal items (named by the tree's
 * PortalItem).
 */
package com.esri.core.portal;

public enum PortalRelationshipType {
	MAP2SERVICE, SERVICE2DATA, SERVICE2SERVICE
}
