/*
 * Turns a JSON service area solve response into a ServiceAreaResult. fromJson reads the top-level
 * object one field at a time and maps each known key to a FeatureSet or to the message list. Any
 * other key is skipped along with its nested content. The polygon, polyline and facility sets are
 * private fields that only fromJson assigns in the shown code, while the public getters, equality,
 * hashing and toString are native.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;
import com.esri.core.map.FeatureSet;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ServiceAreaResult  extends NAResult {

    // binds this class's native methods
    static {
        fixHelper.fixfunc(new int[]{23494, 23495, 23496, 23497, 23498, 23499, 23500});
    }

        public native FeatureSet getFacilities();
         public native FeatureSet getServiceAreaPolygons();
         public native FeatureSet getServiceAreaPolylines();

        public native boolean equals(Object other);

        public native int hashCode();

        public native String toString();

        public ServiceAreaResult() {

    }

   /**
    * Stays null when the response has no "facilities" key.
    */
   private FeatureSet facilities;
   private FeatureSet serviceAreaPolygons;
   private FeatureSet serviceAreaPolylines;

   /**
    * Returns null when c.c(jp) is false. Otherwise it consumes tokens up to the END_OBJECT of the
    * top-level object, and later keys overwrite earlier ones with the same name.
    */
   public static ServiceAreaResult fromJson(JsonParser jp) throws Exception {
       ServiceAreaResult result = null;

       if (!c.c(jp))
           return result;

       result = new ServiceAreaResult();

       while (jp.nextToken() != JsonToken.END_OBJECT) {
           String fieldname = jp.getCurrentName();
           jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

           if ("saPolygons".equals(fieldname)){
               // "saPolygons" fills the polygon set, and "saPolylines" below fills the polyline
               // set.
               result.serviceAreaPolygons = FeatureSet.fromJson(jp, false, -1);
           }
           else if ("saPolylines".equals(fieldname)){
               result.serviceAreaPolylines = FeatureSet.fromJson(jp, false, -1);
           }
           else if ("facilities".equals(fieldname)){
               result.facilities = FeatureSet.fromJson(jp, false, -1);
           }

           else if ("barriers".equals(fieldname)){
               // The response key "barriers" fills the point-barrier field.
               result.pointBarriers = FeatureSet.fromJson(jp, false, -1);
           }
           else if ("polylineBarriers".equals(fieldname)){
               result.polylineBarriers = FeatureSet.fromJson(jp, false, -1);
           }
           else if ("polygonBarriers".equals(fieldname)){
               result.polygonBarriers = FeatureSet.fromJson(jp, false, -1);
           }
           else if ("messages".equals(fieldname)) {
               if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                   // A new list is made only when the value is an array; otherwise messages keeps
                   // its previous value.
                   result.messages = new ArrayList<NAMessage>();
                   while (jp.nextToken() != JsonToken.END_ARRAY) {
                       result.messages.add(NAMessage.fromJson(jp));
                   }
               }
           } else {
               // Skips a nested object or array as a whole, so the next nextToken lands on the
               // following field name; scalar values need no skipping.
               jp.skipChildren();
           }
       }
       return result;
   }
}
