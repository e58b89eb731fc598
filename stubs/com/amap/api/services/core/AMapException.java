// Stand-in for the AMap search SDK's AMapException: the result codes the search callbacks pass.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** A query without its points or words. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /** The platform Geocoder could not be reached. */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
}
