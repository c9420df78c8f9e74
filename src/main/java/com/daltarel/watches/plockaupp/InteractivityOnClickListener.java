/*
 * Handles a tap on the interactivity "on" option. It sends "interactivityOn" through the
 * fragment's MobileConnect and stores 1 under "interactivity", that key's default.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class InteractivityOnClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    InteractivityOnClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("interactivityOn");
        fragment.preferences.edit().putInt("interactivity", 1).apply();
    }
}
