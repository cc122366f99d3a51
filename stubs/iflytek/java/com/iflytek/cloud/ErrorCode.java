/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is a vendor SDK with a native library
 * and a cloud service that cannot be had here. Only the members the project calls; written from its callers.
 */
package com.iflytek.cloud;

/**
 * The result codes this stand-in reports.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    // no speech was heard before the front end point
    public static final int MSP_ERROR_NO_DATA = 10118;
    public static final int ERROR_EMPTY_TEXT = 20009;
    public static final int ERROR_FILE_ACCESS = 20010;
    public static final int ERROR_ENGINE_BUSY = 21003;
}
