/*
 * Rebuilds the app list with AppListHolder.refreshAppList(false) when run on the background thread
 * that AppDialogs starts.
 */
package com.lanlevio.crashlocker.activity.settings;

import com.lanlevio.crashlocker.util.app.AppListHolder;

final class ApplyHideSystemAppsRunnable implements Runnable {
	@Override
	public void run() {
		AppListHolder.refreshAppList(false);
	}
}
