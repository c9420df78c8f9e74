package com.daltarel.watches.plockaupp;

import android.view.View;

class VisibilityInteractiveClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    VisibilityInteractiveClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("notificationsVisibilityInterruptive");
        fragment.preferences.edit().putInt("notificationsVisibility", 0).apply();
    }
}
