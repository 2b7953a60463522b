/*
 * Builds, binds and renders rows of the app list. It also flips an app's locked state, reporting
 * the result to the user. A row view from createAppItemView goes through bindAppItemViews into an
 * AppItemViewHolder, and renderAppItem then draws it from cached icon and label data.
 * toggleAppLock records the package in history, then adds or removes it from the listened set in
 * AppListStorage, and finally calls showLockResult. showLockResult sends the message to
 * EditAllAppPopFragment when that fragment is showing, and to MainActivity's snackbar otherwise.
 */
package com.lanlevio.crashlocker.store;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.fragment.appinfo.EditAllAppPopFragment;
import com.lanlevio.crashlocker.fragment.base.SingleManager;
import com.lanlevio.crashlocker.util.app.AppInfoCache;
import com.lanlevio.crashlocker.util.app.AppListHolder;
import com.lanlevio.crashlocker.util.app.AppListStorage;
import com.lanlevio.crashlocker.widget.view.LockedBgView;

public class AppListItems {
	/**
	 * 创建AppItemView对象
	 */
	public static View createAppItemView(Context context){
		// The view is inflated with no parent, so layout params from the root of item_appinfo_list
		// are not applied against any container.
		return View.inflate(context, R.layout.item_appinfo_list, null);
	}

	/**
	 * 绑定AppItem控件
	 */
	public static void bindAppItemViews(View view, AppItemViewHolder holder){
		// Every holder field that renderAppItem touches is assigned here, so a holder must pass
		// through this method before it is rendered.
		holder.container = view.findViewById(R.id.container);
		holder.logo = (ImageView) view.findViewById(R.id.iv_logo);
		holder.nameText = (TextView) view.findViewById(R.id.tv_name);
		holder.background = (LockedBgView) view.findViewById(R.id.background);
		holder.notice = view.findViewById(R.id.notice);

	}

	/**
	 * 切换应用监听状态
	 */
	public static void toggleAppLock(String pkgName){

		//写入历史
		AppListStorage.addHistory(pkgName);

		//取消或添加监听
		boolean isListened = AppListHolder.isListened(pkgName);
		// The current state is read before the change, and the opposite storage call is made, so
		// each call flips the lock once.
		if(isListened){
			//取消监听
			AppListStorage.removeListened(pkgName);

		}else{
			//添加监听
			AppListStorage.addListened(pkgName);
		}

        // showLockResult reads isListened again after the change, so its message follows whatever
        // AppListHolder reports at that moment.
        showLockResult(pkgName);

	}

	/**
	 * 渲染AppItem
	 */
	public static void renderAppItem(String pkgName, AppItemViewHolder holder, boolean isListened){
		holder.logo.setImageDrawable(AppInfoCache.getAppIcon(pkgName));

		holder.nameText.setText(AppInfoCache.getAppLabel(pkgName));


		// Each branch sets all three parts (background, animation and notice), so a holder last
		// rendered in the other state carries nothing over.
		if(isListened){
			holder.background.setBackgroundResource(R.drawable.bg_item_locked);
			holder.background.startAnimation();
			holder.notice.setVisibility(View.VISIBLE);
		}else{
			holder.background.setBackgroundColor(Color.TRANSPARENT);
			holder.background.resetAnimation();
			holder.notice.setVisibility(View.GONE);
		}
	}

	/**
	 *	锁定或取消锁定的提示
	 */
	public static void showLockResult(String pkgName){
        // The label and the locked state are both read at call time; for example, a package now
        // listened gets the success text, and otherwise the cancel text.
        String message = "应用 \""+ AppInfoCache.getAppLabel(pkgName) +"\" " + (AppListHolder.isListened(pkgName) ? "锁定成功" : "取消锁定");

        // The message goes to the edit pop-up when it is open and to MainActivity.instance
        // otherwise, so exactly one of the two shows it.
        if(SingleManager.isShowing(EditAllAppPopFragment.class)){
            EditAllAppPopFragment fragment = (EditAllAppPopFragment) SingleManager.find(EditAllAppPopFragment.class);
            fragment.showMessage(message);

        }else{
            MainActivity.instance.showSnackbar(message);
        }
	}
}
