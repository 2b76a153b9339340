package com.esri.android.map;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.AttachmentInfo;

import java.io.File;
import java.util.List;

/**
 * API for managing a service attachments.
 *
 */
public class AttachmentManager {

  private static final String CACHE_DIR_NAME = "ArcGISCache";

  private static final int DEFAULT_TIMEOUT = 24;

  private String serviceUrl;

  private UserCredentials credentials;

  private Context context;

  private boolean cacheEnabled;

  private File downloadDir;

  // method bodies are bound at runtime by the fix helper
  static {
    fixHelper.fixfunc(new int[]{1837, 1838, 1839, 1840, 1841, 1842, 1843});
  }

  /**
   * Constructs an attachment manager
   *
   * @param context
   *          Application context
   * @param serviceUrl
   *          Feature layer service URL
   * @param credentials
   *          User credentials
   * @param downloadDir
   *          Download directory
   */
  public AttachmentManager(Context context, String serviceUrl, UserCredentials credentials, File downloadDir) {
  }

  /**
   * Deletes the attachment with the given name.
   *
   * @param attachmentName
   *          Name of the attachment to delete
   * @return true if the attachment is deleted, otherwise false.
   */
  public native boolean deleteAttachment(String attachmentName);

  /**
   * Downloads an attachment of a feature.
   *
   * @param objectId
   *          Feature ID
   * @param attachmentId
   *          Attachment ID
   * @param saveAsName
   *          Name used to save the downloaded attachment
   * @param listener
   *          Download listener
   */
  public native void downloadAttachment(long objectId, int attachmentId, String saveAsName, AttachmentDownloadListener listener);

  /**
   * Gets the attachment download directory
   *
   * @return Download directory
   */
  public native File getAttachmentDownloadDir();

  /**
   * Gets the attachment file by the name.
   *
   * @param attachmentName
   *          Attachment name
   * @return Attachment file
   */
  public native File getAttachmentFile(String attachmentName);

  /**
   * Retrieves the attachment information for the provided Feature ID.
   *
   * @param objectId
   *          Feature ID
   * @param listener
   *          Retrieval listener
   */
  public native void retrieveAttachmentInfos(long objectId, AttachmentRetrievalListener listener);

  /**
   * Sets the directory where downloaded attachments are stored.
   *
   * @param file
   *          Directory file
   */
  public native void setAttachmentDownloadDir(File file);

  /**
   * Listener called when a file is downloading, downloaded or download failed
   *
   */
  public static interface AttachmentDownloadListener {

    /**
     * Called when the attachment is downloaded
     *
     * @param file
     *          Downloaded file
     */
    public void onAttachmentDownloaded(File file);

    /**
     * Called when the downloading failed
     *
     * @param e
     *          Exception
     */
    public void onAttachmentDownloadFailed(Exception e);

    /**
     * Called when the downloading starts
     */
    public void onAttachmentDownloading();

  }

  /**
   * Listener that receives callbacks to notify about the state of attachment retrieval.
   */
  public static interface AttachmentRetrievalListener {

    /**
     * Called when the attachment is retrieved.
     *
     * @param attachments
     *          List of attachments
     */
    public void onAttachmentRetrieved(List<AttachmentInfo> attachments);

    /**
     * Called when the attachment retrieval starts.
     */
    public void onAttachmentRetrieving();
  }

  /**
   * Background task that retrieve attachments for the given feature ID.
   *
   */
  private static class AttachmentRetrievalTask extends AsyncTask {

    String url;

    UserCredentials credentials;

    AttachmentRetrievalListener listener;

    static {
      fixHelper.fixfunc(new int[]{17144, 17145, 17146, 17147, 17148});
    }

    /**
     * Constructs the task
     *
     * @param url
     *          Request URL
     * @param credentials
     *          User credentials
     * @param listener
     *          Retrieval listener
     */
    public AttachmentRetrievalTask(String url, UserCredentials credentials,
        AttachmentRetrievalListener listener) {
    }

    /**
     * The task extends raw AsyncTask, so this typed method is not an override. The framework calls
     * the Object[] doInBackground below.
     */
    protected native List<AttachmentInfo> doInBackground(Long... params);

    protected native void onRetrieved(List<AttachmentInfo> result);

    @Override
    protected native Object doInBackground(Object[] params);

    /**
     * Runs on the UI thread with the value returned by doInBackground.
     */
    @Override
    protected native void onPostExecute(Object result);

  }

  
  /**
   * This is an inner class, so each instance is tied to an enclosing AttachmentManager and can
   * only be created where one is in scope.
   */
  private class AttachmentException extends Exception {

    /**
     * A fixed value keeps the serialized form of this exception stable across builds.
     */
    private static final long serialVersionUID = 1L;

    AttachmentManager manager;

    static {
      fixHelper.fixfunc(new int[]{17303, 1});
    }

    /**
     * The message goes to Exception and is returned by getMessage().
     */
    AttachmentException(String message) {
      super(message);
    }
  }

  /**
   * Runnable for one download request. The constructor copies every argument into a field; objectId
   * and attachmentId are primitives, so the caller cannot change them afterwards.
   */
  static class AttachmentDownloadRunnable implements Runnable {

    AttachmentManager.AttachmentDownloadListener listener;
    String fileName;
    long objectId;
    int attachmentId;
    AttachmentManager manager;

    // method bodies are bound at runtime by the fix helper
    static {
      fixHelper.fixfunc(new int[]{11117, 11118});
    }

    AttachmentDownloadRunnable(AttachmentManager manager, long objectId, int attachmentId, String fileName, AttachmentManager.AttachmentDownloadListener listener) {
      this.manager = manager;
      this.objectId = objectId;
      this.attachmentId = attachmentId;
      this.fileName = fileName;
      this.listener = listener;
    }

    @Override
    public native void run();
  }
}
