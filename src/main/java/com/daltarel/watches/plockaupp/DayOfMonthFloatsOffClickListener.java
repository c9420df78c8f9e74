/*
 * Handles a tap on the floating day-of-month "off" option. It sends "dayOfMonthFloatsOff" through
 * the fragment's MobileConnect and stores 0 under "dayOfMonthFloats", that key's default.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class DayOfMonthFloatsOffClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    DayOfMonthFloatsOffClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("dayOfMonthFloatsOff");
        fragment.preferences.edit().putInt("dayOfMonthFloats", 0).apply();
    }
}
