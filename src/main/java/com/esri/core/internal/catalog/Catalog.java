/*
 * Holds the state of one catalog session: the base and rest URLs, the user token and its expiry,
 * the user name, the address, a request handler and the signed-in user. The static getItem and
 * getWebMap entry points put their arguments into small Runnable objects (Catalog$1, Catalog$2,
 * Catalog$3) and start each one at once, so results reach the caller through a CallbackListener.
 * createRequestHandler builds a handler from a portal address, a set of credentials, and a "rest"
 * address found next to it. The class initializer sets the assertion flag and the two token
 * expiration constants before any other member is used.
 */
package com.esri.core.internal.catalog;

import com.ali.fixHelper;
import com.esri.core.internal.io.handler.l;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.portal.WebMap;

import java.net.URL;
import java.util.Date;
import java.util.List;

public class Catalog {

  /**
   * Set to true when assertions are disabled for this class. The false initializer runs first,
   * then initStatics in the static block below replaces it, because static initializers run in
   * textual order.
   */
  private static boolean $assertionsOff = false;
  /**
   * Set to 3600 at class load. That is 60 × 60, an hour if the value is counted in seconds.
   */
  private static long defaultTokenExpiration;
  /**
   * Set to 31536000 at class load. That is 365 × 24 × 60 × 60, a year in seconds, which matches
   * the name.
   */
  private static long yearTokenExpiration;

  static {
    fixHelper.fixfunc(new int[]{1436, 1437, 1438, 1439, 1440, 1441, 1442, 1443, 1444, 1445, 1446, 1447, 1448, 1449,
        1450, 1451});
    // Called from the static block, so these values are in place before any static method or
    // constructor of Catalog runs.
    initStatics();
  }

  private URL baseUrl;
  private URL restUrl;
  private String userToken;
  private String userName;
  private String address;
  private l requestHandler;
  /**
   * Expiry of userToken. It is kept apart from the token string so the two can be checked
   * separately.
   */
  private Date tokenExpiration;
  /**
   * User object for the current session. It holds nothing until a sign-in has set it.
   */
  private User signedInUser;

  static void initStatics() {
    $assertionsOff = !Catalog.class.desiredAssertionStatus();
    defaultTokenExpiration = 3600L;
    yearTokenExpiration = 31536000L;
  }

  /**
   * Get the Item information of the item with the specified id.
   */
  public static void getItem(final String address, final String itemId,
      final String username, final String password, final CallbackListener<Item> callbackListener) {

    // The argument order here must match the Catalog$1 constructor, which takes itemId after the
    // password. run() is called directly rather than through a new Thread, so the task starts on
    // the caller's thread.
    new Catalog$1(address, username, password, itemId, callbackListener).run();
  }

  /**
   * Uses a web item as a Web Map to return domain specific WebMap class.
   */
  public static void getWebMap(final String address, final String itemId, final String username,
      final String password, final CallbackListener<WebMap> callbackListener) {

    // The argument order here matches the Catalog$2 constructor exactly. As in getItem, run()
    // starts on the calling thread.
    new Catalog$2(address, itemId, username, password, callbackListener).run();
  }

  /**
   * Uses a web item as a Web Map to return domain specific WebMap class.
   */
  public static void getWebMap(final Item item, final String username, final String password,
      final CallbackListener<WebMap> callbackListener) {

    // A null item is reported through onError instead of being thrown. callbackListener itself
    // must be non-null, or this line throws a NullPointerException.
    if (item == null) {
      callbackListener.onError(new Exception("Item cannot be null."));
      return;
    }

    new Catalog$3(item, username, password, callbackListener).run();
  }

  /**
   * New instance of Catalog using the supplied base catalog URL.
   * @param baseUrl base catalog URL
   */
  public Catalog(URL baseUrl) {
  }

  /**
   * When the Catalog is signed in (session is established) the <code>User</code>
   * property returns a reference to the object representing the signed in user and give access
   * to user's profile and content.
   * 
   * @return signed in user.
   * @throws CatalogException
   */
  public native User getSignedInUser() throws CatalogException;

  /**
   * Returns the user's top-level folders and their subfolders on the user's Content page.
   * @return the list of folders 
   * @throws CatalogException
   */
  public native List<Folder> getMyContents() throws CatalogException;

