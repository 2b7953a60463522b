/*
 * Bridges the swipe-to-refresh gesture to the fragment: a pull starts a background app-list
 * reload, and RefreshFinishedTask runs once it completes.
 */
package com.lanlevio.crashlocker.fragment.appinfo;

import android.support.v4.widget.SwipeRefreshLayout;

class AllAppRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EditAllAppPopFragment fragment;

    AllAppRefreshListener(EditAllAppPopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshThen(new RefreshFinishedTask(this));
    }
}
