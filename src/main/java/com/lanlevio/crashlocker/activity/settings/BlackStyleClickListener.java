/*
 * Handles a tap on the black item of the crash-style dialog. It marks the black icon checked and
 * the white icon unchecked, then stores the empty string as the crash style.
 * CrashStyleClickListener reads the empty string as black.
 */
package com.lanlevio.crashlocker.activity.settings;

import android.view.View;
import android.widget.ImageView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.store.AppSettings;

class BlackStyleClickListener implements View.OnClickListener {
	final CrashStyleClickListener parent;
	final ImageView iconBlack;
	final ImageView iconWhite;

	BlackStyleClickListener(CrashStyleClickListener crashStyleClickListener, ImageView blackIcon, ImageView whiteIcon){
		parent = crashStyleClickListener;
		iconBlack = blackIcon;
		iconWhite = whiteIcon;
	}

	@Override
	public void onClick(View v) {
		// Both icons are set on every click, so tapping the already-selected item leaves the same
		// picture and rewrites the same value.
		iconBlack.setBackgroundResource(R.mipmap.icon_checked_round);
		iconWhite.setBackgroundResource(R.mipmap.icon_uncheck_round);

		AppSettings.setCrashStyle("");
	}
}
