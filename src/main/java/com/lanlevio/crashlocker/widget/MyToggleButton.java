package com.lanlevio.crashlocker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.crashlocker.R;

/**
 * 开关按钮: 点击切换开关并通知监听者
 */
public class MyToggleButton extends TextView implements View.OnClickListener {
    private ToggleListener listener;
    private boolean on;

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void init(ToggleListener listener, Context context, boolean on) {
        this.listener = listener;
        setUIOnOff(on);
    }

    /**
     * 只改变显示的开关状态, 不通知监听者
     */
    public void setUIOnOff(boolean on) {
        this.on = on;
        setText(on ? "开" : "关");
        setBackgroundColor(getResources().getColor(on ? R.color.open : R.color.text_shadow));
    }

    @Override
    public void onClick(View v) {
        setUIOnOff(!on);
        if (listener != null) listener.onToggle(on);
    }
}
