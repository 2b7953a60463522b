/*
 * Toggle listener that writes the toggle's new on/off state straight into the confirm-delete
 * setting, with no dialog or extra check.
 */
package com.lanlevio.crashlocker.activity;

import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.widget.ToggleListener;

class ConfirmDeleteToggleListener implements ToggleListener {
    final MainActivity activity;

    ConfirmDeleteToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean open) {
        AppSettings.setConfirmDelete(open);
    }
}
