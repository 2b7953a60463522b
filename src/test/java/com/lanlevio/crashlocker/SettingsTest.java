package com.lanlevio.crashlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.activity.PromptCrashActivity;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.util.app.AppListHolder;
import com.lanlevio.crashlocker.util.app.AppListStorage;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 侧栏设置: 显示系统应用, 删除确认, 闪退样式
 */
public class SettingsTest extends AppTest {

    @Test
    public void showSystemAppsAsksThenReloadsTheList() throws Exception {
        install("com.example.notes", "便签", false);
        install("com.android.settings", "设置", true);
        MainActivity activity = startMain();
        final TextView toggle = (TextView) activity.findViewById(R.id.toggle3);
        assertFalse(AppListHolder.getAppList().contains("com.android.settings"));

        toggle.performClick();
        assertEquals("关", toggle.getText().toString());
        answerConfirm(false);
        assertFalse(AppSettings.isShowSystemApps());

        toggle.performClick();
        answerConfirm(true);
        assertEquals("开", toggle.getText().toString());
        assertTrue(AppSettings.isShowSystemApps());
        waitUntil(() -> AppListHolder.getAppList().contains("com.android.settings"));

        toggle.performClick();
        assertEquals("关", toggle.getText().toString());
        assertFalse(AppSettings.isShowSystemApps());
        waitUntil(() -> !AppListHolder.getAppList().contains("com.android.settings"));
        assertTrue(AppListHolder.getAppList().contains("com.example.notes"));
    }

    @Test
    public void confirmSettingDecidesIfDeletingALockedAppAsks() {
        install("com.example.notes", "便签", false);
        AppListStorage.addHistory("com.example.notes");
        AppListStorage.addListened("com.example.notes");
        MainActivity activity = startMain();
        TextView toggle = (TextView) activity.findViewById(R.id.toggle2);
        assertEquals("开", toggle.getText().toString());

        toggle.performClick();
        assertFalse(AppSettings.isConfirmDelete());
        ListView list = (ListView) activity.findViewById(R.id.listview);
        item(list, 0).findViewById(R.id.container).performLongClick();
        latestDialog().findViewById(R.id.delete).performClick();
        idle();
        assertTrue(AppListHolder.getHistoryList().isEmpty());
        assertFalse(AppListHolder.isListened("com.example.notes"));
        assertEquals("0应用锁定中", count(activity));
    }

    @Test
    public void crashStyleIsPickedStoredAndUsed() {
        install("com.example.notes", "便签", false);
        MainActivity activity = startMain();
        activity.findViewById(R.id.select_crash_style).performClick();
        View dialog = latestDialog().findViewById(R.id.item_white).getRootView();
        assertEquals(R.mipmap.icon_checked_round,
                shadowOf(dialog.findViewById(R.id.icon_black).getBackground()).getCreatedFromResId());

        dialog.findViewById(R.id.item_white).performClick();
        assertEquals("1", AppSettings.getCrashStyle());
        assertEquals(0xFFFFFFFF, promptBackground());

        dialog.findViewById(R.id.item_black).performClick();
        assertEquals("", AppSettings.getCrashStyle());
        assertEquals(0xFF000000, promptBackground());
    }

    private static int promptBackground() {
        Intent intent = new Intent(MyApplication.instance, PromptCrashActivity.class).putExtra("package", "com.example.notes");
        PromptCrashActivity prompt = Robolectric.buildActivity(PromptCrashActivity.class, intent).setup().get();
        View text = prompt.findViewById(R.id.textview);
        return ((ColorDrawable) ((View) text.getParent()).getBackground()).getColor();
    }
}
