/*
 * Parses the portal self-description JSON into PortalInfo and its nested HelperServices and
 * GeocodeServiceInfo holders. Each parser follows the same pattern: read a field name, step to its
 * value, then store, delegate or skip it. Some members go to other parsers (BaseMap,
 * GeometryEngine, PortalGroup, LicenseInfo), which receive the parser on the value's first token.
 * Parsing also changes the owning Portal: the allSSL flag is pushed into the portal's credentials.
 * Featured groups are not kept as objects; they are rewritten into group query strings.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Information about the Portal.
 */
public class PortalInfo {

    // Registers the implementations of the native methods of this class.
    static {
        fixHelper.fixfunc(new int[]{19024, 19025, 19026, 19027, 19028, 19029, 19030, 19031, 19032, 19033, 19034, 19035,
                19036, 19037, 19038, 19039, 19040, 19041, 19042, 19043, 19044, 19045, 19046, 19047, 19048, 19049, 19050,
                19051, 19052, 19053, 19054, 19055, 19056, 19057});
    }

    /**
     * Returns null when the parser is not at an object start. Names up to urlKey are compared
     * case-sensitively; later ones use equalsIgnoreCase. A repeated member overwrites the earlier
     * value. After the loop, access is given a default, so a returned PortalInfo always has a
     * non-null access.
     */
    public static PortalInfo fromJson(JsonParser parser, Portal portal) throws Exception {

        PortalInfo pinfo = null;
        if (JsonHelper.isObjectStart(parser)) {

            pinfo = new PortalInfo(portal);
            parser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
            // Also accepts NaN and Infinity tokens as numbers, which applies to numeric values met
            // by the delegated parsers, such as the defaultExtent coordinates.
            parser.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
            String fname = null;
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                fname = parser.getCurrentName();
                parser.nextToken();

                if (fname.equals("allSSL")) {
                    pinfo.allSSL = parser.getBooleanValue();
                    // The SSL requirement is mirrored into the portal's credentials as soon as it
                    // is read. When there is no portal or no credentials, only the flag on this
                    // object is set.
                    if (portal != null && portal.credentials != null) {
                        portal.credentials.setSSLRequired(pinfo.allSSL);
                    }
                } else if (fname.equals("basemapGalleryGroupQuery")) {
                    pinfo.basemapGalleryGroupQuery = parser.getText();
                }
                else if (fname.equals("homePageFeaturedContent")) {
                    pinfo.homePageFeaturedContent = parser.getText();
                }
                else if (fname.equals("access")) {
                    // Needs a non-null portal; its isPreVersion162 result selects how the access
                    // text is mapped to a PortalAccess.
                    pinfo.access = PortalAccess.fromString(parser.getText(), portal.isPreVersion162());
                } else if (fname.equals("defaultBasemap")) {
                    // The delegated parser starts on the value's first token, and the loop resumes
                    // from wherever it leaves the parser. It must therefore stop on the value's
                    // last token, or the next field name is misread.
                    pinfo.defaultBasemap = BaseMap.fromJson(parser);
                } else if (fname.equals("defaultExtent")) {
                    // Same rule as the basemap: jsonToGeometry must finish on the geometry
                    // object's closing token so the loop's nextToken reaches the next field.
                    pinfo.defaultExtent = GeometryEngine.jsonToGeometry(parser);

                } else if (fname.equals("description")) {
                    pinfo.description = parser.getText();
                } else if (fname.equals("featuredGroups")) {

                    // A fresh list is made before the array check, so a non-array value such as
                    // null leaves featuredGroups empty rather than null.
                    pinfo.featuredGroups = new ArrayList<String>();

                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {

                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // Each element must be a group object, since the result is used
                            // directly; the group is parsed only to read its title and owner.
                            PortalGroup group = PortalGroup.fromJson(parser, portal);
                            // Format in group query format:
                            // title:"..." AND owner:"..."

                            StringBuilder sb = new StringBuilder(32);
                            if (group.title != null) {
                                sb.append("title:\"").append(group.title)
                                        .append('\"');
                            }
                            if (group.owner != null) {
                                // The AND separator is written only when a title came first. Owner
                                // alone yields owner:"admin", and a group with neither title nor
                                // owner adds an empty string. Quotes inside a title or owner are
                                // copied as they are.
                                if (sb.length() > 0) {
                                    sb.append(" AND ");
                                }
                                sb.append("owner:\"").append(group.owner)
                                        .append('\"');
                            }
                            pinfo.featuredGroups.add(sb.toString());
                        }
                    }
                } else if (fname.equals("featuredItemsGroupQuery")) {
                    pinfo.featuredItemsGroupQuery = parser.getText();
                } else if (fname.equals("id")) {
                    // The organization's identifier and name arrive under the generic keys id and
                    // name and are stored as organizationId and organizationName.
                    pinfo.organizationId = parser.getText();
                } else if (fname.equals("name")) {
                    pinfo.organizationName = parser.getText();
                } else if (fname.equals("portalName")) {
                    pinfo.portalName = parser.getText();
                } else if (fname.equals("portalThumbnail")) {
                    pinfo.portalThumbnailFileName = parser.getText();
                } else if (fname.equals("showHomePageDescription")) {
                    pinfo.showHomePageDescription = parser.getBooleanValue();

                } else if (fname.equals("thumbnail")) {
                    pinfo.organizationThumbnailFileName = parser.getText();
                } else if (fname.equals("canSharePublic")) {
                    pinfo.canSharePublic = parser.getBooleanValue();
                } else if (fname.equals("canSearchPublic")) {
                    pinfo.canSearchPublic = parser.getBooleanValue();
                } else if (fname.equals("portalMode")) {
                    // PortalMode.fromString turns the mode text into the enum; its result is
                    // stored as returned.
                    pinfo.portalMode = PortalMode.fromString(parser.getText());
                } else if (fname.equals("urlKey")) {
                    pinfo.urlKey = parser.getText();
                } 
                else if (fname.equalsIgnoreCase("customBaseUrl")) {
                    // From this member on, names are compared with equalsIgnoreCase, so a key
                    // spelled customBaseURL also matches.
                    pinfo.customBaseUrl = parser.getText();
                }

                else if (fname.equalsIgnoreCase("helperServices")) {
                    // HelperServices.fromJson gets the parser on this field's value and reads the
                    // geocode, route, geometry and printTask entries from it.
                    pinfo.helperServices = HelperServices.fromJson(parser);
                } else if (fname.equalsIgnoreCase("ipCntryCode")) {
                    // The JSON key ipCntryCode is stored as ipCountryCode.
                    pinfo.ipCountryCode = parser.getText();
                } 

                else if (fname.equalsIgnoreCase("bingKey")) {
                    pinfo.bingKey = parser.getText();
                } else if (fname.equalsIgnoreCase("canShareBingPublic")) {
                    pinfo.canShareBingPublic = parser.getBooleanValue();
                } else if (fname.equalsIgnoreCase("supportsOAuth")) {
                    pinfo.supportsOAuth = parser.getBooleanValue();
                } else if (fname.equalsIgnoreCase("commentsEnabled")) {
                    pinfo.commentsEnabled = parser.getBooleanValue();
                } else if (fname.equalsIgnoreCase("subscriptionInfo")) {
                    //if lic info created when isPortal set to true
                    if (pinfo.licenseInfo == null) {
                        pinfo.licenseInfo = new LicenseInfo(pinfo);
                    }
                    // Whichever of subscriptionInfo or a true isPortal comes first creates the
                    // LicenseInfo, so the same instance is filled whatever order the members have.
                    // parseJson then reads the subscription value into it.
                    pinfo.licenseInfo.parseJson(parser);
                } else if (fname.equalsIgnoreCase("isPortal")) {
                    pinfo.isPortal = parser.getBooleanValue();
                    // A true isPortal creates a LicenseInfo even if no subscriptionInfo follows.
                    // With isPortal false and no subscriptionInfo, licenseInfo stays null.
                    if (pinfo.licenseInfo == null && pinfo.isPortal) {
                        pinfo.licenseInfo = new LicenseInfo(pinfo);
                    }
                } else {
                    parser.skipChildren();
                }
            }
            if (pinfo.access == null) {
                // A missing access member, or one that fromString mapped to null, becomes PUBLIC.
                pinfo.access = PortalAccess.PUBLIC; // default
            }
        }
        return pinfo;
    }

    PortalInfo(Portal portal) {
        this.portal = portal;
    }

    @Override
    native public String toString();


    Portal portal;

    boolean allSSL;

    String basemapGalleryGroupQuery;
    String homePageFeaturedContent;
    BaseMap defaultBasemap; 
    MapGeometry defaultExtent;

    String description;

    /**
     * Holds query strings built from the featuredGroups array, not group objects; it stays null
     * when the member is absent.
     */
    List<String> featuredGroups;
    String featuredItemsGroupQuery;

    String organizationId;
    String organizationName;
    String portalThumbnailFileName ;
    String portalName ; 

    boolean showHomePageDescription ;

    String organizationThumbnailFileName;

    PortalAccess access;

    boolean canSharePublic;

    boolean canSearchPublic;

    PortalMode portalMode;

    /** URL key of the organization */ 
    String urlKey;

    String customBaseUrl ;

    HelperServices helperServices ;

    private String bingKey;
    private boolean canShareBingPublic ;
    private boolean supportsOAuth;

    String ipCountryCode ;

    private boolean commentsEnabled;

    /**
     * Created only by fromJson when subscriptionInfo or a true isPortal is read; it is otherwise
     * null.
     */
    private LicenseInfo licenseInfo;

    private boolean isPortal ;

    

    /**
     * True if AllSSL setting is on.
     */
    native public boolean isAllSSL();
    native boolean isMultiTenant();

    native private final String getThumbnailUrl(boolean portalThumbnail);

    native public BaseMap getDefaultBaseMap();
    
    native public MapGeometry getDefaultExtent();

    /**
     * Queries for defining the organization featured groups.
     */
    native public List<String> getFeaturedGroupsQueries();


    /** Query for the basemap gallery group.
     */
    native public String getBasemapGalleryGroupQuery();


    /**
     * Query for the home page featured content group.
     */
    native public String getHomepageFeaturedContentGroupQuery();


    /** Query for the featured items group. */
    native public String getFeaturedItemsGroupQuery() ;

    /**
     * Fetch organization thumbnail as raw bytes.
     */
    native public byte[] fetchOrganizationThumbnail() throws Exception;

    /**
     * Fetch portal thumbnail as raw bytes.
     */
    native public byte[] fetchPortalThumbnail() throws Exception;

    native public Portal getPortal();

    native public String getOrganizationThumbnailFileName();

    native public String getOrganizationName();

    native public String getPortalName() ;

    native public PortalMode getPortalMode();

    native public String getOrganizationId();

    native public String getOrganizationDescription() ;

    /** URL key of the organization.
     */
    native public String getUrlKey();

    native public String getPortalThumbnailFileName() ;

    /** True to show the organization description on the home page, false otherwise.
     */
    native public boolean isShowHomePageDescription() ;


    native public PortalAccess getAccess();

    /**
     * True if current user can share in Public 
     */
    native public boolean isCanSharePublic();

    /**
     * True if current user can search in Public 
     */
    native public boolean isCanSearchPublic();

    native public  String getCustomBaseURL() ;

    native public  HelperServices getHelperServices() ;

    /**
     * Returns the country code for the IP address.
     */
    native public String getIpCountryCode() ;


    native public String getBingKey();

    native public boolean isCanShareBingPublic();

    native public boolean isSupportsOAuth();

    native public boolean isCommentsEnabled();

    native public LicenseInfo getLicenseInfo();

    native public String getVersion();

    native boolean isPreVersion162Arcgis();
    
    /**
     * Additional metadata about services available for the Portal 
     */
    public static class HelperServices {

        // Registers the implementations of the native methods of this class.
        static {
            fixHelper.fixfunc(new int[]{2626, 2627, 2628, 2629, 2630, 2631});
        }

        /**
         * Returns null when the parser is not at an object start. Unlike the other parsers, the
         * loop never steps from a field name to its value, so each field is visited twice. The
         * first visit is on its FIELD_NAME token, where the START_ARRAY/START_OBJECT checks fail
         * and skipChildren does nothing. The second visit is on the value token, where Jackson's
         * getCurrentName still returns the field name, so the matching branch now reads the nested
         * value.
         */
        static public HelperServices fromJson(JsonParser parser) throws Exception {

            HelperServices hs = null;

            if (JsonHelper.isObjectStart(parser)) {

                hs = new HelperServices();
                String fname = null;
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    fname = parser.getCurrentName();

                    if (fname.equalsIgnoreCase("geocode")) {
                        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {

                            // Each element is parsed as a GeocodeServiceInfo and appended in array
                            // order; an element that is not an object makes fromJson return null,
                            // and that null is appended.
                            while (parser.nextToken() != JsonToken.END_ARRAY) {
                                GeocodeServiceInfo gcsi = GeocodeServiceInfo.fromJson(parser);
                                hs.geocodeServices.add(gcsi);
                            }
                        }

                    } else if (fname.equalsIgnoreCase("route")) {
                        // The route, geometry and printTask branches each walk an object and keep
                        // only the text of its url member; for example, {"url":"X","other":1}
                        // stores "X".
                        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while (parser.nextToken() != JsonToken.END_OBJECT) {
                                fname = parser.getCurrentName();
                                parser.nextToken();

                                // Tests parser.getCurrentName() rather than fname; on a scalar
                                // value token Jackson returns the same field name, so both agree.
                                if (parser.getCurrentName().equalsIgnoreCase("url")) {
                                    hs.routeService = parser.getText();
                                }
                            }
                        }
                    } else if (fname.equalsIgnoreCase("geometry")) {
                        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while (parser.nextToken() != JsonToken.END_OBJECT) {
                                fname = parser.getCurrentName();
                                parser.nextToken();
                                if (parser.getCurrentName().equalsIgnoreCase("url")) {
                                    hs.geometryService = parser.getText();
                                }
                            }
                        }
                    } else if (fname.equalsIgnoreCase("printTask")) {
                        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while (parser.nextToken() != JsonToken.END_OBJECT) {
                                fname = parser.getCurrentName();
                                parser.nextToken();
                                if (parser.getCurrentName().equalsIgnoreCase("url")) {
                                    hs.printService = parser.getText();
                                }
                            }
                        }
                    } else {

                        // On the value visit, an unknown object or array is skipped whole; scalars
                        // and field-name tokens are left for the loop to pass over.
                        parser.skipChildren();
                    }
                }

            }

            return hs;
        }

        ArrayList<GeocodeServiceInfo> geocodeServices;
        String routeService;
        String geometryService;
        String printService;

        /**
         * Constructs a new HelperServices instance
         */
        public HelperServices() {
            // The list starts empty, so geocode entries can be appended without a null check. An
            // object with no geocode member still yields an empty list.
            geocodeServices = new ArrayList<GeocodeServiceInfo>();
        }

        native public List<GeocodeServiceInfo> getGeocodeServices();

        native public String getRouteService();

        native public String getGeometryService();

        native public String getPrintService();

        @Override
        native public String toString();


    }

    /**
     * An instance of GeocodeServiceInfo describes an AGS geocode service.
     */
    public static class GeocodeServiceInfo {

        // Registers the implementations of the native methods of this class.
        static {
            fixHelper.fixfunc(new int[]{22698, 22699, 22700, 22701, 22702, 22703, 22704, 22705});
        }

        /**
         * Returns null when the parser is not at an object start. Otherwise it reads name/value
         * pairs with case-insensitive names, keeps the url, the single-line field name and the
         * four bounds, and skips everything else.
         */
        static public GeocodeServiceInfo fromJson(JsonParser parser) throws Exception {

            GeocodeServiceInfo si = null;

            if (JsonHelper.isObjectStart(parser)) {

                si = new GeocodeServiceInfo();
                String fname = null;
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    fname = parser.getCurrentName();
                    parser.nextToken();

                    if (fname.equalsIgnoreCase("url")) {
                        si.url = parser.getText();
                    }
                    else if (fname.equalsIgnoreCase("singleLineFieldName")) {
                        si.singleLineFieldName = parser.getText();
                    }
                    else if (fname.equalsIgnoreCase("northLat")) {
                        // Bounds are kept as text via getText, so a numeric value 45.5 is stored
                        // as the string "45.5" and no number conversion happens here.
                        si.northLat = parser.getText();
                    }
                    else if (fname.equalsIgnoreCase("southLat")) {
                        si.southLat = parser.getText();
                    }
                    else if (fname.equalsIgnoreCase("eastLon")) {
                        si.eastLon= parser.getText();
                    }

                    else if (fname.equalsIgnoreCase("westLon")) {
                        si.westLon = parser.getText();
                    } 

                    else {
                        // Skips a nested object or array in full; a scalar needs no skipping
                        // because the loop's nextToken passes it.
                        parser.skipChildren();
                    }
                }

            }

            return si;
        }

        String url ;
        String singleLineFieldName;
        String northLat;
        String southLat;
        String eastLon;
        String westLon;

        native public String getUrl() ;
        native public String getSingleLineFieldName() ;
        native public String getNorthLat();
        native public String getSouthLat();
        native public String getEastLon();
        native public String getWestLon();



        public GeocodeServiceInfo() {            
        }


        @Override
        native public String toString() ;


    }

}
