// Stand-in for the Tencent MTA analytics SDK's settings (no server here).
package com.tencent.stat;

public class StatConfig {
    static boolean sDebug;

    public static void setDebugEnable(boolean debug) {
        sDebug = debug;
    }
}
