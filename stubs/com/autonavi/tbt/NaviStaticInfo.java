// Stand-in for the AMap navigation engine's trip summary (com.autonavi.tbt.NaviStaticInfo). The app only names it in
// AMapNaviListener callbacks; the stand-in navigation plans routes and never guides, so none is made.
package com.autonavi.tbt;

public class NaviStaticInfo {
}
