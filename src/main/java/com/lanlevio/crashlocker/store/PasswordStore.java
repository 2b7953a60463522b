/*
 * Keeps the launch password in PreferenceHelper as the value of AppUtil.md5, not as the typed
 * text. checkPassword hashes the input the same way and compares it with the stored value.
 * clearPassword writes an empty string, so hasPassword returns false afterwards.
 */
package com.lanlevio.crashlocker.store;

import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.bitmap.PreferenceHelper;

public class PasswordStore {

	/**
	 * 清除密码, 当关闭启动密码时调用
	 */
	public static void clearPassword() {
		PreferenceHelper.putString("x654a3bccdi884ac", "");
	}

	/**
	 * 设置启动密码
	 */
	public static void savePassword(String pwd){
		PreferenceHelper.putString("x654a3bccdi884ac", AppUtil.md5(pwd));
	}

	/**
	 * 获取启动密码
	 */
	public static String getPassword() {
		return PreferenceHelper.getString("x654a3bccdi884ac");
	}
	
	/**
	 * 检查密码是否正确
	 */
	public static boolean checkPassword(String pwd) {
		// A blank input is rejected before hashing; otherwise the hash of the input must equal the
		// stored value exactly.
		return AppUtil.isBlank(pwd) ? false : AppUtil.md5(pwd).equals(getPassword());
	}

	/**
	 * 是否设置了启动密码
	 */
	public static boolean hasPassword() {
		return !AppUtil.isBlank(getPassword());
	}
}
