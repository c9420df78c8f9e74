package com.daltarel.watches.plockaupp;

import android.view.View;

/**
 * Stores 0 (sweep) as the second hand movement and sends the choice to the watch.
 */
class SecondHandSweepListener implements View.OnClickListener {
    final SettingsFragment fragment;
    SecondHandSweepListener(SettingsFragment owner){
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("secondHandMovementSweep");
        // apply() writes asynchronously, so the click never blocks on disk.
        fragment.preferences.edit().putInt("secondHandMovement", 0).apply();
    }
}
