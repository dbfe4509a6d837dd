// Stand-in for the LayaAir engine's APK updater (installs nothing): answers 0 when the update
// server's versionCode is above the app's, else 1; no answer gives 1 with DCC off.
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import layaair.game.config.config;

public class AutoUpdateAPK {
    static final String TAG = "AutoUpdate";
    private static AutoUpdateAPK sInstance = new AutoUpdateAPK();
    public boolean isDccUpdateEnable;
    String zipUrl;

    public static AutoUpdateAPK getInstance() {
        return sInstance;
    }

    private AutoUpdateAPK() {
    }

    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        sInstance = this;
        String url = config.GetInstance().getProperty("ApkUpdateUrl", "");
        Log.i(TAG, "APK check: " + url);
        int answer = 1;
        try (InputStream in = new URL(url).openStream()) {
            Properties server = new Properties();
            server.load(in);
            isDccUpdateEnable = "1".equals(server.getProperty("dcc"));
            zipUrl = server.getProperty("zipUrl");
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (Integer.parseInt(server.getProperty("versionCode", "0")) > installed) {
                answer = 0;
            }
        } catch (Exception e) {
            Log.e(TAG, "no update answer: " + e);
        }
        callback.onReceiveValue(answer);
    }
}
