/*
 * Confirm action for showing system apps: it turns the toggle on and saves the setting. Then it
 * rebuilds the list on a background thread through ApplyShowSystemAppsRunnable, so the setting is
 * already stored when the refresh starts.
 */
package com.lanlevio.crashlocker.activity.settings;

import com.lanlevio.crashlocker.bitmap.ThreadHelper;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.widget.MyToggleButton;

final class ShowSystemAppsRunnable implements Runnable {
	final MyToggleButton toggle;

	ShowSystemAppsRunnable(MyToggleButton toggleButton) {
		toggle = toggleButton;
	}

	@Override
	public void run() {
		//用户已确认显示系统应用
		toggle.setUIOnOff(true);
		AppSettings.setShowSystemApps(true);
		ThreadHelper.startBackgroundThread(new ApplyShowSystemAppsRunnable(this));
	}
}
