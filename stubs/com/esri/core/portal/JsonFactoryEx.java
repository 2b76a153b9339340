/*
 * Stand-in for the mapping SDK's JSON factory for portal answers (named by the tree's PortalUser).
 */
package com.esri.core.portal;

import org.codehaus.jackson.JsonFactory;

class JsonFactoryEx extends JsonFactory {
}
