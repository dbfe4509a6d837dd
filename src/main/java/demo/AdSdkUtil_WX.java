/*
 * Places banner and reward-video ads from the UnifiedBanner and RewardVideo wrappers into the main
 * activity through one lazily created instance. Init must run after AdSdkUtil.mainActivity is set:
 * it adds two banner containers, one at bottom center and one at bottom right, then builds the
 * banner and video wrappers. CreateBannerInstance puts the banner into the container chosen by the
 * static BannerPos. When no banner view exists and isFirstGDT is set, it falls back to the TT
 * helper. Reward-video requests cache their arguments and map a game position to a scene number.
 */
package demo;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bltech.game.mrlm.R;
import com.qq.e.ads.banner2.UnifiedBannerView;

public class AdSdkUtil_WX {
    public static final String TAG = "wxad";

    public static String AppID =  "YOUR_GDT_APP_ID";
    public static String AppName =  "乱斗荣耀";
    public static String BannerID = "YOUR_BANNER_ID";
    public static String VideoID = "YOUR_VIDEO_ID";
    public static String VideoID2 = "YOUR_VIDEO_ID_2";
    public static String VideoID3 = "YOUR_VIDEO_ID_2";
    /**
     * 0 selects the bottom-center container; any other value selects bottom-right.
     */
    public static int BannerPos = 0;

    private RewardVideo wxVideo;
    private UnifiedBanner wxBanner;
    private FrameLayout mBannerContainer_bottomCenter;
    private FrameLayout mBannerContainer_bottomRight;

    private static AdSdkUtil_WX instance = null;

    public static AdSdkUtil_WX Instance() {
        if (instance == null) {
            instance = new AdSdkUtil_WX();
        }
        return instance;
    }

    public void Init(){
        // Goes through Instance() rather than this; the two are the same object when Init is
        // called on the singleton.
        Instance().AddBannerView();
        wxBanner = new UnifiedBanner();
        wxVideo = new RewardVideo();
    }

    public void AddBannerView(){
        Log.e(TAG,"AddBannerView 1" );

        // Each container is added only once, so repeated calls do not stack more banner layouts
        // onto the activity.
        if (mBannerContainer_bottomCenter == null) {
            View rootView = LayoutInflater.from(AdSdkUtil.mainActivity.getApplicationContext()).inflate(R.layout.banner, null, false);
            if (rootView == null) {
                return;
            }
            // Layout params are in pixels, so the 960 by 150 slot does not scale with screen
            // density.
            FrameLayout.LayoutParams bottomParams_bottomCenter = new FrameLayout.LayoutParams(960, 150);
            bottomParams_bottomCenter.gravity = Gravity.BOTTOM | Gravity.CENTER;
            AdSdkUtil.mainActivity.addContentView(rootView, bottomParams_bottomCenter);
            mBannerContainer_bottomCenter = rootView.findViewById(R.id.bannerlayout);
        }

        if (mBannerContainer_bottomRight == null) {
            View rootView = LayoutInflater.from(AdSdkUtil.mainActivity.getApplicationContext()).inflate(R.layout.banner, null, false);
            if (rootView == null) {
                return;
            }
            FrameLayout.LayoutParams bottomParams_bottomRight = new FrameLayout.LayoutParams(960, 150);
            bottomParams_bottomRight.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            AdSdkUtil.mainActivity.addContentView(rootView, bottomParams_bottomRight);
            mBannerContainer_bottomRight = rootView.findViewById(R.id.bannerlayout);
        }
        Log.e(TAG,"AddBannerView 2" );

        if(mBannerContainer_bottomCenter == null)
        {
            Log.e(TAG,"mBannerContainer_bottomCenter == null" );
        }

        if(mBannerContainer_bottomRight == null)
        {
            Log.e(TAG,"mBannerContainer_bottomRight == null" );
        }

    }

    public void CreateBannerInstance(){
        Log.i(TAG,"CreateBanner 1: "+ BannerID + " pos "+ BannerPos);

        // wxBanner is created in Init, so Init must have run before this call.
        UnifiedBannerView banner = wxBanner.getBanner();
        if (banner != null){
            // The banner is loaded, then both containers are cleared so the banner shows in only
            // one slot. For example, with BannerPos 1 both containers are emptied and the view is
            // added bottom-right.
            banner.loadAD();
            if (mBannerContainer_bottomCenter!=null) {
                mBannerContainer_bottomCenter.removeAllViews();
            }

            if (mBannerContainer_bottomRight!=null) {
                mBannerContainer_bottomRight.removeAllViews();
            }

            if(BannerPos == 0){
                mBannerContainer_bottomCenter.addView(banner);
            }
            else
            {
                mBannerContainer_bottomRight.addView(banner);
            }
        }
        else if (AdSdkUtil.isFirstGDT) {
            Log.e(TAG, "wxBanner广告加载失败，切换成ttBanner广告");
            AdSdkUtil_TT.Instance().CreateBannerInstance();
        }
    }
    public void HideBannerInstance() {
        Log.e(TAG,"HideBanner");
        if (mBannerContainer_bottomCenter!=null) {
            mBannerContainer_bottomCenter.removeAllViews();
        }

        if (mBannerContainer_bottomRight!=null) {
            mBannerContainer_bottomRight.removeAllViews();
        }
    }

    public String cacheTT_codeID;
    public String cacheTT_UserID;
    public String cacheTT_RewardName;
    public int cacheTT_RewardCount;

    public void loadVideoAdInstance(String id, String user, String name, int amount, int pos) {
        // The four request arguments are recorded in the cacheTT_ fields before the video load
        // starts.
        cacheTT_codeID = id;
        cacheTT_UserID = user;
        cacheTT_RewardName = name;
        cacheTT_RewardCount = amount;
        Log.i(TAG,"loadVideoAdInstance pos: " + pos);
        // Position 1, 6, 7 or 10 gives scene 2, and position 5, 8 or 9 gives scene 1. Any other
        // position, such as 0 or 3, keeps the default of 3. Case 5 is the last group, so it needs
        // no break.
        int sceneID = 3;
        switch (pos) {
            case 1:
            case 6:
            case 7:
            case 10:
                sceneID = 2;
                break;
            case 8:
            case 9:
            case 5:
                sceneID = 1;
        }
        wxVideo.loadRewardVideo(sceneID);
    }
}
