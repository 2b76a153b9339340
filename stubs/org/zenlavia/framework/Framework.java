// Stand-in for the plug-in framework's implementation, which the real framework ships as a dex bundle
// loaded through DexClassLoader; here it is on the class path, named by assets/zenlavia.properties.
// A plain framework: a system bundle and an in-memory registry of installed plug-ins (each file
// copied into the bundle directory), with install, list, start, stop and uninstall. A bundle's entry
// activity is the one its jar manifest names (Bundle-Activity) or the first one its APK declares.
package org.zenlavia.framework;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.zenlavia.app.FrameworkInstance;
import org.zenlavia.app.PropertyInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class Framework implements FrameworkInstance {
	private final List<BundleImpl> bundles = new ArrayList<BundleImpl>();
	private final SystemContext systemContext = new SystemContext();
	private Context appContext;
	private File storage;
	private long nextId = 1;

	public Framework() {
	}

	/** The app passes no activators (activatorList is null), so only the system bundle starts. */
	@Override
	public synchronized void start(List activatorList, Context appContext, PropertyInstance property,
			DisplayMetrics dm) throws Exception {
		this.appContext = appContext;
		String dir = property != null ? property.getProperty(PropertyInstance.STORAGE) : null;
		storage = dir != null ? new File(dir) : new File(appContext.getFilesDir(), "zenlavia");
		storage.mkdirs();
		bundles.clear();
		BundleImpl system = new BundleImpl(0, "System Bundle", null, null);
		system.state = Bundle.ACTIVE;
		bundles.add(system);
	}

	@Override
	public BundleContext getSystemBundleContext() {
		return systemContext;
	}

	private class SystemContext implements BundleContext {
		@Override
		public Bundle installBundle(String location) throws BundleException {
			synchronized (Framework.this) {
				if (storage == null) {
					throw new BundleException("framework not started");
				}
				for (BundleImpl b : bundles) {
					if (location.equals(b.location)) {
						return b;
					}
				}
				File source = new File(location);
				if (!source.isFile()) {
					throw new BundleException("no bundle file: " + location);
				}
				long id = nextId++;
				File copy = new File(storage, "bundle" + id + ".apk");
				try {
					copy(source, copy);
				} catch (IOException e) {
					throw new BundleException("cannot install " + location, e);
				}
				BundleImpl bundle = new BundleImpl(id, location, copy, entryActivity(copy));
				bundles.add(bundle);
				return bundle;
			}
		}

		@Override
		public Bundle[] getBundles() {
			synchronized (Framework.this) {
				return bundles.toArray(new Bundle[0]);
			}
		}
	}

	/**
	 * The activity that the plug-in's manifest names (Bundle-Activity), else the first activity
	 * that the plug-in APK declares, as the package manager reads it.
	 */
	private String entryActivity(File apk) {
		try {
			JarFile jar = new JarFile(apk);
			try {
				Manifest manifest = jar.getManifest();
				String activity = manifest != null ? manifest.getMainAttributes().getValue("Bundle-Activity") : null;
				if (activity != null) {
					return activity;
				}
			} finally {
				jar.close();
			}
		} catch (IOException e) {
			// not a jar: an APK for the package manager
		}
		PackageInfo info = appContext.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_ACTIVITIES);
		if (info == null || info.activities == null || info.activities.length == 0) {
			return null;
		}
		ActivityInfo first = info.activities[0];
		return first.name;
	}

	private static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	private class BundleImpl implements Bundle {
		final long id;
		final String location;
		final File file;
		final String activity;
		int state = INSTALLED;

		BundleImpl(long id, String location, File file, String activity) {
			this.id = id;
			this.location = location;
			this.file = file;
			this.activity = activity;
		}

		@Override
		public long getBundleId() {
			return id;
		}

		@Override
		public String getLocation() {
			return location;
		}

		@Override
		public synchronized int getState() {
			return state;
		}

		@Override
		public String getBundleActivity() {
			return activity;
		}

		@Override
		public synchronized void start() throws BundleException {
			if (state == UNINSTALLED) {
				throw new BundleException("bundle " + id + " is uninstalled");
			}
			state = ACTIVE;
		}

		@Override
		public synchronized void stop() throws BundleException {
			if (state == UNINSTALLED) {
				throw new BundleException("bundle " + id + " is uninstalled");
			}
			if (id != 0) {
				state = RESOLVED;
			}
		}

		@Override
		public void uninstall() throws BundleException {
			if (id == 0) {
				throw new BundleException("the system bundle cannot be uninstalled");
			}
			synchronized (Framework.this) {
				if (!bundles.remove(this)) {
					throw new BundleException("bundle " + id + " is uninstalled");
				}
			}
			synchronized (this) {
				state = UNINSTALLED;
			}
			if (file != null) {
				file.delete();
			}
		}
	}
}
