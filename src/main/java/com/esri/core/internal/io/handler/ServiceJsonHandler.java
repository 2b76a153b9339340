/*
 * Sends HTTP requests to a service and hands back either a JSON parser already moved to the
 * response's first token or, for one path, the raw response text. Every request path follows the
 * same steps. It resolves the URL and attaches credentials, either as a token or through
 * applyHttpCredentials. It then builds and executes the request through the inherited httpClient
 * and checks the body for an error object. An error that asks for another attempt leads to a
 * recursive call carrying an attempt counter, and any other failure is turned into a security or
 * service exception.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicResponseHandler;
import org.codehaus.jackson.JsonParser;

/**
 * All members are static and share the inherited httpClient, so one configured client serves every
 * request made through this class.
 */
public class ServiceJsonHandler extends RequestFactory {

  private static final long serialVersionUID = 1L;

  static {
    fixHelper.fixfunc(new int[]{3536,1});
  }

  public ServiceJsonHandler() {
  }

  /**
   * Makes a request with no credentials, starting the attempt counter at 1.
   */
  public static final JsonParser requestJsonBasic(String paramString,
                                                  Map<String, String> paramMap)
    throws Exception
  {
    return requestJsonAttempt(paramString, paramMap, 1, null);
  }

  /**
   * Starts the attempt counter at 1 for handleErrorResponse and applies whatever credentials are
   * given.
   */
  public static final JsonParser requestJson(String paramString,
                                             Map<String, String> paramMap,
                                             ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    return requestJsonAttempt(paramString, paramMap, 1, paramServiceUrlCredentials);
  }

  /**
   * Differs from requestJson only in that its first request sets the client's redirect-handling
   * parameter.
   */
  public static final JsonParser requestJsonFollowRedirects(String paramString,
                                                            Map<String, String> paramMap,
                                                            ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    return requestJsonRedirectAttempt(paramString, paramMap, 1, paramServiceUrlCredentials);
  }

  /**
   * Calls requestJsonWithFlag with the flag false, so collectParameters alone decides which
   * request builder is used.
   */
  public static final JsonParser requestJsonDefault(String paramString,
                                                    Map<String, String> paramMap,
                                                    ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    return requestJsonWithFlag(paramString, paramMap, paramServiceUrlCredentials, false);
  }

