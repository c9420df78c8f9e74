package com.daltarel.watches.plockaupp;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SecondaryActionClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openDeveloperPage();
    }
}
