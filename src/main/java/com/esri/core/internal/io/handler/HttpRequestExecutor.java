/*
 * Executes HTTP requests for service data, either reading the whole body into a byte array or
 * returning an open InputStream. It uses the request, token and client helpers inherited from
 * RequestFactory. Both paths add a token parameter or HTTP authentication according to the
 * credentials, pick GET or POST, then inspect the response. When f=image was requested but text
 * came back, the text is parsed as a service error and the request is retried once with a renewed
 * token if the credentials allow it. Failed requests are aborted, and unauthorized failures are
 * rethrown as EsriSecurityException code -10001.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class HttpRequestExecutor extends RequestFactory {

  static
  {
    fixHelper.fixfunc(new int[]{20866, 1});
  }

  private static final long serialVersionUID = 1L;

  /**
   * No credentials are passed, so neither a token nor HTTP authentication is added to the request.
   */
  public static byte[] fetchBytes(String url, Map<String, String> parameters)
      throws Exception {
    return fetchBytes(url, parameters, (ServiceUrlCredentials)null);
  }

  public static byte[] fetchBytes(String url, Map<String, String> parameters, ServiceUrlCredentials credentials) throws Exception {
    // Passing no listener means the bytes are always returned unless an exception is thrown, since
    // null is only returned when a listener claims the response.
    return fetchBytesWithListener(url, parameters, credentials, null);
  }

  /**
   * Reads the whole response body into memory. A listener that returns true from
   * onResponseInterception takes over the response, and null is returned instead. On a 301 or 302
   * service error the method calls fetchBytes again for the new location. It sends the credentials
   * again only when CredentialManager.isSameDomain accepts the new host.
   */
  public static byte[] fetchBytesWithListener(String url, Map<String, String> parameters, ServiceUrlCredentials credentials, ResponseListener listener) throws Exception{
    String requestUrl = buildRequestUrl(url, credentials);
    org.apache.http.HttpEntity entity = null;
    HttpUriRequest request = null;
    HttpUriRequest retryRequest = null;

    try{
      List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
      // authType stays null when there are no credentials, so neither branch below runs and the
      // request goes out without authentication.
      UserCredentials.AuthenticationType authType = null;
      if (credentials != null && credentials.
          credentials != null)
        authType = credentials.credentials.getAuthenticationType();

      if (authType == UserCredentials.AuthenticationType.
          TOKEN)
      {
        String token = RequestFactory.requestToken(credentials);
        if (token != null)
        {
          // A null map is replaced so the token has a place to go; otherwise the caller's own map
          // gains the token entry.
          if (parameters == null)
            parameters = new HashMap<String, String>();
          parameters.put("token", token);
        }
      }
      else if (authType == UserCredentials.AuthenticationType.
          HTTP)
        applyHttpAuth(url, credentials.credentials);

      // appendParams fills urlParams, and its boolean picks the method: false sends a POST, true
      // sends a GET.
      if (!appendParams(requestUrl, parameters, urlParams)) {
        request = buildPost(requestUrl, urlParams, buildHeaders(credentials));
      } else {
        request = buildGet(requestUrl, urlParams, buildHeaders(credentials));
      }
      // HttpClient follows HTTP-level redirects itself. Redirects that reach this code as an
      // EsriServiceException with code 301 or 302 are followed in the catch block instead.
      request.getParams().setParameter("http.protocol.handle-redirects", Boolean.TRUE);

      HttpResponse response = httpClient.execute(request);

      checkResponse(response);
      entity = response.getEntity();
      // The body is read in full before the content type is checked, so the same bytes can be
      // either parsed as a service error or returned.
      byte[] object = EntityUtils.toByteArray(entity);

      // Only an f=image request whose content type is non-empty and contains text is inspected,
      // for example text/html. A reply of image/png skips this block.
      if(parameters != null && parameters.containsKey("f") && parameters.get("f").equals("image") &&
          entity.getContentType() != null && !entity.getContentType().getValue().equals("") &&
          entity.getContentType().getValue().contains("text")){
        JsonParser parser = null;
        EsriServiceException serviceException = null;
        try
        {
          parser = JsonHelper.createParser(object);
          parser.nextToken();
          serviceException = EsriServiceException.fromJson(parser);
        }
        catch (JsonParseException e2) {
          // not JSON, so there is no service error to report
        } finally {
          if (parser != null)
            parser.close();
        }
        // If the text was not JSON, serviceException stays null and the text bytes fall through to
        // be returned as they are.
        if(serviceException != null){

          //if we can renew our token we will
          if(canRenewToken(credentials)){
            //clean up from last request
            request.abort();
            // The references are cleared after the abort so the catch block does not abort this
            // request a second time.
            request = null;
            retryRequest = null;
            // A cancelled thread stops here, with an InterruptedIOException, before the token is
            // renewed.
            if (Thread.currentThread().isInterrupted()) {
              throw new InterruptedIOException();
            }
            renewToken(credentials, 1);
            // parameters cannot be null here, because the outer condition already read its f
            // entry; the old token is overwritten with the renewed one.
            parameters.put("token", RequestFactory.requestToken(credentials));

            //try again with new token
            List<NameValuePair> retryParams = new ArrayList<NameValuePair>();
            if(appendParams(requestUrl, parameters, retryParams)){
              retryRequest = buildGet(requestUrl, retryParams, buildHeaders(credentials));
            } else {
              retryRequest = buildPost(requestUrl, retryParams, buildHeaders(credentials));
            }
            HttpResponse retryResponse = httpClient.execute(retryRequest);

            checkResponse(retryResponse);
            HttpEntity retryEntity = retryResponse.getEntity();

            // The retry check is stricter than the first one: an empty content type also counts as
            // failure, and no second renewal is attempted.
            if(parameters.containsKey("f") && parameters.get("f").equals("image") &&
                retryEntity.getContentType() != null && (retryEntity.getContentType().getValue().equals("") ||
                    retryEntity.getContentType().getValue().contains("text"))){
              throw new EsriServiceException("Requested an image but received content type text. " +
                  "Either the token used to access this server has expired or the parameters of this request are invalid.");
            }
            // Pointing entity at the retry lets the finally block release the retry's content; the
            // first body was already read in full.
            entity = retryEntity;

            if (listener != null && listener.onResponseInterception(retryResponse)) {
              return null;
            }
            // the bytes read before hold the error text, so read the image from the retry
            object = EntityUtils.toByteArray(retryEntity);
          } else{
            //throw service exception
            throw new EsriServiceException("Requested an image but received content type text. " +
                "Either the token used to access this server has expired or the parameters of this request are invalid.");
          }
        }
      }

      // The listener is shown the first response here; returning true yields null instead of the
      // bytes.
      if (listener != null && listener.onResponseInterception(response)) {
        return null;
      }

      return (object);
    }

    catch (Exception ex) {
      // Aborting releases any connection still held by a request that failed part way.
      if (request != null) {
        request.abort();
      }
      if(retryRequest != null){
        retryRequest.abort();
      }

      if (ex instanceof HttpResponseException) {
        HttpResponseException responseException = (HttpResponseException) ex;
        // An HTTP error whose message contains Unauthorized becomes EsriSecurityException -10001;
        // any other HTTP error is rethrown unchanged.
        if (responseException.getMessage().contains("Unauthorized"))
          throw new EsriSecurityException(
              -10001,
              "Invalid or missing user credentials", ex);

        throw ex;

      }
      // if esri service exception is thrown for auth issue - need to convert
      else if (ex instanceof EsriServiceException) {
        EsriServiceException serviceException = (EsriServiceException) ex;
        // A service error counts as a security error either by its text or by its code: a message
        // containing Unauthorized, or code 401.
        if (serviceException.getMessage().trim().contains("Unauthorized")
            || serviceException.getCode() == 401)
          throw new EsriSecurityException(
              -10001,
              "Invalid or missing user credentials", ex);
        else if (serviceException.getCode() == 302
            || serviceException.getCode() == 301) // got
                                                  // redirect
                                                  // exception,
                                                  // follow
                                                  // redirect
        {
          int index = serviceException.getMessage().indexOf(':');
          URI newUri = new URI(serviceException.getMessage().substring(
              0, index), serviceException.getMessage().substring(
                  index + 1), null);
          String newUrl = newUri.toString();
          // A redirect to another domain drops the credentials and uses a copy of the parameters
          // without token, so the token is not sent to the new host. Within the same domain, both
          // the parameters and the credentials are passed on.
          if (!CredentialManager.isSameDomain(url, newUrl)) {
            Map<String, String> redirectParams = null;
            if (parameters != null) {
              redirectParams = new HashMap<String, String>(parameters);
              redirectParams.remove("token");
            }
            return fetchBytes(newUrl, redirectParams, (ServiceUrlCredentials)null);
          }
          return fetchBytes(newUrl, parameters, credentials);
        } else
          throw ex;
      } else
        throw ex;
    }
    finally {
      // consumeContent releases the connection. A SocketException raised while doing so is printed
      // and ignored, so it does not replace the result or the original exception.
      if (entity != null) {
        try {
          entity.consumeContent();
        } catch (SocketException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * rangeStart -1 sends no Range header, and retries starts at 1 for counting the URLs that
   * handleJsonResponse returns.
   */
  public static InputStream openStream(String url,
      Map<String, String> parameters, ServiceUrlCredentials credentials) throws Exception {	  
	 return openStreamInternal(url, parameters, -1, 1, credentials, null);
  }
  
  /**
   * A rangeStart of 0 or more resumes a download part way; for example, 1024 sends Range:
   * bytes=1024-.
   */
  public static InputStream openStreamWithListener(String url,
		  Map<String, String> parameters, long rangeStart, ServiceUrlCredentials credentials, ResponseListener listener) throws Exception {	  
   return openStreamInternal(url, parameters, rangeStart, 1, credentials, listener);   
  }

  /**
   * Returns the body as a live stream that the caller must close, since no finally block here
   * releases the entity. retries is handed to handleJsonResponse and grows by one each time a new
   * URL is opened. Redirects reported as EsriServiceException are not followed here.
   */
  private static InputStream openStreamInternal(String url,
		  Map<String, String> parameters, long rangeStart, int retries, ServiceUrlCredentials credentials, ResponseListener listener) throws Exception {
          
    HttpUriRequest request = null;
    String requestUrl = buildRequestUrl(url, credentials);
    HttpUriRequest retryRequest = null;
    HttpResponse response = null;

    try {
      List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
      // Sets up the token or HTTP authentication the same way as fetchBytesWithListener, including
      // adding the token to the caller's map.
      UserCredentials.AuthenticationType authType = null;
      if (credentials != null && credentials.
          credentials != null)
        authType = credentials.credentials.getAuthenticationType();

      if (authType == UserCredentials.AuthenticationType.TOKEN)
      {
        String token = RequestFactory.requestToken(credentials);
        if (token != null)
        {
          if (parameters == null)
            parameters = new HashMap<String, String>();
          parameters.put("token", token);
        }
      }
      else if (authType == UserCredentials.AuthenticationType.HTTP)
        applyHttpAuth(url, credentials.credentials);

      if (!appendParams(requestUrl, parameters, urlParams))
        request = buildPost(requestUrl, urlParams, buildHeaders(credentials));
      else
        request = buildGet(requestUrl, urlParams, buildHeaders(credentials));
      request.getParams().setParameter("http.protocol.handle-redirects", Boolean.TRUE);
      if(rangeStart > -1)
        request.addHeader("Range", "bytes=" + rangeStart + "-");
      response = httpClient.execute(request);

      checkResponse(response);
      HttpEntity responseEntity = response.getEntity();
      // Whenever the body has to be inspected, stream is replaced below by an in-memory copy, so
      // the caller still receives every byte.
      InputStream stream = responseEntity.getContent();
      
      // an image was requested but text came back, which may be a service error
      if(parameters != null && parameters.containsKey("f") && parameters.get("f").equals("image") &&
          responseEntity.getContentType() != null && !responseEntity.getContentType().getValue().equals("") &&
          responseEntity.getContentType().getValue().contains("text")){
        JsonParser parser = null;
        EsriServiceException serviceException = null;
        try
        {
          // The whole text body is buffered and stream is rewrapped around the copy, so a reply
          // that is not a service error can still be returned from its first byte.
          ByteArrayOutputStream textBytes = new ByteArrayOutputStream();
          byte[] buffer = new byte[4096];
          int count;
          while ((count = stream.read(buffer)) != -1)
            textBytes.write(buffer, 0, count);
          byte[] content = textBytes.toByteArray();
          stream = new ByteArrayInputStream(content);
          parser = JsonHelper.createParser(content);
          parser.nextToken();
          serviceException = EsriServiceException.fromJson(parser);
        }
        catch (JsonParseException e2) {
          // not JSON, so there is no service error to report
        } finally {
          if (parser != null)
            parser.close();
        }
        if(serviceException != null){
          //if we can renew our token we will
          if(canRenewToken(credentials)){
            //clean up from last request
            request.abort();
            // request is cleared so the catch block does not abort it again; retryRequest stays
            // set so that a failed retry is aborted there.
            request = null;
            if(Thread.currentThread().isInterrupted()) {
            	throw new InterruptedIOException();
            }            
            renewToken(credentials, 1);
            parameters.put("token", RequestFactory.requestToken(credentials));

            //try again with new token
            List<NameValuePair> retryParams = new ArrayList<NameValuePair>();
            if(appendParams(requestUrl, parameters, retryParams)){
              retryRequest = buildGet(requestUrl, retryParams, buildHeaders(credentials));
            } else {
              retryRequest = buildPost(requestUrl, retryParams, buildHeaders(credentials));
            }
            
            response = httpClient.execute(retryRequest);

            checkResponse(response);
            responseEntity = response.getEntity();          
            
            // Here the listener is asked before the content type is checked, so a claimed retry
            // returns null even if its body is text.
            if (listener != null && listener.onResponseInterception(response)) {
            	return null;
            }
            
            // As in fetchBytesWithListener, a retry that returns text or an empty content type
            // throws.
            if(parameters.containsKey("f") && parameters.get("f").equals("image") &&
                responseEntity.getContentType() != null && (responseEntity.getContentType().getValue().equals("") ||
                    responseEntity.getContentType().getValue().contains("text"))){
              throw new EsriServiceException("Requested an image but received content type text. " +
                  "Either the token used to access this server has expired or the parameters of this request are invalid.");
            }
            // A fresh stream from the retry is returned, and the buffered error text is dropped.
            return responseEntity.getContent();

          } else{
            //throw service exception
            throw new EsriServiceException("Requested an image but received content type text. " +
                "Either the token used to access this server has expired or the parameters of this request are invalid.");
          }
        }
      } else if(parameters != null && parameters.containsKey("f") && parameters.get("f").equals("json") &&
          (parameters.get("jsonStream") == null || responseEntity.getContentLength() < 1024) &&
          responseEntity.getContentType() != null && responseEntity.getContentType().getValue().startsWith("text")) {
    	  ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    	  int ch;
    	  // The body is read one byte at a time into memory, and stream is then rewrapped so the
    	  // caller still receives every byte.
    	  while((ch = stream.read()) != -1)
    		  byteStream.write(ch);
    	  byteStream.flush();

    	  byte bytes[] = byteStream.toByteArray();
    	  // new String(bytes) decodes the body with the platform default charset.
    	  String resultString = new String(bytes);
    	  stream = new ByteArrayInputStream(bytes);
    	  
    	  try {
    		  ByteArrayInputStream testStream = new ByteArrayInputStream(bytes);

        	  JsonParser parser = JsonHelper.jsonFactory.createJsonParser(testStream);
        	  parser.nextToken();

        	  EsriSecurityException[] oExceptionRef = new EsriSecurityException[1];
        	  // handleJsonResponse either returns a URL to open next or fills the one-element
        	  // array with a security error to throw. When it does neither, the buffered stream is
        	  // returned.
        	  String result = RequestFactory.handleJsonResponse(resultString, parser, requestUrl, oExceptionRef, retries, credentials);
        	  if(result != null) {
        		  	//clean up request from last attempt
        		    request.abort();
                    request = null;
                    // The new URL is opened with the same parameters, range and listener, and with
                    // retries raised by one.
                    return openStreamInternal(result, parameters, rangeStart, retries + 1, credentials, listener);
        	  } else if(oExceptionRef[0] != null) {        		  
        		  throw oExceptionRef[0]; 
        	  }
    	  } catch (JsonParseException e) {
    		  // not JSON, return the buffered bytes as they are
    	  }
      }

      // A listener that claims the response keeps it, and the caller receives null.
      if (listener != null && listener.onResponseInterception(response)) {
    	  stream = null;
      }
      
      return stream;

    }
    catch (Exception ex) {
      if (request != null) {
        request.abort();
      }
      if(retryRequest != null){
        retryRequest.abort();
      }
      // Unauthorized errors are converted as in fetchBytesWithListener, but a 301 or 302
      // EsriServiceException is rethrown unchanged here.
      if (ex instanceof HttpResponseException) {
        HttpResponseException responseException = (HttpResponseException) ex;
        if (responseException.getMessage().contains("Unauthorized"))
          throw new EsriSecurityException(
              -10001,
              "Invalid or missing user credentials", ex);

        throw ex;

      }
      // if esri service exception is thrown for auth issue - need to convert
      else if (ex instanceof EsriServiceException) {
        EsriServiceException serviceException = (EsriServiceException) ex;
        if (serviceException.getMessage().trim().contains("Unauthorized")
            || serviceException.getCode() == 401)
          throw new EsriSecurityException(
              -10001,
              "Invalid or missing user credentials", ex);
        else
          throw ex;
      } else
        throw ex;
    } 
  }
}
