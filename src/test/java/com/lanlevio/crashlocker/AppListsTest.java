package com.lanlevio.crashlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.bitmap.PreferenceHelper;
import com.lanlevio.crashlocker.fragment.appinfo.EditAllAppPopFragment;
import com.lanlevio.crashlocker.fragment.base.SingleManager;
import com.lanlevio.crashlocker.util.app.AppListHolder;
import com.lanlevio.crashlocker.util.app.AppListStorage;

import org.junit.Test;

import java.lang.reflect.Method;

/**
 * 全部应用弹窗与历史列表
 */
public class AppListsTest extends AppTest {

    @Test
    public void allAppsPopLocksReloadsAndCloses() throws Exception {
        install("com.example.notes", "便签", false);
        install("com.example.mail", "邮件", false);
        install("com.android.settings", "设置", true);
        MainActivity activity = startMain();
        activity.findViewById(R.id.edit).performClick();
        idleFor(200);
        final View pop = SingleManager.find(EditAllAppPopFragment.class).getContentView();
        assertEquals("全部应用(2)", title(pop));

        ListView list = (ListView) pop.findViewById(R.id.listview);
        String label = ((TextView) item(list, 0).findViewById(R.id.tv_name)).getText().toString();
        item(list, 0).findViewById(R.id.container).performClick();
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.notice).getVisibility());
        assertEquals("应用 \"" + label + "\" 锁定成功", snackbar(pop));
        item(list, 0).findViewById(R.id.container).performClick();
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.notice).getVisibility());
        assertEquals("应用 \"" + label + "\" 取消锁定", snackbar(pop));
        item(list, 1).findViewById(R.id.container).performClick();

        install("com.example.game", "游戏", false);
        pull(pop.findViewById(R.id.refreshLayout));
        waitUntil(() -> title(pop).equals("全部应用(3)"));
        assertEquals("重新加载完成", snackbar(pop));

        pop.findViewById(R.id.back).performClick();
        idle();
        assertFalse(SingleManager.isShowing(EditAllAppPopFragment.class));
        assertEquals("1应用锁定中", count(activity));
        assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getCount());

        activity.findViewById(R.id.edit).performClick();
        idleFor(200);
        ViewPager pager = (ViewPager) SingleManager.find(EditAllAppPopFragment.class).getView();
        final View closed = SingleManager.find(EditAllAppPopFragment.class).getContentView();
        install("com.example.music", "音乐", false);
        pull(closed.findViewById(R.id.refreshLayout));
        pager.setCurrentItem(0, true);
        idleFor(300);
        pager.computeScroll(); // 滚到第 0 页
        pager.computeScroll(); // 滚动结束
        idle();
        assertFalse(SingleManager.isShowing(EditAllAppPopFragment.class));
        // 关闭后才完成的重新加载不再更新已关闭的弹窗
        waitUntil(() -> AppListHolder.getAppList().size() == 4);
        idleFor(1000);
        assertEquals("全部应用(3)", title(closed));
    }

    @Test
    public void historyListLocksDeletesAndClears() {
        install("com.example.notes", "便签", false);
        install("com.example.mail", "邮件", false);
        AppListStorage.addHistory("com.example.notes");
        AppListStorage.addHistory("com.example.mail");
        MainActivity activity = startMain();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals("0应用锁定中", count(activity));

        item(list, 0).findViewById(R.id.container).performClick();
        assertTrue(AppListHolder.isListened("com.example.mail"));
        assertEquals("1应用锁定中", count(activity));

        item(list, 1).findViewById(R.id.container).performLongClick();
        assertEquals("便签", ((TextView) latestDialog().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("   锁定", ((TextView) latestDialog().findViewById(R.id.change)).getText().toString());
        latestDialog().findViewById(R.id.change).performClick();
        assertEquals("2应用锁定中", count(activity));

        item(list, 1).findViewById(R.id.container).performLongClick();
        latestDialog().findViewById(R.id.delete).performClick();
        assertEquals(2, list.getCount());
        answerConfirm(true);
        assertEquals(1, list.getCount());
        assertFalse(AppListHolder.isListened("com.example.notes"));

        item(list, 0).findViewById(R.id.container).performClick();
        item(list, 0).findViewById(R.id.container).performLongClick();
        latestDialog().findViewById(R.id.delete).performClick();
        assertEquals(0, list.getCount());
        assertTrue(activity.findViewById(R.id.container).findViewById(R.id.listview) == null);

        AppListStorage.addHistory("com.example.notes");
        AppListStorage.addListened("com.example.notes");
        list.setAdapter(list.getAdapter());
        item(list, 0).findViewById(R.id.container).performLongClick();
        latestDialog().findViewById(R.id.clear).performClick();
        answerConfirm(true);
        assertTrue(AppListHolder.getHistoryList().isEmpty());
        assertEquals("0应用锁定中", count(activity));
        assertEquals("清空完成", snackbar(activity.findViewById(R.id.coordinatorLayout)));
    }

    @Test
    public void listsAreStoredAsJsonAndReloaded() {
        AppListStorage.addHistory("com.example.notes");
        AppListStorage.addListened("com.example.notes");
        assertEquals("[\"com.example.notes\"]", PreferenceHelper.getString("listened_apps_list"));

        PreferenceHelper.putString("listened_apps_list", "[\"com.example.mail\"]");
        PreferenceHelper.putString("edit_history_list", "[]");
        AppListHolder.reload();
        assertTrue(AppListHolder.isListened("com.example.mail"));
        assertFalse(AppListHolder.isListened("com.example.notes"));
        assertTrue(AppListHolder.getHistoryList().isEmpty());
    }

    private static String title(View pop) {
        return ((TextView) pop.findViewById(R.id.title)).getText().toString();
    }

    /** 等上一条消息退出后读取显示中的 Snackbar 文字 */
    private static String snackbar(View parent) {
        idleFor(500);
        return ((TextView) parent.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** 下拉刷新: 手势之后, 像绘制的一帧那样结束转圈的动画 */
    private static void pull(View refreshLayout) throws Exception {
        long time = SystemClock.uptimeMillis();
        int[] ys = {10, 30, 200, 400};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100, ys[i], 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(((SwipeRefreshLayout) refreshLayout).isRefreshing());
        idleFor(300);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof ListView)) animationEnd.invoke(layout.getChildAt(i));
        }
    }
}
