/*
 * Wraps a request for one geoprocessing task's description as a d_2 task whose generic execute
 * returns the GPTaskInfo from executeForTaskInfo. It extends the raw d_2 type, so execute hands
 * its result back as Object, while the listener constructor is typed to GPTaskInfo.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.d_2;
import com.esri.core.io.UserCredentials;

    /**
     * A Task for obtaining information about the Geoprocessing task such as
     * description, name, and input and output parameters.
     * @see GPTaskInfo
     */
    class GetGPTaskInfoTask extends d_2 {


		private static final long serialVersionUID = 1L;

        /**
         * Constructs the GetGPTaskInfoTask based on the given URL and credentials.
         *
         * @param basicTaskParameters
         *            - a GPBasicTaskParamers operation parameters.
         * @param serviceURL
         *            - the URL to the geoprocessing service, including service
         *            name; not job or operation.
         * @param userCredentials
         *            - user credentials for accessing the service being queried.
         *            Can be set to null if they are not required.
         */

        public GetGPTaskInfoTask(GPBasicTaskParameters basicTaskParameters,
                                 String serviceURL, UserCredentials userCredentials)
        {
            super(basicTaskParameters, serviceURL, userCredentials);
        }

        /**
         * Same as the three-argument form plus a listener typed to GPTaskInfo, which is passed to
         * d_2 unchanged.
         */
        public GetGPTaskInfoTask(GPBasicTaskParameters basicTaskParameters,
                                 String serviceURL, UserCredentials userCredentials,
                                 TaskListener<GPTaskInfo> taskListener)
        {
            super(basicTaskParameters, serviceURL, userCredentials, taskListener);
        }


        /**
		 * Executes the GetGPTaskInfoTask and returns a {@link GPTaskInfo}
		 * @return A {@link GPTaskInfo} holds task info.
		 * @throws Exception if the task info could not be retrieved.
		 */

        public native GPTaskInfo executeForTaskInfo() throws Exception;

        /**
         * Generic entry point; always returns the result of executeForTaskInfo, which callers must
         * cast back from Object.
         */
        @Override
        public Object execute() throws Exception {
            return executeForTaskInfo();
        }

        static {
            int [] array = {4891,4892,4893,4894};
            fixHelper.fixfunc(array);
        }
    }
