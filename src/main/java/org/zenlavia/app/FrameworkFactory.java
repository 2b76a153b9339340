/*
 * Sets up and starts a plugin framework whose implementation lives in a dex jar shipped as a
 * classpath resource. A properties file is copied from the bundled assets into the app's files
 * directory and cached. Its entries name the jar resource, the on-disk file name and the class to
 * load. The jar is copied beside it, loaded through a DexClassLoader, instantiated as a
 * FrameworkInstance and started once; later start calls return that same object. updata checks
 * version minimums from an external jar before overwriting the stored properties and dex file, and
 * loading the class first loads a native library.
 */
package org.zenlavia.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * The factory for the implementation of the ZenlaVia Framework
 *
 * @see FrameworkInstance
 * @see org.zenlavia.Bundle
 * 
 */
@SuppressLint("NewApi")
public class FrameworkFactory {
	/**
	 * Lazily created shared instance; the private constructor leaves getInstance as the only way
	 * to obtain one.
	 */
	private static FrameworkFactory _instance=null;
	private FrameworkFactory(){
		
	}
	/**
	 * static FrameworkFactory
	 * @return _instance，返回FrameworkFactory的一个实例
	 */
	public  synchronized static FrameworkFactory getInstance(){
		// The synchronized modifier keeps two threads from both seeing null and creating separate
		// factories.
		if(_instance==null){
			_instance=new FrameworkFactory();
		}
		return _instance;
	}
	
	/**
	 * Filled by the first successful start; afterwards every start call skips loading and returns
	 * this object.
	 */
	private FrameworkInstance frame=null;
	/**
	 * Cache filled by getProperties and replaced by updata, so all readers see the latest stored
	 * file.
	 */
	private Properties prop = null;
	/**
	 * Version built into this class, compared with the stored file's framework_version to decide
	 * whether the bundled properties replace it.
	 */
	private String framework_version="2.5.2";
	
	private Properties getProperties(Context appContext)throws Exception{
		if(prop!=null){
			return prop;
		}
		File properties= new File(appContext.getFilesDir(),"zenlavia.properties");
		// On first run the stored file does not exist yet, so the copy bundled under assets/
		// becomes the stored one.
		if(!properties.exists()){
			InputStream ioproperties= getClass().getResourceAsStream(
					"/"+"assets/zenlavia.properties");
			if(ioproperties==null)throw new Exception("no found zenlavia.properties");
			copy(ioproperties, properties);
		}
		prop=new Properties();
		load(prop, properties.getAbsoluteFile());
		
		String oldframework_version=prop.getProperty("framework_version");
		// String order compares character by character: a stored "2.5.1" against "2.5.2" differs
		// at the last digit, gives a negative result, and the bundled file overwrites the stored
		// one and is reloaded. An equal stored version keeps the stored file.
		if(oldframework_version.compareTo(framework_version)<0){
			InputStream ioproperties= getClass().getResourceAsStream(
					"/"+"assets/zenlavia.properties");
			if(ioproperties==null)throw new Exception("no found zenlavia.properties");
			copy(ioproperties, properties);
			prop=new Properties();
			load(prop, properties.getAbsoluteFile());
		}
		return prop;		
	}

	/**
	 * Create and start a new Zenlavia framework instance with the default PropertyInstance.
	 * @param activatorList 传进来的bundle的 activatorList
	 * @param appContext app是上下文
	 * @return 返回this.frame，一个 FrameworkInstance的用于管理一个Apkpulg
     *         Framework Instance,
	 * @throws Exception Exception 没有找到 assets/zenlavia.properties 或者 Exception
	 *             没有找到dex等 */
	public FrameworkInstance start(List activatorList, Context appContext) throws Exception {
		return start(activatorList,appContext,new DefaultProperty(appContext));
	}

