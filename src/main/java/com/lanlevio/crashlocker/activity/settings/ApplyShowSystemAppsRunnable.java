/*
 * Rebuilds the app list with refreshAppList(true); ShowSystemAppsRunnable starts it on a
 * background thread after it saves the show-system-apps setting.
 */
package com.lanlevio.crashlocker.activity.settings;

import com.lanlevio.crashlocker.util.app.AppListHolder;

class ApplyShowSystemAppsRunnable implements Runnable {
	final ShowSystemAppsRunnable parent;

	ApplyShowSystemAppsRunnable(ShowSystemAppsRunnable showSystemAppsRunnable) {
		parent = showSystemAppsRunnable;
	}

	@Override
	public void run() {
		AppListHolder.refreshAppList(true);
	}
}
