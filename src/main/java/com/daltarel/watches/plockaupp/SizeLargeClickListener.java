/*
 * Handles a tap on the large notification size option. It sends "notificationsSizeLarge" through
 * the fragment's MobileConnect and stores 0 under "notificationsSize"; 1 means small.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class SizeLargeClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SizeLargeClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationsSizeLarge");
        fragment.preferences.edit().putInt("notificationsSize", 0).apply();
    }
}
