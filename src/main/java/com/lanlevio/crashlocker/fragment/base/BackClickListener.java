/*
 * Click handler attached to a dialog's back view. A click calls the fragment's close method, which
 * dismisses the dialog by default.
 */
package com.lanlevio.crashlocker.fragment.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final BaseSingleDialogFragment fragment;

    BackClickListener(BaseSingleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();
    }
}
