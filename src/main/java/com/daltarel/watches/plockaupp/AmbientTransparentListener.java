package com.daltarel.watches.plockaupp;

import android.view.View;

/**
 * Stores 0 (transparent) as the ambient notification background and sends it to the watch.
 */
class AmbientTransparentListener implements View.OnClickListener {
    final SettingsFragment fragment;
    AmbientTransparentListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationsAmbientBackgroundTransparent");
        // 0 is transparent; solid is 1 and is the default when nothing is stored.
        fragment.preferences.edit().putInt("notificationsAmbientBackground", 0).apply();
    }
}
