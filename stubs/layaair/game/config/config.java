// Stand-in for the LayaAir engine's config: the key=value lines of config.ini, and CheckNetwork
// (0 turns the network check off).
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Singleton; init clears the properties, loads and closes the stream, then derives
 * m_bCheckNetwork.
 */
public class config {
    private static final config sInstance = new config();
    private final Properties mProperties = new Properties();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return sInstance;
    }

    public void init(InputStream in) {
        mProperties.clear();
        try (InputStream stream = in) {
            mProperties.load(stream);
        } catch (IOException e) {
            Log.e("config", "config.ini: " + e);
        }
        m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
