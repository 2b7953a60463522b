/*
 * Forwards the show-system-apps toggle's new state to AppDialogs, together with the activity and
 * the toggle button itself.
 */
package com.lanlevio.crashlocker.activity;

import com.lanlevio.crashlocker.activity.settings.AppDialogs;
import com.lanlevio.crashlocker.widget.MyToggleButton;
import com.lanlevio.crashlocker.widget.ToggleListener;

class SystemAppsToggleListener implements ToggleListener {
    final MainActivity activity;
    final MyToggleButton button;

    SystemAppsToggleListener(MainActivity activity, MyToggleButton toggleButton) {
        this.activity = activity;
        button = toggleButton;
    }

    @Override
    public void onToggle(boolean open) {
        AppDialogs.toggleShowSystemApps(activity, open, button);
    }
}
