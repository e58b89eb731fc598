package com.evsarex.app.youjihua.view.activity.route;

import android.content.Context;
import android.widget.Toast;

import com.evsarex.app.youjihua.R;

/**
 * Short toasts for the route screens; showCodeToast tells a failed search with its result code.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showCodeToast(Context context, int code) {
        showToast(context, context.getString(R.string.route_error_code, code));
    }
}
