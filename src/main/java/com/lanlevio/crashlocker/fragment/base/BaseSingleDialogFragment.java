/*
 * Base class for full-screen dialog fragments, with SingleManager keeping one registered instance
 * per class simple name. onCreate registers the instance and onDismiss removes it. Both public
 * show methods reject any call that lacks SingleManager.TAG, so showing must go through
 * SingleManager.showIfAbsent. onCreateView inflates the content layout and, by default, wraps it
 * in a two-page ViewPager where swiping back to the empty first page dismisses the dialog.
 * Subclasses supply the layout and initContent, and may override hooks that run at creation, first
 * show and release.
 */
package com.lanlevio.crashlocker.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanlevio.crashlocker.MyApplication;
import com.lanlevio.crashlocker.R;

import java.lang.reflect.Field;

public abstract class BaseSingleDialogFragment extends DialogFragment {
    protected FragmentActivity activity;
    private View contentView;
    private Runnable dismissCallback;
    private boolean firstResume = true;
    private boolean callbackEnabled = true;

    protected final StateLayout stateLayout = new StateLayout();
    protected final Handler handler = new Handler();
    ViewPager viewPager;

    private void injectViews() {
        for (Field field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Fid annotation = field.getAnnotation(Fid.class);
            if (annotation != null) {
                int id = annotation.id();
                if (id != -1) {
                    try {
                        field.set(this, findView(id));
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }

    /**
     * Searches the inflated layout rather than the pager, so it works in both modes. It needs
     * onCreateView to have run first, because contentView is null until then.
     */
    protected View findView(int id){
        return contentView.findViewById(id);
    }

    protected abstract void initContent();

    public void setDismissCallback(Runnable callback) {
        dismissCallback = callback;
    }

    protected void onRelease() {

    }

    /**
     * Does nothing when there is no dialog or window yet.
     */
    protected void setWindowAnimation(int style) {
        Dialog dialog = getDialog();
        if (dialog!= null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(style);
            }
        }
    }

    protected abstract int getLayoutId();

    /**
     * Returning false shows the layout directly, without the swipe-to-dismiss pager.
     */
    protected boolean usesPager() {
        return true;
    }

    protected boolean shouldInjectFields() {
        return false;
    }

    protected int getEnterAnim() {
        return R.style.fragment_pop_anim;
    }

    protected int getThemeRes() {
        return R.style.AppTheme;
    }

    protected int getBackId() {
        return R.id.back;
    }

    protected void close() {
        dismiss();
    }

    protected void onFirstShow() {

    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void onPreCreate() {

    }

    protected void onPostCreate() {

    }

    protected void onViewReady() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initContent runs after onViewCreated, so the views are already inflated and any @Fid
        // fields are already set.
        initContent();
        onPostCreate();
        onViewReady();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; any other host throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, getThemeRes());

        // Registering in onCreate marks this class as showing, so a second showIfAbsent for the
        // same class does nothing until onDismiss unregisters it.
        SingleManager.register(this);

        onPreCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!usesPager()) {
            contentView = inflater.inflate(getLayoutId(),null);
            return contentView;
        }
        // Page 0 is an empty placeholder; swiping to it dismisses the dialog
        viewPager = new ViewPager(activity);

        viewPager.setBackgroundColor(Color.TRANSPARENT);
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        contentView = inflater.inflate(getLayoutId(),null);
        viewPager.setAdapter(new DismissPagerAdapter(this, contentView));
        // Starts on page 1, the content, without animating, so the dialog opens directly on its
        // layout.
        viewPager.setCurrentItem(1, false);
        viewPager.setOnPageChangeListener(new SwipeDismissListener(this));
        return viewPager;
    }

    @Override
    public void onDestroy() {
        onRelease();
        super.onDestroy();

        MyApplication.instance.watchObject(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unregisters before the dismiss callback runs, so the callback is free to show this
        // dialog class again.
        SingleManager.unregister(getClass());

        if (dismissCallback != null && callbackEnabled) {
            dismissCallback.run();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        setWindowAnimation(0);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only the first resume sets the enter animation immediately and makes the window
        // background transparent. Later resumes restore the animation 200 ms afterwards through
        // ResumeAnimationTask, because onPause clears it.
        if (firstResume) {
            setWindowAnimation(getEnterAnim());
            firstResume = false;
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            onFirstShow();
        } else {
            handler.postDelayed(new ResumeAnimationTask(this), 200);
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view, whether pager or content, takes its size from getWidth and getHeight,
        // which both default to match-parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), getHeight()));
        // A layout that has no view with the back id simply gets no back handler.
        View backView = findView(getBackId());
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this));
        }
        if (shouldInjectFields()) {
            injectViews();
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Always throws, so no transaction-based show can bypass SingleManager's registry check.
        throw new IllegalStateException("show() must be called by SingleManager");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Only SingleManager.showIfAbsent passes this tag. The fragment is then added with a null
        // tag.
        if (!SingleManager.TAG.equals(tag)) {
            throw new IllegalStateException("show() must be called by SingleManager");
        }
        super.show(manager, null);
    }
}
