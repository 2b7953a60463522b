/*
 * Base list adapter that, after each data-set notification, reports the new getCount() to at most
 * one listener. Subclasses only supply the list methods.
 */
package com.lanlevio.crashlocker.adapter.base;

import android.widget.BaseAdapter;

public abstract class CountNotifyingAdapter extends BaseAdapter {
    private OnCountChangedListener listener;

    public void setListener(OnCountChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The listener is optional; without one, the call acts like a plain BaseAdapter
        // notification.
        if (listener != null)
            listener.onCountChanged(getCount());
    }
}
