/*
 * Runnable that redraws the main screen's history list by notifying its adapter, which also
 * updates the count listener.
 */
package com.lanlevio.crashlocker.activity;

class AdapterRefreshRunnable implements Runnable {
    final MainActivity activity;

    AdapterRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.historyAdapter.notifyDataSetChanged();
    }
}
