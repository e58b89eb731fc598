package com.evsarex.android.common.util;

import android.os.Environment;

/**
 * External storage root.
 */
public class SdCardUtil {

    /** The external storage root, without a trailing "/". */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
