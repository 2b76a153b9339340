package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The Class PortalItemsTask.
 */
public class PortalItemsTask extends ServiceTask {

    private static final long serialVersionUID = 1L;

    static {
        fixHelper.fixfunc(new int[]{4344, 4345, 4346, 4347});
    }

    /**
     * Instantiates a new portal items task.
     *
     * @param input the input
     * @param url the url
     * @param credentials the credentials
     */
    public PortalItemsTask(PortalRequestInput input, String url, UserCredentials credentials) {
        super(input, url, credentials);

    }

    /**
     * Instantiates a new portal items task with a task listener.
     *
     * @param input the input
     * @param url the url
     * @param credentials the credentials
     * @param listener the listener
     */
    public PortalItemsTask(PortalRequestInput input, String url, UserCredentials credentials,
            TaskListener<List<PortalItem>> listener) {
        super(input, url, credentials, listener);
    }

    @Override
    public Object execute() throws Exception {
        if (null != getUserCredentials() && !getUserCredentials().isEmpty()) {
            if (getUserCredentials().getTokenThroughUserCredential()) {
                // The token goes into the query string as token=..., not into a header as in the
                // edit and export tasks.
                super.getRequestData().put(URLKEY_QUERY, "token=" + getUserCredentials().getToken());
            }
        }
        InputStream in = executeRemote();
        JsonFactory factory = new JsonFactory();
        JsonParser parser = factory.createJsonParser(in);
        // Steps onto the root brace, so the loop below reads top-level field names.
        parser.nextToken();
        String firstTokenName = "data";
        List<PortalItem> temData = new ArrayList<PortalItem>();
        // Every top-level data field is parsed into one item. A response without one gives an
        // empty list, never null.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String name = parser.getCurrentName();
            parser.nextToken();
            if (firstTokenName.equals(name)) {
                // PortalItem.fromJson reads from the value the parser is already on.
                temData.add(PortalItem.fromJson(parser));
            } else {
                // Values of other fields, nested ones included, are skipped whole.
                parser.skipChildren();
            }
        }
        return temData;
    }

    /**
     * Fetch result.
     *
     * @return the list
     * @throws Exception the exception
     */
    @SuppressWarnings("unchecked")
    public List<PortalItem> fetchResult() throws Exception {
        return (List<PortalItem>) fetchResultHelper();
    }

}
