/*
 * Places a TT banner ad at the bottom of the game activity. The lazily created singleton takes the
 * slot id from BannerID and the side from AdSdkUtil_WX.BannerPos. AdSdkUtil.mainActivity must
 * already be set when CreateBannerInstance runs, since the banner is loaded for it and added to
 * it.
 */
package demo;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkUtil_TT {
    public static final String TAG = "ttad";

    public static String AppID = "YOUR_TT_APP_ID";
    /**
     * Copied once, when this class is initialised, so a later assignment to AdSdkUtil_WX.AppName
     * does not change this field.
     */
    public static String AppName = AdSdkUtil_WX.AppName;
    public static String BannerID = "YOUR_TT_BANNER_ID";

    private static AdSdkUtil_TT instance = null;

    /**
     * The object is made on the first call, and every later call returns that same object.
     */
    public static AdSdkUtil_TT Instance() {
        if (instance == null) {
            instance = new AdSdkUtil_TT();
        }
        return instance;
    }

    /**
     * Adds the TT banner at the bottom of AdSdkUtil.mainActivity, centered for BannerPos 0.
     */
    public void CreateBannerInstance() {
        // A null view means there is no ad for this id, so the method logs the id and adds
        // nothing.
        View banner = TTAdSdk.loadBannerAd(AdSdkUtil.mainActivity, BannerID);
        if (banner == null) {
            Log.e(TAG, "no TT banner for " + BannerID);
            return;
        }
        // The size is fixed at 960 by 150 pixels. BannerPos 0 gives BOTTOM|CENTER, and any other
        // value, such as 2, gives BOTTOM|RIGHT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(960, 150,
                Gravity.BOTTOM | (AdSdkUtil_WX.BannerPos == 0 ? Gravity.CENTER : Gravity.RIGHT));
        // Every call adds one more view on top of the content, and banners added by earlier calls
        // are not removed here.
        AdSdkUtil.mainActivity.addContentView(banner, params);
    }
}
