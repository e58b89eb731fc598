/*
 * Handles the screen's back button in the same order as its back key: user-detail and order-status
 * pages handle it in script, otherwise web history steps back, and with no history the screen
 * closes.
 */
package com.evsarex.app.youjihua.view.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final loginWebAct activity;

    BackClickListener(loginWebAct activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(this.activity.currentUrl.indexOf("/user/detail/") > 0) {
            this.activity.webView.loadUrl("javascript:get_user_header()");
        } else if(this.activity.currentUrl.indexOf("front/order/status") > 0) {
            this.activity.webView.loadUrl("javascript:go_back()");
        } else if(this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.finish();
        }

    }
}
