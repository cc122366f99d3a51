/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is a vendor SDK with a native library
 * and a cloud service that cannot be had here. Only the members the project calls; written from its callers.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
        mDescription = description;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? mDescription + "(错误码:" + mErrorCode + ")" : mDescription;
    }
}
