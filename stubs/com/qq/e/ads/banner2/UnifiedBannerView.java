// Stand-in for the GDT ad SDK's banner, which can't be reached here: loadAD shows a blank ad (one
// solid colour) for any non-empty slot id and reports no ad for an empty one.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String mPosId;
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        Log.i("GDT", "load banner " + mPosId);
        if (mPosId.isEmpty()) {
            mListener.onNoAD(new AdError("no ad for an empty slot id"));
            return;
        }
        setBackgroundColor(Color.rgb(0xef, 0x6c, 0x00));
        mListener.onADReceive();
    }
}
