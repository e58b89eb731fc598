package com.evsarex.app.core;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stack of live activities: added in onCreate, removed in onDestroy.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The last activity added, or null when none is tracked. */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes from the top down to and including the lowest tracked activity of class cls; nothing when none is tracked. */
    public synchronized void finishUntil(Class<?> cls) {
        int bottom = -1;
        for (int i = 0; i < activities.size(); i++) {
            if (cls.isInstance(activities.get(i))) {
                bottom = i;
                break;
            }
        }
        if (bottom < 0) {
            return;
        }
        for (int i = activities.size() - 1; i >= bottom; i--) {
            activities.remove(i).finish();
        }
    }

    /**
     * Finishes every tracked activity, top first, then kills this process. No System.exit: killProcess
     * already ends the process on a device, and under Robolectric it is only recorded, so a test JVM lives on.
     */
    public void exitApp(Context context) {
        synchronized (this) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                activities.remove(i).finish();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
