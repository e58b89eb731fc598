/*
 * Sends GET and POST requests with Commons HttpClient and returns the response body as a String,
 * making up to three attempts per call. Every attempt builds a fresh client and method, adds the
 * optional appSecret and Cookie headers, and releases the connection in finally before the next
 * try or the return. A status other than 200 becomes AppException.http(status). After the third
 * HttpException or IOException the error is rethrown as AppException.http or AppException.network.
 * createAuthToken builds a signed timestamp token and works apart from the request methods.
 */
package com.evsarex.app.youjihua.remote;

import com.evsarex.android.common.util.StringUtil;
import com.evsarex.app.exception.AppException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

public class HttpUtil {
    
    /**
     * Same as the three-argument get, with no Cookie header.
     */
    public static String get(String url, String appSecret)
        throws AppException
    {
        return get(url, appSecret, null);
    }
    
    /** cookie, when not null, is sent as the Cookie header. */
    public static String get(String url, String appSecret, String cookie)
        throws AppException
    {
        GetMethod method = null;
        String body = "";
        // Counts failed attempts. It grows only in the catch blocks, so a successful attempt
        // returns at once.
        int retries = 0;
        // up to three attempts, one second apart
        while(retries < 3)
        {
            try
            {
                HttpClient client = createHttpClient();
                method = createGetMethod(url, appSecret, cookie);
                int status = client.executeMethod(method);
                if(status != 200)
                    throw AppException.http(status);
                // The body is read inside try, before the finally block releases the connection.
                body = method.getResponseBodyAsString();
                return body;
            }
            catch(HttpException httpexception)
            {
                // Pre-increment: the first and second failures wait 1000 ms and loop again, and
                // the third makes retries 3 and throws.
                if(++retries >= 3)
                {
                    httpexception.printStackTrace();
                    throw AppException.http(httpexception);
                }
                try
                {
                    Thread.sleep(1000L);
                }
                catch(InterruptedException interruptedexception) { }
            }
            catch(IOException ioexception)
            {
                if(++retries >= 3)
                {
                    ioexception.printStackTrace();
                    throw AppException.network(ioexception);
                }
                try
                {
                    Thread.sleep(1000L);
                }
                catch(InterruptedException interruptedexception) { }
            }
            finally
            {
                // method is reassigned on each attempt, so this releases only the current
                // attempt's connection.
                if(method != null)
                    method.releaseConnection();
            }
        }
        return body;
    }
    
    public static String post(String url, String appSecret, Map params)
        throws AppException
    {
        return post(url, appSecret, params, null);
    }
    
    /** cookie, when not null, is sent as the Cookie header. */
    public static String post(String url, String appSecret, Map params, String cookie)
        throws AppException
    {
        PostMethod method = null;
        int retries = 0;
        // up to three attempts, one second apart
        while(retries < 3)
        {
            try
            {
                HttpClient client = createHttpClient();
                method = createPostMethod(url, appSecret, cookie);
                // Each entry becomes a form parameter through String.valueOf, so a value of 12 is
                // sent as "12" and a null value as the text "null".
                if(params != null && params.size() > 0)
                {
                    // Keys are cast to String as they are read, so the map must hold only String
                    // keys.
                    for(String key : (Set<String>)params.keySet())
                        method.addParameter(key, String.valueOf(params.get(key)));
                }
                int status = client.executeMethod(method);
                if(status != 200)
                    throw AppException.http(status);
                return status == 200 ? method.getResponseBodyAsString() : "";
            }
            catch(HttpException httpexception)
            {
                if(++retries >= 3)
                {
                    httpexception.printStackTrace();
                    throw AppException.http(httpexception);
                }
                try
                {
                    Thread.sleep(1000L);
                }
                catch(InterruptedException interruptedexception) { }
            }
            catch(IOException ioexception)
            {
                if(++retries >= 3)
                {
                    ioexception.printStackTrace();
                    throw AppException.network(ioexception);
                }
                try
                {
                    Thread.sleep(1000L);
                }
                catch(InterruptedException interruptedexception) { }
            }
            finally
            {
                if(method != null)
                    method.releaseConnection();
            }
        }
        return "";
    }
    
    /**
     * Creates a new client per attempt with a 20000 ms connection and socket timeout, UTF-8
     * content charset and the compatibility cookie policy. DefaultHttpMethodRetryHandler is also
     * set, so the library may retry a request itself before the loop above counts a failure.
     */
    private static HttpClient createHttpClient()
    {
        HttpClient client = new HttpClient();
        client.getParams().setCookiePolicy("compatibility");
        client.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler());
        client.getHttpConnectionManager().getParams().setConnectionTimeout(20000);
        client.getHttpConnectionManager().getParams().setSoTimeout(20000);
        client.getParams().setContentCharset("UTF-8");
        return client;
    }
    
    /**
     * Returns "8,<millis>,<sign>", where sign is StringUtil.md5 of "8", the same millis and a
     * fixed salt. For millis 1000 the signed text is "81000" followed by the salt, and the token
     * starts "8,1000,". Both parts use one reading of the clock.
     */
    public static String createAuthToken()
    {
        String prefix = "8";
        long now = System.currentTimeMillis();
        prefix = (new StringBuilder(String.valueOf(prefix))).append(",").append(now).toString();
        String sign = StringUtil.md5((new StringBuilder("8")).append(now).append("YOUR_SIGN_SALT").toString());
        return (new StringBuilder(String.valueOf(prefix))).append(",").append(sign).toString();
    }
    
    /**
     * Sets a fixed Host header and Keep-Alive; appSecret and cookie become headers only when they
     * are not null.
     */
    private static GetMethod createGetMethod(String url, String appSecret, String cookie)
    {
        GetMethod method = new GetMethod(url);
        method.getParams().setSoTimeout(20000);
        method.setRequestHeader("Host", "api.example");
        method.setRequestHeader("Connection", "Keep-Alive");
        if(appSecret != null)
            method.setRequestHeader("appSecret", appSecret);
        if(cookie != null)
            method.setRequestHeader("Cookie", cookie);
        return method;
    }
    
    /**
     * Builds the POST the same way as createGetMethod; the caller adds form parameters afterwards.
     */
    private static PostMethod createPostMethod(String url, String appSecret, String cookie)
    {
        PostMethod method = new PostMethod(url);
        method.getParams().setSoTimeout(20000);
        method.setRequestHeader("Host", "api.example");
        method.setRequestHeader("Connection", "Keep-Alive");
        if(appSecret != null)
            method.setRequestHeader("appSecret", appSecret);
        if(cookie != null)
            method.setRequestHeader("Cookie", cookie);
        return method;
    }
}
