/*
 * Handles a tap on the ambient battery-saver option. It sends "ambientScreenBatterySaver" through
 * the fragment's MobileConnect and stores 1 under "ambientScreen", the code MobileListenerService
 * replays.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class AmbientBatterySaverClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    AmbientBatterySaverClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("ambientScreenBatterySaver");
        fragment.preferences.edit().putInt("ambientScreen", 1).apply();
    }
}
