/*
 * Tracks a tile cache export job by job ID, service URL and geoprocessing job resource. fromJson
 * rebuilds an instance from a JSON object that carries only the job ID and service URL, so an
 * instance made that way holds no job resource.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Running Export Tile Cache Job information.
 */
public class ExportTileCacheStatus {
    /**
     * Matched exactly and case-sensitively by fromJson, so a key spelled "jobId" would be skipped
     * as unknown.
     */
    private static final String JOB_ID_FIELD = "jobID";
    private static final String SERVICE_URL_FIELD = "serviceUrl";
    private String _jobId;
    private GPJobResource _jobResource;
    private String _serviceUrl;

    static {
        fixHelper.fixfunc(new int[]{18358, 18359, 18360, 18361, 18362, 18363, 18364, 18365});
    }

    ExportTileCacheStatus(GPJobResource jobResource,
            String url) {
    }

    ExportTileCacheStatus(String jobId, String url) {
    }

    protected ExportTileCacheStatus() {
    }

    public static ExportTileCacheStatus fromJson(JsonParser parser)
            throws Exception {
        ExportTileCacheStatus status;
        // A parser that is not positioned at the start of an object yields null rather than an
        // exception, so callers must check the result.
        if (!JsonHelper.isStartObject(parser)) {
            status = null;
        } else {
            status = new ExportTileCacheStatus();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if (fieldName.equals(SERVICE_URL_FIELD)) {
                    status._serviceUrl = parser.getText();
                    continue;
                }
                if (fieldName.equals(JOB_ID_FIELD)) {
                    status._jobId = parser.getText();
                    continue;
                }
                // Any other key is passed over: skipChildren skips a whole nested object or array
                // and does nothing for a scalar, so the loop resumes at the next key. For
                // {"jobID":"j1","x":{"a":1},"serviceUrl":"u"} the result has job ID j1 and URL u;
                // a key that never appears leaves its field null.
                parser.skipChildren();
            }
        }
        return status;
    }

    public native String getJobID();

    public native GPJobResource getJobResource();

    public native GPJobResource.JobStatus getStatus();

    public native String getUrl();

    public native String toJson() throws IOException;
}
