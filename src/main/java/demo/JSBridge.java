/*
 * Keeps one activity reference in a static field that other code can reach.
 */
package demo;

import android.app.Activity;

public class JSBridge {
    public static Activity mMainActivity;
}
