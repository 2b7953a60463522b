/*
 * Receives the result from the password-setting pop-up. The toggle shows on only when a lock is
 * now set. On success, it also closes MainActivity's drawer and shows a snackbar; on failure, it
 * only resets the toggle.
 */
package com.lanlevio.crashlocker.activity.settings;

import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.fragment.lock.LockFragmentCallback;
import com.lanlevio.crashlocker.widget.MyToggleButton;

final class PasswordLockListener implements LockFragmentCallback {
	final MyToggleButton toggle;
	final MainActivity activity;

	PasswordLockListener(MyToggleButton toggleButton, MainActivity mainActivity) {
		toggle = toggleButton;
		activity = mainActivity;
	}

	@Override
	public void onLockResult(boolean isLocked, boolean hasChanged) {
		toggle.setUIOnOff(isLocked);
		if(isLocked){
			activity.setDrawerOpen(false);
			activity.showSnackbar("密码开启");
		}
	}
}
