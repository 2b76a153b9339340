/*
 * Process-wide manager that getInstance creates lazily. Creating it also initialises DeviceEnv and
 * AppEnv with the context and creates the StatsManager singleton. The instance holds
 * SharedPreferences, a Context, a location flag and a timestamp for its native preference and
 * location methods. A static helper reports whether the app's manifest requests a location
 * permission.
 */
package com.iflytek.cloud.usage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;

import com.ali.fixHelper;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.core.util.AppEnv;
import com.iflytek.cloud.core.util.DeviceEnv;

public class PrefsManager {

	static {
		fixHelper.fixfunc(new int[]{7313, 7314, 7315, 7316, 7317});
	}

	public native void a(String key, long l);

	public native long b(String key, long defValue);

	public native float a(String key);

	/*
	 * Singleton
	 */
	public static PrefsManager instance = null;

	/**
	 * The outer null check takes no lock. initialize checks again under the class lock, so only
	 * one instance is assigned.
	 */
	public static PrefsManager getInstance(Context ctx) {
		// A null context never creates the instance, so this returns null until a call passes a
		// non-null context.
		if (null == instance && ctx != null) {
			initialize(ctx);
		}
		return instance;
	}

	private PrefsManager(Context ctx) {
	}

	public static boolean hasLocationPermission(Context context) {
		boolean bDynamicPermissions = false;	
		try{
			/* 检查清单中是否声明了定位权限 */
			if(Setting.locationEnabled && context!=null){
				// GET_PERMISSIONS fills requestedPermissions from the manifest. Any exception
				// here, such as a missing package, is caught and yields false.
				PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
				String[] dynamicPermissions = pkgInfo.requestedPermissions;
				
				// An app that declares no permissions gets a null array. The NullPointerException
				// this causes is caught, so the result is false.
				for(int i=0; i<dynamicPermissions.length; i++){
					// Matching ignores case and stops at the first location permission found. A
					// declared permission does not show that the user granted it at runtime.
					if("android.permission.ACCESS_FINE_LOCATION".equalsIgnoreCase(dynamicPermissions[i])
						 || "android.permission.ACCESS_COARSE_LOCATION".equalsIgnoreCase(dynamicPermissions[i])){
						bDynamicPermissions = true;
						break;
					}
				}
			}
		}catch(Exception e){
		}

		return bDynamicPermissions;
	}

  private static synchronized PrefsManager initialize(Context ctx) {
    if (null == instance) {
      instance = new PrefsManager(ctx);
    }

    // These calls run on every entry to initialize, including when two threads pass getInstance's
    // check together and the second finds an instance already made.
    DeviceEnv.init(ctx);
    AppEnv.init(ctx);

    // Called only for its side effect of creating the StatsManager singleton.
    StatsManager.getInstance();

    return instance;
  }

  private SharedPreferences prefs;
  private boolean locationEnabled;
  private long timestamp;
  private Context context;
  public native void a(Location loc);
}
