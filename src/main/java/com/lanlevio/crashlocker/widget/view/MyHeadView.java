/*
 * Header bar that inflates layout_my_head_view into itself, then sets the title text and back-icon
 * visibility from the headTitle and showBack XML attributes. Callers can later change the title
 * with setTitle and reach the back icon through getBackIv.
 */
package com.lanlevio.crashlocker.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.crashlocker.R;

public class MyHeadView extends FrameLayout {

    private TextView titleView;
    private ImageView backView;

    /**
     * Only an XML constructor exists; initView fills the fields that setTitle and getBackIv rely
     * on.
     */
    public MyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attaching to this makes the returned root the FrameLayout itself, so the lookups search
        // the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_my_head_view, this, true);
        titleView = (TextView) root.findViewById(R.id.title);
        backView = (ImageView) root.findViewById(R.id.back_iv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyHeadView);
        String title = typedArray.getString(R.styleable.MyHeadView_headTitle);
        // The back icon shows unless showBack is set to false; a missing headTitle gives null,
        // which leaves the title blank.
        boolean showBack = typedArray.getBoolean(R.styleable.MyHeadView_showBack, true);

        titleView.setText(title);
        backView.setVisibility(showBack ? VISIBLE : GONE);

        typedArray.recycle();
    }

    public ImageView getBackIv() {
        return backView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
