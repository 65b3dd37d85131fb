/*
 * Base for a platform adapter behind GameUSDK. init, login and pay route to abstract hooks that a
 * subclass implements. Lifecycle, reportData and exit do nothing here, and logout succeeds at
 * once. The switch-account listener is only stored, leaving its use to subclasses.
 */
package com.game.usdk.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUPlatformUser;

public abstract class Platform {

    /**
     * The context the adapter was built with; GameUSDK passes its Activity, which may differ from
     * the context given to each call.
     */
    protected Context platformContext;
    /**
     * Null until setSwitchAccountListener runs; this class never calls it, so only a subclass
     * decides when it fires.
     */
    protected GameULogoutListener switchAccountListener;

    public Platform(Context context) {
        platformContext = context;
    }

    public void setSwitchAccountListener(GameULogoutListener listener) {
        switchAccountListener = listener;
    }

    /**
     * No-op by default, like onDestroy; GameUSDK forwards its Activity lifecycle here.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public void init(Context context, GameUInitListener listener) {
        initPlatform(context, listener);
    }

    public void login(Context context, GameULoginListener listener) {
        loginPlatform(context, listener);
    }

    public void pay(Context context, GameUOrder order, String uOrderId, String params, GameUPayListener listener) {
        payPlatform(context, order, uOrderId, params, listener);
    }

    /**
     * In this base it calls back synchronously, before logout returns, and leaves
     * switchAccountListener untouched; a null listener throws NullPointerException.
     */
    public void logout(Context context, GameULogoutListener listener) {
        listener.logoutSuccess();
    }

    public void reportData(GameUGameData gameData) {
    }

    /**
     * Does nothing here, so unless a subclass overrides it, the exit listener is never called.
     */
    public void exit(Context context, GameUExitListener listener) {
    }

    /**
     * Hands the platform user to the game, whose server verifies puid and ptoken.
     */
    protected void loginVerifyToken(Context context, GameUPlatformUser user, GameULoginListener listener) {
        // No check happens in this class: the user goes straight to the listener on the caller's
        // thread.
        listener.loginSuccess(user);
    }

    /**
     * Subclass hook behind init; it decides whether and when initSuccess is called.
     */
    protected abstract void initPlatform(Context context, GameUInitListener listener);

    protected abstract void loginPlatform(Context context, GameULoginListener listener);

    protected abstract void payPlatform(Context context, GameUOrder order, String uOrderId, String params, GameUPayListener listener);
}
