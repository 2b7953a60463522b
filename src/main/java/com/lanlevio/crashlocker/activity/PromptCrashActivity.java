/*
 * Full-screen prompt shown over a transparent window for the package named in the "package" extra.
 * It finishes with no content when the extra is blank, or when the app's label lookup returns the
 * fixed not-installed text. Otherwise it picks a black or white layout from the crash-style
 * setting and fills in a message containing the quoted app name. Back presses are ignored; the
 * button, or any pause, runs the inherited back handling with no transition.
 */
package com.lanlevio.crashlocker.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.activity.base.BaseActivity;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.util.app.AppInfoCache;

public class PromptCrashActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String pkg = getIntent().getStringExtra("package");
        // A blank package finishes at once; the else branch keeps the rest from running.
        if (AppUtil.isBlank(pkg)) finish();
        else {
            String name = AppInfoCache.getAppLabel(pkg);
            // Compares the label with a fixed text; on a match the screen closes at once, and the
            // zero transitions suppress the closing animation.
            if (name.equals("未安装应用")) {
                overridePendingTransition(0, 0);
                finish();
                return;
            }
            // An empty crash-style value selects the black layout; any other value selects the
            // white one.
            if (AppSettings.getCrashStyle().equals(""))
                setContentView(R.layout.activity_prompt_crash_black);
            else setContentView(R.layout.activity_prompt_crash_white);
            ((TextView) findViewById(R.id.textview))
                    .setText(String.format(getResources().getString(R.string.message_crash_prompt), "\"" + name + "\""));
            findViewById(R.id.button).setOnClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the prompt by any route closes it, again without a transition animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // Calls the superclass directly, because this class's own onBackPressed does nothing.
        super.onBackPressed();
    }
}
