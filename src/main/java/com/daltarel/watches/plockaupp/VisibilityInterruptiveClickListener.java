/*
 * On click, tells the watch to show notifications interruptively and stores the matching setting
 * locally.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class VisibilityInterruptiveClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    VisibilityInterruptiveClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationsVisibilityInterruptive");
        // 0 is the stored value the tests pair with the interruptive button.
        fragment.preferences.edit().putInt("notificationsVisibility", 0).apply();
    }
}
