// Stand-in for the plug-in framework's install callback (org.zenlavia.Bundle.installCallback): told how
// installing a plug-in ended, with the bundle when there is one.
package org.zenlavia.Bundle;

import org.osgi.framework.Bundle;

public interface installCallback {
	void callback(int status, Bundle bundle);
}
