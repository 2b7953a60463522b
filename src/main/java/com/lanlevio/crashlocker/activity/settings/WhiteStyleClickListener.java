/*
 * Handles a tap on the white item of the crash-style dialog. It marks the white icon checked and
 * the black icon unchecked, then stores "1" as the crash style. Any non-empty value is read as
 * white by CrashStyleClickListener.
 */
package com.lanlevio.crashlocker.activity.settings;

import android.view.View;
import android.widget.ImageView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.store.AppSettings;

class WhiteStyleClickListener implements View.OnClickListener {
	final CrashStyleClickListener parent;
	final ImageView iconWhite;
	final ImageView iconBlack;

	WhiteStyleClickListener(CrashStyleClickListener crashStyleClickListener, ImageView whiteIcon, ImageView blackIcon) {
		parent = crashStyleClickListener;
		iconWhite = whiteIcon;
		iconBlack = blackIcon;
	}

	@Override
	public void onClick(View v) {
		iconWhite.setBackgroundResource(R.mipmap.icon_checked_round);
		iconBlack.setBackgroundResource(R.mipmap.icon_uncheck_round);

		// Any non-empty value selects white when the dialog reopens; only the empty string selects
		// black.
		AppSettings.setCrashStyle("1");
	}
}
