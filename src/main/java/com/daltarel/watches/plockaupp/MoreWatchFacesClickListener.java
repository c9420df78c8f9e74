/*
 * Passes a click to the settings fragment's openDeveloperPage; the settings test expects a Play
 * store developer link there, or a toast when no store exists.
 */
package com.daltarel.watches.plockaupp;

import android.view.View;

class MoreWatchFacesClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    MoreWatchFacesClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openDeveloperPage();
    }
}
