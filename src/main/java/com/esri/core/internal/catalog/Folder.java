package com.esri.core.internal.catalog;

import com.ali.fixHelper;

import java.util.Date;
import java.util.List;

/**
 * One folder of a user's catalog content. It keeps its owning Catalog so getItems can work through
 * that session, which is why getItems can throw CatalogException. The constructor fixes catalog
 * and rootFolder. The id, owner, name and creation date start null and are filled later through
 * the protected setters.
 */
public class Folder
{

  static {
    fixHelper.fixfunc(new int[]{15275, 15276, 15277, 15278, 15279, 15280, 15281, 15282, 15283, 15284});
  }

  Folder(Catalog catalog, boolean rootFolder)
  {
    folderId = null;
    username = null;
    folderName = null;
    createdDate = null;
    this.catalog = catalog;
    this.rootFolder = rootFolder;
  }

  protected native void setId(String id);

  protected native void setUsername(String username);

  public native String getFolderName();

  protected native void setFolderName(String folderName);

  public native Date getCreatedDate();

  protected native void setCreatedDate(Date creationDate);

  protected native void setItems(List<Item> items);

  public native List<Item> getItems()
    throws CatalogException;

  public native boolean isRootFolder();

  private String folderId;
  private String username;
  private String folderName;
  private Date createdDate;
  /**
   * Not set by the constructor, so it stays null until setItems is called.
   */
  private List<Item> items;
  private boolean rootFolder;
  private Catalog catalog;
}
