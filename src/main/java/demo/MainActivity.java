/*
 * Runs the app's startup sequence and hosts the game engine. onCreate shows a splash dialog and
 * starts an update chain: load config.ini, check the network and optionally run the APK updater.
 * It then builds the engine view and either runs the ZIP updater or goes straight to addMainView,
 * which starts analytics and the ad SDK. A result other than 1 from either updater closes the
 * activity. When there is no network, a dialog opens the settings screen, and returning from it
 * through onActivityResult restarts the chain. The isLoad flag makes lifecycle forwarding wait
 * until the engine exists.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.autoupdateversion.AutoUpdateZIP;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity {

    /**
     * Static so ad helpers such as AdSdkUtil.CreateBanner can hide the splash; each onCreate
     * replaces it.
     */
    public static SplashDialog mSplashDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, and that happens later
		// in initEngine.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Published before the update chain begins, so the bridge has the activity before the
		// engine starts.
		JSBridge.mMainActivity = this;

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        checkApkUpdate(this);
	}

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Runs only after the APK check reports 1. The plugin's view becomes the activity content, and
     * isLoad is set last.
     */
    public void initEngine()
    {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_set_option("gameUrl","https://cdn.example/appupdate/mrlm/index.html");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }
    /**
     * Read by onPause, onResume and onDestroy so they skip mPlugin until initEngine has assigned
     * it.
     */
    boolean isLoad = false;
    boolean isExit = false;

    /**
     * Deletes depth first because File.delete fails on a non-empty directory. Results for the
     * children are ignored, so the return value reflects only the top entry. Returns false when
     * the path does not exist.
     */
    public static boolean delFile(File file){
        if (!file.exists()){
            return false;
        }else{
            if (file.isDirectory()){
                for (File f : file.listFiles()){
                    delFile(f);
                }
            }
            Log.i("UPAPP", "delFile: " + file.getName());
            return file.delete();
        }
    }
    public static final int AR_CHECK_UPDATE = 1;

    /**
     * Called once the updates are settled. mainActivity is assigned before AdSdkUtil.init because
     * other ad helpers, such as AdSdkUtil_WX, inflate their views from it.
     */
    public void addMainView()
    {
        DeviceIdUtil.playerId = DeviceIdUtil.getDeviceId(this);
        Log.e("0",">>>>>>>>>>>>>>>>>>>>>>>" + DeviceIdUtil.playerId );

        // The agent configured here is the one that onPause and onResume report to.
        TeaAgent.init(TeaConfigBuilder.create(this)
                .setAppName("rongyao_01")
                .setChannel("yl")
                .setAid(170606)
                .createTeaConfig());
        Log.i("0",">>>>>>>>>>>>>>>>>>>>>>> TeaAgent.init");

        StatConfig.setDebugEnable(false);
        StatService.registerActivityLifecycleCallbacks(this.getApplication());

        AdSdkUtil.mainActivity = this;
        AdSdkUtil.init(this);
        AdSdkUtil.CreateSplashAD();
    }
    public boolean isOpenNetwork(Context context) {
        // When the config turns off network checking, the device counts as online and the settings
        // dialog never appears.
        if(!config.GetInstance().m_bCheckNetwork)
            return true;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three conditions must hold. For example, a network that is available but not yet
        // connected counts as offline.
        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Yes opens wireless settings with requestCode so onActivityResult can resume; No
     * closes the activity. Outside taps do not dismiss it.
     */
    public void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {

                    Intent intent = null;
                    //判断手机系统的版本  即API大于10 就是3.0或以上版本
                    if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction(Intent.ACTION_VIEW);
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * An IsHandleUpdateAPK property other than "0" hands the decision to AutoUpdateAPK, and its
     * value is forwarded unchanged. When the property is "0" or absent, the callback gets 1 at
     * once and no update runs. When offline, the callback is not called, and the chain resumes
     * from onActivityResult.
     */
    public void checkApkUpdate(Context context, final ValueCallback<Integer> callback){
        if(isOpenNetwork(context)){
            if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK","0")) ) {
                Log.e("0", "==============Java流程 checkApkUpdate 1");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer value) {
                        Log.e("0", "==============Java流程 checkApkUpdate 2");
                        callback.onReceiveValue(value);
                    }
                });
            }else{
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }
        }else{
            settingNetwork(context,AR_CHECK_UPDATE);
        }
    }

    public void checkApkUpdate(Context context){
        // config.ini is re-read from the classpath on each call, including the retries from
        // onActivityResult and onRequestPermissionsResult.
        InputStream inputStream = getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(inputStream);

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value) {
                // 1 means continue. The engine is built first, then isDccUpdateEnable from the APK
                // updater decides whether the ZIP check runs before addMainView. Any other value
                // closes the activity.
                if(value==1){
                    Log.e("0", "==============Java流程 checkApkUpdate 3");
                    initEngine();
                    if(!AutoUpdateAPK.getInstance().isDccUpdateEnable){
                        addMainView();
                    }else {
                        checkZipUpdate();
                    }
                }else{
                    finish();
                }

            }
        });
    }
    public void checkZipUpdate(){
        checkZipUpdate(this,new ValueCallback<Integer>(){
            @Override
            public void onReceiveValue(Integer value) {
                if(value==1){
                    addMainView();
                }else {
                    finish();
                }
            }
        });
    }
    /**
     * Mirrors the APK check and is gated by the same IsHandleUpdateAPK property. When that
     * property is "0" the callback gets 1 and no ZIP update runs. Offline, the same settings
     * dialog appears, and returning from it restarts from the APK check.
     */
    public void checkZipUpdate(Context context, final ValueCallback<Integer> callback){
        if(isOpenNetwork(context)){
            if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK","0")) ) {
                Log.e("0", "==============Java流程 checkZipUpdate");
                new AutoUpdateZIP(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer value) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(value);
                    }
                });
            }else{
                Log.e("0", "==============不做zip更新处理");
                callback.onReceiveValue(1);
            }
        }else{
            settingNetwork(context,AR_CHECK_UPDATE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case AR_CHECK_UPDATE:
                checkApkUpdate(this);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }
	
    /**
     * On API 23 and up, the three permissions are requested together unless all are already
     * granted, and the chain then starts from onRequestPermissionsResult. Below 23 the check
     * starts directly.
     */
    public void checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission_write = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission_read = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission_install = checkSelfPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES);
            // Request code 300 must match onRequestPermissionsResult.
            if (permission_write != PackageManager.PERMISSION_GRANTED || permission_read != PackageManager.PERMISSION_GRANTED || permission_install != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES}, 300);
            } else {
                checkApkUpdate(this);
            }

        } else {
            checkApkUpdate(this);
            Log.i("wytings", "------------- Build.VERSION.SDK_INT < 23 ------------");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 300 restarts the update chain whether or not the permissions were granted. Other
        // codes go to the superclass.
        switch (requestCode) {
            case 300:
                checkApkUpdate(this);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
	
    @Override
    protected void onPause()
    {
        // Analytics is paused on every call, and the engine only once isLoad is true.
        super.onPause();
        TeaAgent.onPause(this);
        if(isLoad)
            mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TeaAgent.onResume(this);
        if(isLoad)
            mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Without the isLoad check this would touch a null mPlugin when the activity closes before
        // initEngine, for example after the "否" button in settingNetwork.
        if(isLoad)
            mPlugin.game_plugin_onDestory();
    }
}
