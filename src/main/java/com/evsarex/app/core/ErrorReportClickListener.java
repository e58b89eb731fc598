/*
 * Dialog button handler that dismisses the dialog, opens a chooser to email the stored error body
 * with a fixed recipient and subject, then exits the app through ActivityManager.
 */
package com.evsarex.app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evsarex.app.youjihua.R;

final class ErrorReportClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String body;

    ErrorReportClickListener(Context context, String body) {
        this.context = context;
        this.body = body;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@travelapp.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.error_report_title));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, "发送错误报告"));
        ActivityManager.getInstance().exitApp(context);
    }

}
