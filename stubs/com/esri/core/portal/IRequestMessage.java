/*
 * Stand-in for the mapping SDK's portal request message (named by the tree's PortalUser).
 */
package com.esri.core.portal;

public interface IRequestMessage {
}
