/*
 * Two-page pager adapter for the swipe-to-dismiss wrapper. Page 0 is a blank view created on the
 * fragment's activity, and page 1 is the dialog's content view. Both views are kept for the
 * adapter's lifetime, so the pager adds and removes the same instances each time. The fragment
 * must already be attached when this is built, because the blank view needs its activity.
 */
package com.lanlevio.crashlocker.fragment.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class DismissPagerAdapter extends PagerAdapter {
    private final BaseSingleDialogFragment fragment;
    private View contentView;
    private View placeholderView;

    public DismissPagerAdapter(BaseSingleDialogFragment fragment, View view) {
        this.fragment = fragment;
        this.contentView = view;
        this.placeholderView = new View(fragment.activity);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(position == 0 ? this.placeholderView : this.contentView);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(position == 0 ? this.placeholderView : this.contentView);
        return position == 0 ? this.placeholderView : this.contentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
