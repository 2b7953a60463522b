/*
 * Final step of the first-run chain. It reaches the activity through the close and open runnables
 * and shows the app note dialog.
 */
package com.lanlevio.crashlocker.activity;

import com.lanlevio.crashlocker.activity.settings.AppDialogs;

class LaunchCompleteRunnable implements Runnable {
    final DrawerCloseRunnable closeRunnable;

    LaunchCompleteRunnable(DrawerCloseRunnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

    @Override
    public void run() {
        AppDialogs.showAppNoteDialog(closeRunnable.openRunnable.activity);
    }
}
