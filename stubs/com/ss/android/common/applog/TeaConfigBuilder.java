// Stand-in for the TeaAgent analytics SDK's config builder.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaConfigBuilder {
    private final TeaConfig mConfig = new TeaConfig();

    public static TeaConfigBuilder create(Context context) {
        TeaConfigBuilder builder = new TeaConfigBuilder();
        builder.mConfig.context = context;
        return builder;
    }

    public TeaConfigBuilder setAppName(String appName) {
        mConfig.appName = appName;
        return this;
    }

    public TeaConfigBuilder setChannel(String channel) {
        mConfig.channel = channel;
        return this;
    }

    public TeaConfigBuilder setAid(int aid) {
        mConfig.aid = aid;
        return this;
    }

    public TeaConfig createTeaConfig() {
        return mConfig;
    }
}
