/*
 * Runs once an app reload finishes and pushes the result into the fragment's UI.
 */
package com.lanlevio.crashlocker.fragment.appinfo;

class RefreshFinishedTask implements Runnable {
    final AllAppRefreshListener listener;

    RefreshFinishedTask(AllAppRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // When the fragment is no longer added, the whole update is skipped, so a reload that ends
        // after the dialog has gone touches no views.
        if (listener.fragment.isAdded()) {
            listener.fragment.refreshLayout.setRefreshing(false);
            listener.fragment.adapter.notifyDataSetChanged();
            listener.fragment.showMessage("重新加载完成");
            listener.fragment.updateTitle();
        }
    }
}
