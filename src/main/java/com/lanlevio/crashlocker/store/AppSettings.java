package com.lanlevio.crashlocker.store;

import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.bitmap.PreferenceHelper;

public class AppSettings {
	/**
	 * 设置崩溃样式
	 */
	public static void setCrashStyle(String style) {
		PreferenceHelper.putString("abc_xx86_arme_x64_p", style);
	}
	
	public static void setSystemAppsHidden(boolean hidden){
		PreferenceHelper.putString("x86armeabi_aa", hidden ? "" : "no");
	}
	
	/**
	 * 是否隐藏了系统应用
	 */
	public static boolean isSystemAppsHidden(){
		return AppUtil.isBlank(PreferenceHelper.getString("x86armeabi_aa"));
	}
	
	/**
	 * 设置监听状态
	 * on: true=开启, false=关闭
	 */
	public static void setAppLockEnabled(boolean on){
		PreferenceHelper.putString("ed2EDBSXX__R", on ? "yes" : "");
	}

	/**
	 * 用户是否想要监听
	 */
	public static boolean isAppLockEnabled(){
		return !AppUtil.isBlank(PreferenceHelper.getString("ed2EDBSXX__R"));
	}

	/**
	 * 获取崩溃样式
	 */
	public static String getCrashStyle(){
		String hidding = PreferenceHelper.getString("abc_xx86_arme_x64_p");
		return hidding == null ? "" : hidding;
	}


	/**
	 * 设置自动重新锁定状态
	 * on: true=开启, false=关闭
	 */
	public static void setAutoRelock(boolean on){
		PreferenceHelper.putString("fm_fist_op_sha1_del_002", on ? "":"1");
	}

	/**
	 * 是否开启了自动重新锁定
	 */
	public static boolean isAutoRelock(){
		return AppUtil.isBlank(PreferenceHelper.getString("fm_fist_op_sha1_del_002"));
	}
}
