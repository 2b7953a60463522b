package com.lanlevio.crashlocker.widget.ninelock;

import java.util.TimerTask;

class ResetTask extends TimerTask {
    final NineLockView owner;

    ResetTask(NineLockView pl) {
        owner = pl;
    }

    @Override
    public void run() {
        owner.resetPattern();
        owner.postInvalidate();
    }
}
