package com.lanlevio.crashlocker.fragment.lock;

/**
 * 密码弹窗的结果
 */
public interface LockFragmentCallback {
    void onLockResult(boolean succeeded, boolean byUser);
}
