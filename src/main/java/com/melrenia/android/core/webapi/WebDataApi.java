/*
 * Collects request parameters through addParam into several parallel forms: a map, a name-value
 * list, raw and URL-encoded query strings, and a multipart entity. It then sends them with one of
 * several request methods. postRequestNew writes the encoded string over HttpURLConnection, while
 * postRequest, postRequestHasUserAgent and postRequestReturnInputStream send the name-value list
 * as a form through DefaultHttpClient, and getRequest issues a plain GET. Parameters must be added
 * before a request method is called, and nothing clears them, so reusing an instance resends
 * earlier pairs. Static helpers build action URLs and load bitmaps, downloading into a local file
 * cache first when no cached copy exists.
 */
package com.melrenia.android.core.webapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.melrenia.android.core.common.BaseAppMothod;
import com.melrenia.android.core.domain.UploadFile;
import com.melrenia.android.core.tools.FileUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 封装httpget ,httppost请求
 */
public class WebDataApi {

    /**
     * Log tag used by postRequestReturnInputStream, getRequest and retrieveInputStream; the other
     * methods log under their own tags.
     */
    private final static String TAG = "WebDataGetAPI";

    /**
     * Static, so it is shared by every instance. It is sent by postRequest,
     * postRequestHasUserAgent and getRequest, but not by postRequestNew or
     * postRequestReturnInputStream.
     */
    private static String USER_AGENT = "Mozilla/5.0";

    /**
     * Charset for the form entity and for decoding in retrieveInputStream. encodedParams ignores
     * it and is always encoded as UTF-8.
     */
    private String charset = "UTF-8";

    /**
     * Only exactly 200 counts as success, so other 2xx codes such as 204 lead to a null result.
     */
    private static final int HTTP_RES_SUCESS_STATUS = 200;

    /**
     * Unencoded "&key=value" concatenation, returned by getParamString; none of the request
     * methods here send it.
     */
    private String paramString = "";

    /**
     * Request body for postRequestNew, including its leading "&".
     */
    private String encodedParams = "";

    private UploadFile file;

    public UploadFile getFile() {
        return file;
    }

    public void setFile(UploadFile file) {

    }

    //default 15 sec
    public long cacheTime = 15000;

    /**
     * Read and written only through its accessors within this class.
     */
    public boolean isEncipherment = true;


    public Map<String, String> paramMap = new HashMap<String, String>();
    /**
     * Keeps insertion order and duplicates; the DefaultHttpClient POST methods encode it as the
     * form body.
     */
    private List<NameValuePair> params = new ArrayList<NameValuePair>();
    private MultipartEntity fileEntity;

    public WebDataApi() {
        fileEntity = new MultipartEntity();
    }

