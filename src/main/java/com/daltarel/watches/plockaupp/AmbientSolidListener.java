package com.daltarel.watches.plockaupp;

import android.view.View;

/**
 * Stores 1 (solid) as the ambient notification background and sends it to the watch.
 */
class AmbientSolidListener implements View.OnClickListener {
    final SettingsFragment fragment;
    AmbientSolidListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationsAmbientBackgroundSolid");
        // 1 matches the default read in the settings view, so this restores the initial state.
        fragment.preferences.edit().putInt("notificationsAmbientBackground", 1).apply();
    }
}
