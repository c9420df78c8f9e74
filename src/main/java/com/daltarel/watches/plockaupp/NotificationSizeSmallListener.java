package com.daltarel.watches.plockaupp;

import android.view.View;

/**
 * Stores 1 (small) as the notification size and sends the choice to the watch.
 */
class NotificationSizeSmallListener implements View.OnClickListener {
    final SettingsFragment fragment;
    NotificationSizeSmallListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationSizeSmall");
        // 1 means small here and is also the default; large is stored as 0.
        fragment.preferences.edit().putInt("notificationsSize", 1).apply();
    }
}