    /**
     * Each call feeds four stores differently. paramMap only gets pairs whose key and value are both
     * non-null. The params list and both query strings always get the pair. The multipart entity
     * only gets non-null values. A repeated key overwrites its value in paramMap but is appended again
     * everywhere else.
     */
    public void addParam(String key, String value) {
        if (key != null && value != null) {
            this.paramMap.put(key, value);
        }
        // Every pair is prefixed with "&", so after addParam("a","1") and addParam("b","2") the
        // string is "&a=1&b=2". Keys and values are URL-encoded as UTF-8, and a null value appears
        // as the text "null".
        encodedParams += "&" + encodeParam(key) + "=" + encodeParam(value);
        this.params.add(new BasicNameValuePair(key, value));

        paramString += "&" + key + "=" + value;
        if (value != null) {
            try {
                fileEntity.addPart(key, new StringBody(value, Charset.forName("UTF-8")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * String.valueOf turns null into "null" before encoding. UTF-8 is a charset every Java
     * platform must support, so the fallback is not reached in practice.
     */
    static String encodeParam(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(s);
        }
    }


    /**
     * Appends module, "!", method and ".action" to a fixed base address, so getUrl("user",
     * "login") ends in "user!login.action".
     */
    public static String getUrl(String module, String method) {
        StringBuffer url = new StringBuffer();
        url.append("http://www.weather-service.example/smart-app/static/");
        url.append(module).append("!").append(method).append(".action");
        return url.toString();
    }

    /**
     * Nothing is inserted between baseIp and module, so baseIp needs its own trailing slash.
     */
    public static String getUrl(String baseIp, String module, String method) {
        StringBuffer url = new StringBuffer();
        url.append(baseIp);
        url.append(module).append("!").append(method).append(".action");
        return url.toString();
    }

    /**
     * Returns the response lines joined together only on status 200. A non-200 status, an empty
     * body or any exception yields null, because exceptions are printed and swallowed.
     */
    public String postRequestNew(String newURL) {
        String result = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(newURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // writeBytes keeps only the low byte of each char. That loses nothing here because URL
            // encoding leaves encodedParams pure ASCII.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            Log.e("parmas", encodedParams);

            dos.writeBytes(encodedParams);
            dos.flush();
            dos.close();

            int responseCode = conn.getResponseCode();

            Log.e("code", responseCode + "code");


            if (responseCode == HTTP_RES_SUCESS_STATUS) {
                // No charset is given, so the body is decoded with the platform default charset
                // rather than the charset field.
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    // Lines are joined with no separator, so a body "a\nb" comes back as "ab".
                    result = result == null ? inputLine : result + inputLine;
                }
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on success, failure and exception alike, so the connection is always
                // released.
                conn.disconnect();
            }
        }
        return result;
    }


    /**
     * Sends params as a form in the charset field and returns the body on 200. Any other status or
     * any exception returns null, and the elapsed milliseconds are logged.
     */
    public String postRequest(String newURL) {
        long start = System.currentTimeMillis();
        HttpPost post = new HttpPost(newURL);
        BaseAppMothod.Log(WebDataApi.class, "do the postRequest,url=" + newURL);

        String body = null;
        try {
            try {
                DefaultHttpClient client = new DefaultHttpClient();

                Header[] headers = post.getAllHeaders();
                for (int i = 0; i < headers.length; i++) {
                    String val = headers[i].getValue();
                }
                // setHeader replaces any existing User-Agent rather than adding a second one.
                post.setHeader("User-Agent", USER_AGENT);
                // When a file is set, the timeouts are 120 seconds; otherwise they are 20 seconds.
                // Both values are in milliseconds.
                if (this.getFile() != null) {

                    client.getParams().setParameter("http.connection.timeout", 120000);
                    client.getParams().setParameter("http.socket.timeout", 120000);
                } else {
                    post.setEntity(new UrlEncodedFormEntity(this.params, this.charset));
                    client.getParams().setParameter("http.connection.timeout", 20000);
                    client.getParams().setParameter("http.socket.timeout", 20000);
                }
                HttpResponse response = client.execute(post);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("code", newURL+"code---" + statusCode);
                BaseAppMothod.Log(WebDataApi.class, "statuscode = " + statusCode);

                if (statusCode == HTTP_RES_SUCESS_STATUS) {
                    // EntityUtils uses a charset declared by the response if there is one, and
                    // UTF-8 only as the fallback.
                    body = EntityUtils.toString(response.getEntity(), "utf-8");
                } else {
                    BaseAppMothod.Log(WebDataApi.class, response.getEntity().toString());
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Safe to abort here because the body has already been read into a String, and abort
            // frees the connection on every path.
            post.abort();
        }
        long end = System.currentTimeMillis();
        Log.w("网络加载时间", (end - start) + "");
        return body;
    }


    /**
     * Follows the same steps as postRequest but without its extra status log line. Despite the
     * throws clause, every exception inside is caught and printed, so callers get null rather than
     * an exception.
     */
    public String postRequestHasUserAgent(String newURL) throws Exception {
        long start = System.currentTimeMillis();
        HttpPost post = new HttpPost(newURL);
        BaseAppMothod.Log(WebDataApi.class, "do the postRequest,url=" + newURL);

        String body = null;
        try {
            try {
                DefaultHttpClient client = new DefaultHttpClient();

                Header[] headers = post.getAllHeaders();
                for (int i = 0; i < headers.length; i++) {
                    String val = headers[i].getValue();
                }
                post.setHeader("User-Agent", USER_AGENT);
                if (this.getFile() != null) {

                    client.getParams().setParameter("http.connection.timeout", 120000);
                    client.getParams().setParameter("http.socket.timeout", 120000);
                } else {
                    post.setEntity(new UrlEncodedFormEntity(this.params, this.charset));
                    client.getParams().setParameter("http.connection.timeout", 20000);
                    client.getParams().setParameter("http.socket.timeout", 20000);
                }
                HttpResponse response = client.execute(post);
                int statusCode = response.getStatusLine().getStatusCode();
                BaseAppMothod.Log(WebDataApi.class, "statuscode = " + statusCode);

                if (statusCode == HTTP_RES_SUCESS_STATUS) {
                    body = EntityUtils.toString(response.getEntity(), "utf-8");
                } else {
                    BaseAppMothod.Log(WebDataApi.class, response.getEntity().toString());
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            post.abort();
        }
        long end = System.currentTimeMillis();
        Log.w("网络加载时间", (end - start) + "");
        return body;
    }

    /**
     * On 200, returns the live content stream with the connection still open. The caller must read
     * and close it; otherwise the result is null.
     */
    public InputStream postRequestReturnInputStream(String newUrl) throws Exception {
        long start = System.currentTimeMillis();
        HttpPost post = new HttpPost(newUrl);
        Log.d(TAG, "do the postRequest,url=" + newUrl);
        InputStream response = null;
        try {
            try {
                post.setEntity(new UrlEncodedFormEntity(this.params, this.charset));

                DefaultHttpClient client = new DefaultHttpClient();
                HttpResponse httpResp = client.execute(post);
                int statusCode = httpResp.getStatusLine().getStatusCode();
                Log.d(TAG, "statuscode = " + statusCode);
                if (statusCode == HTTP_RES_SUCESS_STATUS) {
                    response = httpResp.getEntity().getContent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Aborting after a successful response would cut off the stream being returned, so
            // abort runs only when there is nothing to hand back.
            if (response == null) {
                post.abort();
            }
        }
        long end = System.currentTimeMillis();
        Log.w("网络加载时间", (end - start) + "");
        return response;
    }


    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }


    /**
     * A client with empty BasicHttpParams uses the library's default timeouts.
     */
    public String getRequest(String newURL) throws Exception {
        return getRequest(newURL, new DefaultHttpClient(new BasicHttpParams()));
    }

    /**
     * Unlike the POST helpers, the body is read whatever the status code is. Failures are logged
     * and rethrown wrapped in a new Exception.
     */
    public String getRequest(String newURL, DefaultHttpClient client) throws Exception {
        HttpGet get = new HttpGet(newURL);
        Log.d(TAG, "do the getRequest,url=" + newURL);
        try {
            get.setHeader("User-Agent", USER_AGENT);
            HttpResponse response = client.execute(get);
            Log.d(TAG, "statuscode = " + response.getStatusLine().getStatusCode());
            // The return value is fully built before the finally block aborts the request, so the
            // abort cannot truncate it.
            return retrieveInputStream(response.getEntity());
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            throw new Exception(e);
        } finally {
            get.abort();
        }
    }


    /**
     * Reads the whole entity as text using the charset field, not any charset the response
     * declares. An unknown content length (-1) falls back to a 10000-char buffer. On an encoding
     * error, the text gathered so far is returned; a read error is thrown.
     */
    protected String retrieveInputStream(HttpEntity httpEntity) {
        int length = (int) httpEntity.getContentLength();
        if (length < 0) length = 10000;
        StringBuffer stringBuffer = new StringBuffer(length);
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(httpEntity.getContent(), charset);
            char[] charBuffer = new char[length];
            int count;
            // Each read asks for at most length chars, so a 10000 buffer takes up to 10000 per
            // pass. The loop stops when read returns 0 or -1.
            while ((count = inputStreamReader.read(charBuffer, 0, length)) > 0) {
                stringBuffer.append(charBuffer, 0, count);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw new RuntimeException(e);
        }
        return stringBuffer.toString();
    }


    /**
     * Decodes straight from the connection stream without using the local cache. A malformed URL,
     * an I/O error, or data BitmapFactory cannot decode all yield null.
     */
    public static Bitmap returnBitMap4D(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            String localImgPath = FileUtil.getImgLocalPath(url);
            Log.w("path", url);
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 本地没有缓存时先下载到本地，再按文件大小缩小解码；i 不为 0 时返回 null
     *
     * @param url
     * @return
     */
    @SuppressWarnings("null")
    public static Bitmap returnBitMap(String url, int i) {

        // Only an existing, regular, non-empty file at this path counts as cached; anything else
        // triggers a download to it.
        String iconPath = FileUtil.getBigImgLocalPath(url);
        File file = new File(iconPath);
        if (file != null && file.exists() && file.isFile() && file.length() > 0) {
            Log.w("存在", "---");
        } else { //需要下载
            Log.w("不存 ?下载", "----" + url);
            try {
                // A failed download is only printed. If the file is still missing, decodeFile
                // later returns null.
                FileUtil.downloadForCache(url, iconPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each side, so a 2000×1500 image decodes to 1000×750. Files
        // over 1024×1024 = 1048576 bytes use 4, which gives 500×375.
        options.inSampleSize = 2;
        if (file != null && file.exists() && file.isFile() && file.length() > 1024 * 1024) {
            options.inSampleSize = 4;
        }

        // Even when i is nonzero, the download above has already run and the file stays cached.
        if (i == 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(iconPath, options);
            options = null;
            return bitmap;
        } else {
            return null;
        }
    }


    /**
     * 本地没有缓存时先下载到本地，再读取图片
     *
     * @param url
     * @return
     */

    public static Bitmap returnBitMap(String url) {
        // Uses a different path helper from the two-argument overload, so the two overloads cache
        // the same URL in separate files.
        String iconPath = FileUtil.getWeiboImgLocalPath(url);
        File file = new File(iconPath);
        if (file != null && file.exists() && file.isFile() && file.length() > 0) {
            Log.w("存在", "---");
        } else { //需要下载
            Log.w("不存\ufffd?下载", "----" + url);
            try {
                FileUtil.downloadForCache(url, iconPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Decoding is left to FileUtil.getBitmap with no subsampling applied here.
        return FileUtil.getBitmap(iconPath);

    }

    public String getParamString() {
        return paramString;
    }

    /**
     * Replaces only the raw string; params, paramMap and encodedParams keep what addParam put
     * there.
     */
    public void setParamString(String paramString) {
        this.paramString = paramString;
    }


    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }


    public boolean isEncipherment() {
        return isEncipherment;
    }

    public void setEncipherment(boolean encipherment) {
        isEncipherment = encipherment;
    }

    /**
     * Static, so it changes the User-Agent for every instance and every later request.
     */
    public static void setUserAgent(String userAgent) {
        WebDataApi.USER_AGENT = userAgent;
    }



}
