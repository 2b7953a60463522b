package com.lanlevio.crashlocker.widget;

public interface ToggleListener {
    void onToggle(boolean open);
}
