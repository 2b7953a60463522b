/*
 * Swaps a container's children between one lazily inflated layout and a caller-supplied view,
 * tracking which is shown so that a repeated request does nothing. init must run first, because it
 * is the only place the context and container are set, and the container must be a ViewGroup or
 * the casts fail. The inflated layout is built once and reused.
 */
package com.lanlevio.crashlocker.fragment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class StateLayout {


    private View container;
    private Context context;

    private int mode;

    private int layoutRes;

    private int flags;

    // 2 = inflated layout shown, 4 = custom view shown
    private int state;
    private View inflatedView;

    private int closeViewId;
    private View.OnClickListener closeListener;

    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private void clearContainer() {
        ((ViewGroup) container).removeAllViews();
    }

    /**
     * Inflates only on first use, and later calls return the same view, so its state survives
     * switching back and forth.
     */
    private View inflateContent() {
        if (inflatedView == null) {
            inflatedView = View.inflate(context, layoutRes, null);
        }
        return inflatedView;
    }

    public void init(Context context, View container, int mode, int layoutRes, int flags) {
        this.context = context;
        this.container = container;
        this.mode = mode;
        this.layoutRes = layoutRes;
        this.flags = flags;


    }
    public void attachInflated() {
        // Clearing the container first means the shown view is always the container's only child.
        if (!isInflatedShown()) {
            clearContainer();
            ((ViewGroup) container).addView(inflateContent(), layoutParams);

            state = 2;

            if (closeViewId != 0 && closeListener != null) {
                View closeButton = inflateContent().findViewById(closeViewId);
                if (closeButton != null) {
                    closeButton.setOnClickListener(closeListener);
                }
            }
        }
    }

    /**
     * The view is added without layout params. While any custom view is shown, a different view
     * passed here is ignored.
     */
    public void showView(View view) {
        if (!isViewShown()) {
            clearContainer();

            ((ViewGroup) container).addView(view);

            state = 4;
        }
    }

    public boolean isViewShown() {
        return state == 4;
    }

    public boolean isInflatedShown() {
        return state == 2;
    }
}
