/*
 * Stand-in for the mapping SDK's plain portal request message (named by the tree's PortalUser).
 */
package com.esri.core.portal;

public class Request implements IRequestMessage {
}
