package com.daltarel.watches.plockaupp;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    PrimaryActionClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openStoreListing();
    }
}
