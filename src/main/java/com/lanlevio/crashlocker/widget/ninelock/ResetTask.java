/*
 * Timer task that clears a pattern view's selection and requests a redraw when its delay expires.
 */
package com.lanlevio.crashlocker.widget.ninelock;

import java.util.TimerTask;

class ResetTask extends TimerTask {
    final NineLockView owner;

    ResetTask(NineLockView view) {
        owner = view;
    }

    @Override
    public void run() {
        owner.resetPattern();
        // postInvalidate can be called from the Timer's background thread, unlike invalidate.
        owner.postInvalidate();
    }
}
