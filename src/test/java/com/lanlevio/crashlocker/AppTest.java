package com.lanlevio.crashlocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.fragment.appinfo.EditAllAppPopFragment;
import com.lanlevio.crashlocker.fragment.base.SingleManager;
import com.lanlevio.crashlocker.fragment.lock.NineLockPopFragment;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.util.app.AppListHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 测试的共同基础: 按时钟出帧, 由 MainActivity 启动应用, 已安装应用与主线程驱动
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void paceFramesByClock() {
        // 编辑按钮的无限动画在不按时钟出帧时会让主线程永远忙碌
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closePops() {
        SingleManager.unregister(NineLockPopFragment.class);
        SingleManager.unregister(EditAllAppPopFragment.class);
    }

    /** 启动主界面, 首次运行的引导已看过 */
    public static MainActivity startMain() {
        // Robolectric 在测试安装应用之前已创建 MyApplication: 像启动时那样重读应用列表
        AppListHolder.refreshAppList(AppSettings.isShowSystemApps());
        AppSettings.setFirstRun(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(100);
        return activity;
    }

    public static void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(MyApplication.instance.getPackageManager()).installPackage(info);
    }

    /** 推进一帧: 布局完成, 被布局的同步屏障挡住的消息也得以执行 */
    public static void idle() {
        idleFor(20);
    }

    /** 以 10 毫秒一步推进时钟, 让延时任务按时执行 */
    public static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** 等待后台线程的结果, 同时推进主线程 */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            idleFor(100);
        }
        if (!condition.call()) throw new AssertionError("condition not reached");
    }

    /** 主界面的 "N应用锁定中" */
    public static String count(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_count)).getText().toString();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** 点击最近的确认对话框的按钮 */
    public static void answerConfirm(boolean ok) {
        ((AlertDialog) latestDialog()).getButton(ok ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** 列表中第 position 项的视图 */
    public static View item(ListView listView, int position) {
        shadowOf(listView).populateItems();
        return listView.getChildAt(position);
    }

    /** 在九宫格上依次划过编号为 dots 的点 */
    public static void drawPattern(View lockView, int... dots) {
        int w = lockView.getWidth(), h = lockView.getHeight();
        lockView.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
        float side = Math.min(w, h), padding = side / 3 - 15;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (w - side) / 2 + side / 2 + ((dots[i] - 1) % 3 - 1) * padding;
            float y = (h - side) / 2 + side / 2 + ((dots[i] - 1) / 3 - 1) * padding;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lockView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == dots.length - 1)
                lockView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
    }
}
