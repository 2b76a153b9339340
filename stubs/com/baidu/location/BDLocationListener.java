// Stand-in for the Baidu location SDK's listener interface (com.baidu.location.BDLocationListener):
// LocationClient hands every fix to the registered listeners through it.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
