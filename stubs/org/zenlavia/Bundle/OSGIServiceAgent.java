// Stand-in for the plug-in framework's service agent (org.zenlavia.Bundle.OSGIServiceAgent): the app
// only declares a field of this type (OSGIServiceAgent<BundleControl>); no member is called.
package org.zenlavia.Bundle;

public class OSGIServiceAgent<T> {
}
