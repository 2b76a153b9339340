/*
 * Describes a geoprocessing service: version, description, record limit, execution type, result
 * map service name and task names. Instances come from fromJson, either directly or through
 * fromUrl. fromUrl hands the service URL and optional credentials to h.a and parses the parser it
 * returns. The setters are private, so values change only while parsing, and fields the JSON lacks
 * keep their defaults of null or zero.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.io.handler.h;
import com.esri.core.internal.io.handler.l;
import com.esri.core.internal.util.c;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geoprocessing.GPTaskInfo.ExecutionType;

import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The GPServiceInfo is a utility class for the {@link GetGPServiceInfoTask} class.
 */

public class GPServiceInfo {
    /**
     * Stays zero when the JSON has no maximumRecords field.
     */
    private int _maximumRecords;
    private String _currentVersion;
    private GPTaskInfo.ExecutionType _executionType;
    private String _serviceDescription;
    private String _resultMapServerName;
    private String[] _tasks;

    /**
     * Gets a {@link GPServiceInfo} object from a given URL.
     *
     * @param serviceUrl
     *            the URL of the service to retrieve information on.
     * @return a {@link GPServiceInfo} for the given URL.
     * @throws Exception
     *             if GPServiceInfo URL can not be established.
     */
    public static GPServiceInfo fromUrl(String serviceUrl) throws Exception {
        // Same as the credentials form without credentials: no l object is built and null is
        // passed in its place.
        return GPServiceInfo.fromJson(h.a(serviceUrl, (Map) null, (l) null));
    }

    /**
     * Gets a {@link GPServiceInfo} object from a given URL.
     *
     * @param serviceUrl
     *            - the URL of the service to retrieve information on.
     * @param userCredentials
     *            - authentication for the repository, if necessary (can be null).
     * @return a {@link GPServiceInfo} for the given URL.
     * @throws Exception
     *             if GPServiceInfo URL can not be established.
     */
    public static GPServiceInfo fromUrl(String serviceUrl, UserCredentials userCredentials) throws Exception {
        // The credentials may be null; they reach h.a only through the object that l.a builds from
        // the URL and credentials.
        return GPServiceInfo.fromJson(h.a(serviceUrl, null,
            l.a(serviceUrl, userCredentials)));
    }

    /**
     * Reads one service description object with fields in any order and skips unknown fields with
     * their children. For example {"maximumRecords":1000,"tasks":["A","B"]} gives a limit of 1000,
     * tasks {"A","B"} and null for every string field.
     */
    public static GPServiceInfo fromJson(JsonParser jp) throws Exception {
        GPServiceInfo serviceInfo = new GPServiceInfo();

        // A parser that c.c rejects ends parsing with an EsriServiceException before any field is
        // read.
        if (!c.c(jp)) {
            throw new EsriServiceException("Unable to parse the Response for this GPTaskInfo.");
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            jp.nextToken();

            if ("currentVersion".equals(name)) {
                serviceInfo.setCurrentVersion(jp.getText());
            } else if ("serviceDescription".equals(name)) {
                serviceInfo.setServiceDescription(jp.getText());
            } else if ("maximumRecords".equals(name)) {
                // getIntValue needs a numeric token, so a quoted value such as "1000" makes
                // Jackson throw.
                serviceInfo.setMaximumRecords(jp.getIntValue());
            } else if ("resultMapServerName".equals(name)) {
                serviceInfo.setResultMapServerName(jp.getText());
            } else if ("executionType".equals(name)) {
                serviceInfo.setExecutionType(ExecutionType.fromString(jp.getText()));
            } else if ("tasks".equals(name)) {
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // Each element's text is taken as a task name. The array is replaced as a
                        // whole, so a repeated tasks field keeps only the last list.
                        ArrayList<String> tasks = new ArrayList<String>();
                        // Begin reading the array.
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // Add the task name.
                            tasks.add(jp.getText());
                        }
                        serviceInfo.setTasks(tasks.toArray(new String[0]));
                    }
                }
            }



            else {
                // Ignore the name:value pair.
                jp.skipChildren();
            }
        }
        return serviceInfo;
    }

    /**
     * These private setters are called only from fromJson, so other classes can only read a
     * GPServiceInfo.
     */
    private void setTasks(String[] tasks) {
        _tasks = tasks;
    }

    private void setResultMapServerName(String resultMapServerName) {
        _resultMapServerName = resultMapServerName;
    }

    private void setServiceDescription(String serviceDescription) {
        _serviceDescription = serviceDescription;
    }

    private void setExecutionType(ExecutionType executionType) {
        _executionType = executionType;
    }

    private void setCurrentVersion(String currentVersion) {
        _currentVersion = currentVersion;
    }

    private void setMaximumRecords(int maximumRecords) {
        _maximumRecords = maximumRecords;
    }

    /**
     * Leaves every field at its default until fromJson fills it.
     */
    public GPServiceInfo() {
    }

    /**
     * Returns the current version of the Geoprocessing Service.
     * @return the current version of the Geoprocessing Service.
     */
    public String getCurrentVersion() {
        return _currentVersion;
    }

    /**
     * Returns the maximum number of records that can be exported with each task of this
     * GPService. This information is returned in the GPServiceInfo
     * @return the maximum number of records that can be exported with each task.
     */
    public int getMaximumRecords() {
        // Zero when the service reported no limit.
        return _maximumRecords;
    }

    /**
     * Returns the type of job execution that can be performed on the each of the
     * tasks of this GPService.
     * @return the type of job execution that can be performed.
     */
    public ExecutionType getExecutionType() {
        return _executionType;
    }

    /**
     * Returns the service description fort this GPService.
     * @return the service description fort this GPService.
     */
    public String getServiceDescription() {
        return _serviceDescription;
    }

    /**
     * Returns the Map Service Name that is used for visualizing the outputs of
     * the Geoprocessing Service.
     * @return the map service name that is used for visualizing the outputs of this service.
     */
    public String getResultMapServerName() {
        return _resultMapServerName;
    }

    /**
     * Returns the names of the tasks contained in the GPService.
     * @return the names of the tasks contained in the service.
     */
    public String[] getTasks() {
        // Returns the stored array itself, so a caller's changes to it show in later calls.
        return _tasks;
    }

    static {
        int [] array = {10834,10835,10836,10837,10838,10839,10840,10841,10842,10843,10844,10845,10846};
        fixHelper.fixfunc(array);
    }
}
