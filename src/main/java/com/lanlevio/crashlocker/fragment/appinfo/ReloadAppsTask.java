/*
 * Background job that rebuilds the shared app list, following the show-system-apps setting, and
 * then schedules the caller's callback.
 */
package com.lanlevio.crashlocker.fragment.appinfo;

import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.util.app.AppListHolder;

class ReloadAppsTask implements Runnable {
    final EditAllAppPopFragment fragment;
    final Runnable runnable;

    ReloadAppsTask(EditAllAppPopFragment fragment, Runnable runnable) {
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        AppListHolder.refreshAppList(AppSettings.isShowSystemApps());
        if (runnable != null) {
            // The callback is handed to AppUtil.postDelayed with an 800 ms delay instead of
            // running here on the background thread.
            AppUtil.postDelayed(new RunCallbackTask(this), 800L);
        }
    }
}
