/*
 * Dismisses the AlertDialog stored in the touched view's tag; returning false leaves the touch
 * event unconsumed.
 */
package com.lanlevio.crashlocker.activity.settings;

import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

final class DismissDialogTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		((AlertDialog) v.getTag()).dismiss();
		return false;
	}
}
