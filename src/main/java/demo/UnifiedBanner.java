/*
 * Wraps a GDT banner view made for AdSdkUtil.mainActivity and the slot AdSdkUtil_WX.BannerID, with
 * this object as its listener. Both outcomes are logged under AdSdkUtil_WX.TAG, and loading and
 * placing the view are left to the code that calls getBanner.
 */
package demo;

import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class UnifiedBanner implements UnifiedBannerADListener {
    private UnifiedBannerView mBanner;

    public UnifiedBanner() {
        // The slot id is read when the object is built, so changing BannerID afterwards does not
        // affect this banner.
        mBanner = new UnifiedBannerView(AdSdkUtil.mainActivity, AdSdkUtil_WX.BannerID, this);
    }

    public UnifiedBannerView getBanner() {
        return mBanner;
    }

    @Override
    public void onADReceive() {
        Log.i(AdSdkUtil_WX.TAG, "banner received: " + AdSdkUtil_WX.BannerID);
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e(AdSdkUtil_WX.TAG, "banner has no ad: " + error.getErrorMsg());
        // After a no-ad report getBanner returns null, so callers must check for null before
        // adding or reloading the banner.
        mBanner = null;
    }
}
