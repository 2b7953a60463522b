package com.lanlevio.crashlocker.fragment.lock;

import android.content.DialogInterface;
import android.widget.TextView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.fragment.base.BaseSingleDialogFragment;
import com.lanlevio.crashlocker.store.PasswordStore;
import com.lanlevio.crashlocker.widget.ninelock.NineLockView;
import com.lanlevio.crashlocker.widget.ninelock.OnPatternCompleteListener;

/**
 * 九宫格密码弹窗
 * 请求码 999: 设置新密码; 888: 校验已保存的密码
 */
public class NineLockPopFragment extends BaseSingleDialogFragment implements OnPatternCompleteListener {

    private int requestCode;
    private String prompt;
    private LockFragmentCallback callback;
    private boolean succeeded = false;
    private TextView promptView;
    private NineLockView lockView;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 设置九宫格上方的提示文字
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setCallback(LockFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nine_lock;
    }

    @Override
    protected void initContent() {
        promptView = (TextView) findView(R.id.tv_prompt);
        promptView.setText(prompt);
        lockView = (NineLockView) findView(R.id.nine_lock);
        lockView.setOnCompleteListener(this);
    }

    @Override
    public void onPatternComplete(String password) {
        if (requestCode == 999) {
            PasswordStore.savePassword(password);
        } else if (!PasswordStore.checkPassword(password)) {
            promptView.setText("密码错误, 请重试");
            lockView.markErrorAndReset();
            return;
        }
        succeeded = true;
        dismiss();
    }

    @Override
    public void onPatternTooShort(boolean tooShort) {
        promptView.setText("至少需要连接4个点");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) callback.onLockResult(succeeded, true);
    }
}
