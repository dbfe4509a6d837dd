/*
 * Loads a GDT reward video for a scene and plays it as soon as it has loaded. The end is reported
 * through ExportJavaFunction.CallBackToJS with AdSdkUtil as the target class: the close callback
 * gets "1" and the error callback gets the error message. Each load replaces mVideo, so onADLoad
 * shows the most recently requested ad.
 */
package demo;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import layaair.game.browser.ExportJavaFunction;

public class RewardVideo implements RewardVideoADListener {
    private RewardVideoAD mVideo;

    /**
     * Scene 1 plays VideoID, 2 VideoID2 and any other VideoID3.
     */
    public void loadRewardVideo(int sceneID) {
        // For example, sceneID 2 picks VideoID2, while 0, 3 and negative ids all fall through to
        // VideoID3.
        String id = sceneID == 1 ? AdSdkUtil_WX.VideoID : sceneID == 2 ? AdSdkUtil_WX.VideoID2 : AdSdkUtil_WX.VideoID3;
        mVideo = new RewardVideoAD(AdSdkUtil.mainActivity, id, this);
        mVideo.loadAD();
    }

    @Override
    public void onADLoad() {
        // There is no separate show step, so every successful load goes straight to display.
        mVideo.showAD();
    }

    @Override
    public void onADClose() {
        // The same value "1" is sent on every close, so the callback does not say whether a reward
        // was earned.
        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback", "1");
    }

    @Override
    public void onError(AdError error) {
        // The error's message text is the only detail passed on.
        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeErrorCallback", error.getErrorMsg());
    }
}
