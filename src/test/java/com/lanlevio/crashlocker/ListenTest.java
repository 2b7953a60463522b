package com.lanlevio.crashlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.activity.PromptCrashActivity;
import com.lanlevio.crashlocker.bitmap.PreferenceHelper;
import com.lanlevio.crashlocker.service.ListenAppOpenService;
import com.lanlevio.crashlocker.util.app.AppListStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

/**
 * 服务开关, 监听服务与闪退提示
 */
public class ListenTest extends AppTest {

    private static final String ACTION = "com.lanlevio.crashLocker.listen.service";

    @Test
    public void switchTurnsListeningOffAndOn() {
        ShadowApplication app = shadowOf(MyApplication.instance);
        assertEquals(ACTION, app.getNextStartedService().getAction());
        MainActivity activity = startMain();
        ShadowActivityManager manager = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, ListenAppOpenService.class);
        manager.setServices(Collections.singletonList(running));

        activity.findViewById(R.id.switch_service).performClick();
        TextView state = (TextView) activity.findViewById(R.id.tv_state);
        assertEquals("服务已关闭", state.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.text_shadow), state.getCurrentTextColor());
        assertEquals(R.mipmap.logo_unlock, shadowOf(((ImageView) activity.findViewById(R.id.iv_lock)).getDrawable()).getCreatedFromResId());
        assertEquals("1", PreferenceHelper.getString("is_listened"));
        assertEquals(ACTION, app.getNextStoppedService().getAction());

        manager.setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        app.clearStartedServices();
        activity.findViewById(R.id.switch_service).performClick();
        assertEquals("服务已开启", state.getText().toString());
        assertEquals("", PreferenceHelper.getString("is_listened"));
        Intent started = app.getNextStartedService();
        assertEquals(ACTION, started.getAction());
        assertEquals(ListenAppOpenService.class.getName(),
                activity.getPackageManager().resolveService(started, 0).serviceInfo.name);
    }

    @Test
    public void lockedAppInFrontIsKilledAndPrompted() {
        install("com.example.game", "游戏", false);
        install("com.example.mail", "邮件", false);
        AppListStorage.addListened("com.example.game");
        Intent intent = shadowOf(MyApplication.instance).getNextStartedService();
        ListenAppOpenService service = Robolectric.buildService(ListenAppOpenService.class, intent).create().get();
        ShadowApplication app = shadowOf(MyApplication.instance);

        front("com.example.mail");
        assertNull(app.getNextStartedActivity());

        front("com.example.game");
        Intent prompt = app.getNextStartedActivity();
        assertEquals(PromptCrashActivity.class.getName(), prompt.getComponent().getClassName());
        assertTrue(app.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("com.example.game", shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        PromptCrashActivity activity = Robolectric.buildActivity(PromptCrashActivity.class, prompt).setup().get();
        assertEquals("很抱歉，\"游戏\"已停止运行。",
                ((TextView) activity.findViewById(R.id.textview)).getText().toString());
        activity.findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promptClosesForBlankOrUnknownPackage() {
        Intent unknown = new Intent(MyApplication.instance, PromptCrashActivity.class).putExtra("package", "no.such.app");
        ActivityController<PromptCrashActivity> blank = Robolectric.buildActivity(PromptCrashActivity.class).create();
        assertTrue(blank.get().isFinishing());
        assertTrue(Robolectric.buildActivity(PromptCrashActivity.class, unknown).create().get().isFinishing());
    }

    private static void front(String packageName) {
        UsageStatsManager manager = (UsageStatsManager) MyApplication.instance.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(manager).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        idleFor(1000);
    }
}
