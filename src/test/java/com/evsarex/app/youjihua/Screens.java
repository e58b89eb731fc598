package com.evsarex.app.youjihua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.data.local.LocalDatabase;
import com.evsarex.app.youjihua.view.activity.AppStartAct;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: runs the main looper while the app's worker threads go on, until a screen starts the next one. */
public final class Screens {

    private Screens() {
    }

    /**
     * Robolectric's ActivityThread has no system context, which LocalActivityManager's embedded screens
     * (TabMainAct's tabs) need on SDK 35: hand it the application's.
     */
    public static void hostEmbeddedScreens() {
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext",
                RuntimeEnvironment.getApplication().getBaseContext());
    }

    /** As an installed app's first start leaves it: its storage folders and the tables of its schema. */
    public static void installed() {
        new AppStartAct().createAppDirectories();
        LocalDatabase.getInstance().executeStatements(AppUtil.createTableSql);
    }

    public static Intent waitForNext(Activity from, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
