/*
 * Handles a tap on the persistent notification visibility option. It sends
 * "notificationsVisibilityPersistent" through the fragment's MobileConnect and stores 1 under
 * "notificationsVisibility"; 0 means interruptive.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class VisibilityPersistentClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    VisibilityPersistentClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationsVisibilityPersistent");
        fragment.preferences.edit().putInt("notificationsVisibility", 1).apply();
    }
}