  /**
   * Returns the user's top-level folders and their subfolders on the user's Content page and finds
   * the ones that contain the webmaps that have been imported from the MCS server.
   * @return the list of folders containing the webmaps.
   * @throws CatalogException
   */
  public native List<Folder> getWebMapsFromContentServer() throws CatalogException;

  /**
   * Returns all of the user's groups, including ones the user owns or ones in which the user is
   * a member.
   * @return the list of groups
   * @throws CatalogException
   */
  public native List<Group> getMyGroups() throws CatalogException;

  /**
   * Returns items in the content of the catalog.
   * @param query the keywords for which to search the catalog resource.
   * @param itemType the type of item to match against.
   * @param sortField the field to sort the catalog.
   * @param sortOrder whether to sort the results in ascending or descending order.
   * @return the items that match the query and itemType criteria
   */
  public native ResultCursor<Item> searchItems(String query, Item.ItemType itemType, Item.SortField sortField,
      SortOrder sortOrder) throws CatalogException;

  /**
   * Returns featured maps of the catalog.
   * @param itemType the type of item to match against.
   * @return the items that match the itemType criteria
   */
  public native ResultCursor<Item> searchFeaturedMaps(Item.ItemType itemType) throws CatalogException;

  /**
   * Returns groups found given the specified query.
   * @param query        the keywords for which to search the catalog resource.
   * @param sortField the field to sort the catalog.
   * @param order     whether to sort the results in ascending or descending order.
   * @return the matching groups.
   */
  public native ResultCursor<Group> searchGroups(java.lang.String query,
      com.esri.core.internal.catalog.Group.SortField sortField, SortOrder order)
      throws CatalogException;

  /**
   * Returns users found given the specified query.
   * @param query the keywords for which to search the catalog resource.
   * @param sortField the field to sort the catalog.
   * @param order whether to sort the results in ascending or descending order.
   * @return the matching users.
   */
  public native ResultCursor<User> searchUsers(java.lang.String query, User.SortField sortField,
      SortOrder order) throws CatalogException;

  /**
   * Sign-in to initiate a session for the catalog instance.
   * @param username
   * @param password
   * @throws CatalogException
   */
  public native void signIn(String username, String password) 
      throws CatalogException;


  /**
   * Sign-In to MCS.
   *
   * @param userName  Username for MapsConnect Server.
   * @param password  Password for MapsConnect Server.
   * @throws EsriSecurityException
   */
  public native void signInToMCS(String userName, String password) 
      throws EsriSecurityException;

  /**
   * Signout of the current session.
   */
  public native void signOut();

  native l a();

  /**
   * Builds the request handler for the "rest" endpoint next to the given address,
   * using HTTP authentication and the account when both username and password are given.
   */
  static l createRequestHandler(String address, String username, String 
      password) throws EsriSecurityException {
    
    // Stays null when address is null, so callers receive null rather than an exception for a
    // missing address.
    l handler;
    if (address == null) {
      handler = null;
    } else {
      String url = address.toLowerCase();
      if (url.endsWith("/")) {
        url = url.substring(0, url.length() - 1);
      }
      String restAddress = (url.contains("/") ? url.substring(0, url.lastIndexOf("/")) : url) + "/rest/";
      UserCredentials credentials = new UserCredentials();
      // The account is set only when both username and password are non-null and not blank after
      // trimming. Otherwise the credentials have no account but are still marked HTTP.
      if (username != null && username.trim().length() != 0 && password != null
          && password.trim().length() != 0) {
        credentials.setUserAccount(username, password);
      }
      credentials.setAuthenticationType(UserCredentials.AuthenticationType.HTTP);
      handler = l.a(restAddress, credentials);
    }
    return handler;
  }

  /**
   * Returns the current catalog URL address.
   * @return the baseUrl of the catalog resource.
   */
  protected native URL getUrl();

  /** Returns the current user token.
   * @return the current user token.
   * @throws CatalogException
   */
  protected native String getUserToken() throws CatalogException;

  /**
   * Specifies how long an access token can remain valid.
   * @param expirationTime the time to expire an access token.
   * @throws CatalogException
   */
  public native void setDefaultTokenExpirationTime(long expirationTime) throws CatalogException;
}
