package com.daltarel.watches.plockaupp;

import android.support.v4.app.Fragment;

/** Finds a tab of the main screen as its pager created it. */
final class MainScreen {
    private MainScreen() {
    }

    static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " tab");
    }
}
