/*
 * Builds a dialog whose only content is one TextView holding R.string.app_name. Callers bracket
 * the slow start-up between showSplash and hideSplash, which simply show and dismiss it.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.bltech.game.mrlm.R;

/**
 * Full-screen splash over the activity: the app's name on a solid colour, until hideSplash.
 */
public class SplashDialog extends Dialog {
    public SplashDialog(Context context) {
        // This theme has no title bar and runs full screen, so the dialog covers the whole
        // activity.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView name = new TextView(context);
        name.setText(R.string.app_name);
        // A plain float size is taken in scaled pixels (sp).
        name.setTextSize(32);
        name.setTextColor(Color.WHITE);
        name.setBackgroundColor(Color.rgb(0x1a, 0x23, 0x7e));
        name.setGravity(Gravity.CENTER);
        // setContentView with a bare view makes it fill the window, so the background colour
        // covers the whole screen.
        setContentView(name);
    }

    public void showSplash() {
        show();
    }

    public void hideSplash() {
        dismiss();
    }
}
