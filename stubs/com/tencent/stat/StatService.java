// Stand-in for the Tencent MTA analytics SDK (no server here): logs each activity resumed and
// paused under the tag StatService.
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class StatService {
    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                Log.i("StatService", "resume " + activity.getClass().getName());
            }

            public void onActivityPaused(Activity activity) {
                Log.i("StatService", "pause " + activity.getClass().getName());
            }

            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }
}
