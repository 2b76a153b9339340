// Stand-in for the AMap navigation SDK's navigation position (com.amap.api.navi.model.AMapNaviLocation). The app only names it in
// AMapNaviListener callbacks; the stand-in navigation plans routes and never guides, so none is made.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
