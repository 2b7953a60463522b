/*
 * Listens for changes to the history adapter and refreshes the main screen's empty view and
 * locked-app count. Both re-read the shared lists, so the reported size is not passed on.
 */
package com.lanlevio.crashlocker.activity;

import com.lanlevio.crashlocker.adapter.base.OnCountChangedListener;

class CountChangeListener implements OnCountChangedListener {
    final MainActivity activity;

    CountChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int size) {
        activity.refreshEmptyState();
        activity.updateLockCount();
    }
}
