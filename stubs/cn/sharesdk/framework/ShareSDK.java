// Stand-in for ShareSDK's ShareSDK: sharing goes through the system's share chooser, which needs no set-up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
