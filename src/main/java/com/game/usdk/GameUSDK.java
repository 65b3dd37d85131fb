/*
 * Process-wide facade a game calls for init, login, pay, logout, role reporting and exit. onCreate
 * must come first: it reads config_sdk.properties from the assets into params and builds and
 * starts the platform adapter, and every later method simply delegates to that adapter. Callbacks
 * come back through the listeners the game passes in, so whether they fire synchronously or later
 * is up to the adapter.
 */
package com.game.usdk;

import android.app.Activity;
import android.os.Bundle;

import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUParams;
import com.game.usdk.platform.MiPlatformSDK;
import com.game.usdk.platform.Platform;
import com.game.usdk.xutils.SDKTools;

import java.util.Map;

public class GameUSDK {

    private static final GameUSDK instance = new GameUSDK();
    /**
     * Null before onCreate, and stays null when config_sdk.properties can't be read from the
     * assets.
     */
    private GameUParams params;
    /**
     * Set only by onCreate; every method below except getParams dereferences it, so calling any of
     * them before onCreate throws NullPointerException.
     */
    private Platform platform;

    public static GameUSDK getInstance() {
        return instance;
    }

    public GameUParams getParams() {
        return params;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Config is read before the adapter is built, so getParams already answers while the
        // adapter is constructed and started.
        Map<String, String> config = SDKTools.getAssetPropConfig(activity, "config_sdk.properties");
        params = config == null ? null : new GameUParams(config);
        platform = new MiPlatformSDK(activity);
        platform.onCreate(activity, savedInstanceState);
    }

    public void init(Activity activity, GameUInitListener listener) {
        platform.init(activity, listener);
    }

    public void login(Activity activity, GameULoginListener listener) {
        platform.login(activity, listener);
    }

    /**
     * uOrderId and params are passed on unchanged; the tests pass params as JSON holding money and
     * an optional pay_data.cpOrderId.
     */
    public void pay(Activity activity, GameUOrder order, String uOrderId, String params, GameUPayListener listener) {
        platform.pay(activity, order, uOrderId, params, listener);
    }

    public void logout(Activity activity, GameULogoutListener listener) {
        platform.logout(activity, listener);
    }

    public void setSwitchAccountListener(GameULogoutListener listener) {
        platform.setSwitchAccountListener(listener);
    }

    public void reportData(GameUGameData data) {
        platform.reportData(data);
    }

    public void exit(Activity activity, GameUExitListener listener) {
        platform.exit(activity, listener);
    }

    public void onDestroy() {
        platform.onDestroy();
    }
}
