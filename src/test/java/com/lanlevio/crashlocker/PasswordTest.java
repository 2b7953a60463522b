package com.lanlevio.crashlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.fragment.base.BaseSingleDialogFragment;
import com.lanlevio.crashlocker.fragment.base.SingleManager;
import com.lanlevio.crashlocker.fragment.lock.NineLockPopFragment;
import com.lanlevio.crashlocker.store.PasswordStore;
import com.lanlevio.crashlocker.widget.ninelock.NineLockView;
import com.lanlevio.crashlocker.widget.ninelock.OnPatternCompleteListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动密码: 设置, 启动时校验, 关闭
 */
public class PasswordTest extends AppTest {

    @Test
    public void passwordIsSetAskedAtStartAndCleared() throws Exception {
        MainActivity activity = startMain();
        TextView toggle = (TextView) activity.findViewById(R.id.toggle1);
        toggle.performClick();
        idleFor(200);
        assertEquals("请先设置密码", prompt());
        drawPattern(lockView(), 1, 2, 5);
        assertEquals("至少需要连接4个点", prompt());
        assertFalse(PasswordStore.hasPassword());
        drawPattern(lockView(), 1, 2, 3, 6);
        assertEquals(AppUtil.md5("1236"), PasswordStore.getPassword());
        assertFalse(SingleManager.isShowing(NineLockPopFragment.class));
        assertEquals("开", toggle.getText().toString());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(next.findViewById(R.id.tv_state));
        assertEquals("请先输入密码", prompt());
        drawPattern(lockView(), 1, 2, 3, 5);
        assertEquals("密码错误, 请重试", prompt());
        Thread.sleep(1100); // 错误的图案一秒后复位, 才能重画
        drawPattern(lockView(), 1, 2, 3, 6);
        assertNotNull(next.findViewById(R.id.tv_state));

        MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        pop().getContentView().findViewById(R.id.back).performClick();
        idle();
        assertTrue(left.isFinishing());
        assertFalse(next.isFinishing());

        toggle = (TextView) next.findViewById(R.id.toggle1);
        toggle.performClick();
        assertEquals("开", toggle.getText().toString());
        answerConfirm(true);
        assertEquals("关", toggle.getText().toString());
        assertFalse(PasswordStore.hasPassword());
    }

    @Test
    public void patternJoinsSkippedDotsAndRefusesShortOnes() {
        NineLockView view = new NineLockView(MyApplication.instance);
        view.layout(0, 0, 300, 300);
        final List<String> results = new ArrayList<>();
        view.setOnCompleteListener(new OnPatternCompleteListener() {
            @Override
            public void onPatternComplete(String password) {
                results.add(password);
            }

            @Override
            public void onPatternTooShort(boolean tooShort) {
                results.add("short:" + tooShort);
            }
        });
        drawPattern(view, 1);
        drawPattern(view, 4, 5);
        drawPattern(view, 1, 3, 9, 1);
        assertEquals("[short:true, 12369]", results.toString());
    }

    private static BaseSingleDialogFragment pop() {
        return SingleManager.find(NineLockPopFragment.class);
    }

    private static View lockView() {
        return pop().getContentView().findViewById(R.id.nine_lock);
    }

    private static String prompt() {
        return ((TextView) pop().getContentView().findViewById(R.id.tv_prompt)).getText().toString();
    }
}
