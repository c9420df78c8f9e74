/*
 * Handles a tap on the normal ambient option. It sends "ambientScreenNormal" through the
 * fragment's MobileConnect and stores 0 under "ambientScreen", the default MobileListenerService
 * assumes.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class AmbientNormalClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    AmbientNormalClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("ambientScreenNormal");
        fragment.preferences.edit().putInt("ambientScreen", 0).apply();
    }
}
