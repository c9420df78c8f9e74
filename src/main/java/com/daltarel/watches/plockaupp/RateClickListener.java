/*
 * Passes a click to the settings fragment's openStoreListing, which the settings test expects to
 * open a market link.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    RateClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openStoreListing();
    }
}
