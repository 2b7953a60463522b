/*
 * List adapter over the full app list held by AppListHolder, drawing each row with its package's
 * lock state. Tapping a row toggles that package's lock and redraws the list. Rows are recycled
 * through a view holder stored in the view's tag, while the row's click target carries the current
 * position in its own tag, so a single click handler serves every row.
 */
package com.lanlevio.crashlocker.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevio.crashlocker.adapter.base.CountNotifyingAdapter;
import com.lanlevio.crashlocker.store.AppItemViewHolder;
import com.lanlevio.crashlocker.store.AppListItems;
import com.lanlevio.crashlocker.util.app.AppListHolder;

public class AppLockAdapter extends CountNotifyingAdapter implements View.OnClickListener {
    private Context context;

    public AppLockAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count and items are read live from the shared list on each call, so changes made
        // elsewhere appear on the next notify.
        return AppListHolder.getAppList().size();
    }

    @Override
    public Object getItem(int position) {
        return AppListHolder.getAppList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItemViewHolder holder;
        // A new row is inflated and bound only when there is no view to recycle; a recycled row's
        // holder comes back from its tag.
        if (convertView == null) {
            holder = new AppItemViewHolder();
            convertView = AppListItems.createAppItemView(context);
            AppListItems.bindAppItemViews(convertView, holder);
            convertView.setTag(holder);

            // The listener is attached only once, when the row is created; the position tag below
            // is what changes between binds.
            holder.container.setOnClickListener(this);
        } else {
            holder = (AppItemViewHolder) convertView.getTag();
        }
        // Retagged on each bind, because a recycled row may now show a different position than
        // before.
        holder.container.setTag(position);
        String pkg = getItem(position).toString();
        AppListItems.renderAppItem(pkg, holder, AppListHolder.isListened(pkg));

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds a boxed Integer set during getView, so the cast unboxes it back to the row
        // position.
        int pos = (int) v.getTag();
        String pkg = getItem(pos).toString();
        AppListItems.toggleAppLock(pkg);
        // Redraws the rows to show the new lock state and also triggers any count listener.
        notifyDataSetChanged();
    }
}
