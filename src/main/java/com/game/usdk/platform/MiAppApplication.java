/*
 * Adapts host-application lifecycle calls arriving through IApplicationListener onto this
 * Application: each onProxy method runs the matching base Application method. onProxyCreate also
 * reads APP_ID and APP_KEY from the asset config_sdk.properties, builds the shared appInfo from
 * them and starts MiCommplatform.Init. The init listener only logs completion and raises
 * miSplashEnd when the splash ends.
 */
package com.game.usdk.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.game.usdk.interfaces.IApplicationListener;
import com.game.usdk.model.GameUParams;
import com.game.usdk.xutils.SDKTools;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;
import java.util.Map;

/**
 * Mi Application
 */
public class MiAppApplication extends Application implements IApplicationListener {

    private static String appId;
    private static String appKey;
    private static String packageName;
    /**
     * Rebuilt on each onProxyCreate and public, so other classes read the same app id and key that
     * Init received.
     */
    public static MiAppInfo appInfo;
    /**
     * Starts false and becomes true only from onMiSplashEnd; nothing in this class sets it back.
     */
    public static boolean miSplashEnd = false;

    @Override
    public void onProxyCreate() {
        // Lifecycle reaches this object through the onProxy methods, so each one calls the
        // matching super method itself to keep the base Application behaviour.
        super.onCreate();
        LoggerU.i("MiAppApplication.onProxyCreate");

        Map<String, String> configMap = SDKTools.getAssetPropConfig(this, "config_sdk.properties");
        // Values are taken as GameUParams returns them and go to MiAppInfo unchecked, so a missing
        // key is not caught here.
        GameUParams sdkParams = new GameUParams(configMap);
        appId = sdkParams.getString("APP_ID");
        appKey = sdkParams.getString("APP_KEY");

        appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);

        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethods, int gameConfig) {
                LoggerU.i("mi Init success");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
    }


    @Override
    public void onProxyTerminate() {
        super.onTerminate();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
        LoggerU.i("MiAppApplication.attachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LoggerU.i("MiAppApplication.onProxyConfigurationChanged");
    }
}
