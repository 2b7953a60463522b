/*
 * Handles the result of the startup password prompt. On success it builds the main screen and
 * fades the root view in from transparent over 400 ms. On failure it finishes the activity,
 * whatever the value of byUser.
 */
package com.lanlevio.crashlocker.activity;

import android.view.animation.AlphaAnimation;

import com.lanlevio.crashlocker.fragment.lock.LockFragmentCallback;

class LockResultListener implements LockFragmentCallback {
    final MainActivity activity;

    LockResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLockResult(boolean succeeded, boolean byUser) {
        if (succeeded) {
            // Must run before the animation, because initContent is what assigns rootView.
            activity.initContent();
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(400);
            activity.rootView.startAnimation(animation);
        } else activity.finish();
    }
}
