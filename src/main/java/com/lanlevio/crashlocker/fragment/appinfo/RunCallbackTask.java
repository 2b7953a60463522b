/*
 * Delayed wrapper that runs the callback held by a ReloadAppsTask. ReloadAppsTask only posts it
 * when that callback is non-null.
 */
package com.lanlevio.crashlocker.fragment.appinfo;

class RunCallbackTask implements Runnable {
    final ReloadAppsTask task;

    RunCallbackTask(ReloadAppsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.runnable.run();
    }
}
