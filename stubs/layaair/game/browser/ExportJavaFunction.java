// Stand-in for the LayaAir engine's bridge to the game's JavaScript: no JS runs here, so it logs
// under the tag ExportJavaFunction what would reach the game.
package layaair.game.browser;

import android.util.Log;

/**
 * Logs SimpleName.method(value) at info level only.
 */
public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", cls.getSimpleName() + "." + method + "(" + value + ")");
    }
}
