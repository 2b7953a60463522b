/*
 * A swipe-to-refresh container that sets its progress spinner to cycle red, green and yellow. Both
 * constructors apply this, so the colours hold whether the view is built in code or inflated from
 * XML.
 */
package com.lanlevio.crashlocker.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A SwipeRefreshLayout with some default settings
 */

public class RefreshLayout extends SwipeRefreshLayout {
    public RefreshLayout(Context context) {
        super(context);
        initColors(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    /**
     * The context parameter is not read; the colours are fixed platform constants.
     */
    private void initColors(Context context) {
        setColorSchemeColors(Color.RED, Color.GREEN, Color.YELLOW);
    }


}
