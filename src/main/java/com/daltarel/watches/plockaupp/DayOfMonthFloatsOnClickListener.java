/*
 * Handles a tap on the floating day-of-month "on" option. It sends "dayOfMonthFloatsOn" through
 * the fragment's MobileConnect and stores 1 under "dayOfMonthFloats", which MobileListenerService
 * replays as on.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class DayOfMonthFloatsOnClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    DayOfMonthFloatsOnClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("dayOfMonthFloatsOn");
        fragment.preferences.edit().putInt("dayOfMonthFloats", 1).apply();
    }
}
