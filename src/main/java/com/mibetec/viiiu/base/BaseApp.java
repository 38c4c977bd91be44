package com.mibetec.viiiu.base;

import android.app.Application;

/**
 * The application base: holds the running instance for code that has no context at hand.
 */
public class BaseApp extends Application {
    private static BaseApp app;

    public static BaseApp getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
