package com.evsarex.app.youjihua;

import android.app.IUriGrantsManager;
import android.content.pm.ParceledListSlice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shim: Robolectric has no URI grants service, which ContentResolver.getOutgoingPersistedUriPermissions
 * asks (the Baidu analytics SDK's device-id thread, started by StatService in BaseActivity, calls it; its
 * crash would end the test JVM through the app's crash handler). The app holds no URI grants.
 */
@Implements(className = "android.app.UriGrantsManager", isInAndroidSdk = false)
public class UriGrantsShadow {

    @Implementation
    protected static IUriGrantsManager getService() {
        return new IUriGrantsManager.Default() {
            @Override
            public ParceledListSlice getUriPermissions(String packageName, boolean incoming, boolean persistedOnly) {
                return ParceledListSlice.emptyList();
            }
        };
    }
}
