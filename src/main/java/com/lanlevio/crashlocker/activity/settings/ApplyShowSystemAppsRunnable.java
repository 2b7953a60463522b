package com.lanlevio.crashlocker.activity.settings;

import com.lanlevio.crashlocker.util.app.AppListHolder;

final class ApplyShowSystemAppsRunnable implements Runnable {
	@Override
	public void run() {
		AppListHolder.refreshAppList(false);
	}
}
