package com.daltarel.watches.plockaupp;

import android.view.View;

/**
 * Stores 1 (small) as the notification size and reports the choice to the tracker.
 */
class NotificationSizeSmallListener implements View.OnClickListener {
    final SettingsFragment fragment;
    NotificationSizeSmallListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.sendData("notificationSizeSmall");
        // 1 means small here and is also the default; large is stored as 0.
        fragment.preferences.edit().putInt("notificationsSize", 1).apply();
    }
};
