/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is a vendor SDK with a native library
 * and a cloud service that cannot be had here. Only the members the project calls; written from its callers.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
