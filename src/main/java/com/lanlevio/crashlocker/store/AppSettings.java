/*
 * Reads and writes app-wide settings, each kept as a string in PreferenceHelper. Boolean settings
 * are encoded as blank or non-blank strings. For confirm-delete and first-run, the blank value
 * means true. For show-system-apps, a non-blank value means true.
 */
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
	
	public static void setConfirmDelete(boolean confirm){
		// true is stored as the empty string, so an empty stored value makes isConfirmDelete
		// return true.
		PreferenceHelper.putString("x86armeabi_aa", confirm ? "" : "no");
	}
	
	/**
	 * 删除锁定应用时是否确认
	 */
	public static boolean isConfirmDelete(){
		return AppUtil.isBlank(PreferenceHelper.getString("x86armeabi_aa"));
	}
	
	/**
	 * 设置是否显示系统应用
	 * show: true=显示, false=隐藏
	 */
	public static void setShowSystemApps(boolean show){
		// Only non-blank means shown: true stores "yes" and false stores the empty string.
		PreferenceHelper.putString("ed2EDBSXX__R", show ? "yes" : "");
	}

	/**
	 * 是否显示系统应用
	 */
	public static boolean isShowSystemApps(){
		return !AppUtil.isBlank(PreferenceHelper.getString("ed2EDBSXX__R"));
	}

	/**
	 * 获取崩溃样式
	 */
	public static String getCrashStyle(){
		String style = PreferenceHelper.getString("abc_xx86_arme_x64_p");
		// A missing value is returned as the empty string, the value that CrashStyleClickListener
		// treats as the black style.
		return style == null ? "" : style;
	}


	/**
	 * 设置是否首次运行
	 * firstRun: true=是, false=否
	 */
	public static void setFirstRun(boolean firstRun){
		// true is stored as the empty string, so an empty stored value makes isFirstRun true; only
		// setFirstRun(false) stores "1" and ends that state.
		PreferenceHelper.putString("fm_fist_op_sha1_del_002", firstRun ? "":"1");
	}

	/**
	 * 是否首次运行
	 */
	public static boolean isFirstRun(){
		return AppUtil.isBlank(PreferenceHelper.getString("fm_fist_op_sha1_del_002"));
	}
}
