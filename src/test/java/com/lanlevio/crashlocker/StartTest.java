package com.lanlevio.crashlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.util.app.AppListStorage;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 启动: 清单创建 MyApplication, 再启动 MainActivity (README 的启动命令)
 */
public class StartTest extends AppTest {

    @Test
    public void startsWithoutPassword() {
        MainActivity activity = startMain();

        TextView state = (TextView) activity.findViewById(R.id.tv_state);
        assertEquals("服务已开启", state.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.open), state.getCurrentTextColor());
        ImageView lock = (ImageView) activity.findViewById(R.id.iv_lock);
        assertEquals(R.mipmap.logo_locked, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertEquals("0应用锁定中", count(activity));
        assertNull(activity.findViewById(R.id.listview));

        install("com.example.notes", "便签", false);
        AppListStorage.addHistory("com.example.notes");
        activity = startMain();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(1, list.getCount());
        assertEquals("便签", ((TextView) item(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void firstRunOpensDrawerThenShowsNote() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);

        idleFor(800);
        assertFalse(AppSettings.isFirstRun());
        idleFor(400);
        drawer.computeScroll();
        idle();
        assertTrue(drawer.isDrawerVisible(Gravity.LEFT));

        idleFor(1000);
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerVisible(Gravity.LEFT));
        Dialog note = latestDialog();
        assertTrue(note.isShowing());

        long now = SystemClock.uptimeMillis();
        ((ViewGroup) note.findViewById(android.R.id.content)).getChildAt(0)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(note.isShowing());

        activity.findViewById(R.id.notice).performClick();
        assertNotSame(note, latestDialog());
        assertTrue(latestDialog().isShowing());
    }
}
