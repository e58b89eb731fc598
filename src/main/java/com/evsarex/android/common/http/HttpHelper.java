package com.evsarex.android.common.http;

import android.webkit.CookieManager;

import com.evsarex.app.exception.AppException;
import com.evsarex.app.youjihua.remote.HttpUtil;

import java.util.Map;

/**
 * GET and POST through HttpUtil (no appSecret), carrying the WebView's cookies for the URL so the
 * server sees the web login's session.
 */
public class HttpHelper {

    public static String httpGet(String url) throws AppException {
        return HttpUtil.get(url, null, CookieManager.getInstance().getCookie(url));
    }

    public static String httpPost(String url, Map<String, String> params) throws AppException {
        return HttpUtil.post(url, null, params, CookieManager.getInstance().getCookie(url));
    }
}
