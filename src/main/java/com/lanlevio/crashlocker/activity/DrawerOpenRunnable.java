/*
 * First step of the first-run demo. It clears the first-run flag so the demo plays only once,
 * opens the drawer, and schedules the close step 800 ms later.
 */
package com.lanlevio.crashlocker.activity;

import android.os.Handler;

import com.lanlevio.crashlocker.store.AppSettings;

class DrawerOpenRunnable implements Runnable {
    final MainActivity activity;

    DrawerOpenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppSettings.setFirstRun(false);
        activity.setDrawerOpen(true);
        new Handler().postDelayed(new DrawerCloseRunnable(this), 800);
    }
}
