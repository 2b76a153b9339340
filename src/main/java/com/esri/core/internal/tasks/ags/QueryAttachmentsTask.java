package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.AttachmentInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

/**
 * Query attachments task.
 *
 */
public class QueryAttachmentsTask extends ServiceTask<AttachmentInfo[]> {

    private static final long serialVersionUID = 1L;

    static {
        fixHelper.fixfunc(new int[]{8997, 8998, 8999, 9000});
    }
    
    /**
     * Task that perform query attachments asynchronously.
     * @param parameters Attachment parameter
     * @param url Service URL.
     * @param credentials Authentication credentials.
     */
    public QueryAttachmentsTask(AttachmentParameters parameters, String url,
            UserCredentials credentials) {
        super(parameters, url, credentials);

    }

    /**
     * Task that perform query attachments asynchronously.
     * @param parameters Attachment parameter
     * @param url Service URL.
     * @param credentials Authentication credentials.
     * @param listener Task listener.
     */
    public QueryAttachmentsTask(AttachmentParameters parameters, String url,
            UserCredentials credentials,
            TaskListener<AttachmentInfo[]> listener) {
        super(parameters, url, credentials, listener);

    }

    /**
     * Adds the Bearer header only for tokens obtained from a user name and password, then issues
     * the request.
     */
    @Override
    public Object execute() throws Exception {
        if(getUserCredentials()!=null && !getUserCredentials().isEmpty()&&getUserCredentials().getTokenThroughUserCredential()){
          Map<String, String> headers = new HashMap<String, String>();
          headers.put("X-Esri-Authorization", "Bearer "+getUserCredentials().getToken());
          super.getRequestData().put(URLKEY_HEADERS, headers);
        }
        InputStream in = executeRemote();
        JsonParser parser = null;
        try {
        JsonFactory factory = new JsonFactory();
        parser = factory.createJsonParser(in);
        parser.nextToken();
        parser.nextToken();
        // The result is parsed only when the name of the first field in the root object is
        // attachmentInfos. Any other shape returns null rather than throwing.
        String name = parser.getCurrentName();
        if("attachmentInfos".equals(name))
        {
            // Advances from the field name onto its value, which attachmentInfoFromJson then
            // reads.
            parser.nextToken();
            return EditingHelper.attachmentInfoFromJson(parser);
        }
        return null;
        } finally {
            if (parser != null)
                parser.close();
            if (in != null)
                in.close();
        }
    }

    /**
     * Fetch result.
     * @return Attachment information.
     * @throws Exception  
     */
    public AttachmentInfo[] fetchResult() throws Exception {
        return (AttachmentInfo[]) fetchResultHelper();
    }

}
