/*
 * Stand-in for the Kakao SDK v1 (util), which no registry serves: the SDK's debug log, written to
 * the Android log under the tag "KakaoSDK".
 */
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "KakaoSDK";

    private Logger() {
    }

    public static int d(String msg) {
        return Log.d(TAG, String.valueOf(msg));
    }
}
