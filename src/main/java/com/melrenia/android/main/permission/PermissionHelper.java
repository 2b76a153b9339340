/*
 * Requests runtime permissions for an Activity. requestPermissions takes the permission list from
 * PermissionInterface, drops those already granted, and then either reports success at once or
 * starts a system request under the interface's request code. The Activity must pass its
 * onRequestPermissionsResult call to requestPermissionsResult, which checks that code and calls
 * back success or fail once for each matching result.
 */
package com.melrenia.android.main.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请帮助类：检查界面声明的权限，只申请尚未授予的部分，并把结果回调给 PermissionInterface
 */
public class PermissionHelper {

    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 开始请求权限。权限已全部授予时直接回调成功，否则只申请未授予的权限
     */
    public void requestPermissions() {
        String[] deniedPermissions = getDeniedPermissions(mPermissionInterface.getPermissions());
        // With nothing left to ask for, no dialog is shown and success is called back
        // synchronously.
        if (deniedPermissions.length > 0) {
            ActivityCompat.requestPermissions(mActivity, deniedPermissions,
                    mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }
    }

    /**
     * 在 Activity 的 onRequestPermissionsResult 中调用
     *
     * @return true 表示是本类发起的请求，结果已处理
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results under other request codes belong to other requests, so they are left for the
        // Activity to handle.
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        // A null or empty result array counts as failure, and one denied permission among several
        // also reports fail.
        boolean isAllGranted = grantResults != null && grantResults.length > 0;
        if (isAllGranted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }
        if (isAllGranted) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            mPermissionInterface.requestPermissionsFail();
        }
        return true;
    }

    /**
     * 获取尚未授予的权限
     */
    private String[] getDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<String>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        // For example, asking for camera and location while camera is already granted yields an
        // array holding only location.
        return denied.toArray(new String[denied.size()]);
    }
}
