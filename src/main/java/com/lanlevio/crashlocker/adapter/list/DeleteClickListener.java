package com.lanlevio.crashlocker.adapter.list;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlevio.crashlocker.util.app.AppListHolder;
import com.lanlevio.crashlocker.util.app.AppListStorage;

/**
 * Click handler for the delete option in the long-press dialog. A package that is not locked is
 * removed from history at once, without confirmation. A locked package goes through confirmDelete,
 * which may ask first and also removes its lock. The dialog closes in both cases.
 */
class DeleteClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final String item;
    final AlertDialog dialog;

    DeleteClickListener(HistoryAdapter adapter, String item, AlertDialog dialog) {
        this.adapter = adapter;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AppListHolder.isListened(item)) {
            AppListStorage.removeHistory(item);
            adapter.notifyDataSetChanged();
        } else adapter.confirmDelete(item);

        dialog.dismiss();
    }
}
