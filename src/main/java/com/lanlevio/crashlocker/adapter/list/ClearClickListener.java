/*
 * Click handler for the clear option in the long-press dialog. It asks the adapter to clear
 * everything, with confirmation if that setting is on, then closes the dialog.
 */
package com.lanlevio.crashlocker.adapter.list;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final AlertDialog dialog;

    ClearClickListener(HistoryAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmClearAll();
        dialog.dismiss();
    }
}
