package com.melrenia.android.main.plugin;

import android.content.Context;

import com.ali.fixHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.zenlavia.Bundle.BundleControl;
import org.zenlavia.Bundle.OSGIServiceAgent;
import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * 加载bundle信息
 */
public class InstallBundle
{

	/**
	 * Public and mutable, false unless a caller sets it.
	 */
	public boolean DEBUG = false;
	OSGIServiceAgent<BundleControl> agent;

	static {
		fixHelper.fixfunc(new int[]{19419, 19420, 19421, 19422, 19423});
	}

	public InstallBundle(BundleContext bc){

	}

	/**
	 * updateStatus and startNow are passed per install. The method throws Exception, so callers
	 * must handle failure.
	 * <p>
	 * Installs the plug-in file on bc, starts it when startNow, and hands call updateStatus and
	 * the installed bundle.
	 */
	private void install(BundleContext bc, String apkfile, installCallback call, int updateStatus, boolean startNow) throws Exception {
		Bundle bundle = bc.installBundle(apkfile);
		if (startNow) {
			bundle.start();
		}
		call.callback(updateStatus, bundle);
	}

	public native void installBundle(Context context, BundleContext bc, installCallback call);

	/**
	 * Copies the stream into outB and may throw IOException.
	 */
	private native void copy(InputStream in, File outB) throws IOException;

	/**
	 * Installs and starts the plug-in file apkfile. call gets status 1 (installed, as Plugin's
	 * status) and the bundle, or 0 (not installed) and null when the install fails.
	 */
	public void installPlugin(BundleContext bc, String apkfile, installCallback call) {
		try {
			install(bc, apkfile, call, 1, true);
		} catch (Exception e) {
			e.printStackTrace();
			call.callback(0, null);
		}
	}

}
