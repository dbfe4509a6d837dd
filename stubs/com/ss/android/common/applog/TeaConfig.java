// Stand-in for the TeaAgent analytics SDK's config, which TeaConfigBuilder fills.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaConfig {
    Context context;
    String appName;
    String channel;
    int aid;
}
