/*
 * Handles a tap on the translucent notification background option. It sends
 * "notificationsBackgroundTranslucent" through the fragment's MobileConnect and stores 1 under
 * "notificationsBackground", which is also that key's default.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class BackgroundTranslucentClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    BackgroundTranslucentClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationsBackgroundTranslucent");
        fragment.preferences.edit().putInt("notificationsBackground", 1).apply();
    }
}
