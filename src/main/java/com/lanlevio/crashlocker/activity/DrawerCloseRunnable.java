/*
 * Second step of the first-run drawer demo: it closes the drawer, then 220 ms later posts the step
 * that shows the app note dialog.
 */
package com.lanlevio.crashlocker.activity;

import android.os.Handler;

class DrawerCloseRunnable implements Runnable {
    final DrawerOpenRunnable openRunnable;

    DrawerCloseRunnable(DrawerOpenRunnable openRunnable) {
        this.openRunnable = openRunnable;
    }

    @Override
    public void run() {
        openRunnable.activity.setDrawerOpen(false);
        new Handler().postDelayed(new LaunchCompleteRunnable(this), 220);
    }
}
