package com.melrenia.android.main.plugin;

import android.content.Context;

import com.ali.fixHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.zenlavia.Bundle.BundleControl;
import org.zenlavia.Bundle.OSGIServiceAgent;
import org.zenlavia.Bundle.installCallback;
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
	 */
	private native void install(BundleContext bc, String apkfile, installCallback call, int updateStatus, boolean startNow) throws Exception;

	public native void installBundle(Context context, BundleContext bc, installCallback call);

	/**
	 * Copies the stream into outB and may throw IOException.
	 */
	private native void copy(InputStream in, File outB) throws IOException;

	public native void installPlugin(BundleContext bc, String apkfile, installCallback call);

}
