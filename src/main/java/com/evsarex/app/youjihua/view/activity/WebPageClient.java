/*
 * Page callbacks for the login web screen. Each page that finishes loading has its URL recorded,
 * and a loading dialog shows when a page starts. Only http and https links stay in the WebView;
 * other schemes go to an outside app. The currentUrl set here is what the back button, the back
 * key and onStop read.
 */
package com.evsarex.app.youjihua.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsarex.android.common.component.LoadingDialog;
import com.evsarex.app.youjihua.R;

class WebPageClient extends WebViewClient {
    final loginWebAct activity;

    WebPageClient(loginWebAct activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        // Saved on finish, not on start, so currentUrl holds the last page that finished loading.
        this.activity.currentUrl = url;
        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LoadingDialog.show(this.activity, true, this.activity.getResources().getString(R.string.loading));
        super.onPageStarted(view, url, favicon);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Example: a tel: or mailto: link goes to an outside app, while http: and https: pages
        // load here.
        if(!url.startsWith("http:") && !url.startsWith("https:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Only apps that open links from the web take it; with none, the page stays.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            // Returning false lets the WebView load web links itself.
            return false;
        }
    }
}
