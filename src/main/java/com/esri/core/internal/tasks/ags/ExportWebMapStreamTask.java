package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.ags.query.QueryParameters2;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.util.HashMap;

/**
 * ExportWebMapStreamTask exports web map as stream.
 *
 */
public class ExportWebMapStreamTask extends ServiceTask {
    private static final long serialVersionUID = 1L;

    static {
        fixHelper.fixfunc(new int[]{7927, 7928, 7929});
    }

    /**
     * Task to perform web map export operation
     * @param parameters Parameters.
     * @param url Service URL.
     * @param credentials Authentication credentials.
     */
    public ExportWebMapStreamTask(QueryParameters2 parameters, String url, UserCredentials credentials){
        super(parameters,url,credentials);
    }
    
    /**
     * Fetches the resulting stream 
     * @return The stream representing the results of the export web map operation.
     */
     public InputStream fetchResult() throws Exception{
        return (InputStream)fetchResultHelper();
    }
    
    /**
     * Returns the response stream unread and unclosed. The caller of fetchResult must read and
     * close it.
     */
    @Override
    public Object execute() throws Exception{
        if(null !=getUserCredentials()&& !getUserCredentials().isEmpty()){
            // The Bearer header is added only for tokens obtained from a user name and password.
            if(getUserCredentials().getTokenThroughUserCredential()){
                HashMap<String,String> map = new HashMap<String,String>();
                map.put("X-Esri-Authorization", "Bearer "+ getUserCredentials().getToken());
                super.getRequestData().put("headers", map);
            }
        }
        InputStream in = executeRemote();
        return in;
    }
}
