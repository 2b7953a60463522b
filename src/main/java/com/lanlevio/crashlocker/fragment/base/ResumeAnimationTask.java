/*
 * Posted 200 ms after any resume except the first, to restore the enter animation that onPause
 * cleared.
 */
package com.lanlevio.crashlocker.fragment.base;

class ResumeAnimationTask implements Runnable {
    private final BaseSingleDialogFragment fragment;

    ResumeAnimationTask(BaseSingleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setWindowAnimation(fragment.getEnterAnim());
    }
}
