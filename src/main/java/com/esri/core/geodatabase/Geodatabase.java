package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.SdkInfo;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GenerateGeodatabaseParameters;
import com.esri.core.tasks.geodatabase.SyncGeodatabaseParameters;
import com.esri.core.tasks.geodatabase.SyncModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An sqlite based geodatabase file.
 */
public class Geodatabase {

    private String path;
    /**
     * This is the value passed as the first argument to the native* methods below.
     */
    private long handle;
    /**
     * Starts false for each instance. AtomicBoolean lets threads test and set the flag in one
     * step.
     */
    private AtomicBoolean disposed = new AtomicBoolean(false);
    private UserCredentials credentials;

    static {
        // The order matters: initializeRuntime runs after fixfunc, and both finish at class load,
        // before any constructor or nativeSetTempDir can run.
        fixHelper.fixfunc(new int[]{3705, 3706, 3707, 3708, 3709, 3710, 3711, 3712, 3713, 3714, 3715, 3716, 3717, 3718,
                3719, 3720, 3721, 3722, 3723, 3724, 3725, 3726, 3727, 3728, 3729});
        initializeRuntime();
    }

    /**
     * This is called from the static block, so it runs once per class load.
     */
    static void initializeRuntime() {
        SdkInfo.getNativeLoader().initialize();
    }
    
    /**
     * Sets the location of the temporary folder that geodatabase will use.
     *
     * @param tempFolder
     *            A writable directory.
     * @throws RuntimeException
     *             If the folder is not a writable directory.
     */
	public static void setTempFolder(String tempFolder) {
		// The flag stays false for null or "", so both are rejected without touching the file
		// system.
		boolean folderExists = false;
		if (tempFolder != null && tempFolder.length() > 0) {
			File folder = new File(tempFolder);
			// The folder must exist, be a directory and be writable. A path to a plain file fails
			// even if that file is writable.
			folderExists = folder.isDirectory() && folder.canWrite();
		}
		if (!folderExists) {
			// With a null argument, the message reads "null" in place of the folder name.
			throw new RuntimeException("The geodatabase temporary folder "
        			+ tempFolder + " is not set.");
		}
		// This is reached only after the check passes. The folder could still change between the
		// check and this call.
		nativeSetTempDir(tempFolder);
    }

    /**
     * Creates a geodatabase from an existing geodatabase file.
     *
     * @param path
     *            The path to an existing file.
     * @throws FileNotFoundException
     *             If the path doesn't point to an existing file.
     */
    public Geodatabase(String path) throws FileNotFoundException {
        
    }

    /**
     * Creates a geodatabase from an existing geodatabase file using the given
     * credentials.
     *
     * @param path
     *            The path to an existing file.
     * @param credentials
     *            The credentials to use to authenticate with the service
     * @throws FileNotFoundException
     *             If the path doesn't point to an existing file.
     */
    public Geodatabase(String path, UserCredentials credentials)
            throws FileNotFoundException {

    }

    Geodatabase() {
        
    }

    Geodatabase(String path, String serviceUrl, String syncSettings,
            SpatialReference spatialReference, UserCredentials credentials) {

    }

    /**
     * Gets the current handle to the native code object.
     *
     * @return A handle to the native code object.
     */
    public native long getHandle();

    /**
     * The path to the database.
     *
     * @return The path to the database.
     */
    public native String getPath();

    /**
     * The credentials used to access the geodatabase if secured.
     *
     * @return The credentials.
     */
    public native UserCredentials getCredentials();

    /**
     * The URL to which the service is pointing to.
     *
     * @return The service's URL.
     */
    public native String getServiceURL();

    /**
     * Retrieves the sync parameters used for downloading the geodatabase.
     *
     * @return The parameters used to download the geodatabase.
     * @throws Exception
     *             If the geodatabase can't access the service.
     */
    public native SyncGeodatabaseParameters getSyncParameters() throws Exception;

    /**
     * Sets the sync parameters of the geodatabase.
     *
     * @param parameters New parameters.
     * @throws IOException If the new parameters can't be set to the geodatabase file. 
     */
    public native void setSyncParameters(SyncGeodatabaseParameters parameters)
    		throws IOException;

    /**
     * Retrieves the list of tables contained in the geodatabase.
     *
     * @return List of tables.
     */
    public native List<GeodatabaseFeatureTable> getGeodatabaseTables();

    /**
     * Retrieves the table with the given id. If table is not found null is
     * returned.
     *
     * @param layerId
     * @return Returns null if layer isn't found.
     */
    public native GeodatabaseFeatureTable getGeodatabaseFeatureTableByLayerId(int layerId);

    /**
     * Indicates whether there are local edits that have not been uploaded.
     *
     * @return If there are any outstanding changes in the database.
     */
    public native boolean hasLocalEdits();

    /**
     * Applies a server delta to the geodatabase.
     *
     * @param clientGdbPath The path of the delta.
     * @return The result of the sync.
     */
    public native String syncServerDelta(String clientGdbPath);

    /**
     * Creates a delta of the local edits at the given path.
     *
     * @param clientGdbPath The path of the delta to create.
     */
    public native void createClientDelta(String clientGdbPath);

    /**
     * The sync model indicates which sync model was used for creating the geodatabase.
     *
     * @return The used sync model.
     * @throws Exception
     */
    public native SyncModel getSyncModel() throws Exception;

    /**
     * Indicates if sync is enabled at service.
     *
     * @return If sync is enabled.
     */
    public native boolean isSyncEnabled();

    /**
     * Acknowledges an upload of local edits.
     *
     * @param params The sync parameters.
     */
    public native void acknowledgeUpload(SyncGeodatabaseParameters params);

    /**
     * Gets the parameters to register the geodatabase.
     *
     * @return the parameters that will create a generate geodatabase task
     * @throws IOException
     * @throws Exception
     */
    public native GenerateGeodatabaseParameters getRegisterParameters()
            throws IOException, Exception;

    public native void dispose();

    @Override
    protected native void finalize();
    
    /**
     * Package-private: code in this package can call it directly and skip the checks in
     * setTempFolder.
     */
    static native void nativeSetTempDir(String tempFolder);

    private native void a();
    
    @Override
    public native String toString();
    
    @Override
    public native boolean equals(Object obj);
    
    @Override
    public native int hashCode();
    
    native long nativeCreate(String tmpPath, String serviceUrl,
            String syncSettings, int id);

    native long nativeOpen(String tmpPath);

    /**
     * This takes the handle explicitly rather than reading the field, so the caller decides which
     * value is released.
     */
    native boolean nativeRelease(long handle);

    native boolean nativeIsSyncEnabled(long handle);

    native String nativeSyncServerDeltaDatabase(long handle,
            String clientDeltaPath);

    native void nativeSetSyncParameters(long handle, String syncParameters);

    native String nativeGetSyncParameters(long handle);

    native String nativeGetServiceURL(long handle);

    native String[] nativeGetLayerNames(long handle);

    native boolean nativeCheckTableValid(long handle, int layerId);

    native boolean nativeHasChanges(long handle);

    native void nativeCreateDeltaDatabase(long handle, String clientDeltaPath);

    native int[] nativeGetLayerIds(long handle);

    native void nativeAcknowledgeUpload(long handle);

    /**
     * These ids go to the native side as given. This method itself does not check for duplicates
     * or an empty array.
     */
    native void nativeAcknowledgeUploadByIds(long handle, int[] ids);
}
