/*
 * Main screen. When a password exists, the screen is hidden behind a pattern-lock popup and is
 * built only after that popup succeeds; otherwise it is built at once. initContent inflates the
 * layout and wires, in order, the history list, the empty state, the service switch, the notice,
 * the lock count, the drawer with its three setting toggles, and the first-run drawer demo. Small
 * listener and runnable classes in this package call back into the package-private members. The
 * static instance is set in onCreate and onResume and cleared in onDestroy, and the history
 * adapter uses it to show snackbars.
 */
package com.lanlevio.crashlocker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.activity.base.BaseActivity;
import com.lanlevio.crashlocker.activity.settings.AppDialogs;
import com.lanlevio.crashlocker.adapter.list.HistoryAdapter;
import com.lanlevio.crashlocker.fragment.appinfo.EditAllAppPopFragment;
import com.lanlevio.crashlocker.fragment.base.SingleManager;
import com.lanlevio.crashlocker.fragment.base.StateLayout;
import com.lanlevio.crashlocker.fragment.lock.NineLockPopFragment;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.store.PasswordStore;
import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.bitmap.SnackbarHelper;
import com.lanlevio.crashlocker.util.app.AppInfoCache;
import com.lanlevio.crashlocker.util.app.AppListHolder;
import com.lanlevio.crashlocker.util.app.ListenServiceController;
import com.lanlevio.crashlocker.widget.MyToggleButton;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points at the live main screen, or is null after it is destroyed; HistoryAdapter.clearAll
     * reads it to show a snackbar.
     */
    public static MainActivity instance;
    /**
     * Assigned in initContent; LockResultListener fades it in after a successful unlock.
     */
    View rootView;
    /**
     * Package-visible so AdapterRefreshRunnable can notify it after the edit-all popup closes.
     */
    HistoryAdapter historyAdapter;
    private ListView listView;
    private DrawerLayout drawerLayout;
    /**
     * Created on first use in animateEditButton and reused afterwards, so start and cancel act on
     * the same animator.
     */
    private ObjectAnimator editAnimator;
    private StateLayout emptyViewManager = new StateLayout();
    /**
     * Two thirds of the screen width, with integer division first: 1080 / 3 * 2 = 720, while 1000
     * gives 333 * 2 = 666. It is read once, when the activity object is constructed.
     */
    private final int panelWidth =  AppUtil.screenWidth / 3 * 2;

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it and the screen stays.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            setDrawerOpen(false);
        } else super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the inherited back handling on every pause, skipping this class's drawer check.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        instance = null;
        // Clears the shared app-info cache and drops the static reference so the destroyed screen
        // is no longer reached through instance.
        AppInfoCache.clearCache();
        super.onDestroy();
        // Only requests a collection; the runtime may ignore it.
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // With a password set, the content is not built here: LockResultListener builds it on
        // success or finishes the screen on failure.
        if (PasswordStore.hasPassword()) {
            NineLockPopFragment fragment = new NineLockPopFragment();
            fragment.setRequestCode(888);
            fragment.setPrompt("请先输入密码");
            fragment.setCallback(new LockResultListener(this));
            SingleManager.showIfAbsent(fragment, this);
        } else initContent();
    }

    final void initContent() {
        // The layout must be set before any findViewById below. initListView comes before
        // initEmptyView because refreshEmptyState uses listView, and initDrawer assigns
        // drawerLayout before the delayed first-run demo uses it.
        setContentView(rootView = View.inflate(this, R.layout.activity_main, null));
        findViewById(R.id.edit).setOnClickListener(this);

        initListView();
        initEmptyView();
        initSwitchService();
        initNotice();
        updateLockCount();
        initDrawer();
        openDrawerOnFirstRun();
    }

    @Override
    public void onClick(View v) {
        // Only the edit button and the drawer toggle icon are handled; other views routed here are
        // ignored.
        int id = v.getId();
        if (id == R.id.edit) {
            openEditAllApps();
        } else if (id == R.id.iv_toggle)
            setDrawerOpen(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the reference in case another MainActivity's onDestroy cleared it after this
        // one was created.
        instance = this;
    }

    /**
     * 显示SnackBar
     */
    public void showSnackbar(String str) {
        SnackbarHelper.showSnackbar(str, (CoordinatorLayout) findViewById(R.id.coordinatorLayout));
    }

    public void setDrawerOpen(boolean open) {
        // drawerLayout is null until initContent runs, for example while the lock popup is
        // showing, so calls made then are ignored.
        if (drawerLayout != null) {
            if (open) drawerLayout.openDrawer(Gravity.LEFT);
            else drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(historyAdapter = new HistoryAdapter(this));
        // From here on, each notifyDataSetChanged on the adapter also refreshes the empty view and
        // the lock count.
        historyAdapter.setListener(new CountChangeListener(this));
    }

    private void animateEditButton(boolean start) {
        View edit = findViewById(R.id.edit); //动画效果
        if (editAnimator == null) {
            // Pulses the edit button to 1.2 times its size and back over 700 ms, repeating
            // Integer.MAX_VALUE times, so it runs until cancelled.
            editAnimator = ObjectAnimator.ofPropertyValuesHolder(edit,
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f))
                    .setDuration(700);
            editAnimator.setRepeatCount(Integer.MAX_VALUE);
        }
        // start=true while already running does nothing, which avoids restarting the pulse;
        // start=true while stopped starts it; start=false always cancels.
        if (!editAnimator.isRunning() || !start) {
            if (start)
                editAnimator.start();
            else editAnimator.cancel();
        }
    }

    private void initEmptyView() {
        emptyViewManager.init(this, findViewById(R.id.container), 0,
                R.layout.layout_empty_edit_history, 0);
        refreshEmptyState();
    }

    final void refreshEmptyState() {
        // Reads the same history list the adapter shows. When it is empty, the empty layout
        // appears and the edit button pulses to draw attention; otherwise the list is shown and
        // the pulse stops.
        if (AppListHolder.getHistoryList().isEmpty()) {
            emptyViewManager.attachInflated();
            animateEditButton(true);
        } else {
            emptyViewManager.showView(listView);
            animateEditButton(false);
        }
    }

    private void initSwitchService() {
        View switchService = findViewById(R.id.switch_service);
        // The switch is a square of half the panel width, for example 720 >> 1 = 360 pixels per
        // side.
        AppUtil.setViewSize(switchService, (panelWidth >> 1), (panelWidth >> 1));
        View bgRound = findViewById(R.id.bg_round);
        View progress = findViewById(R.id.progress);
        ImageView iv_lock = (ImageView) findViewById(R.id.iv_lock);

        boolean open = ListenServiceController.isListening();
        // The views are set to match the stored state before the click listener that flips it is
        // attached.
        updateServiceState(open, bgRound, progress, iv_lock);
        switchService.setOnClickListener(
                new ServiceSwitchClickListener(this, bgRound, progress, iv_lock));
    }

    /**
     * Only updates views; the caller changes the actual listening state. When open, the round
     * background is hidden and the progress view and locked icon are shown; when closed, the
     * reverse.
     */
    final void updateServiceState(boolean open, View bgRound, View progress, ImageView iv_lock) {
        ((TextView) findViewById(R.id.tv_state)).setText(open ? "服务已开启" : "服务已关闭");
        ((TextView) findViewById(R.id.tv_state)).setTextColor(
                getResources().getColor(open ? R.color.open : R.color.text_shadow));

        if(open) {
            bgRound.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            iv_lock.setImageResource(R.mipmap.logo_locked);
        } else {
            bgRound.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            iv_lock.setImageResource(R.mipmap.logo_unlock);
        }
    }

    private void initNotice() {
        findViewById(R.id.notice).setOnClickListener(new NoticeClickListener(this));
    }

    /**
     * Shows the listened-app count joined with a fixed suffix, for example 3 becomes "3应用锁定中".
     */
    final void updateLockCount() {
        ((TextView) findViewById(R.id.tv_count)).setText(
                AppListHolder.getListenedCount() + "应用锁定中");
    }

    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // The drawer panel gets the same two-thirds width used for the service switch size.
        AppUtil.setViewSize(findViewById(R.id.layout_drawer), panelWidth, null);
        findViewById(R.id.iv_toggle).setOnClickListener(this);

        MyToggleButton tb1 = (MyToggleButton) findViewById(R.id.toggle1);
        MyToggleButton tb2 = (MyToggleButton) findViewById(R.id.toggle2);
        MyToggleButton tb3 = (MyToggleButton) findViewById(R.id.toggle3);

        // Each toggle starts from its stored setting. The password and system-apps listeners also
        // receive their button, because AppDialogs is passed that button along with the new state.
        tb1.init(new PasswordToggleListener(this, tb1), this, PasswordStore.hasPassword());
        tb2.init(new ConfirmDeleteToggleListener(this), this, AppSettings.isConfirmDelete());
        tb3.init(new SystemAppsToggleListener(this, tb3), this, AppSettings.isShowSystemApps());

        AppDialogs.bindCrashStyleButton(this, R.id.select_crash_style);
    }

    private void openEditAllApps() {
        EditAllAppPopFragment f = new EditAllAppPopFragment();
        // When the popup is dismissed, the history list is refreshed, which through
        // CountChangeListener also updates the empty view and the count.
        f.setDismissCallback(new AdapterRefreshRunnable(this));
        SingleManager.showIfAbsent(f, this);
    }

    private void openDrawerOnFirstRun() {
        // Starts the first-run chain: open the drawer after 800 ms, close it 800 ms later, then
        // show the note dialog 220 ms after that, about 1820 ms in total.
        if (AppSettings.isFirstRun())
            new Handler().postDelayed(new DrawerOpenRunnable(this), 800);
    }
}
