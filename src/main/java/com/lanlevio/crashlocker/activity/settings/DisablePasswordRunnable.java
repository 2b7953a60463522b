/*
 * Runs once the user confirms turning off the launch password: switches the toggle's UI to off,
 * then clears the stored password.
 */
package com.lanlevio.crashlocker.activity.settings;

import com.lanlevio.crashlocker.store.PasswordStore;
import com.lanlevio.crashlocker.widget.MyToggleButton;

final class DisablePasswordRunnable implements Runnable {
	final MyToggleButton toggle;

	DisablePasswordRunnable(MyToggleButton toggleButton) {
		toggle = toggleButton;
	}

	@Override
	public void run() {
		toggle.setUIOnOff(false);
		PasswordStore.clearPassword();
	}
}
