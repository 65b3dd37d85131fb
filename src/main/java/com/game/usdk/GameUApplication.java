/*
 * An Android Application that forwards its attach, create, configuration-change and terminate
 * callbacks to one IApplicationListener, always after the framework's own handling of each.
 */
package com.game.usdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.game.usdk.interfaces.IApplicationListener;
import com.game.usdk.platform.MiAppApplication;

public class GameUApplication extends Application {

    /**
     * Created together with the Application object, so it already exists when attachBaseContext,
     * the earliest callback, arrives.
     */
    private final IApplicationListener proxy = new MiAppApplication();

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context is attached before the listener sees it.
        super.attachBaseContext(base);
        proxy.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        proxy.onProxyCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        proxy.onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        proxy.onProxyTerminate();
    }
}
