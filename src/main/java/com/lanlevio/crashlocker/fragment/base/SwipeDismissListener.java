/*
 * Dismisses the dialog once a swipe settles on the pager's blank first page. Other scroll states,
 * and settling on page 1, are ignored.
 */
package com.lanlevio.crashlocker.fragment.base;

import android.support.v4.view.ViewPager;

class SwipeDismissListener extends ViewPager.SimpleOnPageChangeListener {
    private final BaseSingleDialogFragment fragment;

    SwipeDismissListener(BaseSingleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && fragment.viewPager.getCurrentItem() == 0) {
            fragment.dismiss();
        }
    }
}
