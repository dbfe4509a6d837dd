/*
 * Starts the TT ad SDK once and gives the game's JavaScript side a set of static ad entry points.
 * Most of them are empty. The banner call only hides the splash dialog, and the video call reports
 * a close result back to JavaScript without loading an ad. The shared handler runs work on the
 * main thread, and mainActivity must be assigned before other ad helpers read it.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import layaair.game.browser.ExportJavaFunction;

public class AdSdkUtil {
    private static boolean sInit;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * calls loadVideoAd.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static Activity mainActivity ;

    public static boolean isFirstGDT = false;
    public static boolean isOpenKPCP = false;

    public static void init(Context context) {
           doInit(context);
    }

    /**
     * Only the first call flips sInit and sets up the TT SDK; later calls do nothing.
     */
    private static void doInit(Context context) {
        if (!sInit) {
            sInit = true;
            TTAdSdk.init(context, buildConfig(context));
        }
    }

    /**
     * App id and app name come from the static fields of AdSdkUtil_TT. The SDK receives this
     * config only once, from doInit.
     */
    private static TTAdConfig buildConfig(Context context) {
        Log.i("ttad","buildConfig");
        return new TTAdConfig.Builder()
                .appId(AdSdkUtil_TT.AppID)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AdSdkUtil_TT.AppName)
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
    }

    /**
     * Ignores id and pos and only dismisses the splash dialog that MainActivity created in
     * onCreate.
     */
    public static void CreateBanner(String id, int pos) {
        MainActivity.mSplashDialog.hideSplash();
    }

    public static void CreateSplashAD(){}

    public static void HideBanner() {}

    public static void loadVideoAd(String id, String user, String name, int amount, int pos) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Sends the fixed value "1" to the JavaScript handler named
                // InciteVideoeCloseCallback. The id, user, name, amount and pos arguments are not
                // used.
                ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback","1");
            }
        });
    }

    public static void CreateInteractionAd() {}

    public static void InciteVideoeCloseCallback(String _str) {}
    public static void InciteVideoeErrorCallback(String _str) {}
}
