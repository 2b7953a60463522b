/*
 * Callback that receives an adapter's item count after each data change.
 */
package com.lanlevio.crashlocker.adapter.base;

public interface OnCountChangedListener {
    void onCountChanged(int size);
}
