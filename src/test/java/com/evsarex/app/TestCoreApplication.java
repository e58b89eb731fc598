package com.evsarex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.evsarex.app.core.dao.BaseDao;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application as Robolectric runs it (Robolectric picks "Test" + the manifest's application class):
 * CoreApplication, on a host that answers like a phone where Robolectric doesn't.
 */
public class TestCoreApplication extends CoreApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        // A phone without Huawei's open-id service refuses the analytics SDK's bind to it; Robolectric would
        // connect it to a null binder.
        shadowOf(this).declareActionUnbindable("com.uodis.opendevice.OPENIDS_SERVICE");
        // A phone's SD card is mounted (the app keeps its database and media there); each test gets a fresh one,
        // so the database helper that remembers the first path it saw starts anew too.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(BaseDao.class, "dbHelper", null);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // The test's process ends here: its crash handler goes with it, so a thread the test left running (the
        // crash dialog's looper) can't report into the next test's app.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
