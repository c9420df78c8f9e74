/*
 * Handles a tap on the ticking second-hand option. It sends "secondHandMovementTick" through the
 * fragment's MobileConnect and stores 1 under "secondHandMovement"; 0 means sweep.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class SecondHandTickClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SecondHandTickClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("secondHandMovementTick");
        fragment.preferences.edit().putInt("secondHandMovement", 1).apply();
    }
}