	/**
	 * 使用传入的PropertyInstance配置+app上下文，生成DisplayMetrics对象，
	 * 创建并启动一个Apkplug framework instance.
	 * @param activatorList 传进来的bundle的 activatorList
	 * @param appContext app是上下文
     * @param property property，PropertyInstance
     * @return FrameworkInstance 返回this.frame，一个 FrameworkInstance的用于管理一个Apkpulg
     *         Framework Instance,
	 * @throws Exception Exception 没有找到 assets/zenlavia.properties 或者 Exception
	 *             没有找到dex等 */
	public FrameworkInstance start(List activatorList, Context appContext,PropertyInstance property) throws Exception {
        // Prints whatever the native method returns for argument 0.
        System.out.println(FromJNI(0));
		// Runs before the display metrics are read and before any framework class is loaded.
		init.init(appContext,property);
		// Metrics of the default display are handed to the four-argument overload, so it never has
		// to query them itself on this path.
		DisplayMetrics dm=new DisplayMetrics();
		WindowManager mWm = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);
		Display d = mWm.getDefaultDisplay();
		d.getMetrics(dm);
		return start(activatorList,appContext,property,dm);
	}

	/**
	 * 传入更多的参数，最后生成一个 FrameworkInstance 给别人 Create and start a new Zenlavia framework
	 * instance.
	 * @param activatorList 传进来的bundle的 activatorList
	 * @param appContext app是上下文
     * @param property property，PropertyInstance
     * @param dm     DisplayMetrics对象
     * @return FrameworkInstance，返回this.frame，一个 FrameworkInstance的用于管理一个Apkpulg
     *         Framework Instance,
     * @throws Exception Exception
	 */
	public FrameworkInstance start(List activatorList, Context appContext, PropertyInstance property, DisplayMetrics dm) throws Exception {
		// Callers that pass null get the default display's metrics, read the same way as in the
		// three-argument overload.
		if(dm==null){
			dm=new DisplayMetrics();
			WindowManager mWm = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);
			Display d = mWm.getDefaultDisplay();
			d.getMetrics(dm);
		}
		
		// Loading happens only once per factory; the properties are not reread after a frame
		// exists.
		if(frame==null){
			
			Properties prop =getProperties(appContext);
			
			String newframework_version=prop.getProperty("framework_version");				
			String minSOVersion=prop.getProperty("minSOVersion");
			// These defaults apply only when the stored properties lack the key.
			String bundle_path=prop.getProperty("bundle_path","assets/Bundle2.5.2.hhm01.jar");
			String bundle_name=prop.getProperty("bundle_name","bundle2.5.2.01.jar");
			String classname=prop.getProperty("classname","org.tengxin.bk");
			
			File fdex= new File(appContext.getFilesDir(),bundle_name);
			Class oscarClass=null;
			// The jar resource is copied only when no file with bundle_name exists, so a file
			// already written, for example by updata, is loaded as is.
			if(!fdex.exists()){
				InputStream dex= getClass().getResourceAsStream("/"+bundle_path);
				if(dex==null)throw new Exception("no found dex");
		    	copy(dex, fdex);				
				// Optimized output goes to the files directory, no native library path is given,
				// and the parent is this class's loader, so both sides share the FrameworkInstance
				// type and the later cast can succeed.
				DexClassLoader loader=new DexClassLoader(fdex.getAbsolutePath(), appContext.getFilesDir().getAbsolutePath(), null, this.getClass().getClassLoader());						
				oscarClass = loader.loadClass(classname);
			}else{
				DexClassLoader loader=new DexClassLoader(fdex.getAbsolutePath(), appContext.getFilesDir().getAbsolutePath(), null, this.getClass().getClassLoader());						
				oscarClass = loader.loadClass(classname);
			}
			if(oscarClass==null)throw new Exception("no found class");
			// Needs an accessible no-argument constructor; a loaded class that does not implement
			// FrameworkInstance fails here with ClassCastException.
			frame=(FrameworkInstance) oscarClass.newInstance();
			if(frame!=null){
				frame.start(activatorList, appContext, property, dm);
			}
		}
		return frame;		
	}

	/**
	 * 升级
	 * @param appContext app上下文
     * @param bundlepath path
     * @return boolean，升级成功返回true，失败时抛出IOException
	 */
	public boolean updata(Context appContext,String bundlepath)throws IOException{
		//获取源文件
		Properties propold  =null;
		try {
			// Loads the current properties, copying them from assets if needed, and rethrows any
			// failure as IOException so callers handle one exception type.
			propold = getProperties(appContext);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.toString());
		}
		File bundleJar=new File(bundlepath);
		JarFile jarFile=new JarFile(bundleJar);
		try {
		ZipEntry zenlavia_properties=jarFile.getEntry("assets/zenlavia.properties");
        if(zenlavia_properties==null)throw new IOException("No zenlavia.properties: assets/zenlavia.properties");
        BufferedInputStream is = new BufferedInputStream(jarFile.getInputStream(zenlavia_properties));
        
        if(is==null)throw new IOException("No zenlavia.properties: assets/zenlavia.properties");
        File properties= new File(appContext.getFilesDir(),"zenlavia.properties");
		properties.exists();
		Properties propnew=new Properties();
		try {
			propnew.load(is);
		} finally {
			is.close();
		}
		
		String framework_version=propnew.getProperty("framework_version");				
		String minSOVersion=propnew.getProperty("minSOVersion");
		String minFrameworkVersion=propnew.getProperty("minFrameworkVersion");
		String oldsoVersion = propold.getProperty("so_version");
		System.out.println("newFrameworkVersion is :"+framework_version+" oldFrameworkVersion is :"+oldsoVersion);
		String oldframework_version=propold.getProperty("framework_version");
		// Both checks use the same string order: with so_version "1.2" and minSOVersion "1.3" the
		// call throws before anything is written.
		if(oldsoVersion.compareTo(minSOVersion)<0){
			throw new IOException("need minSOVersion is "+minSOVersion+" but now is "+oldsoVersion);
		}
		if(oldframework_version.compareTo(minFrameworkVersion)<0){
			throw new IOException("need minFrameworkVersion is"+minFrameworkVersion+" but now is "+oldframework_version);
		}
		// A fresh stream is opened because the first one was closed after parsing; the stored file
		// and the cache are replaced, but an already started frame stays as it is.
		copy(jarFile.getInputStream(zenlavia_properties), properties);
		prop=new Properties();
		load(prop, properties.getAbsoluteFile());
		String bundle_path=prop.getProperty("bundle_path");
		String bundle_name=prop.getProperty("bundle_name");
		String classname=prop.getProperty("classname");
		
		File fdex= new File(appContext.getFilesDir(),bundle_name);
		// Only a missing file is written, so an existing file with the new bundle_name is kept
		// unchanged.
		if(!fdex.exists()){
			InputStream dex=jarFile.getInputStream(jarFile.getEntry(bundle_path));
			if(dex==null)throw new IOException("no found dex");
	    	copy(dex, fdex);
		}

		
		return true;
		} finally {
			// Closes the jar on both the success path and every thrown exception.
			jarFile.close();
		}
	}

	/**
	 * 获取FrameworkInstance用于管理一个Apkplug Framework Instance
     * @return FrameworkInstance，获取FrameworkInstance用于管理一个Apkplug Framework Instance
	 */
	public FrameworkInstance getFrame(){
		return frame;
	}
	/**
	 * Copies in 4096-byte chunks and closes the input as well as the output, so callers must not
	 * reuse the stream afterwards.
	 */
	private void copy(InputStream is, File outputFile) throws IOException {
		OutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(outputFile), 4096);
			byte[] bb = new byte[4096];
			int c;
			while ((c = is.read(bb)) != -1) {
				os.write(bb, 0, c);
			}
		} finally {
			if (is != null)
				is.close();
			if (os != null)
				os.close();
		}
	}

	/**
	 * Reads the file into the given Properties, keeping existing keys that the file does not
	 * override, and closes the stream even when parsing fails.
	 */
	private void load(Properties p, File f) throws IOException {
		InputStream in = new FileInputStream(f);
		try {
			p.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Implemented in the native library loaded by the static block below.
	 */
	public static native String FromJNI(int type);
	public static native String appFromJNI(int type);
	private native FrameworkInstance startFramework();
	static {
		// Runs when the class is first initialized; if the library cannot be found the JVM throws
		// UnsatisfiedLinkError and the factory cannot be used.
		System.loadLibrary("ndkfoo");
	}
}
