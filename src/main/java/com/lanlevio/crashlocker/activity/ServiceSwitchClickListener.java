/*
 * Click handler for the service switch. It reads the current listening state, redraws the switch
 * views for the opposite state, then applies that opposite state. For example, when listening is
 * true, the views show the closed look and listening is set to false.
 */
package com.lanlevio.crashlocker.activity;

import android.view.View;
import android.widget.ImageView;

import com.lanlevio.crashlocker.util.app.ListenServiceController;

class ServiceSwitchClickListener implements View.OnClickListener {
    final MainActivity activity;
    final View backgroundView;
    final View progressView;
    final ImageView lockIcon;

    ServiceSwitchClickListener(MainActivity activity, View backgroundView, View progressView, ImageView lockIcon) {
        this.activity = activity;
        this.backgroundView = backgroundView;
        this.progressView = progressView;
        this.lockIcon = lockIcon;
    }

    @Override
    public void onClick(View v) {
        boolean state = ListenServiceController.isListening();
        // The new state is passed explicitly because isListening still returns the old value until
        // the next line runs.
        activity.updateServiceState(!state, backgroundView, progressView, lockIcon);
        ListenServiceController.setListening(!state);
    }
}
