/*
 * Handles a tap on the twenty-second watch-active option. It sends "watchActiveTime20" through the
 * fragment's MobileConnect, stores 20000 under "watchActiveTime" (read as 20 seconds by
 * MobileListenerService) and updates the four radio buttons it was given.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;
import android.widget.RadioButton;

class WatchActiveTime20ClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final RadioButton fiveSecondButton;
    final RadioButton tenSecondButton;
    final RadioButton fifteenSecondButton;
    final RadioButton twentySecondButton;

    WatchActiveTime20ClickListener(SettingsFragment fragment, RadioButton five, RadioButton ten, RadioButton fifteen, RadioButton twenty){
        this.fragment = fragment;
        this.fiveSecondButton = five;
        this.tenSecondButton = ten;
        this.fifteenSecondButton = fifteen;
        this.twentySecondButton = twenty;
    }

    @Override
    public void onClick(View v) {
        fragment.mobileConnect.sendData("watchActiveTime20");
        fragment.preferences.edit().putInt("watchActiveTime", 20000).apply();
        // refresh radio buttons
        fiveSecondButton.setChecked(false);
        // Setting all four buttons explicitly leaves only the twenty-second one checked, whatever
        // their earlier state.
        tenSecondButton.setChecked(false);
        fifteenSecondButton.setChecked(false);
        twentySecondButton.setChecked(true);
    }
}
