// Stand-in for the Pangle (TT) ad SDK, which can't be reached here: once initialised it serves a
// blank banner (one solid colour) for any non-empty slot id, and no ad for an empty one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class TTAdSdk {
    private static final String TAG = "TTAdSdk";
    private static TTAdConfig sConfig;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        Log.i(TAG, "init app " + config.appId + " " + config.appName);
    }

    public static View loadBannerAd(Context context, String codeId) {
        Log.i(TAG, "load banner " + codeId);
        if (sConfig == null || codeId.isEmpty()) {
            return null;
        }
        View banner = new View(context);
        banner.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        return banner;
    }
}
