/*
 * Exposes service area solving against a URL with optional credentials, either synchronously or
 * through a Future with a callback listener. The solve methods and getDefaultParameters are
 * native.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Future;

public class ServiceAreaTask  {

        // binds this class's native methods
        static {
            fixHelper.fixfunc(new int[]{13890, 13891, 13892, 13893, 13894});
        }

        public ServiceAreaTask(String url) {
        }

        public ServiceAreaTask(String url, UserCredentials credentials) {
        }

        public native ServiceAreaParameters getDefaultParameters() throws Exception;

        public native ServiceAreaResult solve(ServiceAreaParameters pParams)
        throws Exception;

        /**
         * Returns a Future and also reports through the given listener.
         */
        public native Future<ServiceAreaResult> solve(ServiceAreaParameters pParams,
            CallbackListener<ServiceAreaResult> pCallback);

        /**
         * Package-private, so other classes in this package can read the URL and credentials
         * directly.
         */
        String _url;

        UserCredentials credentials;

}
