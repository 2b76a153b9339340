/*
 * An IOException that also carries an HTTP status code. HttpTransportSE throws it when a reply has
 * a status it cannot use, or when reading the response fails. Each of the four constructors
 * matches an IOException constructor and adds the status.
 */
package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.IOException;

public class HttpResponseException extends IOException {

    static {
        fixHelper.fixfunc(new int[]{7061, 7062, 7063, 7064, 7065});
    }

    public HttpResponseException(int statusCode)
    {
        // No detail message is passed up, so getMessage() returns null for this form.
        this.statusCode = statusCode;
    }
    
    public HttpResponseException(String detailMessage, int statusCode)
    {
        super(detailMessage);
        this.statusCode = statusCode;
    }
    
    public HttpResponseException(String detailMessage, Throwable throwable, int statusCode)
    {
        super(detailMessage, throwable);
        this.statusCode = statusCode;
    }
    
    public HttpResponseException(Throwable throwable, int statusCode)
    {
        super(throwable);
        this.statusCode = statusCode;
    }

    public native int getStatusCode();

	private int statusCode;
}
