/*
 * Hands each destroyed activity to MyApplication.instance.watchObject, after super.onDestroy has
 * run the normal teardown.
 */
package com.lanlevio.crashlocker.activity.base;

import android.support.v7.app.AppCompatActivity;

import com.lanlevio.crashlocker.MyApplication;

public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onDestroy() {
		super.onDestroy();

		MyApplication.instance.watchObject(this);
	}
}
