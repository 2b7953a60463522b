/*
 * Static helpers that MainActivity's settings controls call to open dialogs and apply each choice.
 * The app-note dialog and the crash-style picker build their views here or in
 * CrashStyleClickListener. The password and system-app toggles hand the follow-up work to small
 * Runnable and callback classes in this package. These run only once the user confirms or finishes
 * setting a password. Until then, the toggle's UI is held in its previous state, so a cancelled
 * dialog leaves the toggle showing the unchanged setting.
 */
package com.lanlevio.crashlocker.activity.settings;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.bitmap.DialogHelper;
import com.lanlevio.crashlocker.bitmap.ThreadHelper;
import com.lanlevio.crashlocker.fragment.base.SingleManager;
import com.lanlevio.crashlocker.fragment.lock.NineLockPopFragment;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.widget.MyToggleButton;

public class AppDialogs {

	public static void showAppNoteDialog(MainActivity activity){
		final View dialogView = View.inflate(activity, R.layout.dialog_app_note, null);
		AlertDialog dialog = DialogHelper.createDialog(activity, dialogView, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, Gravity.CENTER, 0);
		// DismissDialogTouchListener reads the dialog back from this tag, so the tag must be set
		// before any touch reaches the view.
		dialogView.setTag(dialog);

		//触摸对话框内容即关闭
		dialogView.setOnTouchListener(new DismissDialogTouchListener());
	}

	public static void bindCrashStyleButton(MainActivity activity, int buttonId) {
		activity.findViewById(buttonId).setOnClickListener(new CrashStyleClickListener(activity));
	}

	/**
	 * 切换密码开关
	 */
	public static void togglePasswordLock(MainActivity activity, boolean enable, MyToggleButton passwordLockButton){

		if(enable){
			//开启密码
			NineLockPopFragment lockPop = new NineLockPopFragment();
			// PasswordLockListener decides the toggle's final state from the lock result, so the
			// toggle stays as it is until the password pop-up reports back.
			lockPop.setRequestCode(999);
			lockPop.setPrompt("请先设置密码");
			lockPop.setCallback(new PasswordLockListener(passwordLockButton, activity));
			SingleManager.showIfAbsent(lockPop, activity);

		}else{
			//关闭密码
			passwordLockButton.setUIOnOff(true);

			// The toggle was put back to on just above, so it only shows off if the user confirms
			// and DisablePasswordRunnable clears the password.
			DialogHelper.showConfirmDialog(activity, new DisablePasswordRunnable(passwordLockButton), "提示", "确定要关闭启动密码吗?\n\n原密码将被清除");
		}

	}

	/**
	 * 显示或隐藏系统应用列表
	 */
	public static void toggleShowSystemApps(MainActivity activity, boolean enable, MyToggleButton showSystemAppsButton){

		if(enable){
			//显示系统应用
			showSystemAppsButton.setUIOnOff(false);

			// The toggle is held off here; ShowSystemAppsRunnable turns it on and saves the
			// setting only after the user confirms.
			DialogHelper.showConfirmDialog(activity, new ShowSystemAppsRunnable(showSystemAppsButton), "提示", "确定要显示系统应用吗?\n\n部分系统应用被锁定后可能会出现系统异常");

		}else{
			//隐藏系统应用
			//不需要弹出对话框确认
			AppSettings.setShowSystemApps(false);
			// The setting is written first, and then the app list is rebuilt on a background
			// thread without a confirmation step.
			ThreadHelper.startBackgroundThread(new ApplyHideSystemAppsRunnable());

		}

	}

}
