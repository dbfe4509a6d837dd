/*
 * Starts the app once and echoes all log output to standard out. It prints whether the splash is
 * showing and the text of the game's content view. It then draws the topmost window into a 1080 by
 * 1920 bitmap and saves it as target/screenshot.png.
 */
package demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/** The app's start (not part of the test run): mvn -B -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Log calls are echoed to standard out as they happen, not only kept for tests to read.
        ShadowLog.stream = System.out;
        MainActivity activity = MainActivityTest.start().get();
        TextView content = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("splash showing: " + MainActivity.mSplashDialog.isShowing());
        System.out.println("content view: " + content.getText());

        // The splash dialog's own window is drawn while it is showing, because it covers the
        // activity.
        View top = (MainActivity.mSplashDialog.isShowing() ? MainActivity.mSplashDialog.getWindow() : activity.getWindow()).getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size so the drawing
        // fills it.
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Real pixels reach the bitmap only because the class runs in NATIVE graphics mode.
        top.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
