package com.lanlevio.crashlocker.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lanlevio.crashlocker.util.app.AppKiller;
import com.lanlevio.crashlocker.util.app.AppListHolder;

/**
 * 监听服务: 定时读取前台应用, 锁定的应用来到前台时杀死它并显示闪退提示
 */
public class ListenAppOpenService extends Service implements Runnable {

    private static final long INTERVAL = 500;
    private final Handler handler = new Handler();
    private String foregroundPackage;
    private long lastQueryTime;

    @Override
    public void onCreate() {
        super.onCreate();
        lastQueryTime = System.currentTimeMillis();
        handler.postDelayed(this, INTERVAL);
    }

    @Override
    public void run() {
        String pkg = readForegroundPackage();
        if (pkg != null && !pkg.equals(foregroundPackage)) {
            foregroundPackage = pkg;
            if (!pkg.equals(getPackageName()) && AppListHolder.isListened(pkg)) {
                AppKiller.killAndPrompt(pkg, this);
            }
        }
        handler.postDelayed(this, INTERVAL);
    }

    /**
     * 上次读取以来最后来到前台的应用, 没有则返回 null
     */
    private String readForegroundPackage() {
        long now = System.currentTimeMillis();
        UsageEvents events = ((UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE))
                .queryEvents(lastQueryTime, now);
        lastQueryTime = now;
        String pkg = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                pkg = event.getPackageName();
            }
        }
        return pkg;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
