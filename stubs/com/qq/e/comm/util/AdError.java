// Stand-in for the GDT ad SDK's error.
package com.qq.e.comm.util;

public class AdError {
    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    public String getErrorMsg() {
        return mMessage;
    }
}
