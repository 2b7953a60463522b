/*
 * Static registry of dialog fragments keyed by class simple name, used to keep one dialog of each
 * class on screen. The fragments' own lifecycle methods add and remove entries, and showIfAbsent
 * only shows a dialog when no entry exists. Two classes with the same simple name in different
 * packages share one key.
 */
package com.lanlevio.crashlocker.fragment.base;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

public class SingleManager {

    public static final String TAG = "single_manager_tag";

    private static final HashMap<String, BaseSingleDialogFragment> fragments = new HashMap<>();

    public static void register(BaseSingleDialogFragment dialogFragment) {
        // A second registration under the same name replaces the earlier instance.
        fragments.put(dialogFragment.getClass().getSimpleName(), dialogFragment);
    }

    public static void showIfAbsent(BaseSingleDialogFragment dialogFragment,
                                    FragmentActivity activity) {
        String name = dialogFragment.getClass().getSimpleName();
        if (!fragments.containsKey(name)) {
            dialogFragment.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    public static void unregister(Class<?> clazz) {
        fragments.remove(clazz.getSimpleName());
    }

    public static BaseSingleDialogFragment find(Class<?> clazz) {
        return fragments.get(clazz.getSimpleName());
    }

    public static boolean isShowing(Class<?> clazz) {
        return find(clazz) != null;
    }

}
