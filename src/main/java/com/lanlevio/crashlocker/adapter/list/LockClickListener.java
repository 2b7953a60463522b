/*
 * Click handler for the lock or unlock option in the long-press dialog. It toggles the package's
 * lock, redraws the history list to show the new state, and closes the dialog.
 */
package com.lanlevio.crashlocker.adapter.list;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlevio.crashlocker.store.AppListItems;

class LockClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final String item;
    final AlertDialog dialog;

    LockClickListener(HistoryAdapter adapter, String item, AlertDialog dialog) {
        this.adapter = adapter;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppListItems.toggleAppLock(item);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
