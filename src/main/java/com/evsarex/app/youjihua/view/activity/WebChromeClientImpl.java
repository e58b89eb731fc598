/*
 * Web page callbacks for the login web screen. Before a page gets the device location, the user is
 * asked. When a page reaches full progress, the loading dialog closes. A page's file picker is
 * answered by opening a system chooser for any openable file. The picker callback is kept on the
 * activity and completed later in its onActivityResult under request code 1.
 */
package com.evsarex.app.youjihua.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evsarex.android.common.component.LoadingDialog;

class WebChromeClientImpl extends WebChromeClient {
    final loginWebAct activity;
    WebChromeClientImpl(loginWebAct activity) {
        this.activity = activity;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The page gets the location only when the user allows it, and only this once.
        new AlertDialog.Builder(this.activity).setTitle("提示").setMessage(origin + " 请求获取您的位置")
                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    public void onProgressChanged(WebView view, int progress) {
        if(progress == 100) {
            // Dismissal happens on every progress report of 100.
            LoadingDialog.dismiss();
        }

        Log.i("Webview Act-->", String.valueOf(progress));
    }

    public boolean onShowFileChooser(WebView view, ValueCallback callback, FileChooserParams params) {
        Log.d("loginWebAct", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
        // Stored so onActivityResult can hand the picked URIs back to the page.
        this.activity.uploadMessages = callback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        // Request code 1 is the one onActivityResult routes to handleFileChooserResult.
        this.activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), 1);
        // Returning true tells the WebView the app will answer the stored callback itself.
        return true;
    }
}
