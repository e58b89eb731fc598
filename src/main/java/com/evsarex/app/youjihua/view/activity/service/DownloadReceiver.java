/*
 * Waits for the download manager's completion broadcast about the APK that DownloadService
 * enqueued, and on success opens the package installer on the saved file. It reads the service's
 * downloadId, downloadManager and fileName fields, so it only works after the service has set them
 * and enqueued the request.
 */
package com.evsarex.app.youjihua.view.activity.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
        // Only this service's download, and only once it has succeeded, goes on to the installer.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // A broadcast without the extra yields -1 and is ignored, just like completions of other
        // downloads.
        if (id != service.downloadId) {
            return;
        }
        Cursor cursor = service.downloadManager.query(new DownloadManager.Query().setFilterById(id));
        // If the cursor is empty, for example because the entry was removed, the download counts
        // as not done.
        boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        cursor.close();
        if (!done) {
            service.stopSelf();
            return;
        }
        // When the file name contains this marker, stored login info is cleared and a window-close
        // broadcast is sent before the installer opens.
        if (service.fileName.indexOf("黄金宝") != -1) {
            AppUtil.clearLoginInfo(service.app);
            Intent intentForClose = new Intent();
            intentForClose.setAction("com.zjhjb.www.WindowClose");
            service.sendBroadcast(intentForClose);


        }
        Intent intentOpen = new Intent(Intent.ACTION_VIEW);
        intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This path must match the destination of the enqueued request: the public Downloads
        // directory plus fileName and ".apk".
        intentOpen.setDataAndType(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), service.fileName + ".apk")), "application/vnd.android.package-archive");
        service.startActivity(intentOpen);
        service.stopSelf();
    }
}
