package com.daltarel.watches.plockaupp;

import android.view.View;

/**
 * Stores 0 (solid) as the notification background and sends the choice to the watch.
 */
class NotificationsSolidListener implements View.OnClickListener {
    final SettingsFragment fragment;
    NotificationsSolidListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationsBackgroundSolid");
        // 0 is solid; the translucent listener writes 1, which is also the default.
        fragment.preferences.edit().putInt("notificationsBackground", 0).apply();
    }
}
