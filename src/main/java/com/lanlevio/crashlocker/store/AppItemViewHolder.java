/*
 * Holds the views of one app-list row; AppListItems.bindAppItemViews fills every field before
 * renderAppItem uses them.
 */
package com.lanlevio.crashlocker.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.crashlocker.widget.view.LockedBgView;

public class AppItemViewHolder {
	public ImageView logo;
	public TextView nameText;
	LockedBgView background;
	public View container;
	View notice;
}
