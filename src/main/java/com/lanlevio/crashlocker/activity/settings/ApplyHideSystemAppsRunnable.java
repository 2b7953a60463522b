package com.lanlevio.crashlocker.activity.settings;

import com.lanlevio.crashlocker.util.app.AppListHolder;

class ApplyHideSystemAppsRunnable implements Runnable {
	final HideSystemAppsRunnable parent;

	ApplyHideSystemAppsRunnable(HideSystemAppsRunnable hideSystemAppsRunnable) {
		parent = hideSystemAppsRunnable;
	}

	@Override
	public void run() {
		AppListHolder.refreshAppList(true);
	}
}
