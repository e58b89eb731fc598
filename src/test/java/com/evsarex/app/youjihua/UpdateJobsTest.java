/*
 * Follows an app update from start to finish. The main tab screen checks for a newer version on
 * start, the offered dialog is accepted, a download service queues the APK with the download
 * manager, and completion opens the installer. Robolectric's download manager fetches nothing, so
 * the test does that part itself: it copies the file to the request's destination, marks the
 * request successful and broadcasts completion with its id.
 */
package com.evsarex.app.youjihua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evsarex.app.youjihua.view.activity.TabMainAct;
import com.evsarex.app.youjihua.view.activity.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    @Test
    public void mainScreenOffersTheNewerVersionAndTheDownloadOpensTheInstaller() throws Exception {
        Backend.get();
        Screens.hostEmbeddedScreens();
        Robolectric.buildActivity(TabMainAct.class).setup();   // checks silently on start
        AlertDialog offer = (AlertDialog) waitForDialog();
        String message = shadowOf(offer).getMessage().toString();
        // The message must name version 2.0 and its notes, and the message itself serves as the
        // failure text.
        assertTrue(message, message.contains("2.0") && message.contains("行程时间轴; 游记上传"));

        // Accepting starts the download service rather than downloading on the spot. The idle lets
        // that start go through.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        // The service is built from the exact intent it was started with and given one start
        // command with flags 0 and start id 1.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(DownloadManager.class));
        // The newest queued request is the one this service made.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        assertEquals("https://updates.example/download/youjihua_2.apk", shadowOf(request).getUri().toString());

        File apk = new File(shadowOf(request).getDestination().getPath());   // the download manager's part: fetch, then announce
        apk.getParentFile().mkdirs();
        // Reads the APK from the request's own URI into the request's destination file.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the request's id, as the download manager's own
        // broadcast would.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer must point at a file with the same bytes as the download. This is matched
        // by content, not by path.
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // Opening the installer should leave the service stopped by itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Polls for up to 30 seconds, idling the looper each pass and sleeping 50 ms between checks.
     * The first check runs before any sleep, and if no dialog appears the assertion fails the
     * test.
     */
    static android.app.Dialog waitForDialog() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; ShadowAlertDialog.getLatestDialog() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        return ShadowAlertDialog.getLatestDialog();
    }
}
