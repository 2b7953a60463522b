/*
 * Shows the installed-app list in a dialog fragment with a swipe-to-refresh layout and a header
 * that shows the item count. A pull calls refreshThen, which rebuilds the app list on a background
 * thread. A completion task then stops the spinner, refreshes the adapter and title, and shows a
 * snackbar. initContent must run before any refresh, because it creates the adapter and binds the
 * views that the completion task and updateTitle use.
 */
package com.lanlevio.crashlocker.fragment.appinfo;

import android.support.design.widget.CoordinatorLayout;
import android.widget.ListView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.adapter.list.AppLockAdapter;
import com.lanlevio.crashlocker.bitmap.SnackbarHelper;
import com.lanlevio.crashlocker.bitmap.ThreadHelper;
import com.lanlevio.crashlocker.fragment.base.BaseSingleDialogFragment;
import com.lanlevio.crashlocker.widget.layout.RefreshLayout;
import com.lanlevio.crashlocker.widget.view.MyHeadView;

/**
 * 全部应用
 */
public class EditAllAppPopFragment extends  BaseSingleDialogFragment {

    RefreshLayout refreshLayout;
    private MyHeadView headView;
    private ListView listView;
    AppLockAdapter adapter;


    /**
     * The runnable does not run on the background thread. ReloadAppsTask posts it after the reload
     * finishes, and skips it when it is null.
     */
    void refreshThen(final Runnable runnable) {
        ThreadHelper.startBackgroundThread(new ReloadAppsTask(this,runnable));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_all_app;
    }

    private void injectViews() {
        refreshLayout = (RefreshLayout) findView(R .id.refreshLayout);
        listView = (ListView) findView(R.id.listview);
        headView = (MyHeadView) findView(R.id.head);
    }

    private void setupList() {
        adapter= new AppLockAdapter(activity);
        listView.setAdapter(adapter);
        updateTitle();
        refreshLayout.setOnRefreshListener(new AllAppRefreshListener(this));
    }

    @Override
    protected void initContent() {
        injectViews ();
        setupList();
    }

    public void showMessage( String message) {
        SnackbarHelper.showSnackbar(message, (CoordinatorLayout)  findView(R. id. coordinatorLayout));
    }

    final void updateTitle() {
        // The count comes from the adapter, so this must be called again after
        // notifyDataSetChanged for the title to match the list.
        headView.setTitle("全部应用" + "(" + adapter.getCount() + ")");
    }

    @Override
    protected void onRelease() {
        refreshLayout.setRefreshing(false);
    }
}
