/*
 * List adapter over the shared history of packages, drawing each row with its lock state. A tap
 * toggles a package's lock. A long press opens a dialog with lock or unlock, delete, and clear-all
 * options, each handled by a small listener class that calls back into this adapter. Deleting a
 * locked package and clearing everything go through a confirmation dialog only when the
 * confirm-delete setting is on. Each change ends in notifyDataSetChanged, so any count listener
 * updates as well.
 */
package com.lanlevio.crashlocker.adapter.list;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.crashlocker.R;
import com.lanlevio.crashlocker.activity.MainActivity;
import com.lanlevio.crashlocker.adapter.base.CountNotifyingAdapter;
import com.lanlevio.crashlocker.store.AppItemViewHolder;
import com.lanlevio.crashlocker.store.AppListItems;
import com.lanlevio.crashlocker.store.AppSettings;
import com.lanlevio.crashlocker.bitmap.AppUtil;
import com.lanlevio.crashlocker.bitmap.DialogHelper;
import com.lanlevio.crashlocker.bitmap.ImageHelper;
import com.lanlevio.crashlocker.util.app.AppInfoCache;
import com.lanlevio.crashlocker.util.app.AppListHolder;
import com.lanlevio.crashlocker.util.app.AppListStorage;

public class HistoryAdapter extends CountNotifyingAdapter
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Must be an Activity, because the confirmation paths cast it to one.
     */
    private Context context;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    final void confirmClearAll() {
        // With confirmation turned off, everything is cleared immediately; otherwise ClearRunnable
        // runs only if the dialog is confirmed.
        if (!AppSettings.isConfirmDelete())
            clearAll();
        else DialogHelper.showConfirmDialog((Activity) context,
                new ClearRunnable(this), "提示", "确定要清空全部的历史记录吗?\n\n锁定应用将全部取消锁定");
    }

    void confirmDelete(String pkg) {
        // Same choice as clearing, but for one package, with the dialog titled by that app's
        // label.
        if (!AppSettings.isConfirmDelete())
            deleteItem(pkg);
        else DialogHelper.showConfirmDialog((Activity) context, new DeleteRunnable(this, pkg),
                    AppInfoCache.getAppLabel(pkg), "确定要删除正在锁定的app历史记录吗?\n\n应用将取消锁定.");
    }

    final void clearAll() {
        // Clears the locked set as well as the history, so no app stays locked once its entry is
        // gone.
        AppListStorage.clearListened();
        AppListStorage.clearHistory();
        notifyDataSetChanged();
        // Relies on MainActivity.instance pointing at the live main screen for the snackbar.
        MainActivity.instance.showSnackbar("清空完成");
    }

    final void deleteItem(String pkg) {
        // Removes the package from both history and the locked set, so it does not stay locked
        // after its entry is gone.
        AppListStorage.removeHistory(pkg);
        AppListStorage.removeListened(pkg);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return AppListHolder.getHistoryList().size();
    }

    @Override
    public Object getItem(int position) {
        return AppListHolder.getHistoryList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItemViewHolder holder;
        if (convertView == null) {
            convertView = AppListItems.createAppItemView(context);
            holder = new AppItemViewHolder();
            AppListItems.bindAppItemViews(convertView, holder);
            convertView.setTag(holder);

            holder.container.setOnClickListener(this);
            holder.container.setOnLongClickListener(this);
        } else {
            holder = (AppItemViewHolder) convertView.getTag();
        }
        holder.container.setTag(position);
        String pkg = getItem(position).toString();
        AppListItems.renderAppItem(pkg, holder, AppListHolder.isListened(pkg));

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in getView, so it matches the row's latest bind.
        int pos = (int) v.getTag();
        AppListItems.toggleAppLock((String) getItem(pos));
        notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View v) {
        // The item is cast to String here, whereas getView uses toString; both rely on the history
        // list holding package names.
        String pkg = (String) getItem((int) v.getTag());

        // Nine tenths of the screen width, with integer division first: 1080 / 10 * 9 = 972, and
        // 1075 gives 107 * 9 = 963.
        int w = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        View view = View.inflate(context, R.layout.dialog_edit_history, null);
        AlertDialog dialog = DialogHelper.createDialog(context, view, 0, 0, w, ViewGroup.LayoutParams.WRAP_CONTENT, true, Gravity.CENTER, 0);
        // 45 dp is converted to pixels so the option icons have the same physical size on any
        // screen density.
        int len = AppUtil.dpToPx(45, context);

        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        textView.setText(AppInfoCache.getAppLabel(pkg));
        TextView tips = (TextView) view.findViewById(R.id.change);
        tips.setCompoundDrawablesWithIntrinsicBounds(
                ImageHelper.getScaledDrawable(context, R.mipmap.icon_change_lock_unlock, len, len), null, null, null);
        // The label offers the opposite of the current state, unlock for a locked package and lock
        // otherwise; the leading spaces separate the text from the icon.
        tips.setText(AppListHolder.isListened(pkg) ? "   取消锁定" : "   锁定");
        // Each option listener receives the dialog so it can close it after acting.
        tips.setOnClickListener(new LockClickListener(this, pkg, dialog));
        tips = (TextView) view.findViewById(R.id.delete);
        tips.setCompoundDrawablesWithIntrinsicBounds(
                ImageHelper.getScaledDrawable(context, R.mipmap.icon_delete_history, len, len), null, null, null);
        tips.setOnClickListener(new DeleteClickListener(this, pkg, dialog));
        tips = (TextView) view.findViewById(R.id.clear);
        tips.setCompoundDrawablesWithIntrinsicBounds(
                ImageHelper.getScaledDrawable(context, R.mipmap.icon_clear_history, len, len), null, null, null);
        tips.setOnClickListener(new ClearClickListener(this, dialog));

        // Returning true consumes the long press, so the row's click handler does not also toggle
        // the lock.
        return true;
    }
}
