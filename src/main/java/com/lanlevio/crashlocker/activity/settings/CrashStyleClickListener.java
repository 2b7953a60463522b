/*
 * Opens the crash-style picker dialog from a settings button bound by
 * AppDialogs.bindCrashStyleButton. The stored style decides which of the two round icons starts
 * checked. The two item rows then get Black and White listeners, which share the same icon views
 * so that each can swap both check marks. They also write the new style straight to AppSettings.
 */
package com.lanlevio.crashlocker.activity.settings;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.bitmap.DialogHelper;
import com.lanlevio.crashlocker.store.AppSettings;

final class CrashStyleClickListener implements View.OnClickListener {
	final MainActivity activity;

	CrashStyleClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		//选择崩溃样式
		final View dialogView = View.inflate(activity, R.layout.dialog_select_crash_style, null);
		final View styleBlack = dialogView.findViewById(R.id.item_black);
		final View styleWhite = dialogView.findViewById(R.id.item_white);
		final ImageView iconBlack = (ImageView) dialogView.findViewById(R.id.icon_black);
		final ImageView iconWhite = (ImageView) dialogView.findViewById(R.id.icon_white);

		// getCrashStyle never returns null, so an unset style also lands here and shows black as
		// selected; any non-empty value, such as the "1" that the white listener stores, shows
		// white.
		if(AppSettings.getCrashStyle().equals("")){
			iconBlack.setBackgroundResource(R.mipmap.icon_checked_round);
			iconWhite.setBackgroundResource(R.mipmap.icon_uncheck_round);

		}else{
			iconWhite.setBackgroundResource(R.mipmap.icon_checked_round);
			iconBlack.setBackgroundResource(R.mipmap.icon_uncheck_round);
		}

		// The width uses integer division before multiplying: with a screen width of 1000, 1000 /
		// 15 = 66 and 66 * 14 = 924, slightly less than 14/15 of the screen.
		DialogHelper.createDialog(activity, dialogView, 0, 0, AppUtil.screenWidth / 15 * 14, ViewGroup.LayoutParams.WRAP_CONTENT, true, Gravity.CENTER, 0);

		// The icons are passed in opposite order to the two listeners, so each one receives its
		// own icon first and the other icon second.
		styleBlack.setOnClickListener(new BlackStyleClickListener(this, iconBlack, iconWhite));
		styleWhite.setOnClickListener(new WhiteStyleClickListener(this, iconWhite, iconBlack));
	}
}
