/*
 * Subclasses the support-library coordinator layout without adding behaviour; its single
 * constructor forwards the context and XML attributes, which is what layout inflation calls.
 */
package com.lanlevio.crashlocker.widget.layout;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class MyCoordinatorLayout extends CoordinatorLayout {
    public MyCoordinatorLayout(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }
}
