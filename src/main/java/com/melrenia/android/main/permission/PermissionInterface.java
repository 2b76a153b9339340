package com.melrenia.android.main.permission;

/**
 * Callback contract for one runtime permission request: it supplies the permissions and a request
 * code, then receives the grant or denial outcome.
 */
public interface PermissionInterface {

    //传入需要获取的权限,如Manifest.permission.CAMERA
    String[] getPermissions();

    //返回请求码,该请求码用于辨别多个权限请求
    int getPermissionsRequestCode();

    //请求权限通过
    void requestPermissionsSuccess();

    //请求权限拒绝
    void requestPermissionsFail();

}
