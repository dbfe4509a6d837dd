// Stand-in for the LayaAir engine's resource updater: unpacks the server's zip into the files
// folder and answers 1, or 0 when it can't be fetched or read.
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public class AutoUpdateZIP {
    public AutoUpdateZIP(Context context, ValueCallback<Integer> callback) {
        String url = AutoUpdateAPK.getInstance().zipUrl;
        Log.i(AutoUpdateAPK.TAG, "ZIP update: " + url);
        int answer = 1;
        try (ZipInputStream zip = new ZipInputStream(new URL(url).openStream())) {
            ZipEntry entry = zip.getNextEntry();
            if (entry == null) {
                throw new ZipException("not a zip, or an empty one");
            }
            for (; entry != null; entry = zip.getNextEntry()) {
                File file = new File(context.getFilesDir(), entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    zip.transferTo(out);
                }
            }
        } catch (Exception e) {
            Log.e(AutoUpdateAPK.TAG, "ZIP update failed: " + e);
            answer = 0;
        }
        callback.onReceiveValue(answer);
    }
}
