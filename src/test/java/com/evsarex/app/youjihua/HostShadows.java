package com.evsarex.app.youjihua;

import android.app.IUriGrantsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ParceledListSlice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shims for what SDK 35 asks of a phone's system services and Robolectric can't answer.
 * Robolectric's package manager can't name the SDK sandbox, which SDK 35 asks for when
 * LocalActivityManager (TabMainAct's tabs) launches an embedded screen. No app screen is a sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class HostShadows {

    /** No persisted uri grants: Robolectric has no uri-grants service (the analytics SDK asks for them). */
    @Implements(className = "android.app.UriGrantsManager", isInAndroidSdk = false)
    public static class UriGrants {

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

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
