/*
 * Runnable handed to the confirmation dialog; it deletes one package's history entry and its lock.
 */
package com.lanlevio.crashlocker.adapter.list;

class DeleteRunnable implements Runnable {
    final HistoryAdapter adapter;
    final String item;

    DeleteRunnable(HistoryAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        adapter.deleteItem(item);
    }
}
