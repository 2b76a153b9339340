/*
 * Holds four editor-tracking flags that only fromJson sets. There are no setters. equals and
 * hashCode both use exactly those four flags, so instances with the same flags behave as the same
 * key in hash-based collections.
 */
package com.esri.core.map;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class EditorTrackingInfo {

  private boolean allowOthersToDelete;
  private boolean allowOthersToUpdate;
  private boolean enableEditorTracking;
  private boolean enableOwnershipAccessControl;

  public boolean allowOthersToDelete() {
    return allowOthersToDelete;
  }

  public boolean allowOthersToUpdate() {
    return allowOthersToUpdate;
  }

  public boolean enableEditorTracking() {
    return enableEditorTracking;
  }

  public boolean enableOwnershipAccessControl() {
    return enableOwnershipAccessControl;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof EditorTrackingInfo))
      return false;
    EditorTrackingInfo other = (EditorTrackingInfo) obj;
    return allowOthersToDelete == other.allowOthersToDelete && allowOthersToUpdate == other.allowOthersToUpdate
        && enableEditorTracking == other.enableEditorTracking
        && enableOwnershipAccessControl == other.enableOwnershipAccessControl;
  }

  /**
   * Packs the flags into a bit mask from 0 to 15. Equal objects therefore hash equally, and
   * distinct flag sets never collide. For example, allowOthersToUpdate and enableEditorTracking
   * true with the others false gives 2 | 4 = 6.
   */
  @Override
  public int hashCode() {
    return (allowOthersToDelete ? 1 : 0) | (allowOthersToUpdate ? 2 : 0) | (enableEditorTracking ? 4 : 0)
        | (enableOwnershipAccessControl ? 8 : 0);
  }

  /**
   * Returns null without reading further when the parser is not on START_OBJECT. Flags missing
   * from the JSON stay false. Unknown keys go through skipChildren, so a nested object's own
   * END_OBJECT does not stop the loop.
   */
  public static EditorTrackingInfo fromJson(JsonParser jp)
      throws JsonParseException, IOException {
    JsonToken curToken = jp.getCurrentToken();
    if (curToken != JsonToken.START_OBJECT) {
      return null;
    }

    EditorTrackingInfo trackingInfo = new EditorTrackingInfo();

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String attr = jp.getCurrentName();
      curToken = jp.nextToken();
      if ("enableEditorTracking".equals(attr)) {
        trackingInfo.enableEditorTracking = jp.getBooleanValue();
      } else if ("enableOwnershipAccessControl".equals(attr)) {
        trackingInfo.enableOwnershipAccessControl = jp.getBooleanValue();
      } else if ("allowOthersToUpdate".equals(attr)) {
        trackingInfo.allowOthersToUpdate = jp.getBooleanValue();
      } else if ("allowOthersToDelete".equals(attr)) {
        trackingInfo.allowOthersToDelete = jp.getBooleanValue();
      } else {
        // unhandled
        jp.skipChildren();
      }
    }

    return trackingInfo;
  }
}
