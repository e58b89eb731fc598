package com.evsarex.app.youjihua.remote;

import com.evsarex.android.common.util.CryptoUtil;
import com.evsarex.app.exception.AppException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;

public class HttpUtil {
    
    public static String get(String url, String appSecret)
        throws AppException
    {
        org.apache.commons.httpclient.a.d method = null;
        String body = "";
        int retries = 0;
        // up to three attempts, one second apart
        while(retries < 3)
        {
            try
            {
                HttpClient client = createHttpClient();
                method = createGetMethod(url, appSecret);
                int status = client.executeMethod(method);
                if(status != 200)
                    throw AppException.http(status);
                body = method.t();
                return body;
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
                    method.v();
            }
        }
        return body;
    }
    
    public static String post(String url, String appSecret, Map params)
        throws AppException
    {
        org.apache.commons.httpclient.a.f method = null;
        int retries = 0;
        // up to three attempts, one second apart
        while(retries < 3)
        {
            try
            {
                HttpClient client = createHttpClient();
                method = createPostMethod(url, appSecret);
                if(params != null && params.size() > 0)
                {
                    for(String key : (Set<String>)params.keySet())
                        method.c(key, String.valueOf(params.get(key)));
                }
                int status = client.executeMethod(method);
                if(status != 200)
                    throw AppException.http(status);
                String body = status == 200 ? method.t() : "";
                return body;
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
                    method.v();
            }
        }
        return "";
    }
    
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
    
    public static String createAuthToken()
    {
        String prefix = "8";
        long now = System.currentTimeMillis();
        prefix = (new StringBuilder(String.valueOf(prefix))).append(",").append(now).toString();
        String sign = CryptoUtil.encrypt((new StringBuilder("8")).append(now).append("YOUR_SIGN_SALT").toString());
        return (new StringBuilder(String.valueOf(prefix))).append(",").append(sign).toString();
    }
    
    private static org.apache.commons.httpclient.a.d createGetMethod(String url, String appSecret)
    {
        org.apache.commons.httpclient.a.d method = new org.apache.commons.httpclient.a.d(url);
        method.i().setSoTimeout(20000);
        method.a("Host", "api.example");
        method.a("Connection", "Keep-Alive");
        if(appSecret != null)
            method.a("appSecret", appSecret);
        return method;
    }
    
    private static org.apache.commons.httpclient.a.f createPostMethod(String url, String appSecret)
    {
        org.apache.commons.httpclient.a.f method = new org.apache.commons.httpclient.a.f(url);
        method.i().setSoTimeout(20000);
        method.a("Host", "api.example");
        method.a("Connection", "Keep-Alive");
        if(appSecret != null)
            method.a("appSecret", appSecret);
        return method;
    }
}
