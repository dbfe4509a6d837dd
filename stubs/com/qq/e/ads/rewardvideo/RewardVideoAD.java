// Stand-in for the GDT ad SDK's reward video, which can't be reached here: loadAD serves a blank ad
// for any non-empty slot id and an error for an empty one; showAD shows it full screen (one solid
// colour) until it is tapped or dismissed, which closes it.
package com.qq.e.ads.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final Context mContext;
    private final String mPosId;
    private final RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        Log.i("GDT", "load reward video " + mPosId);
        if (mPosId.isEmpty()) {
            mListener.onError(new AdError("no ad for an empty slot id"));
        } else {
            mListener.onADLoad();
        }
    }

    public void showAD() {
        Dialog ad = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View video = new View(mContext);
        video.setBackgroundColor(Color.rgb(0x6a, 0x1b, 0x9a));
        video.setOnClickListener(v -> ad.dismiss());
        ad.setContentView(video);
        ad.setOnDismissListener(d -> mListener.onADClose());
        ad.show();
    }
}
