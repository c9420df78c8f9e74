/*
 * Handles a tap on the interactivity "off" option. It sends "interactivityOff" through the
 * fragment's MobileConnect and stores 0 under "interactivity" for MobileListenerService.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class InteractivityOffClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    InteractivityOffClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("interactivityOff");
        fragment.preferences.edit().putInt("interactivity", 0).apply();
    }
}
