/*
 * Runnable handed to the confirmation dialog; it clears all history and locks when it runs.
 */
package com.lanlevio.crashlocker.adapter.list;

class ClearRunnable implements Runnable {
    final HistoryAdapter adapter;

    ClearRunnable(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.clearAll();
    }
}
