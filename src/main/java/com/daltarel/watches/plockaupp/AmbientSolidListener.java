package com.daltarel.watches.plockaupp;

import android.view.View;

/**
 * Stores 1 (solid) as the ambient notification background and reports it to the tracker.
 */
class AmbientSolidListener implements View.OnClickListener {
    final SettingsFragment fragment;
    AmbientSolidListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.sendData("notificationsAmbientBackgroundSolid");
        // 1 matches the default read in the settings view, so this restores the initial state.
        fragment.preferences.edit().putInt("notificationsAmbientBackground", 1).apply();
    }
};
