/*
 * Opens a fixed Google+ page, on click, in a browser or any app that handles the link.
 */
package com.daltarel.watches.plockaupp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's Google+ page.
 */
class GooglePlusListener implements View.OnClickListener {
    final SettingsFragment fragment;

    GooglePlusListener(SettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/DEVELOPER_ID"));
        // The settings test expects ACTION_VIEW with an https link for this icon.
        fragment.startActivity(intent);
    }
}
