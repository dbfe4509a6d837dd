/*
 * Robolectric tests of the ad layer. Each test starts the real activity and then drives AdSdkUtil
 * and the AdSdkUtil_WX singleton. The tests check the children added to the content frame, their
 * gravity and size, and the messages logged under the TTAdSdk, GDT and ExportJavaFunction tags.
 */
package demo;

import static demo.MainActivityTest.logged;
import static demo.MainActivityTest.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;
    private ViewGroup content;
    private AdSdkUtil_WX wx;

    /**
     * The singleton and the static settings are reset before the activity starts, so each test
     * begins the same way whatever an earlier test left behind.
     */
    @Before
    public void startWithFreshAdManager() {
        ReflectionHelpers.setStaticField(AdSdkUtil_WX.class, "instance", null);
        AdSdkUtil_WX.BannerID = "banner";
        AdSdkUtil_WX.BannerPos = 0;
        AdSdkUtil.isFirstGDT = false;
        activity = MainActivityTest.start().get();
        content = activity.findViewById(android.R.id.content);
        wx = AdSdkUtil_WX.Instance();
    }

    /**
     * In these tests child 0 is the game's view, and children 1 and 2 are the ad slots that Init
     * adds.
     */
    private ViewGroup slot(int index) {
        return (ViewGroup) content.getChildAt(index);
    }

    private int gravity(int index) {
        return ((FrameLayout.LayoutParams) content.getChildAt(index).getLayoutParams()).gravity;
    }

    @Test
    public void gameCallsInitOnceHideSplashAndCloseVideo() {
        // sInit is cleared so the once-only body of init runs again here. Two calls are expected
        // to produce a single TTAdSdk log line.
        ReflectionHelpers.setStaticField(AdSdkUtil.class, "sInit", false);
        AdSdkUtil.init(activity);
        AdSdkUtil.init(activity);
        assertEquals(1, logs("TTAdSdk").size());

        // Creating a banner is expected to take the splash down.
        AdSdkUtil.CreateBanner("banner", 0);
        assertFalse(MainActivity.mSplashDialog.isShowing());

        // The close report must not arrive synchronously; it should appear only after queued
        // main-thread work has run.
        AdSdkUtil.loadVideoAd("video", "user", "gold", 10, 1);
        assertFalse(logged("ExportJavaFunction", "Close"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("AdSdkUtil.InciteVideoeCloseCallback(1)"), logs("ExportJavaFunction"));
    }

    @Test
    public void initAddsTwoSlotsOnceAndBannerShowsInTheOneOfItsPos() {
        // A second Init is expected to add nothing: 3 children means the game view plus exactly
        // two slots.
        wx.Init();
        wx.Init();
        assertEquals(3, content.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, gravity(1));
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity(2));
        assertEquals(960, slot(1).getLayoutParams().width);
        assertEquals(150, slot(2).getLayoutParams().height);

        // With BannerPos 0 the banner goes into the centred slot 1.
        wx.CreateBannerInstance();
        assertEquals(1, slot(1).getChildCount());
        assertEquals(0, slot(2).getChildCount());

        // Switching to 2 and creating again moves the banner to the right-hand slot 2 and empties
        // slot 1.
        AdSdkUtil_WX.BannerPos = 2;
        wx.CreateBannerInstance();
        assertEquals(0, slot(1).getChildCount());
        assertEquals(1, slot(2).getChildCount());

        // Hiding is expected to empty both slots.
        wx.HideBannerInstance();
        assertEquals(0, slot(1).getChildCount() + slot(2).getChildCount());
    }

    @Test
    public void bannerWithoutAdFallsBackToTTOnlyWhenFirstGDT() {
        // An empty id makes the GDT banner report no ad. With isFirstGDT false, two tries add no
        // view, so the count stays at 3.
        AdSdkUtil_WX.BannerID = "";
        wx.Init();
        wx.CreateBannerInstance();
        wx.CreateBannerInstance();
        assertEquals(3, content.getChildCount());

        // With isFirstGDT true, the no-ad case falls back to a TT banner added as a fourth child.
        AdSdkUtil.isFirstGDT = true;
        wx.CreateBannerInstance();
        assertEquals(4, content.getChildCount());
        // BannerPos is still 0, so AdSdkUtil_TT chooses BOTTOM|CENTER.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, gravity(3));
    }

    @Test
    public void rewardVideoPlaysTheSceneOfItsPos() {
        // Distinct ids show in the GDT log which slot each position loads.
        AdSdkUtil_WX.VideoID = "scene1";
        AdSdkUtil_WX.VideoID2 = "scene2";
        AdSdkUtil_WX.VideoID3 = "scene3";
        wx.Init();
        wx.loadVideoAdInstance("code", "user", "gold", 10, 6);
        // The call is expected to keep its arguments on the instance's cacheTT fields.
        assertEquals(List.of("code", "user", "gold", 10), List.of(wx.cacheTT_codeID, wx.cacheTT_UserID, wx.cacheTT_RewardName, wx.cacheTT_RewardCount));
        // Dismissing the shown reward dialog runs its dismiss listener, and that listener leads to
        // the close callback once the looper is idle.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("AdSdkUtil.InciteVideoeCloseCallback(1)"), logs("ExportJavaFunction"));

        wx.loadVideoAdInstance("code", "user", "gold", 10, 8);
        wx.loadVideoAdInstance("code", "user", "gold", 10, 4);
        // Positions 6, 8 and 4 are expected to load scene2, scene1 and scene3, in that order.
        assertEquals(List.of("load reward video scene2", "load reward video scene1", "load reward video scene3"), logs("GDT"));

        ShadowLog.clear();
        // An empty VideoID3 makes position 4 fail at load. The error text should be forwarded
        // unchanged as the callback argument.
        AdSdkUtil_WX.VideoID3 = "";
        wx.loadVideoAdInstance("code", "user", "gold", 10, 4);
        assertEquals(List.of("AdSdkUtil.InciteVideoeErrorCallback(no ad for an empty slot id)"), logs("ExportJavaFunction"));
    }
}
