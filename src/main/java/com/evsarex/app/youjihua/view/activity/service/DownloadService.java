/*
 * Fetches an APK from the start intent's "url" extra and saves it under its "filename" extra, or
 * installs it straight away if that file already exists in the external Downloads folder.
 * onStartCommand stores the extras and the application in fields, registers one DownloadReceiver
 * for download-complete broadcasts, and then calls startDownloadOrInstall. The receiver reads
 * downloadId, downloadManager, fileName and app back from this service when the download ends. The
 * service stops itself after a direct install, when external storage is missing, or through the
 * receiver, and onDestroy unregisters the receiver.
 */
package com.evsarex.app.youjihua.view.activity.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.evsarex.android.common.util.SdCardUtil;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.AppUtil;

import java.io.File;

public class DownloadService extends Service {
    private String url;
    /**
     * This is the id returned by enqueue, and DownloadReceiver matches completion broadcasts
     * against it.
     */
    long downloadId;
    DownloadManager downloadManager;
    String fileName;
    private BroadcastReceiver receiver;
    com.evsarex.app.CoreApplication app;

    public DownloadService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        app = (CoreApplication) (this.getApplication());
        url = intent.getStringExtra("url");
        fileName = intent.getStringExtra("filename");
        //注册广播接收,监听下载状态
        if (receiver == null) {
            receiver = new DownloadReceiver(this);
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        //开启下载
        startDownloadOrInstall();
        // Not restarted after the process dies: the download goes on, and the next update check installs its file.
        return Service.START_NOT_STICKY;
    }

    private void startDownloadOrInstall() {
        //下载目录所在的根路径
        String saveDir = SdCardUtil.getSdCardPath();
        // This path is checked for an earlier download so that an existing file is installed
        // without being fetched again.
        String appPath = saveDir + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName + ".apk";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(appPath);
            if (file.exists()) {
                //安装
                if (fileName.indexOf("黄金宝") != -1) {
                    AppUtil.clearLoginInfo(app);
                    Intent intentForClose = new Intent();
                    intentForClose.setAction("com.zjhjb.www.WindowClose");
                    sendBroadcast(intentForClose);
                }
                Intent intentOpen = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("file://" + appPath);
                intentOpen.setDataAndType(uri, "application/vnd.android.package-archive");
                intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentOpen);
                // On this path nothing is enqueued, so no broadcast will come for the receiver to
                // stop the service.
                stopSelf();
            }
            else {
                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType("application/vnd.android.package-archive");
                request.setTitle(fileName);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");//name就是要保存的apk名称

                // The service keeps running after the enqueue, and DownloadReceiver stops it once
                // the completion broadcast for this id arrives.
                downloadId = downloadManager.enqueue(request);
            }
        }
        else {
            // Without mounted external storage there is nowhere to save the APK, so a short
            // message is shown and the service stops.
            Toast.makeText(this, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
            stopSelf();

        }
    }
}
