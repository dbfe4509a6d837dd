// Stand-in for the LayaAir game engine: keeps the proxy and options, logs its lifecycle (tag
// LayaEngine); its view shows the page it would run.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "LayaEngine";
    private final Context mContext;
    private final Map<String, String> mOptions = new LinkedHashMap<>();
    private IPluginRuntimeProxy mProxy;

    public GameEngine(Context context) {
        mContext = context;
    }

    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    /**
     * Only logs here, whereas LayaAir's engine starts its runtime at init. The proxy must be set
     * first, since its cache folder is read here.
     */
    public void game_plugin_init(int threadMode) {
        Log.i(TAG, "init " + threadMode + " options " + mOptions + " cache " + mProxy.getCacheDir());
    }

    public View game_plugin_get_view() {
        TextView view = new TextView(mContext);
        view.setText("LayaAir engine stand-in\n" + mOptions.get("gameUrl"));
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void game_plugin_onPause() {
        Log.i(TAG, "pause");
    }

    public void game_plugin_onResume() {
        Log.i(TAG, "resume");
    }

    public void game_plugin_onDestory() {
        Log.i(TAG, "destroy");
    }
}
