// Stand-in for the plug-in framework's bundle-control service type (org.zenlavia.Bundle.BundleControl).
// The app only names it as the type its OSGIServiceAgent asks for; no member is called.
package org.zenlavia.Bundle;

public interface BundleControl {
}
