/*
 * Robolectric tests of MainActivity's start-up. Each test starts the activity through start(),
 * sometimes after going offline or writing a config.ini override first. The tests then check the
 * dialogs shown, the activities started, the content view and the messages logged under the
 * LayaEngine, TeaAgent and AutoUpdate tags. The static helpers read logs by tag and are shared
 * with AdsTest and Start. The override file is deleted after every test so that its settings do
 * not carry into the next one.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The engine's view text and its init log are both expected to contain this address.
     */
    static final String GAME_URL = "https://cdn.example/appupdate/mrlm/index.html";
    // Shadows the shipped config.ini on the class path while a test needs other settings.
    private final File configOverride = new File("target/test-classes/assets/config.ini");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * delete just returns false when no test wrote an override.
     */
    @After
    public void dropConfigOverride() {
        configOverride.delete();
    }

    /**
     * Only the message texts are kept, in logging order, so tests can compare exact lists.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
    }

    /**
     * This is a substring match, so a fragment of a message is enough.
     */
    static boolean logged(String tag, String text) {
        return logs(tag).stream().anyMatch(msg -> msg.contains(text));
    }

    /**
     * setup() drives the activity through create, start, postCreate, resume and visible.
     */
    static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * getChildAt gives null when nothing has been added, so a null result here means no content
     * view was set.
     */
    private static View content(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The parent folders are made first so the write also works on a fresh build folder. Each call
     * replaces the whole file.
     */
    private void useConfig(String lines) throws Exception {
        configOverride.getParentFile().mkdirs();
        Files.writeString(configOverride.toPath(), lines);
    }

    /**
     * The looper is idled so that work posted by the click handler runs before the test checks
     * anything.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no active network info, the connectivity check sees no connection.
     */
    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsSplashAndRunsEngineWithAnalytics() {
        // ANDROID_ID is set before start so that the playerId check has a known value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity activity = start().get();

        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(((TextView) content(activity)).getText().toString().contains(GAME_URL));
        assertTrue(logged("LayaEngine", "{localize=false, gameUrl=" + GAME_URL + "} cache " + activity.getCacheDir()));
        assertEquals("a1b2c3", DeviceIdUtil.playerId);
        assertTrue(logged("TeaAgent", "launch app rongyao_01 channel yl aid 170606"));
        assertSame(activity, AdSdkUtil.mainActivity);
        assertTrue("IsHandleUpdateAPK=0 makes no updater", logs("AutoUpdate").isEmpty());
    }

    @Test
    public void offlineDialogOpensSettingsOrCloses() {
        // While offline, start-up is expected to stop at a dialog that an outside touch cannot
        // dismiss, with no game view added.
        goOffline();
        MainActivity activity = start().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertNull(content(activity));

        // The positive button should open the wireless settings for a result, using
        // AR_CHECK_UPDATE as the request code.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        // Returning from settings while still offline should raise a fresh dialog, not reuse the
        // old one.
        activity.onActivityResult(MainActivity.AR_CHECK_UPDATE, 0, null);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        // Calling checkZipUpdate directly repeats the check and raises yet another dialog.
        activity.checkZipUpdate();
        assertNotSame(again, ShadowAlertDialog.getLatestAlertDialog());

        // The negative button should finish the activity.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selfManagedUpdateDecidesWhetherTheGameGoesOn() throws Exception {
        // This builds a one-entry zip holding js/game.js, used as the good resource update.
        File zip = tmp.newFile("res.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("js/game.js"));
            out.write("main();".getBytes());
        }
        File answer = tmp.newFile("answer");
        // The answer file's file: URI works as ApkUpdateUrl because the updater reads the URL as
        // properties.
        useConfig("IsHandleUpdateAPK=1\nApkUpdateUrl=" + answer.toURI() + "\n");

        // A server versionCode of 2 is meant to be above the installed one, so the update is due
        // and the activity is expected to finish without showing the game.
        Files.writeString(answer.toPath(), "versionCode=2\n");
        MainActivity due = start().get();
        assertTrue(due.isFinishing());
        assertNull(content(due));

        // The zipUrl here is the answer file itself, which is not a zip. AutoUpdateZIP finds no
        // entry and answers 0, so the activity should finish before analytics start.
        Files.writeString(answer.toPath(), "versionCode=1\ndcc=1\nzipUrl=" + answer.toURI() + "\n");
        MainActivity badZip = start().get();
        assertTrue(badZip.isFinishing());
        assertFalse(logged("TeaAgent", "launch"));

        // A real zip is unpacked into the files folder, after which the game goes on and analytics
        // launch.
        Files.writeString(answer.toPath(), "versionCode=1\ndcc=1\nzipUrl=" + zip.toURI() + "\n");
        MainActivity updated = start().get();
        assertFalse(updated.isFinishing());
        assertEquals("main();", Files.readString(new File(updated.getFilesDir(), "js/game.js").toPath()));
        assertTrue(logged("TeaAgent", "launch"));

        // With no answer file the URL cannot be opened, so the updater answers 1 with DCC off and
        // the game proceeds.
        answer.delete();
        assertFalse("no answer goes on", start().get().isFinishing());
    }

    @Test
    public void permissionsAreAskedForThenTheCheckGoesOn() {
        MainActivity activity = start().get();
        ShadowLog.clear();
        // The log is cleared just before this, so the checks below see only what this call and the
        // result produce.
        activity.checkPermission(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(300, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        assertFalse(logged("LayaEngine", "init"));

        // Each -1 is PERMISSION_DENIED. Even with all three refused, the check should go on to
        // start the engine.
        activity.onRequestPermissionsResult(300, request.requestedPermissions, new int[] {-1, -1, -1});
        assertTrue(logged("LayaEngine", "init"));

        ShadowLog.clear();
        // Once the permissions are granted, checkPermission is expected to start the engine at
        // once, without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.checkPermission(activity);
        assertTrue(logged("LayaEngine", "init"));
    }

    @Test
    public void lifecycleReachesTheEngineOnlyOnceLoaded() throws Exception {
        goOffline();
        // While offline the engine never loads, so lifecycle calls leave no LayaEngine line, but
        // analytics still see the pause.
        start().pause().resume().destroy();
        assertTrue(logs("LayaEngine").isEmpty());
        assertTrue(logged("TeaAgent", "pause demo.MainActivity"));

        // Still offline: with the check off the engine loads all the same.
        useConfig("CheckNetwork=0\n");
        start().pause().resume().destroy();
        // subList(1, 5) skips the init line. Setup's resume, then pause, resume and destroy should
        // reach the engine in that order.
        assertEquals(List.of("resume", "pause", "resume", "destroy"), logs("LayaEngine").subList(1, 5));
    }

    @Test
    public void delFileRemovesNestedFolders() throws Exception {
        // This builds a two-level tree, so the deletion has to recurse through a folder that has a
        // subfolder.
        File root = tmp.newFolder("cache");
        new File(root, "a/b").mkdirs();
        new File(root, "a/b/c.txt").createNewFile();
        new File(root, "d.txt").createNewFile();
        assertTrue(MainActivity.delFile(root));
        assertFalse(root.exists());
        // A folder that no longer exists gives false.
        assertFalse(MainActivity.delFile(root));
    }
}
