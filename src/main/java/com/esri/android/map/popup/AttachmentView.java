package com.esri.android.map.popup;

import android.net.Uri;

import java.io.File;
import java.util.List;

/** Interface to support editing feature attachments */
public interface AttachmentView {
  /**
   * @return A list of files that are added by the user.
   * */
  public List<File> getAddedAttachments();
  
  /**
   * @return A list of IDs of existing attachments that are deleted by the user.
   * */
  public List<Integer> getDeletedAttachmentIDs();
  
  /**
   * @param imageURI the image to add.
   * */
  public void addAttachment(Uri imageURI);
  
}
