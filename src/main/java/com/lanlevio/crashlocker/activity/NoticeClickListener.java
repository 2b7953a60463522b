/*
 * Click handler for the notice view; it shows the same app note dialog that the first-run chain
 * ends with.
 */
package com.lanlevio.crashlocker.activity;

import android.view.View;

import com.lanlevio.crashlocker.activity.settings.AppDialogs;

class NoticeClickListener implements View.OnClickListener {
    final MainActivity activity;

    NoticeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppDialogs.showAppNoteDialog(activity);
    }
}
