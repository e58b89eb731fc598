package com.evsarex.app;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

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
    }
}
