package com.evsarex.app.youjihua.view.activity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.evsarex.app.core.AppUtil;

import java.io.File;

class DownloadReceiver extends BroadcastReceiver {
    final DownloadService service;

    DownloadReceiver(DownloadService downloadService) {
        this.service = downloadService;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (service.fileName.indexOf("黄金宝") != -1) {
            AppUtil.clearLoginInfo(service.app);
            Intent intentForClose = new Intent();
            intentForClose.setAction("com.zjhjb.www.WindowClose");
            service.sendBroadcast(intentForClose);


        }
        Intent intentOpen = new Intent(Intent.ACTION_VIEW);
        intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentOpen.setDataAndType(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), service.fileName + ".apk")), "application/vnd.android.package-archive");
        service.startActivity(intentOpen);
        service.stopSelf();
    }
}
