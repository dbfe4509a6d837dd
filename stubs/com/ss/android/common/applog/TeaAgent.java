// Stand-in for the TeaAgent analytics SDK (no server here): keeps its config and logs each event
// under the tag TeaAgent.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    private static final String TAG = "TeaAgent";
    private static TeaConfig sConfig;

    public static void init(TeaConfig config) {
        sConfig = config;
        Log.i(TAG, "launch app " + config.appName + " channel " + config.channel + " aid " + config.aid);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }
}
