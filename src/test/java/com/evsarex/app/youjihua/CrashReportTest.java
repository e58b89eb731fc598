/*
 * Checks how the app handles an uncaught exception thrown on a background thread: a report reaches
 * the backend, an error dialog opens, the error is written to a log file on external storage, and
 * the process is killed. A second test checks that each AppException built by a factory keeps its
 * own type and code.
 */
package com.evsarex.app.youjihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Process;

import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.exception.AppException;
import com.evsarex.app.youjihua.view.activity.loginWebAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void anUncaughtExceptionIsLoggedShownAndReported() throws Exception {
        Backend.get();
        // Storage is marked as mounted so the crash handler can write its log file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity screen = Robolectric.buildActivity(loginWebAct.class).create().get();   // the screen in front when it crashes
        // The nanoTime marker tells this crash's report apart from reports the server already
        // holds.
        String marker = "crash-" + System.nanoTime();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(marker);
        });
        worker.start();

        Map<String, String> report = null;
        // Polls every 50 ms for up to 30 seconds, until a report holding the marker has arrived
        // and an alert dialog has been shown.
        for (long end = System.currentTimeMillis() + 30000; (report == null || ShadowAlertDialog.getLatestAlertDialog() == null)
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Map<String, String> r : Backend.get().errorReports()) if (r.get("errorLog").contains(marker)) report = r;
        }
        assertNotNull(report);
        assertEquals("Android", report.get("osType"));
        assertEquals(screen.getString(R.string.app_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The crash log is read from errorlog.txt under the app's log folder on storage, decoded
        // as UTF-8.
        String log = new String(Files.readAllBytes(new File(ConfigStore.getStoragePath("/evsarex.com/you/log/") + "errorlog.txt").toPath()), "UTF-8");
        assertTrue(log.contains(marker));
        worker.interrupt();   // skips the handler's 5 s grace before it ends the process
        worker.join(10000);
        // The handler must end the app by killing the current process id.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void eachErrorKeepsItsOwnTypeAndCode() {
        AppException status = AppException.http(404);
        // This second exception is built only to show that making it leaves the first one's type
        // and code unchanged.
        AppException.json(new IllegalArgumentException("not JSON"));
        assertEquals(AppException.TYPE_HTTP_CODE, status.getType());
        assertEquals(404, status.getCode());
    }
}