  /**
   * Unlike the other paths, this one reads the response as a stream instead of a string, so the
   * returned parser pulls from the open connection. When paramBoolean is true, createPostRequest
   * is always used; when it is false, collectParameters' result picks the builder. The parser is
   * declared outside the try so that every catch block can close it before throwing or retrying.
   */
  public static final JsonParser requestJsonWithFlag(String paramString,
                                                     Map<String, String> paramMap,
                                                     ServiceUrlCredentials paramServiceUrlCredentials, boolean paramBoolean)
    throws Exception
  {
    JsonParser parser = null;

    String originalUrl = paramString;
    // The unresolved URL is kept because applyHttpCredentials is given the URL as the caller
    // passed it, while the request itself goes to the resolved one.
    paramString = resolveUrl(paramString, paramServiceUrlCredentials);
    try {
      ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
      // A null credentials holder or null credentials gives a null type, so neither branch below
      // runs and the request goes out without authentication.
      UserCredentials.AuthenticationType authType = ((paramServiceUrlCredentials != null) && (paramServiceUrlCredentials.credentials != null)) ? paramServiceUrlCredentials.credentials
          .getAuthenticationType() : null;
      if (authType == UserCredentials.AuthenticationType.TOKEN) {
        String tokenStr = getToken(paramServiceUrlCredentials);
        if (tokenStr != null) {
          // A token is added to the caller's map when one is given, so the same map carries the
          // token into any recursive retry; only a null map is replaced with a new one.
          if (paramMap == null) {
            paramMap = new HashMap();
          }
          paramMap.put("token", tokenStr);
        }
      } else if (authType == UserCredentials.AuthenticationType.HTTP) {
        UserCredentials localObject = paramServiceUrlCredentials.credentials;
        applyHttpCredentials(originalUrl, localObject);
      }
      // Example: collectParameters returns true and paramBoolean is false, giving 1 and so
      // createRequest. If either of these is reversed, the result is 0 and createPostRequest is
      // used.
      int localObject = (RequestFactory.collectParameters(paramString, withDefaultFormat(paramMap), localArrayList)) && (!paramBoolean) ?
        1 : 0;

      HttpUriRequest request = localObject != 0 ?
          createRequest(paramString, localArrayList, getReferer(paramServiceUrlCredentials)) :
          createPostRequest(paramString, localArrayList,
              getReferer(paramServiceUrlCredentials));

      HttpResponse response = httpClient.execute(request);
      // checkResponse runs before the body is touched, so a failure it reports reaches the catch
      // blocks without a parser ever being created.
      checkResponse(response);
      BufferedInputStream bis = new BufferedInputStream(response.getEntity().getContent());
      // peek at the start of the body to detect an error response, then rewind for the parser
      bis.mark(20);
      // Up to 40 bytes are read into the array. The whole array is then decoded with the platform
      // default charset to give a short prefix that handleErrorResponse can test for an error
      // object.
      byte[] arrayOfByte = new byte[40];
      String str = null;
      int count = bis.read(arrayOfByte);
      if (count > 0) {
        str = new String(arrayOfByte);
      }
      // The stream is rewound only after a successful read, so the parser sees the body from its
      // first byte; an empty body leaves str null and skips the error check below.
      if (count > 0) {
        bis.reset();
      }
      parser = JsonHelper.parserFromStream(bis);
      // Advancing to the first token here means every caller receives a parser already positioned
      // on the opening token.
      parser.nextToken();

      if (str != null) {
        EsriSecurityException[] errArray = new EsriSecurityException[1];
        String newURL = handleErrorResponse(str, parser, paramString, errArray, 1, paramServiceUrlCredentials);
        // A non-null URL means the request should be repeated there. The recursive call passes the
        // same map and flag, and the current parser is closed first so its connection is released.
        if (newURL != null) {
          parser.close();
          parser = requestJsonWithFlag(newURL, paramMap,
              paramServiceUrlCredentials, paramBoolean);
        } else if (errArray[0] != null) {
          parser.close();
          throw errArray[0];
        }
      }
    } catch (SSLException e) {
      if (parser != null) {
        parser.close();
      }
      // SSL failures, such as an unaccepted server certificate, become a security exception with
      // code -10004 that names the resolved URL.
      throw new EsriSecurityException(-10004, "Untrusted server certificate from " +
          paramString, e);
    } catch (HttpResponseException localHttpResponseException) {
      if (parser != null) {
        parser.close();
      }
      // Only a message containing "Unauthorized" is mapped to the credentials error -10001; any
      // other HTTP failure is rethrown unchanged.
      if (localHttpResponseException.getMessage().contains("Unauthorized"))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localHttpResponseException);
      throw localHttpResponseException;
    } catch (EsriServiceException localEsriServiceException) {
      if (parser != null) {
        parser.close();
      }
      // A code of 401 or an "Unauthorized" message both count as a credentials failure, whichever
      // of the two the service sets.
      if ((localEsriServiceException.getCode() == 401) ||
          (localEsriServiceException.getMessage().trim().contains("Unauthorized")))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localEsriServiceException);
      // For code 302 the exception's message is used as the new URL, and the request is repeated
      // there with a null map, so the original parameters are not resent.
      if (localEsriServiceException.getCode() == 302)
        parser = requestJsonWithFlag(localEsriServiceException.getMessage(), null,
            paramServiceUrlCredentials, paramBoolean);
      else {
        throw localEsriServiceException;
      }
    }
    return parser;
  }

  /**
   * Reads the whole body into a string with BasicResponseHandler. That handler throws
   * HttpResponseException for status codes of 300 and above, with the reason phrase as its
   * message, and this is how "Unauthorized" reaches the catch below. paramInt counts attempts for
   * handleErrorResponse.
   */
  private static final JsonParser requestJsonAttempt(String paramString,
                                                     Map<String, String> paramMap, int paramInt,
                                                     ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    JsonParser localJsonParser;
    String originalUrl = paramString;
    paramString = resolveUrl(paramString, paramServiceUrlCredentials);
    try {
      ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
      UserCredentials.AuthenticationType authType = ((paramServiceUrlCredentials != null) && (paramServiceUrlCredentials.credentials != null)) ? paramServiceUrlCredentials.credentials
          .getAuthenticationType() : null;
      if (authType == UserCredentials.AuthenticationType.TOKEN) {
        String str = getToken(paramServiceUrlCredentials);
        if (str != null) {
          if (paramMap == null) {
            paramMap = new HashMap();
          }
          paramMap.put("token", str);
        }
      } else if (authType == UserCredentials.AuthenticationType.HTTP) {
        UserCredentials localUserCredentials = paramServiceUrlCredentials.credentials;
        applyHttpCredentials(originalUrl, localUserCredentials);
      }
      // A true result from collectParameters selects createRequest and a false one selects
      // createPostRequest, and withDefaultFormat makes sure f=json is present unless the caller
      // set f.
      HttpUriRequest request = RequestFactory.collectParameters(paramString,
          withDefaultFormat(paramMap), localArrayList) ?
          createRequest(paramString, localArrayList, getReferer(paramServiceUrlCredentials)) :
          createPostRequest(paramString, localArrayList,
              getReferer(paramServiceUrlCredentials));

      String str = (String) httpClient.execute(request,
          new BasicResponseHandler());
      localJsonParser = JsonHelper.parserFromString(str);
      localJsonParser.nextToken();

      EsriSecurityException[] errArray = new EsriSecurityException[1];
      // handleErrorResponse either returns a URL to retry, fills errArray, or leaves both empty on
      // success. A retry recurses with paramInt + 1 and the same map, which may now carry the
      // token.
      String newURL = handleErrorResponse(str, localJsonParser, paramString, errArray, paramInt, paramServiceUrlCredentials);
      if (newURL != null) {
        localJsonParser = requestJsonAttempt(newURL, paramMap, paramInt + 1,
            paramServiceUrlCredentials);
      } else if (errArray[0] != null) {
        throw errArray[0];
      }
    } catch (SSLException e) {
      throw new EsriSecurityException(-10004, "Untrusted server certificate from " +
          paramString, e);
    } catch (HttpResponseException localHttpResponseException) {

      if (localHttpResponseException.getMessage().contains("Unauthorized"))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localHttpResponseException);
      throw localHttpResponseException;
    } catch (EsriServiceException localEsriServiceException) {

      if ((localEsriServiceException.getCode() == 401) ||
          (localEsriServiceException.getMessage().trim().contains("Unauthorized")))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localEsriServiceException);
      if (localEsriServiceException.getCode() == 302) {
        // A 302 restarts the counter at 1 and drops the parameters, because the new URL comes from
        // the exception's message.
        localJsonParser = requestJsonAttempt(localEsriServiceException.getMessage(), null,
            1, paramServiceUrlCredentials);
      } else {
        throw localEsriServiceException;
      }
    }

    return localJsonParser;
  }

  /**
   * Same request flow as requestJsonAttempt, but the first request turns on redirect handling in
   * the client before it is executed.
   */
  private static final JsonParser requestJsonRedirectAttempt(String paramString,
                                                             Map<String, String> paramMap, int paramInt,
                                                             ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    JsonParser localJsonParser;
    String originalUrl = paramString;
    paramString = resolveUrl(paramString, paramServiceUrlCredentials);
    try {
      ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
      UserCredentials.AuthenticationType authType = ((paramServiceUrlCredentials != null) && (paramServiceUrlCredentials.credentials != null)) ? paramServiceUrlCredentials.credentials
          .getAuthenticationType() : null;
      if (authType == UserCredentials.AuthenticationType.TOKEN) {
        String tokenStr = getToken(paramServiceUrlCredentials);
        if (tokenStr != null) {
          if (paramMap == null) {
            paramMap = new HashMap();
          }
          paramMap.put("token", tokenStr);
        }
      } else if (authType == UserCredentials.AuthenticationType.HTTP) {
        UserCredentials localUserCredentials = paramServiceUrlCredentials.credentials;
        applyHttpCredentials(originalUrl, localUserCredentials);
      }
      HttpUriRequest request = RequestFactory.collectParameters(paramString,
          withDefaultFormat(paramMap), localArrayList) ?
          createRequest(paramString, localArrayList, getReferer(paramServiceUrlCredentials)) :
          createPostRequest(paramString, localArrayList, getReferer(paramServiceUrlCredentials));

      // This sets HttpClient's handle-redirects parameter on this request only; the request
      // objects built by any retry below do not get it.
      request.getParams().setParameter("http.protocol.handle-redirects", Boolean.TRUE);
      String str = (String) httpClient.execute(request, new BasicResponseHandler());
      localJsonParser = JsonHelper.parserFromString(str);
      localJsonParser.nextToken();

      EsriSecurityException[] errArray = new EsriSecurityException[1];
      String newURL = handleErrorResponse(str, localJsonParser, paramString, errArray, paramInt,
          paramServiceUrlCredentials);

      if (newURL != null) {
        // Retries go through requestJsonAttempt, not back into this method, so only the first
        // request has redirect handling switched on.
        localJsonParser = requestJsonAttempt(newURL, paramMap, paramInt + 1,
            paramServiceUrlCredentials);
      } else if (errArray[0] != null) {
        throw errArray[0];
      }

    } catch (SSLException e) {
      throw new EsriSecurityException(-10004, "Untrusted server certificate from " +
          paramString, e);
    } catch (HttpResponseException localHttpResponseException) {
      if (localHttpResponseException.getMessage().contains("Unauthorized"))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localHttpResponseException);
      throw localHttpResponseException;
    } catch (EsriServiceException localEsriServiceException) {

      if ((localEsriServiceException.getCode() == 401) ||
          (localEsriServiceException.getMessage().trim().contains("Unauthorized")))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localEsriServiceException);
      if (localEsriServiceException.getCode() == 302)
        localJsonParser = requestJsonAttempt(localEsriServiceException.getMessage(), null, 1,
            paramServiceUrlCredentials);
      else {
        throw localEsriServiceException;
      }
    }

    return localJsonParser;

  }

  /**
   * Uploads a file as a multipart body with two extra string values, starting the attempt counter
   * at 1.
   */
  public static final JsonParser requestJsonFromFile(String paramString1, File paramFile,
                                                     String paramString2, String paramString3,
                                                     ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    return requestJsonFromFileAttempt(paramString1, paramFile,
        paramString2, paramString3, 1, paramServiceUrlCredentials);
  }

  /**
   * Wraps the file and the two strings in a MultipartEntity2 and leaves the sending,
   * authentication and retries to postJsonEntity.
   */
  public static final JsonParser requestJsonFromFileAttempt(String paramString1,
                                                            File paramFile, String paramString2,
                                                            String paramString3, int paramInt,
                                                            ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    return postJsonEntity(paramString1, new MultipartEntity2(paramFile,
        paramString2, paramString3), paramInt,
        paramServiceUrlCredentials);
  }

  /**
   * Uploads the contents of an input stream as a multipart body, starting the attempt counter at
   * 1.
   */
  public static final JsonParser requestJsonFromStream(String paramString1,
                                                       InputStream paramInputStream,
                                                       String paramString2, String paramString3,
                                                       String paramString4,
                                                       ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    return requestJsonFromStreamAttempt(paramString1, paramInputStream,
        paramString2, paramString3, paramString4, 1, paramServiceUrlCredentials);
  }

  /**
   * Wraps the stream and three strings in a MultipartEntity2 and sends it through postJsonEntity.
   */
  public static final JsonParser requestJsonFromStreamAttempt(String paramString1,
                                                              InputStream paramInputStream,
                                                              String paramString2, String paramString3,
                                                              String paramString4, int paramInt,
                                                              ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    return postJsonEntity(paramString1, new MultipartEntity2(
        paramInputStream, paramString2, paramString3, paramString4),
        paramInt, paramServiceUrlCredentials);
  }

  /**
   * Posts a multipart body and parses the reply. Because the body is a prepared entity and not a
   * parameter list, the token is added to the URL query instead of a map. The same entity object
   * is passed to each retry.
   */
  public static final JsonParser postJsonEntity(String paramString,
                                                MultipartEntity2 paramMultipartEntity2,
                                                int paramInt,
                                                ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    String originalUrl = paramString;
    paramString = resolveUrl(paramString, paramServiceUrlCredentials);
    try {
      UserCredentials.AuthenticationType authType = ((paramServiceUrlCredentials != null) && (paramServiceUrlCredentials.credentials != null)) ? paramServiceUrlCredentials.credentials
          .getAuthenticationType() : null;
      if (authType == UserCredentials.AuthenticationType.TOKEN) {
        String str = getToken(paramServiceUrlCredentials);
        if (str != null) {
          // replace any token already present in the URL
          if (paramString.contains("&token=")) {
            // The old token parameter is removed and any parameters after it are kept. For example
            // "u?x=1&token=old&y=2" becomes "u?x=1&y=2", and the new token is then appended.
            int start = paramString.indexOf("&token=");
            // The search starts one past the match so that it finds the "&" that begins the next
            // parameter and not the one before "token=".
            int end = paramString.indexOf('&', start + 1);
            paramString = paramString.substring(0, start) + (end < 0 ? "" : paramString.substring(end));
          }
          // The separator depends on whether a query is already present: "u" becomes "u?token=t"
          // and "u?x=1" becomes "u?x=1&token=t".
          paramString = paramString + (paramString.contains("?") ? "&" : "?") + "token=" + str;
        }
      } else if (authType == UserCredentials.AuthenticationType.HTTP) {
        UserCredentials localUserCredentials = paramServiceUrlCredentials.credentials;
        applyHttpCredentials(originalUrl, localUserCredentials);
      }
      // The request is built here instead of through createPostRequest, so the Referer header is
      // added by hand, and only when getReferer returns a value.
      HttpPost post = new HttpPost(paramString);
      String str = getReferer(paramServiceUrlCredentials);

      if (str != null) {
        post.addHeader("Referer", str);
      }
      post.setEntity(paramMultipartEntity2);

      String str1 = (String) httpClient.execute(post,
          new BasicResponseHandler());
      JsonParser localJsonParser = JsonHelper.parserFromString(str1);
      localJsonParser.nextToken();

      EsriSecurityException[] errArray = new EsriSecurityException[1];
      String newURL = handleErrorResponse(str1, localJsonParser, paramString, errArray, paramInt, paramServiceUrlCredentials);

      // A retry resends the same multipart entity to the URL returned by handleErrorResponse, with
      // the attempt counter increased by one.
      if (newURL != null) {
        localJsonParser = postJsonEntity(newURL, paramMultipartEntity2,
            paramInt + 1, paramServiceUrlCredentials);
      } else if (errArray[0] != null) {
        throw errArray[0];
      }

      return localJsonParser;
    } catch (SSLException e) {

      throw new EsriSecurityException(-10004, "Untrusted server certificate from " +
          paramString, e);
    } catch (HttpResponseException localHttpResponseException) {
      if (localHttpResponseException.getMessage().contains("Unauthorized"))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localHttpResponseException);
      throw localHttpResponseException;
    } catch (EsriServiceException localEsriServiceException) {
      if ((localEsriServiceException.getCode() == 401) ||
          (localEsriServiceException.getMessage().trim().contains("Unauthorized")))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localEsriServiceException);
      // This path does not follow 302 responses; apart from the credentials case, any service
      // exception is rethrown as it is.
      throw localEsriServiceException;
    }
  }

  /**
   * Sends a form request that is always built by createPostRequest, starting the attempt counter
   * at 1.
   */
  public static final JsonParser requestJsonPost(String paramString,
                                                 Map<String, String> paramMap, boolean paramBoolean,
                                                 ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    return requestJsonPostAttempt(paramString, paramMap, paramBoolean, 1,
        paramServiceUrlCredentials);
  }

  /**
   * Unlike requestJsonAttempt, this method ignores collectParameters' result and always builds the
   * request with createPostRequest. A retry passes true for paramBoolean and increases the attempt
   * counter.
   */
  private static final JsonParser requestJsonPostAttempt(String paramString,
                                                         Map<String, String> paramMap, boolean paramBoolean,
                                                         int paramInt,
                                                         ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    String originalUrl = paramString;
    paramString = resolveUrl(paramString, paramServiceUrlCredentials);
    try {
      ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
      UserCredentials.AuthenticationType authType = ((paramServiceUrlCredentials != null) && (paramServiceUrlCredentials.credentials != null)) ? paramServiceUrlCredentials.credentials
          .getAuthenticationType() : null;
      if (authType == UserCredentials.AuthenticationType.TOKEN) {
        String str = getToken(paramServiceUrlCredentials);
        if (str != null) {
          if (paramMap == null) {
            paramMap = new HashMap();
          }
          paramMap.put("token", str);
        }
      } else if (authType == UserCredentials.AuthenticationType.HTTP) {
        UserCredentials localUserCredentials = paramServiceUrlCredentials.credentials;
        applyHttpCredentials(originalUrl, localUserCredentials);
      }
      // collectParameters is called only to fill the list, which createPostRequest then turns into
      // the request body.
      collectParameters(paramString, withDefaultFormat(paramMap), localArrayList);
      HttpPost post = createPostRequest(paramString, localArrayList,
          getReferer(paramServiceUrlCredentials));

      String str1 = (String) httpClient.execute(post,
          new BasicResponseHandler());
      JsonParser localJsonParser = JsonHelper.parserFromString(str1);
      localJsonParser.nextToken();
      EsriSecurityException[] errArray = new EsriSecurityException[1];
      String newURL = handleErrorResponse(str1, localJsonParser, paramString, errArray, paramInt, paramServiceUrlCredentials);

      if (newURL != null) {
        localJsonParser = requestJsonPostAttempt(newURL, paramMap,
            true, paramInt + 1, paramServiceUrlCredentials);
      } else if (errArray[0] != null) {
        throw errArray[0];
      }
      return localJsonParser;
    } catch (HttpResponseException localHttpResponseException) {
      if (localHttpResponseException.getMessage().contains("Unauthorized"))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localHttpResponseException);
      throw localHttpResponseException;
    } catch (EsriServiceException localEsriServiceException) {
      if ((localEsriServiceException.getCode() == 401) ||
          (localEsriServiceException.getMessage().trim().contains("Unauthorized")))
        throw new EsriSecurityException(
            -10001, "Invalid or missing user credentials",
            localEsriServiceException);
      throw localEsriServiceException;
    }
  }

  /**
   * Checks the credentials before anything is sent: a missing holder, or credentials that are not
   * OAuthUserCredentials, fail at once with -10001.
   */
  public static final String requestText(String paramString1, String paramString2,
                                         ServiceUrlCredentials paramServiceUrlCredentials, Header[] paramArrayOfHeader)
    throws Exception
  {
    if ((paramServiceUrlCredentials == null) || (!(paramServiceUrlCredentials.credentials instanceof OAuthUserCredentials)))
      throw new EsriSecurityException(-10001, "Invalid or missing user credentials");
    return requestTextAttempt(paramString1, paramString2, 1,
        paramServiceUrlCredentials, paramArrayOfHeader);
  }

  /**
   * Requires OAuthUserCredentials in the same way as requestText, then sends the form request with
   * the attempt counter at 1, so one token refresh is allowed.
   */
  public static final JsonParser requestJsonSecure(String paramString,
                                                   Map<String, String> paramMap,
                                                   ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    if ((paramServiceUrlCredentials == null) || (!(paramServiceUrlCredentials.credentials instanceof OAuthUserCredentials)))
      throw new EsriSecurityException(-10001, "Invalid or missing user credentials");
    return requestJsonForm(paramString, paramMap, 1,
        paramServiceUrlCredentials);
  }

  /**
   * Starts the attempt counter at 2 with no credentials. In checkServiceError, a 498 response
   * therefore fails with -10002 at once and never tries a refresh.
   */
  public static final JsonParser requestJsonPublic(String paramString,
                                                   Map<String, String> paramMap)
    throws Exception
  {
    return requestJsonForm(paramString, paramMap, 2, null);
  }

  /**
   * Sends a form-encoded request and parses the reply. Unlike the other form paths, it skips
   * resolveUrl, sends no Referer and always sets the format to json. When a token has been
   * refreshed it retries the same URL.
   */
  private static final JsonParser requestJsonForm(String paramString,
                                                  Map<String, String> paramMap, int paramInt,
                                                  ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {

    JsonParser localJsonParser;
    try {
      ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
      UserCredentials.AuthenticationType authType = (paramServiceUrlCredentials != null) && (paramServiceUrlCredentials.credentials != null) ? paramServiceUrlCredentials.credentials
          .getAuthenticationType() : null;

      if (authType == UserCredentials.AuthenticationType.TOKEN) {
        String str = getToken(paramServiceUrlCredentials);
        if (str != null) {
          if (paramMap == null) {
            paramMap = new HashMap();
          }
          paramMap.put("token", str);
        }
      } else if (authType == UserCredentials.AuthenticationType.HTTP) {
        UserCredentials userCredentials = paramServiceUrlCredentials.credentials;
        applyHttpCredentials(paramString, userCredentials);
      }
      // Here f is set to json unconditionally, overwriting any f the caller passed, so
      // withDefaultFormat on the next line never changes the map.
      if (paramMap == null) {
        paramMap = new HashMap();
      }
      paramMap.put("f", "json");
      RequestFactory.collectParameters(paramString, withDefaultFormat(paramMap), localArrayList);
      // The referer argument is null, and the content type is set explicitly to form encoding.
      HttpPost localHttpzPost = createPostRequest(paramString, localArrayList, null);
      localHttpzPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
      String str = (String) httpClient.execute(localHttpzPost, new BasicResponseHandler());
      localJsonParser = JsonHelper.parserFromString(str);
      localJsonParser.nextToken();
      EsriSecurityException[] errArray = new EsriSecurityException[1];
      // A true result means the token was refreshed, so the same URL and map are requested again
      // with the attempt counter increased by one.
      if (checkServiceError(false, str, localJsonParser, paramString, errArray, paramInt, paramServiceUrlCredentials)) {
        localJsonParser = requestJsonForm(paramString, paramMap,
            paramInt + 1, paramServiceUrlCredentials);
      } else if (errArray[0] != null) {
        throw errArray[0];
      }
    } catch (HttpResponseException localHttpResponseException) {
      if (localHttpResponseException.getMessage().contains("Unauthorized"))
        throw new EsriSecurityException(
            -10001, "Invalid or missing credentials",
            localHttpResponseException);
      throw localHttpResponseException;
    } catch (EsriServiceException localEsriServiceException) {
      if ((localEsriServiceException.getCode() == 401) ||
          (localEsriServiceException.getMessage().trim().contains("Unauthorized")))
        throw new EsriSecurityException(
            -10001, "Invalid or missing credentials",
            localEsriServiceException);
      throw localEsriServiceException;
    }
    return localJsonParser;
  }

  /**
   * Posts a JSON text body and returns the response text itself. The parser is used only to check
   * the body for an error, which is read in the format that fromGeotriggerJson expects.
   */
  private static final String requestTextAttempt(String paramString1,
                                                 String paramString2, int paramInt,
                                                 ServiceUrlCredentials paramServiceUrlCredentials,
                                                 Header[] paramArrayOfHeader)
    throws Exception
  {
    String str;
    try {
      HttpUriRequest post = RequestFactory.createJsonRequest(paramString1, paramString2);

      // setHeaders replaces the request's headers with the caller's array, so it runs before
      // Content-Type and Authorization are added, which keeps those two from being removed.
      if ((paramArrayOfHeader != null) && (paramArrayOfHeader.length > 0)) {
        post.setHeaders(paramArrayOfHeader);
      }
      post.addHeader("Content-Type", "application/json");

      UserCredentials.AuthenticationType authType = (paramServiceUrlCredentials != null) && (paramServiceUrlCredentials.credentials != null) ? paramServiceUrlCredentials.credentials
          .getAuthenticationType() : null;
      if (authType == UserCredentials.AuthenticationType.TOKEN) {
        String str1 = getToken(paramServiceUrlCredentials);
        // Here the token is sent as a Bearer Authorization header, not as a parameter.
        post.addHeader("Authorization", "Bearer " + str1);
      } else if (authType == UserCredentials.AuthenticationType.HTTP) {
        UserCredentials localUserCredentials = paramServiceUrlCredentials.credentials;
        applyHttpCredentials(paramString1, localUserCredentials);
      }
      str = (String) httpClient.execute(post,
          new BasicResponseHandler());
      JsonParser localJsonParser = JsonHelper.parserFromString(str);
      localJsonParser.nextToken();
      EsriSecurityException[] errArray = new EsriSecurityException[1];
      // The first argument is true, so checkServiceError reads the error with fromGeotriggerJson.
      // A refreshed token leads to a recursive call whose returned text replaces str.
      if (checkServiceError(true, str, localJsonParser, paramString1, errArray, paramInt, paramServiceUrlCredentials)) {
        str = requestTextAttempt(paramString1, paramString2, paramInt + 1,
            paramServiceUrlCredentials, paramArrayOfHeader);
      } else if (errArray[0] != null) {
        throw errArray[0];
      }

    } catch (HttpResponseException localHttpResponseException) {
      if (localHttpResponseException.getMessage().contains("Unauthorized"))
        throw new EsriSecurityException(
            -10001, "Invalid or missing credentials",
            localHttpResponseException);
      throw localHttpResponseException;
    } catch (EsriServiceException localEsriServiceException) {
      if ((localEsriServiceException.getCode() == 401) ||
          (localEsriServiceException.getMessage().trim().contains("Unauthorized")))
        throw new EsriSecurityException(
            -10001, "Invalid or missing credentials",
            localEsriServiceException);
      throw localEsriServiceException;
    }
    return str;
  }

  /**
   * Inspects a response for a service error. Returns true when the token was refreshed and the
   * request should be retried; otherwise stores a security error in the array or throws.
   */
  private static final boolean checkServiceError(boolean paramBoolean, String paramString1,
                                                 JsonParser paramJsonParser,
                                                 String paramString2,
                                                 EsriSecurityException[] paramArrayOfEsriSecurityException,
                                                 int paramInt,
                                                 ServiceUrlCredentials paramServiceUrlCredentials)
    throws Exception
  {
    // Only the first 15 characters are checked for the key "error". For example, a body starting
    // {"error":{"code matches. Bodies of 14 characters or fewer are always treated as success.
    if ((paramString1.length() > 14) &&
        (paramString1.substring(0, 15).contains("\"error\""))) {
      EsriServiceException localEsriServiceException;
      if (paramBoolean)
        localEsriServiceException = EsriServiceException.fromGeotriggerJson(paramString1);
      else {
        localEsriServiceException = EsriServiceException.fromJson(paramJsonParser);
      }
      // Code 401, 403 or 499, or an "Unauthorized access" message, is stored as the credentials
      // error -10001 and not thrown, so the caller decides when to throw it.
      if ((localEsriServiceException.getMessage().trim().contains("Unauthorized access")) ||
          (localEsriServiceException.getCode() == 401) || (localEsriServiceException.getCode() == 499) ||
          (localEsriServiceException.getCode() == 403))
        paramArrayOfEsriSecurityException[0] = new EsriSecurityException(
            -10001, "Unauthorized access to a secure service - " +
            paramString2);
      else if (localEsriServiceException.getCode() == 498) {
        // Only attempts below 2 may refresh. For example, attempt 1 gets 498, refreshes and
        // returns true; the retry runs as attempt 2, and a second 498 stores -10002 instead.
        if (paramInt < 2) {
          // The thread's interrupt flag is checked before refreshing, so a cancelled request stops
          // without making another network call.
          if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
          }
          // refreshToken is given the number of the attempt that is about to run, which is one
          // more than the current attempt.
          refreshToken(paramServiceUrlCredentials, paramInt + 1);
          return true;
        }
        paramArrayOfEsriSecurityException[0] = new EsriSecurityException(
            -10002, "Invalid token used to access a secure service - " +
            paramString2);
      } else {
        // Any other error code is thrown as the service exception itself. The callers' catch
        // blocks then rethrow it, or map it to -10001 when it carries an "Unauthorized" message.
        throw localEsriServiceException;
      }
    }
    // No error prefix, or an error stored in the array, both return false, so the caller looks at
    // the array to tell the two apart.
    return false;
  }

  /**
   * Adds f=json to the map given and returns it, or returns a new map when the argument is null.
   * For example, {where=1=1} gains f=json, while {f=pjson} is returned unchanged.
   */
  private static final Map<String, String> withDefaultFormat(Map<String, String> paramMap) {
    if (paramMap == null) {
      paramMap = new HashMap();
    }
    if (!paramMap.containsKey("f")) {
      paramMap.put("f", "json");
    }
    return paramMap;
  }

}
