/*
 * A tap opens HelpActivity from the fragment's activity. FLAG_ACTIVITY_NEW_TASK sets the intent to
 * start the help screen as a new task.
 */
package com.daltarel.watches.plockaupp;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    HelpClickListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent help = new Intent(fragment.getActivity(), HelpActivity.class);
        help.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(help);
    }
}
