/*
 * Application subclass that publishes itself in a static field when the process creates it, then
 * runs one-time startup. Startup sets up shared file and image-loading helpers, loads the app list
 * and filters it by the show-system-apps setting, and re-applies the stored listening state.
 * watchObject forwards objects to a leak watcher only when one is present.
 */
package com.lanlevio.crashlocker;

import android.app.Application;

import com.squareup.leakcanary.RefWatcher;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.bitmap.ImageHelper;
import com.lanlevio.crashlocker.util.app.AppListHolder;
import com.lanlevio.crashlocker.util.app.ListenServiceController;

public class MyApplication extends Application {
    public static MyApplication instance;
    private boolean initialized = false;
    private RefWatcher refWatcher;

    public void initOnce() {
        if (!initialized) {
            // The flag is set before the work runs, so a second call, even one reached during this
            // startup, does nothing.
            initialized = true;
            AppUtil.init(this, "commonFileDir", "xml-values");
            // 50 << 20 evaluates to 52,428,800, which is 50 MiB.
            ImageHelper.initImageLoader(100, 4, 10, (50 << 20), false);

            // The list is reloaded before it is filtered, so the refresh works on current data.
            AppListHolder.reload();
            AppListHolder.refreshAppList(AppSettings.isShowSystemApps());

            // Passes the current listening state back through its own setter, so whatever the
            // setter applies takes effect again each time the process starts.
            ListenServiceController.setListening(ListenServiceController.isListening());
        }
    }

    public void watchObject(Object obj){
        // Does nothing while no watcher is set.
        if(refWatcher != null) refWatcher.watch(obj);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before initOnce so that code reached during startup can already read the
        // instance.
        instance = this;
        initOnce();
    }
}
