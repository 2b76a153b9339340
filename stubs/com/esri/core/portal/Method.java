/*
 * Stand-in for the mapping SDK's HTTP method of a portal request (named by the tree's PortalUser).
 */
package com.esri.core.portal;

public enum Method {
	GET, POST
}
